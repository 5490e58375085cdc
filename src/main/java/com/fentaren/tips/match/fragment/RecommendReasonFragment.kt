/*
 * Shows the reasoning text of a paid recommendation, holding it behind payment, login or a
 * purchase countdown. On view creation, refreshPayState reads recommendDetail's ssbstate, price,
 * pay, isReward and state. From these it either loads the content into the WebView or shows the
 * locked panel. A purchase countdown starts when remainTime and price are positive and the item is
 * neither ssbstate 1 nor paid. The countdown ticks each second into the hour, minute and second
 * views, is recomputed from wall-clock time after a pause, and on finishing posts an event bus
 * action, sets state to 1 and refreshes the panel.
 */
package com.fentaren.tips.match.fragment

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.fentaren.common.base.BaseFragment
import com.fentaren.common.config.AppConfig2
import com.fentaren.common.event.EventBusUtils
import com.fentaren.common.log.Logger
import com.fentaren.common.utils.DateUtils
import com.fentaren.common.utils.ImageUtils
import com.fentaren.common.utils.MatchStringUtils
import com.fentaren.common.utils.ScoreTextViewHelper
import com.fentaren.common.webview.WebViewUtils
import com.fentaren.tips.match.R
import com.fentaren.tips.match.entity.RecommendDetail
import com.fentaren.tips.match.utils.DetailPageHtml
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

/**
 * 解读理由 页面
 *
 */
class RecommendReasonFragment : BaseFragment() {

    /**
     * Must be assigned before onViewCreated runs, since every layout decision reads it;
     * handleBundle fills it from the arguments that newInstance writes.
     */
    lateinit var recommendDetail: RecommendDetail

    /** 首次 onResume 时为 false，之后为 true */
    private var firstResumeDone: Boolean = false

    /** WebView 内容是否已经加载过 */
    private var webLoaded: Boolean = false

    /** 页面是否已经创建 */
    private var viewCreated: Boolean = false

    /**
     * Held so a restart or onDestroyView can cancel the running timer before another one replaces
     * it.
     */
    private var countDownDisposable: Disposable? = null
    /**
     * Seconds left as of the latest tick; it falls to -1 on the final emission, one step past
     * zero.
     */
    private var remainingSeconds: Long = -1
    /**
     * Snapshot of remainingSeconds taken in onPause, read back in onResume to rebuild the
     * countdown.
     */
    private var pausedRemainingSeconds: Long = -1
    /**
     * Wall-clock time of the last pause, used to measure how long the page was away.
     */
    private var pausedAtMillis: Long = -1

    override fun getContentLayoutID(): Int {
        return R.layout.fragment_recommend_reason
    }

    override fun initViews(rootView: View) {}

    /**
     * The cast throws if the bundle has no RecommendDetail under KEY_RECOMMEND_DETAIL.
     */
    override fun handleBundle(bundle: Bundle) {
        recommendDetail = bundle.getSerializable(KEY_RECOMMEND_DETAIL) as RecommendDetail
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before initPayState because refreshPayState does nothing until this flag is true.
        viewCreated = true
        initPayState()
        bindClickListeners()

        // 处于购买倒计时期间
        if (recommendDetail.remainTime > 0 && recommendDetail.price > 0
                && recommendDetail.ssbstate != 1 && recommendDetail.pay != 1) {
            showCountDown()
        }
    }

    private fun showCountDown() {
        val ll_count_down = requireView().findViewById(R.id.ll_count_down) as LinearLayout
        ll_count_down.visibility = View.VISIBLE
        ScoreTextViewHelper.setScoreText(context, requireView().findViewById(R.id.tv_time_shi) as TextView, "")
        ScoreTextViewHelper.setScoreText(context, requireView().findViewById(R.id.tv_time_fen) as TextView, "")
        ScoreTextViewHelper.setScoreText(context, requireView().findViewById(R.id.tv_time_miao) as TextView, "")

        // remainTime is in milliseconds; integer division drops the remainder, so 90500 becomes 90
        // seconds.
        startCountDown(recommendDetail.remainTime / 1000)
    }

    /**
     * The timer is not disposed here and keeps ticking; only the remaining seconds and the time
     * are recorded, for onResume to correct.
     */
    override fun onPause() {
        super.onPause()
        val ll_count_down = requireView().findViewById(R.id.ll_count_down) as LinearLayout
        // No snapshot is taken when no countdown is shown, and onResume makes the same check, so
        // the stale -1 values are never used.
        if (ll_count_down.visibility == View.GONE) return
        pausedRemainingSeconds = remainingSeconds
        pausedAtMillis = System.currentTimeMillis()
    }

