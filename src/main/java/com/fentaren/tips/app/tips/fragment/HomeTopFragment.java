/*
 * Renders the top of the home page: a scaling banner carousel, a looping notice ticker and four
 * label tiles, all filled from one HomeInfo. If showHomeInfo arrives before the view exists, the
 * call is deferred as pendingTask and replayed in onViewCreated. The banner list is remembered in
 * the banner view's tag, so the carousel is rebuilt only when the list changes. The notice ticker
 * is driven by a Switcher that is taken lazily from a parent MainHomeFragment.
 */
package com.fentaren.tips.app.tips.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fentaren.common.analytics.UmengAnalytics;
import com.fentaren.common.base.BaseMVPFragment;
import com.fentaren.common.entity.HomeBanner;
import com.fentaren.common.entity.HomeInfo;
import com.fentaren.common.entity.HomeLabel;
import com.fentaren.common.entity.QuickNews;
import com.fentaren.common.imageloader.ImageLoader;
import com.fentaren.common.imageloader.ImageOptions;
import com.fentaren.common.utils.ListUtils;
import com.fentaren.common.utils.ScreenUtils;
import com.fentaren.common.utils.ShareNavigator;
import com.fentaren.common.widget.LoopTextSwitcher;
import com.fentaren.common.widget.RoundImageView;
import com.fentaren.common.widget.Switcher;
import com.fentaren.common.widget.scalebanner.ScaleBanner;
import com.fentaren.tips.app.tips.entity.HomeTop;

import java.util.Arrays;
import java.util.List;

public class HomeTopFragment extends BaseMVPFragment implements LoopTextSwitcher.OnItemClickListener {

    @BindView(com.fentaren.tips.app.tips.R.id.scale_banner)
    ScaleBanner banner;
    @BindView(com.fentaren.tips.app.tips.R.id.lts_text)
    LoopTextSwitcher noticeSwitcher;
    @BindView(com.fentaren.tips.app.tips.R.id.match1)
    View match1;
    @BindView(com.fentaren.tips.app.tips.R.id.match2)
    View match2;
    @BindView(com.fentaren.tips.app.tips.R.id.match3)
    View match3;
    @BindView(com.fentaren.tips.app.tips.R.id.match4)
    View match4;
    @BindView(com.fentaren.tips.app.tips.R.id.status_bar)
    View statusBar;

    /**
     * Bundles the banners and notice list from the latest HomeInfo; it is read by bindBanners,
     * bindNotices and onItemClick.
     */
    private HomeTop homeTop;
    private HomeInfo homeInfo;

    /**
     * Built once in initViews, passing the same home_banner drawable for both arguments, and
     * reused by every banner item.
     */
    private ImageOptions bannerOptions;

    /**
     * Stays null unless the parent is a MainHomeFragment; in that case notices are set but never
     * auto-cycled.
     */
    private Switcher switcher;

    @Override
    protected int getContentLayoutID() {
        return com.fentaren.tips.app.tips.R.layout.fragment_home_top;
    }

    @Override
    protected void initViews(@NonNull View view) {
        bannerOptions = ImageOptions.create(
                com.fentaren.tips.app.tips.R.drawable.home_banner,
                com.fentaren.tips.app.tips.R.drawable.home_banner);

        // Sizes the spacer view to the device's status bar height so the content below starts
        // under it.
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight(requireContext());
        statusBar.setLayoutParams(layoutParams);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Replays a showHomeInfo call that arrived before the views existed, then drops it so it
        // runs only once.
        if (pendingTask != null) {
            pendingTask.run();
            pendingTask = null;
        }
    }

    /**
     * Holds only the most recent deferred call; a later early call replaces an earlier one.
     */
    private Runnable pendingTask;
    public void showHomeInfo(HomeInfo homeInfo) {
        if (!isViewCreated()) {
            pendingTask = new Runnable() {
                @Override
                public void run() {
                    showHomeInfo(homeInfo);
                }
            };
            return;
        }

        this.homeInfo = homeInfo;
        // The banners and notices are copied into a fresh HomeTop on every call, while labels are
        // read straight from homeInfo.
        homeTop = new HomeTop(homeInfo.getHomeBanners(), homeInfo.getNoticeList());
        bindBanners();
        bindNotices();
        bindLabels();
    }

    @OnClick(com.fentaren.tips.app.tips.R.id.fl_more)
    void more() {
        ARouter.getInstance()
                .build("/app/ylkb")
                .navigation();

        UmengAnalytics.trackEvent(getContext(), "sykblb");
    }

