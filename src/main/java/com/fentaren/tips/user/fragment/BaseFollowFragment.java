/*
 * Gives follow screens a base that implements FollowContract.View2 with no-op callbacks, so a
 * subclass overrides only the results it shows. handleLoginFollowPage gets no body here, so each
 * concrete subclass must supply it.
 */
package com.fentaren.tips.user.fragment;

import com.fentaren.common.base.BaseMVPFragment;
import com.fentaren.common.entity.CommonSportsExpertList;
import com.fentaren.common.entity.RecommendList;
import com.fentaren.common.mvp.MvpPresenter;
import com.fentaren.tips.user.contract.FollowContract;

/**
 * 关注页面基类，回调默认为空实现。
 */
public abstract class BaseFollowFragment<Presenter extends MvpPresenter> extends BaseMVPFragment<Presenter> implements FollowContract.View2 {
    @Override
    public void handleFollowedExpert(CommonSportsExpertList followedExpert) {
    }

    @Override
    public void handlerRecommends(RecommendList list) {
    }

    @Override
    public void handleRecommendExpert(CommonSportsExpertList sportsExpertList) {
    }

    @Override
    public void followExpertBatch(boolean success) {
    }

}