    override fun onResume() {
        super.onResume()
        // The first resume follows onViewCreated, which has already started the countdown, so
        // there is nothing to catch up on.
        if (!firstResumeDone) {
            firstResumeDone = true
            return
        }
        val ll_count_down = requireView().findViewById(R.id.ll_count_down) as LinearLayout
        if (ll_count_down.visibility == View.GONE) return

        val pauseSeconds = (System.currentTimeMillis() - pausedAtMillis) / 1000
        // Worked example: 100 seconds left at pause and 30 seconds away gives 100 - 30 - 2 = 68,
        // and the timer restarts at 68.
        val restSeconds = pausedRemainingSeconds - pauseSeconds - 2
        // When the pause outlasted the countdown, it ends at once through hideCountDown, as if the
        // timer had completed.
        if (restSeconds > 0) {
            startCountDown(restSeconds)
        } else {
            hideCountDown()
        }
    }

    private fun hideCountDown() {
        val ll_count_down = requireView().findViewById(R.id.ll_count_down) as LinearLayout
        ll_count_down.visibility = View.GONE

        // Tells other listeners that the purchase window closed; the action string is fixed and
        // must match their filters.
        EventBusUtils.postAction("com.tips.action.recommend_pay_count_down_finish")
        // With state 1, refreshPayState takes its in-progress branch, hides the countdown and
        // shows the in-progress text or the content.
        recommendDetail.state = 1
        refreshPayState()
    }

