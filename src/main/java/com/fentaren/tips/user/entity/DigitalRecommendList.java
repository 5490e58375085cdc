/*
 * A page of the plans from the followed digital-lottery experts, with the number of such plans
 * across all pages.
 */
package com.fentaren.tips.user.entity;

import com.fentaren.common.entity.DigitalExpertPlan;

import java.util.List;

/**
 * One page of the plans of the followed digital-lottery experts and the total count of such plans.
 */
public class DigitalRecommendList {

    private int total;
    private List<DigitalExpertPlan> list;

    public int getTotal() {
        return total;
    }

    public List<DigitalExpertPlan> getList() {
        return list;
    }
}
