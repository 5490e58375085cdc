/*
 * Renders the sports home header as one VLayout item: a collapsing toolbar sized from its own
 * measured views, plus a horizontal strip of banner cards. Each bind re-applies the toolbar
 * styling. It rebuilds the inner RecyclerView only when the banner list differs from the list
 * stored in that RecyclerView's tag. Each card loads its image with the shared bannerOptions and
 * opens the banner's link through ShareNavigator when tapped.
 */
package com.fentaren.tips.app.sports.adapter;

import android.graphics.Typeface;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.entity.HomeBanner;
import com.fentaren.common.imageloader.ImageLoader;
import com.fentaren.common.imageloader.ImageOptions;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.common.recycleview.adapter.CommonAdapter;
import com.fentaren.common.utils.ListUtils;
import com.fentaren.common.utils.ScreenUtils;
import com.fentaren.common.utils.ShareNavigator;
import com.fentaren.tips.app.sports.R;

import java.util.List;

/**
 * <p>描述：首页幻灯片数据适配器(VLayout)</p>
 * <p>
 * 1. 幻灯片数据适配器<br>
 */
public class HomeBannerAdapter extends BaseDelegateAdapter<List<HomeBanner>> {

    /**
     * Built once in the constructor and shared by every banner card in the inner list.
     */
    private ImageOptions bannerOptions;

    public HomeBannerAdapter(LayoutHelper layoutHelper, List<HomeBanner> banners) {
        super(layoutHelper, 1, banners, 0x1003);
        // The same drawable is passed for both arguments of ImageOptions.create.
        bannerOptions = ImageOptions.create(R.drawable.home_banner, R.drawable.home_banner);
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_item_home_banner_sports;
    }

    @Override
    protected void convert(final ViewHolder holder, int position) {
        bindToolbar(holder);
        final List<HomeBanner> banners = getData();
        RecyclerView rvBanner = holder.getView(R.id.rv_banner);
        // The tag holds the list last bound into this RecyclerView. A null tag means the view was
        // never set up. A view whose tag still matches the current list keeps its existing layout
        // manager and adapter instead of having them replaced on every bind.
        if (rvBanner.getTag() == null) {
            rvBanner.setTag(banners);
            setupBannerList(rvBanner, banners);
        } else if (!ListUtils.isEqual(banners, (List<?>) rvBanner.getTag())) {
            rvBanner.setTag(banners);
            setupBannerList(rvBanner, banners);
        }
    }

    /**
     * Makes both title states bold, sizes the status bar spacer to the device status bar height,
     * and grows the collapsing layout once the toolbar has been measured.
     */
    private void bindToolbar(final ViewHolder holder) {
        final CollapsingToolbarLayout collapsingToolbar = holder.getView(R.id.toolbar_layout);
        collapsingToolbar.setExpandedTitleTypeface(Typeface.DEFAULT_BOLD);
        collapsingToolbar.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD);
        View statusBar = holder.getView(R.id.status_bar);
        // The null checks let a layout without status_bar or toolbar still bind; each block is
        // skipped when its view is missing.
        if (statusBar != null) {
            ViewGroup.LayoutParams params = statusBar.getLayoutParams();
            params.height = ScreenUtils.getStatusBarHeight(getContext());
            statusBar.setLayoutParams(params);
            ViewCompat.setElevation(statusBar, 0f);
            ViewCompat.setTranslationZ(statusBar, 0f);
        }
        final Toolbar toolbar = holder.getView(R.id.toolbar);
        if (toolbar != null) {
            // Posted so it runs after layout, when measured heights exist; read synchronously on
            // the first bind they would still be 0.
            toolbar.post(new Runnable() {
                @Override
                public void run() {
                    TextView textView = holder.getView(R.id.home_title);
                    int textHeight = textView.getMeasuredHeight();
                    int toolbarHeight = toolbar.getMeasuredHeight();
                    ViewGroup.LayoutParams params = collapsingToolbar.getLayoutParams();
                    // The expanded height is toolbar height plus title height, so a 56px toolbar
                    // and a 40px title give 96px; the title view is then set to GONE.
                    params.height = toolbarHeight + textHeight;
                    collapsingToolbar.setLayoutParams(params);
                    textView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Installs a new horizontal LinearLayoutManager and a new adapter on every call, replacing
     * whatever the RecyclerView held before.
     */
    private void setupBannerList(RecyclerView recyclerView, final List<HomeBanner> banners) {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(new CommonAdapter<HomeBanner>(banners) {
            @Override
            public void convert(ViewHolder holder, HomeBanner object, int position) {
                bindItem(holder, object, position);
            }

            @Override
            public int getItemLayoutID() {
                return R.layout.item_child_banner;
            }

            public void bindItem(ViewHolder holder, final HomeBanner banner, int position) {
                // view_divider shows only on the last card and view_divider_pre only on the first;
                // with a single banner both show.
                holder.setVisible(R.id.view_divider, position == getDatas().size() - 1);
                holder.setVisible(R.id.view_divider_pre, position == 0);
                ImageView riv = holder.getView(R.id.riv_image);
                ImageLoader.display(riv, banner.getImgsrc(), bannerOptions);
                // The listener is set again on each bind, so a recycled card always opens the
                // banner currently bound to it.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ShareNavigator.openUri(banner.getTitle(), banner.getName(), banner.getLink());
                    }
                });
            }
        });
    }
}