    private fun startCountDown(seconds: Long) {
        // Dropping the old timer keeps two countdowns from writing into the same text views after
        // onResume restarts it.
        countDownDisposable?.dispose()
        // Emits 0 through seconds + 1, the first at once and the rest one second apart; for
        // seconds = 3 it shows 3, 2, 1, 0, -1 and then completes.
        countDownDisposable = io.reactivex.Flowable
                .intervalRange(0, seconds + 2, 0, 1, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(Consumer {
                    remainingSeconds = seconds - it
                    val str = DateUtils.formatSeconds(remainingSeconds.toInt())
                    // Expects formatSeconds to return three colon-separated fields for hours,
                    // minutes and seconds; list[0..2] is indexed on that basis.
                    val list = str.split(":")
                    handler.post(object : Runnable {
                        override fun run() {
                            // A tick can land after the view is destroyed and before the disposal
                            // runs; this check skips the update instead of letting requireView
                            // throw.
                            if (view == null) return
                            requireView().findViewById<TextView>(R.id.tv_time_shi).text = list[0]
                            requireView().findViewById<TextView>(R.id.tv_time_fen).text = list[1]
                            requireView().findViewById<TextView>(R.id.tv_time_miao).text = list[2]
                        }
                    })
                })
                .doOnComplete(Action {
                    // Runs on the main thread, about seconds + 1 seconds after the start, and
                    // switches the page out of the countdown state.
                    hideCountDown()
                })
                .subscribe()
    }

    override fun onDestroyView() {
        // Disposed before the WebView is torn down so that no late tick or completion touches a
        // view being destroyed.
        countDownDisposable?.dispose()
        // The safe call tolerates a missing view, unlike the requireView calls elsewhere.
        WebViewUtils.destroyWebView(view?.findViewById<WebView>(R.id.wv_recommend))
        super.onDestroyView()
    }

    /**
     * 初始化支付状态
     */
    private fun initPayState() {
        refreshPayState()
    }

    private fun refreshPayState() {
        // hideCountDown can call this, and the guard keeps the view lookups from running before
        // the layout exists.
        if (!viewCreated) return

        // Resets shared state on every refresh: only the logged-out free branch makes the panel
        // clickable again, and branches that need it hidden hide the tip text.
        requireView().findViewById<RelativeLayout>(R.id.rl_nopay).isClickable = false
        requireView().findViewById<TextView>(R.id.tv_nopay_tip).visibility = View.VISIBLE

        // An ssbstate of 1 shows the content whatever the price or payment state.
        if (recommendDetail.ssbstate == 1) {
            showFreePlayback()
        } else if (recommendDetail.price > 0) {
            // Either a recorded payment or a reward unlocks a priced item.
            val has_pay = recommendDetail.pay == 1 || recommendDetail.isReward

            var showTip = false
            var tips = ""

            // Reduces to state 0 with pay not 1: the purchase window is still open, so the
            // countdown label is set and the method returns without loading content or changing
            // the locked panel.
            if ((recommendDetail.state == 0 || recommendDetail.pay == 1) && recommendDetail.pay != 1) {
                requireView().findViewById<ImageView>(R.id.iv_tip).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_lock).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_nopay_tip).visibility = View.GONE

                tips = when {
                    TextUtils.equals(recommendDetail.gameid, "69") -> "距开赛仅剩"
                    TextUtils.equals(recommendDetail.gameid, "68") -> "距开赛仅剩"
                    else -> "距截止仅剩"
                }
                requireView().findViewById<TextView>(R.id.tv_count_down_tip).text = tips

                return
            } else if (recommendDetail.state == 1 || recommendDetail.state == 2) {
                requireView().findViewById<LinearLayout>(R.id.ll_count_down).visibility = View.GONE
                tips = when {
                    TextUtils.equals(recommendDetail.gameid, "69") -> "比赛进行中，如需购买请确认"
                    TextUtils.equals(recommendDetail.gameid, "68") -> "比赛进行中，如需购买请确认"
                    else -> "比赛进行中，暂不能查看解读"
                }
            } else {
                // Any other state gets the reward text, and showTip switches the lock for the
                // tappable tip icon.
                tips = "打赏后，可查看解读理由"
                showTip = true
            }

            if (has_pay) {
                showFreePlayback()
            } else {
                showNoPayTip(tips, showTip)
            }
        } else {
            // Free items only ask for login; the locked panel becomes clickable just in this case.
            val appConfig = AppConfig2.getInstance()
            if (appConfig.isLoggedIn) {
                showFreePlayback()
            } else {
                requireView().findViewById<RelativeLayout>(R.id.rl_nopay).isClickable = true
                showNoPayTip("登录后，可查看解读理由", false)
            }
        }
    }

    /**
     * 显示收费提示
     */
    private fun showNoPayTip(tips: String, showTip: Boolean) {
        requireView().findViewById<TextView>(R.id.tv_nopay_tip).text = tips
        requireView().findViewById<ImageView>(R.id.iv_free_tip).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.rl_nopay).visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps both icons' space, so switching between them does not
        // shift the layout.
        if (showTip) {
            requireView().findViewById<ImageView>(R.id.iv_lock).visibility = View.INVISIBLE
            requireView().findViewById<ImageView>(R.id.iv_tip).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.iv_lock).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_tip).visibility = View.INVISIBLE
        }
    }

    /**
     * 显示解读内容
     */
    private fun showFreePlayback() {
        // Can run again after the countdown ends, and each call reloads the WebView content.
        requireView().findViewById<RelativeLayout>(R.id.rl_nopay).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_free_tip).visibility = View.VISIBLE
        loadRecommendContent()
    }

    private fun bindClickListeners() {
        // A logged-out tap opens the login route; a logged-in user tapping the lock only sees it
        // shake.
        requireView().findViewById<ImageView>(R.id.iv_lock).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val appConfig = AppConfig2.getInstance()
                if (!appConfig.isLoggedIn) {
                    ARouter.getInstance().build("/user/login").navigation()
                } else {
                    ImageUtils.shake(requireView().findViewById(R.id.iv_lock))
                }
            }
        })
        requireView().findViewById<ImageView>(R.id.iv_tip).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                openRechargeOrLogin()
            }
        })
        requireView().findViewById<ImageView>(R.id.iv_free_tip).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                openRechargeOrLogin()
            }
        })
    }

    /**
     * Sends a logged-in user to the recharge tip page with the author and item fields from
     * recommendDetail; otherwise opens login.
     */
    private fun openRechargeOrLogin() {
        val appConfig = AppConfig2.getInstance()
        if (appConfig.isLoggedIn) {
            ARouter.getInstance().build("/recharge/tip")
                    .withString("userid", recommendDetail.userid)
                    .withString("nickid", recommendDetail.nickid)
                    .withString("head_path", recommendDetail.headImgPath)
                    .withString("title", MatchStringUtils.formatExpertTitle(recommendDetail.special, recommendDetail.level, recommendDetail.type))
                    .withString("projid", recommendDetail.projid)
                    .navigation()
        } else {
            ARouter.getInstance().build("/user/login").navigation()
        }
    }

    @SuppressLint("AddJavascriptInterface", "ClickableViewAccessibility")
    private fun loadRecommendContent() {
        // Set before loading so that isWebLoaded reports true once the content has been requested.
        webLoaded = true
        if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        requireView().findViewById<WebView>(R.id.wv_recommend).setOnTouchListener(View.OnTouchListener { _, _ -> false })

        requireView().findViewById<WebView>(R.id.wv_recommend).webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                Logger.error(TAG, consoleMessage.message())
                return super.onConsoleMessage(consoleMessage)
            }
        }

        WebViewUtils.setupWebSettings(requireView().findViewById(R.id.wv_recommend))
        requireView().findViewById<WebView>(R.id.wv_recommend).settings.setAppCacheEnabled(true)
        // Loads the rendered HTML straight from recommendDetail.content as a UTF-8 string, with no
        // URL fetch.
        requireView().findViewById<WebView>(R.id.wv_recommend).loadData(DetailPageHtml.renderContent(recommendDetail.content), "text/html; charset=UTF-8", null)
    }

    fun isWebLoaded(): Boolean = webLoaded

    companion object Factory {
        const val KEY_RECOMMEND_DETAIL = "recommendDetail"
        /**
         * Puts the detail in a Bundle as arguments so it is read back through handleBundle under
         * the same key.
         */
        fun newInstance(recommendDetail: RecommendDetail): RecommendReasonFragment {
            val bundle = Bundle()
            bundle.putSerializable(KEY_RECOMMEND_DETAIL, recommendDetail)
            val fragment = RecommendReasonFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
