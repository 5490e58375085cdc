/*
 * A page of the digital-lottery experts that the account follows, read from the reply data,
 * together with the total number the account follows.
 */
package com.fentaren.tips.user.entity;

import com.fentaren.common.entity.DigitalExpertInfo;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the digital-lottery experts the account follows and how many it follows in all.
 * Serializable, as it travels in a fragment's arguments.
 */
public class DigitalFollowedExpert implements Serializable {

    /**
     * The count across all pages, not the size of list.
     */
    private int total;
    private List<DigitalExpertInfo> list;

    public int getTotal() {
        return total;
    }

    public List<DigitalExpertInfo> getList() {
        return list;
    }
}
