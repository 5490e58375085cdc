/*
 * Wraps one state code in a public field that the constructor sets and readers access directly.
 */
package com.fentaren.tips.event.entity;

/**
 * The basketball detail page's news for its tabs: the match's state code.
 */
public class BasketballMathch {

    public String type;

    public BasketballMathch(String type) {
        this.type = type;
    }
}
