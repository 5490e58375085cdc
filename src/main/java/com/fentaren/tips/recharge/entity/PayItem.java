/*
 * Built only through the constructor, since there is no no-argument setup. After that, money,
 * active and activeMoney stay fixed, and only selected changes as the user picks an amount; being
 * transient, selected is skipped by serialization.
 */
package com.fentaren.tips.recharge.entity;

/**
 * One amount to pay (/custom/rechargeMoneyConfig.do, or a fixed tip): the money, the coins it gives
 * and whether it is on sale; the screen marks the chosen one.
 */
public class PayItem {

    private int money;
    /** 1 while the amount is on sale. */
    private int active;
    private int activeMoney;
    private transient boolean selected;

    public PayItem(int money, int active, int activeMoney, boolean selected) {
        this.money = money;
        this.active = active;
        this.activeMoney = activeMoney;
        this.selected = selected;
    }

    public int getMoney() {
        return money;
    }

    public int getActive() {
        return active;
    }

    public int getActiveMoney() {
        return activeMoney;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Nothing here keeps a single item selected, so the caller clears the flag on the others.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
