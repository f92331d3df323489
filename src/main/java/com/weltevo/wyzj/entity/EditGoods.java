package com.weltevo.wyzj.entity;

/**
 * Request body of ordercart/update: the cart line id and its new quantity.
 */
public class EditGoods {
    private String id;
    private String quantity;

    public EditGoods(String id, String quantity) {
        this.id = id;
        this.quantity = quantity;
    }
}
