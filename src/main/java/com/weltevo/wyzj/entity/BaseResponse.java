package com.weltevo.wyzj.entity;

import java.util.List;

/**
 * The response envelope whose data is a list of T.
 */
public class BaseResponse<T> {
    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
