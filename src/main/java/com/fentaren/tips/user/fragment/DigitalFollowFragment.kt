/*
 * Hosts the followed-experts area. Once the root view's posted callback has run, it asks the
 * presenter for page 1 of followed experts (10 per page), but only when the user is logged in. It
 * then swaps a child fragment into fl_container depending on whether the total is zero. The ready
 * flag makes loadContent and the event-bus handler do nothing before that first callback and after
 * destruction. HTTP failures pick a network-error, poor-network or generic error layout.
 */
package com.fentaren.tips.user.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import com.fentaren.common.base.BaseMVPFragment
import com.fentaren.common.config.AppConfig2
import com.fentaren.common.event.BaseEvent
import com.fentaren.common.event.MainThreadEventSubscriber
import com.fentaren.common.http.exception.HttpException
import com.fentaren.common.log.Logger
import com.fentaren.common.utils.NetworkHelper
import com.fentaren.tips.user.R
import com.fentaren.tips.user.contract.DigitalFollowContract
import com.fentaren.tips.user.entity.DigitalFollowedExpert
import com.fentaren.tips.user.entity.DigitalRecommendList
import com.fentaren.tips.user.presenter.DigitalFollowPresenter
import kotlinx.android.synthetic.main.fragment_digital_follow.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DigitalFollowFragment : BaseMVPFragment<DigitalFollowPresenter>(), MainThreadEventSubscriber<Int>, DigitalFollowContract.View2 {
    /**
     * False until the root view's posted callback runs and again after onDestroy; while it is
     * false, loadContent and the event handler return early.
     */
    private var ready = false

    override fun getContentLayoutID(): Int {
        return R.layout.fragment_digital_follow
    }

    override fun getContentView(): View? {
        return fl_container
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(event: BaseEvent<Int>) {
        if (!ready) {
            return
        }
        // Only the follow-change action triggers a reload; any other Int event on the bus is
        // ignored.
        if ("com.tips.action.follow_digital_change" == event.action) {
            loadContent()
        }
    }

    /**
     * 重新加载关注列表
     */
    fun reloadContent() {
        loadContent()
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun initViews(rootView: View) {
        // Posting defers setting ready and the first load until after initViews has returned, on a
        // later main-thread message.
        rootView.post {
            ready = true
            loadContent()
        }
    }

    @SuppressLint("MissingPermission")
    override fun onRetryAction(view: View) {
        if (NetworkHelper.isNetworkAvailable(context)) {
            loadContent()
        }
    }

    /**
     * DigitalLoginFollowFragment also calls this when a refresh reports zero followed experts, so
     * this fragment can swap in the unfollowed child.
     */
    @Synchronized
    fun loadContent() {
        if (!ready) {
            return
        }
        // Clears any error layout before requesting; when logged out no request is sent, so
        // whatever child is already in the container stays.
        showContentLayout()
        val appConfig = AppConfig2.getInstance()
        if (appConfig.isLoggedIn) {
            // Page size 10 and page 1, the same values the child fragment uses when it refreshes.
            presenter.getFollowedExperts(10, 1)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!ready) {
            loadContent()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing ready turns later bus deliveries and loadContent calls into no-ops.
        ready = false
    }

    /**
     * 显示子Fragment
     */
    private fun showChildFragment(fragment: Fragment) {
        // replace drops the child currently in fl_container before adding the new one, so repeated
        // loads do not stack children.
        childFragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commit()
    }

    override fun handleException(exception: HttpException) {
        super.handleException(exception)
        if (exception.isNetworkError) {
            showNetworkErrorLayout()
        } else if (exception.isNetworkPoor) {
            showNetworkPoorLayout()
        } else {
            showErrorLayout()
        }
    }

    override fun handleFollowedExpert(followedExpert: DigitalFollowedExpert) {
        Logger.error("99999", "DigitalFollowFragment-handleFollowedExpert")
        // A zero total shows the unfollowed child; otherwise the whole response goes to the
        // followed child, which reads its total and list.
        if (followedExpert.total == 0) {
            showChildFragment(DigitalLoginUnFollowFragment.newInstance())
        } else {
            showChildFragment(DigitalLoginFollowFragment.newInstance(followedExpert))
        }
    }

    override fun handlerRecommends(recommendList: DigitalRecommendList) {
    }

    companion object Factory {
        fun newInstance(): DigitalFollowFragment {
            val bundle = Bundle()
            val fragment = DigitalFollowFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
