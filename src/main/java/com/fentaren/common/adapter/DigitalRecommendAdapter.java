/*
 * Binds digital-lottery expert plans into rows. A row shows an optional expert header, name, hit
 * tag, publish time, lottery name with period, content count, a price with an optional
 * struck-through second price, and refund and state markers. Two flags set through setters change
 * how rows are drawn: headerHidden drops the avatar block, and compactTop sets a 10dp top margin
 * and hides the divider. The row count is the list size taken at construction. Each bind reads the
 * plan at its position and wires ARouter navigation for the avatar and the row.
 */
package com.fentaren.common.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.fentaren.common.R;
import com.fentaren.common.config.LotteryInfo;
import com.fentaren.common.entity.DigitalExpertPlan;
import com.fentaren.common.imageloader.ImageLoader;
import com.fentaren.common.imageloader.ImageOptions;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.common.utils.DensityUtils;
import com.fentaren.common.utils.DigitalTextUtils;
import com.fentaren.common.utils.MatchStringUtils;
import com.fentaren.common.utils.MoneyUtil;
import com.fentaren.common.utils.StringUtils;

import java.util.List;

/**
 * 数字彩推荐
 */
public class DigitalRecommendAdapter extends BaseDelegateAdapter<List<DigitalExpertPlan>> {
    /**
     * Read on every bind; the setter does not refresh the adapter, so only rows bound after a
     * change use the new value.
     */
    private boolean headerHidden;
    /**
     * Like headerHidden, this applies only to rows bound after it is set.
     */
    private boolean compactTop;
    private ImageOptions avatarOptions = ImageOptions.create(R.drawable.expert_avatar, R.drawable.expert_avatar);

    public DigitalRecommendAdapter(LayoutHelper layoutHelper, List<DigitalExpertPlan> list) {
        super(layoutHelper, list.size(), list, 100);
    }

    public void setHeaderHidden(boolean headerHidden) {
        this.headerHidden = headerHidden;
    }

    public void setCompactTop(boolean compactTop) {
        this.compactTop = compactTop;
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_item_digital_recommend;
    }

    @Override
    protected void convert(ViewHolder holder, int position) {
        final DigitalExpertPlan plan = getData().get(position);

        // Avatar loading and the expert-page click listener are only set up when the header is
        // shown.
        holder.setVisible(R.id.digital_header_container, !headerHidden);
        if (!headerHidden) {
            ImageLoader.display((ImageView) holder.getView(R.id.iv_digital_header), plan.getUserPhoto(), avatarOptions);
            holder.getView(R.id.iv_digital_header).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/digital/expert/detail").withString("expertId", plan.getUserId()).navigation();
                }
            });
        }
        holder.setText(R.id.tv_digital_name, plan.getUserNick());
        holder.setVisible(R.id.tv_digital_title, false);
        // The tag is built from play type, published count and hit count; an empty tag hides its
        // view.
        String tag = DigitalTextUtils.buildHitTag(plan.getPlayType(), plan.getLastPub(), plan.getLastHit());
        holder.setText(R.id.tv_digital_tag, tag);
        holder.setVisible(R.id.tv_digital_tag, !TextUtils.isEmpty(tag));

        holder.setText(R.id.tv_digital_content, plan.getTitle());
        holder.setText(R.id.tv_digital_time, StringUtils.format("%s发布", DigitalTextUtils.formatPublishTime(MoneyUtil.parse(plan.getPubDate()))));

        String gameName = LotteryInfo.getLotteryName(plan.getGameId());
        holder.setText(R.id.tv_digital_game, StringUtils.format("%s%s期", gameName, plan.getPeriod()));
        holder.setText(R.id.tv_digital_count, StringUtils.format("%d个内容", plan.getCount()));

        String cost = MatchStringUtils.formatPrice(plan.getPrice());
        String oldCost = MatchStringUtils.formatPrice(plan.getSpecialPrice());
        boolean emptyPrice = TextUtils.isEmpty(cost);
        // A discount needs both a non-empty price and a non-empty special price. Suppose
        // formatPrice gives "10" for the price and "8" for the special price: the main view shows
        // 8 and the struck view shows 10. If the special price formats empty, the main view shows
        // 10 and the struck view is gone. If the price is empty, 免费 is shown with no struck price.
        boolean hasDiscount = !emptyPrice && !TextUtils.isEmpty(oldCost);
        holder.setVisible(R.id.iv_digital_coin, !emptyPrice);
        TextView newCostView = (TextView) holder.getView(R.id.tv_digital_price);
        TextView oldCostView = (TextView) holder.getView(R.id.tv_digital_special_price);
        newCostView.setText(emptyPrice ? "免费" : (hasDiscount ? oldCost : cost));
        oldCostView.setText(hasDiscount ? cost : null);
        oldCostView.setVisibility(hasDiscount ? View.VISIBLE : View.GONE);
        // The strike-through flag is set on every bind; setPaintFlags replaces the view's paint
        // flags with this one.
        oldCostView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        holder.setVisible(R.id.tv_digital_refund, plan.getRefund() != 0);
        // tv_state appears only for state 2; otherwise it is INVISIBLE, so it still keeps its
        // space in the layout.
        holder.setVisibility(R.id.tv_state, plan.getState() == 2 ? View.VISIBLE : View.INVISIBLE);

        View view = holder.getConvertView();
        if (compactTop) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // The 10dp top margin is applied only when the params support margins; setLayoutParams
            // is called again so the new margin is laid out.
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) lp).topMargin = DensityUtils.dpToPx(getContext(), 10);
                view.setLayoutParams(lp);
            }
        }
        // In compact mode the divider keeps its space but is not drawn.
        holder.setVisibility(R.id.divider_digital, compactTop ? View.INVISIBLE : View.VISIBLE);
        // Opens the plan detail route with the project id captured for this bind.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/digital/recommend/detail").withString("projid", plan.getProjId()).navigation();
            }
        });
    }
}