    private void bindBanners() {
        if (homeTop == null || homeTop.getHomeBanners() == null) return;

        List<HomeBanner> banners = homeTop.getHomeBanners().getBanner();
        // An empty banner list gets one blank HomeBanner, so the carousel always has an item. This
        // adds to the list held by the HomeTop.
        if (banners.size() == 0) {
            banners.add(new HomeBanner());
        }

        // On the first bind, the tag is empty, so the banner is sized and set up. Later,
        // setupBanner runs again only if ListUtils.isEqual finds the new list differs from the one
        // stored in the tag.
        if (banner.getTag() == null) {
            banner.setTag(banners);

            ViewGroup.LayoutParams lp = banner.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The height is the screen width divided by 2.3, rounded to the nearest pixel; for
            // example, 1080 / 2.3 = 469.56, plus 0.5 gives 470.06, which truncates to 470.
            lp.height = (int) (ScreenUtils.getScreenWidth(getContext()) / 2.3 + 0.5);
            banner.setLayoutParams(lp);
            if (banners.size() == 0) {
                return;
            }
            setupBanner(banner, banners);

        } else if (!ListUtils.isEqual(banners, (List<HomeBanner>) banner.getTag())) {
            banner.setTag(banners);
            setupBanner(banner, banners);
        }
    }

    private void bindNotices() {
        if (switcher == null) {
            Fragment parent = getParentFragment();
            if (parent instanceof MainHomeFragment) {
                switcher = ((MainHomeFragment) parent).getSwitcher();
            }
        }

        // Notice titles are copied into an array in list order, so a position reported by the
        // ticker indexes the same list again in onItemClick.
        List<QuickNews> newsList = homeTop.getNoticeList().getNotice();
        int noticeSize = newsList.size();
        String[] news = new String[noticeSize];
        for (int i = 0; i < noticeSize; i++) news[i] = newsList.get(i).getTitle();

        noticeSwitcher.setTextArray(news);
        noticeSwitcher.setOnItemClickListener(this);

        if (switcher != null) {
            switcher.setTextSwitcher(noticeSwitcher);
            // The switcher cycles text only when there are at least two notices; with one or none
            // it is stopped.
            if (noticeSize > 1) {
                switcher.start();
            } else {
                switcher.stop();
            }
        }
    }

    private void bindLabels() {
        // The tiles are matched to labels by index: tile one shows label 0, tile two shows label
        // 1, and so on.
        List<View> labelViews = Arrays.asList(match1, match2, match3, match4);
        List<HomeLabel> labels = homeInfo.getLabelList().getLabel();
        // Only the first four labels are bound, since there are exactly four tile views. With fewer,
        // the remaining tiles are left unbound.
        for (int i = 0; i < Math.min(labels.size(), labelViews.size()); i++) {
            HomeLabel label = labels.get(i);
            View labelView = labelViews.get(i);
            bindLabel(labelView, label);
        }
    }

    /**
     * 处理滚动的banner
     */
    private void setupBanner(ScaleBanner banner, List<HomeBanner> urls) {

        // Each banner item loads its image into riv_image and opens its link through
        // ShareNavigator when tapped.
        banner.init(new ScaleBanner.Adapter<HomeBanner>(getContext(), urls) {

            @Override
            protected int getLayoutId() {
                return com.fentaren.tips.app.tips.R.layout.layout_item_home_banner;
            }

            @Override
            protected void bindItem(View itemView, final HomeBanner item, int position) {
                ImageView imageView = itemView.findViewById(com.fentaren.tips.app.tips.R.id.riv_image);
                ImageLoader.display(imageView, item.getImgsrc(), bannerOptions);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ShareNavigator.openUri(item.getTitle(), item.getName(), item.getLink());
                    }
                });
            }

        })
                .setAutoPlayAble(urls.size() > 1)
                .setPlayInterval(6000)
                .start();

    }

    @Override
    public void onItemClick(int position) {
        // Ignores taps when there are no notices; otherwise it opens the tapped notice and records
        // the "sykb" event.
        if(homeTop.getNoticeList().getNotice().size() == 0) return;

        QuickNews newsItem = homeTop.getNoticeList().getNotice().get(position);
        ShareNavigator.openUri(newsItem.getTitle(), newsItem.getSubTitle(), newsItem.getShareUrl());

        UmengAnalytics.trackEvent(getContext(), "sykb");
    }

    private void bindLabel(View itemView, final HomeLabel label) {
        RoundImageView imageView = itemView.findViewById(com.fentaren.tips.app.tips.R.id.riv_image);
        TextView descText = itemView.findViewById(com.fentaren.tips.app.tips.R.id.tv_des);
        ((TextView) itemView.findViewById(com.fentaren.tips.app.tips.R.id.tv_title)).setText(label.getName());
        descText.setText(label.getTitle());

        // The label's local resource id is passed as both ImageOptions arguments, as with the
        // banner options.
        ImageLoader.display(imageView, label.getImgsrc(), ImageOptions.create(label.getLocalResId(), label.getLocalResId()));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link always opens; the analytics event is sent only when the label has a
                // non-empty event id.
                ShareNavigator.openLink(label.getLinkad());
                if (!TextUtils.isEmpty(label.getEventId())) {
                    UmengAnalytics.trackEvent(getContext(), label.getEventId());
                }
            }
        });
    }

}
