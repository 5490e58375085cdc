/*
 * total counts the whole list and can exceed list.size(); list stays null when it is absent.
 * Writing this to a Bundle needs every SportsExpertInfo to be Serializable too.
 */
package com.fentaren.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A list of sports experts (one page of it) and the total count of the whole list. Serializable,
 * as it travels in a fragment's arguments.
 */
public class CommonSportsExpertList implements Serializable {

    private int total;
    private List<SportsExpertInfo> list;

    public int getTotal() {
        return total;
    }

    public List<SportsExpertInfo> getList() {
        return list;
    }
}
