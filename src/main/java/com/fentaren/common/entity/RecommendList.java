/*
 * Holds one reply page of plans. total counts plans across all pages, so compare it with the
 * number loaded so far to know whether more remain.
 */
package com.fentaren.common.entity;

import java.util.List;

/**
 * One page of experts' plans and the total count of plans in the whole list.
 */
public class RecommendList {

    private int total;
    private List<SportsExpertPlan> list;

    public int getTotal() {
        return total;
    }

    public List<SportsExpertPlan> getList() {
        return list;
    }
}
