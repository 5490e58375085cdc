/*
 * Fetches the coupons usable for a purchase and shows them in a bottom popup where the user picks
 * one or none, reporting the result through OnCouponSelectedListener. On first use,
 * showCouponPopup calls loadCoupons. Its success callback inflates the list and reports the
 * default coupon, or the no-coupon case, at once. It then calls showCouponPopup again, which now
 * finds the popup and shows it. Later calls only reshow the popup built by that load, and the
 * popup, coupon count and adapter are shared between the load callback and the click listener.
 */
package com.fentaren.tips.recharge.utils;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fentaren.common.http.HttpHelper;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.common.rxjava.RxUtils;
import com.fentaren.common.utils.DensityUtils;
import com.fentaren.common.utils.ToastUtils;
import com.fentaren.common.widget.BottomPopupWindow;
import com.fentaren.tips.recharge.R;
import com.fentaren.tips.recharge.adapter.CouponPayAdapter;
import com.fentaren.tips.recharge.api.RechargeApiService;
import com.fentaren.tips.recharge.entity.CouponEntity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.List;

public class CouponPayHelper {

    private BottomPopupWindow popupWindow;
    private Activity activity;
    private OnCouponSelectedListener listener;

    /**
     * Size of the last loaded coupon list, passed in every listener call so the receiver knows how
     * many coupons were available.
     */
    private int couponCount;

    /**
     * The close row only dismisses the popup. The "no coupon" button reports no selection with -1
     * for type and prices and a null id, dismisses, then calls clearDefault on the adapter if one
     * was built.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            int i = view.getId();
            if (i == R.id.rl_no_select) {
                popupWindow.dismiss();

            } else if (i == R.id.no_coupons && listener != null) {
                listener.onInitOrSelectCoupon(couponCount, -1, -1.00, -1.00, -1.00, null);
                popupWindow.dismiss();
                if (couponAdapter != null) {
                    couponAdapter.clearDefault();
                }

            }
        }
    };
    /**
     * Assigned only when the loaded list is not empty and stays null otherwise, hence the null
     * check in the click handler.
     */
    CouponPayAdapter couponAdapter;

    public CouponPayHelper(Activity activity, OnCouponSelectedListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * popupWindow is null until a load succeeds, so the first call loads and shows. Later calls
     * reuse the existing popup without fetching again, even if the arguments differ.
     */
    public void showCouponPopup(String type, String projId, String gameId, String money) {
        if (popupWindow == null) {
            loadCoupons(type, projId, gameId, money, true);
        } else {
            popupWindow.show();
        }
    }

    /**
     * Each successful load builds a new popup and adapter, replacing earlier ones. With
     * needShowAfterLoad false, the data is fetched and the default coupon reported without opening
     * the popup. On an HTTP error only a toast is shown and no popup is built, so the next
     * showCouponPopup loads again.
     */
    public void loadCoupons(String type, String projId, String gameId, String money, boolean needShowAfterLoad) {
        HashMap<String, String> parameters = HttpHelper.getBaseParams();
        parameters.put("type", type);
        parameters.put("projid", projId);
        parameters.put("gameid", gameId);
        parameters.put("money", money);
        RxUtils.subscribe(RechargeApiService.Companion.getService().getCouponBuyList(parameters),
                new ProgressSubscriber<HttpResult<List<CouponEntity>>>(activity, false, true) {
                    @Override
                    public void onNext(HttpResult<List<CouponEntity>> result) {
                        showCouponList(result);
                    }

                    @Override
                    public void onHttpError(HttpException exception) {
                        ToastUtils.showToast(exception.getDesc());
                    }

                    public void showCouponList(HttpResult<List<CouponEntity>> result) {
                        View view = View.inflate(activity, R.layout.layout_coupons_pay_list, null);
                        popupWindow = new BottomPopupWindow(activity);
                        couponCount = result.getData().size();
                        // With no coupons the empty view is shown and the listener is still called
                        // once with the -1/null arguments. This lets the caller initialise its
                        // price display the same way as when a coupon exists.
                        if (result.getData().size() == 0) {
                            view.findViewById(R.id.content_has_coupons).setVisibility(View.GONE);
                            view.findViewById(R.id.content_no_coupons).setVisibility(View.VISIBLE);
                            // 无优惠券，手动初始化
                            listener.onInitOrSelectCoupon(couponCount, -1, -1.00, -1.00, -1.00, null);
                        } else {
                            view.findViewById(R.id.content_has_coupons).setVisibility(View.VISIBLE);
                            view.findViewById(R.id.content_no_coupons).setVisibility(View.GONE);
                            // The "no coupon" button belongs to the non-empty layout, so its click
                            // listener is wired only in this branch.
                            view.findViewById(R.id.no_coupons).setOnClickListener(clickListener);

                            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rcv_coupons);
                            VirtualLayoutManager layoutManager = new VirtualLayoutManager(activity);

                            recyclerView.setLayoutManager(layoutManager);
                            // White 16dp dividers separate the coupon items.
                            recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(activity)
                                    .color(activity.getResources().getColor(R.color.white))
                                    .size(DensityUtils.dpToPx(activity, 16.0F))
                                    .build());  // 分割线

                            final DelegateAdapter adapter = new DelegateAdapter(layoutManager, true);

                            recyclerView.setAdapter(adapter);

                            // The adapter gets both the popup and the listener, so item clicks
                            // inside the list can reach them.
                            couponAdapter = new CouponPayAdapter(new LinearLayoutHelper(), result.getData(), popupWindow, listener);
                            adapter.addAdapter(couponAdapter);
                            // init
                            for (CouponEntity couponEntity : result.getData()) {
                                if (couponEntity.isDefault() && listener != null) {
                                    listener.onInitOrSelectCoupon(couponCount, couponEntity.getCouponType(),
                                            couponEntity.getOriginalPrice(), couponEntity.getAmountOfRelief(),
                                            couponEntity.getAmountOfPayment(), couponEntity.getCouponId());
                                }
                            }
                        }
                        // The close row is wired in both branches, so the popup can always be
                        // dismissed.
                        view.findViewById(R.id.rl_no_select).setOnClickListener(clickListener);
                        popupWindow.setCustomView(view, false);

                        // Calling showCouponPopup here does not loop, because popupWindow was
                        // assigned above and it takes the show branch instead of loading again.
                        if (needShowAfterLoad) {
                            showCouponPopup(type, projId, gameId, money);
                        }
                    }
                });
    }


    public interface OnCouponSelectedListener {

        /**
         * 选择券，或者初始化默认推荐优惠券，方便统一处理。
         *
         * @param couponCount      可用优惠券总数
         * @param couponType       优惠券类型
         * @param originalPrice    优惠券原价
         * @param amountOfRelief   优惠金额
         * @param amountOfPayment  优惠券折后价格
         * @param couponId         券的Id
         */
        void onInitOrSelectCoupon(int couponCount, int couponType, double originalPrice, double amountOfRelief, double amountOfPayment, String couponId);
    }
}
