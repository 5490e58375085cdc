/*
 * Holds an expert's profile and plan together so one view callback receives both.
 */
package com.fentaren.tips.match.entity;

import com.fentaren.common.entity.ExpertInfo;

public class ExpertDetailPage {
    public ExpertInfo expertInfo;      //达人头像 排名 等信息
    public ExpertPlan expertPlan;
}
