package com.weltevo.wyzj.entity;

/**
 * EventBus event: which tab of the quick-buy page to show (0 bought before, 1 never bought).
 */
public class SwitchNoBuy {
    private int type;

    public SwitchNoBuy(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
