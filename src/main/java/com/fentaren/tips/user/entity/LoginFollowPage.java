/*
 * The result of loading the follow page for a logged-in user, combining two replies. code and des
 * show which reply failed, and the two lists hold whatever came back.
 */
package com.fentaren.tips.user.entity;

import com.fentaren.common.entity.CommonSportsExpertList;
import com.fentaren.common.entity.RecommendList;

/**
 * The logged-in follow page in one piece: the followed experts and the first page of their plans.
 * code 0 when both came back; otherwise the code and description (des) of the reply that failed.
 */
public class LoginFollowPage {

    /**
     * 0 when both requests succeeded. Otherwise it is the failing reply's code, and the lists may
     * be missing.
     */
    private int code;
    private String des;
    private CommonSportsExpertList followedExpert;
    private RecommendList recommendList;

    public LoginFollowPage(int code, String des, CommonSportsExpertList followedExpert, RecommendList recommendList) {
        this.code = code;
        this.des = des;
        this.followedExpert = followedExpert;
        this.recommendList = recommendList;
    }

    public int getCode() {
        return code;
    }

    public String getDes() {
        return des;
    }

    public CommonSportsExpertList getFollowedExpert() {
        return followedExpert;
    }

    public RecommendList getRecommendList() {
        return recommendList;
    }
}
