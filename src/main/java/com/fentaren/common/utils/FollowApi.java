/*
 * Sends follow and unfollow requests for sports experts, digital-lottery experts and matches. Both
 * expert entry points delegate to followExpert, which checks login, builds the userid/follow
 * query, disables the optional button while the request runs and picks the Service or
 * DigitalService endpoint. The answer reaches a ProgressSubscriber whose onNext or onHttpError
 * re-enables the button and reports back. Match follows go through EventApi instead and return a
 * Disposable the caller holds. refreshFollowState sends nothing; it only shows the first-follow
 * tip dialog.
 */
package com.fentaren.common.utils;

import android.content.Context;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.dialog.FirstFollowTipDialog;
import com.fentaren.common.entity.EventDetailFollowEntity;
import com.fentaren.common.event.EventBusUtils;
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ObserverCallback;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.common.rxjava.RxUtils;
import com.fentaren.common.rxjava.mapper.ErrorMapper;
import com.fentaren.common.rxjava.mapper.ResultMapper;
import com.fentaren.common.widget.FollowButton;
import com.fentaren.tips.event.api.EventApi;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Follows and unfollows experts for the logged-in account (a logged-out user is sent to the login
 * screen instead; on success the button shows the new state, the callback is told and
 * com.tips.action.follow_change, or com.tips.action.follow_digital_change for a digital-lottery
 * expert, is posted so that other screens reload), and matches from anywhere
 * a match is listed.
 */
public class FollowApi {

    /**
     * The server's follow endpoint.
     */
    interface Service {
        @POST("/custom/followExpert.do")
        Observable<HttpResult<Object>> followExpert(@QueryMap Map<String, String> params);
    }

    /**
     * Receives the result of an expert follow request. onFollowChanged gets the new state after a
     * successful answer; onFailure follows a server refusal or an HTTP error. Neither is called
     * when the login gate redirects.
     */
    public interface FollowCallback {
        void onFollowChanged(boolean followed);

        void onFailure();
    }

    /**
     * Follows (follow 1) or unfollows (follow 0) the sports expert userId.
     */
    public static void followSportsExpert(String userId, final int follow, Context context,
                                          final FollowButton button, final FollowCallback callback) {
        followExpert(false, userId, follow, context, button, callback);
    }

    /**
     * The login gate and the follow request of both kinds of expert; on success the button, the
     * callback and the kind's change event are told, on failure the reason is shown.
     */
    private static void followExpert(boolean digital, String userId, final int follow, Context context,
                                     final FollowButton button, final FollowCallback callback) {
        // Not logged in: only the login route opens. No request is sent, and neither the button
        // nor the callback is touched.
        if (!AppConfig2.getInstance().isLoggedIn()) {
            ARouter.getInstance().build("/user/login").navigation();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userid", userId);
        params.put("follow", String.valueOf(follow));
        // Disabled until an answer arrives, so repeated taps don't send duplicate requests.
        if (button != null) {
            button.setEnabled(false);
        }
        // Same params for both kinds; only the endpoint path differs.
        Observable<HttpResult<Object>> request = digital
                ? ApiClient.getInstance().create(DigitalService.class).followExpert(params)
                : ApiClient.getInstance().create(Service.class).followExpert(params);
        final String changeAction = digital ? "com.tips.action.follow_digital_change" : "com.tips.action.follow_change";
        // Both handlers below re-enable the button before anything else, so a refused or failed
        // request leaves it usable again.
        RxUtils.subscribe(request.onErrorResumeNext(new ErrorMapper<HttpResult<Object>>())
                .map(new ResultMapper<HttpResult<Object>>()), new ProgressSubscriber<HttpResult<Object>>(context, false) {
            @Override
            public void onNext(HttpResult<Object> result) {
                if (button != null) {
                    button.setEnabled(true);
                }
                // A delivered but unsuccessful result shows the server's own message and leaves
                // the button's follow state unchanged.
                if (!result.isSuccess()) {
                    ToastUtils.showToast(result.getMessage());
                    if (callback != null) callback.onFailure();
                    return;
                }
                // The new state comes from the requested follow value, not from the answer: follow
                // 1 gives followed, and any other value gives unfollowed.
                boolean followed = follow == 1;
                if (button != null) {
                    button.setFollowState(followed);
                }
                if (callback != null) callback.onFollowChanged(followed);
                // Posted after the button and callback are updated; the action string differs by
                // expert kind, chosen above.
                EventBusUtils.postAction(changeAction);
            }

            @Override
            public void onHttpError(HttpException e) {
                if (button != null) {
                    button.setEnabled(true);
                }
                // Network failures and poor connections get one message, and any other HTTP error
                // gets the other; no server message is available on this path.
                ToastUtils.showToast(e.isNetworkError() || e.isNetworkPoor() ? "网络异常，请稍后再试" : "关注失败");
                if (callback != null) callback.onFailure();
            }
        });
    }

    /**
     * After the account's first follows (the batch follow of the page shown while it follows no
     * one): the first-follow tip, that the experts' new plans will be notified at once.
     */
    public static void refreshFollowState(Context context) {
        FirstFollowTipDialog.newInstance().showInActivity(context);
    }

    /**
     * Sends the follow request: type 1 follows the match, 0 unfollows it; the answer (an
     * HttpResult of EventDetailFollowEntity) goes to the callback on the main thread.
     */
    @SuppressWarnings("unchecked")
    public static Disposable follow(int type, String itemId, String gameId, String lid, String leagueName,
                                    ObserverCallback callback) {
        // lid and ln are sent as empty strings when null, so the query always carries all five
        // keys.
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("itemid", itemId);
        params.put("gameid", gameId);
        params.put("lid", lid == null ? "" : lid);
        params.put("ln", leagueName == null ? "" : leagueName);
        // The caller's raw ObserverCallback is cast to the typed one, hence the unchecked
        // suppression. The returned Disposable lets the caller cancel the request.
        return RxUtils.subscribe(ApiClient.getInstance().create(EventApi.class).followMatch(params)
                        .onErrorResumeNext(new ErrorMapper<HttpResult<EventDetailFollowEntity>>())
                        .map(new ResultMapper<HttpResult<EventDetailFollowEntity>>()),
                (ObserverCallback<HttpResult<EventDetailFollowEntity>>) callback);
    }

    /**
     * The server's follow endpoint for digital-lottery experts.
     */
    interface DigitalService {
        @POST("/digital/followExpert.do")
        Observable<HttpResult<Object>> followExpert(@QueryMap Map<String, String> params);
    }

    /**
     * Follows (follow 1) or unfollows (follow 0) the digital-lottery expert userId; on success
     * com.tips.action.follow_digital_change is posted.
     */
    public static void followDigitalExpert(String userId, final int follow, Context context,
                                           final FollowButton button, final FollowCallback callback) {
        followExpert(true, userId, follow, context, button, callback);
    }
}
