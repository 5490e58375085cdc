/*
 * Shows a fixed layout for a logged-in user who follows no digital experts, and opens the digital
 * recommendation screen through ARouter when the button is tapped.
 */
package com.fentaren.tips.user.fragment

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.fentaren.common.base.BaseFragment
import com.fentaren.tips.user.R

/**
 * 登录后，没有关注数字专家
 */
class DigitalLoginUnFollowFragment : BaseFragment() {

    companion object {
        /**
         * The attached bundle is empty, so getArguments() returns a non-null bundle that carries
         * no values.
         */
        fun newInstance(): DigitalLoginUnFollowFragment {
            val args = Bundle()
            val fragment = DigitalLoginUnFollowFragment()
            fragment.setArguments(args)

            return fragment
        }
    }

    override fun getContentLayoutID(): Int {
        return R.layout.fragment_digital_login_unfollow
    }

    override fun initViews(rootView: View) {
        // The lookup is typed nullable, so a layout without btn_look simply gets no listener.
        val lookButton: View? = findViewById(R.id.btn_look)
        lookButton?.setOnClickListener(RecommendClickListener)
    }


    /**
     * A Kotlin object is a single stateless instance that holds no fragment reference, so every
     * fragment shares it.
     */
    private object RecommendClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            //推荐， 去数字推荐
            ARouter.getInstance().build("/digital/recommend")
                    .navigation()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
