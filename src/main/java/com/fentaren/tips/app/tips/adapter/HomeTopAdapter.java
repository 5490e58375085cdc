/*
 * Binds the top section of the home screen: a scaling image banner, a rotating line of quick-news
 * titles, and a "more" button. convert refreshes all three on each bind. The banner is set up only
 * on the first bind or when the banner list differs from the one stored in the view's tag, and it
 * plays automatically only when there is more than one banner. The shared Switcher is handed the
 * text view and started only when there is more than one title. onItemClick then maps a tapped
 * title back to its QuickNews by position.
 */
package com.fentaren.tips.app.tips.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.entity.HomeBanner;
import com.fentaren.common.entity.QuickNews;
import com.fentaren.common.imageloader.ImageLoader;
import com.fentaren.common.imageloader.ImageOptions;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.common.utils.ListUtils;
import com.fentaren.common.utils.ScreenUtils;
import com.fentaren.common.utils.ShareNavigator;
import com.fentaren.common.widget.LoopTextSwitcher;
import com.fentaren.common.widget.Switcher;
import com.fentaren.common.widget.scalebanner.ScaleBanner;
import com.fentaren.tips.app.tips.R;
import com.fentaren.tips.app.tips.entity.HomeTop;

import java.util.List;

/**
 * Home Banner and Tips
 */
public class HomeTopAdapter extends BaseDelegateAdapter<HomeTop> implements LoopTextSwitcher.OnItemClickListener {

    /**
     * Supplied by the caller, which lets it control the text rotation from outside the adapter.
     */
    private Switcher switcher;

    //Banner image options.
    private ImageOptions bannerOptions = ImageOptions.create(R.drawable.home_banner, R.drawable.home_banner);

    public HomeTopAdapter(LayoutHelper layoutHelper, HomeTop entities, Switcher switchers) {
        // This section always holds exactly one item, the whole HomeTop.
        super(layoutHelper, 1, entities, 4099);
        this.switcher = switchers;
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_item_home_top_tips;
    }

    @Override
    protected void convert(ViewHolder helper, int position) {
        //设置滚动Banner
        bindBanner(helper);
        //设置广播。
        LoopTextSwitcher ltsView = (LoopTextSwitcher) helper.getView(R.id.lts_text);
        List<QuickNews> news = getData().getNoticeList().getNotice();
        int newsLen = news.size();
        // Titles are copied in order, so an index from the switcher matches the same index in the
        // notice list used by onItemClick.
        String[] texts = new String[newsLen];
        for (int i = 0; i < newsLen; i++) {
            texts[i] = news.get(i).getTitle();
        }

        ltsView.setTextArray(texts);
        ltsView.setOnItemClickListener(this);
        switcher.setTextSwitcher(ltsView);
        // Rotation needs at least two titles. With one title or none, the switcher is stopped so
        // it does not cycle a single line.
        if (newsLen > 1) {
            switcher.start();
        } else {
            switcher.stop();
        }

        //更多按钮的跳转。
        helper.setOnClickListener(R.id.fl_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/app/ylkb").navigation();
            }
        });
    }


    /**
     * 设置Banner
     *
     * @param helper Host helper
     */
    private void bindBanner(ViewHolder helper) {
        final ScaleBanner scaleBanner = (ScaleBanner) helper.getView(R.id.scale_banner);
        // An empty banner list gets one blank HomeBanner added to the data list itself. This
        // leaves the banner with a slide to show, and that placeholder stays in the data
        // afterward.
        final List<HomeBanner> banner = getData().getHomeBanners().getBanner();
        if (banner.size() == 0) {
            banner.add(new HomeBanner());
        }
        // The tag holds the list that was last bound. A missing tag marks the first bind, the only
        // time the height is computed.
        if (scaleBanner.getTag() == null) {
            //初始化banner.
            scaleBanner.setTag(banner);
            ViewGroup.LayoutParams params = scaleBanner.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            double width = ScreenUtils.getScreenWidth(getContext());
            // The height is the screen width divided by 2.3 and rounded to nearest. For example, a
            // width of 1080 gives 469.57 + 0.5 = 470.07, so the height is 470.
            double bannerHeight = (width / 2.3 + 0.5);
            params.height = (int) bannerHeight;
            scaleBanner.setLayoutParams(params);
            if (banner.size() == 0) {
                return;
            }
            setupBanner(scaleBanner, banner);

        } else if (!ListUtils.isEqual(banner, (List<HomeBanner>) scaleBanner
                .getTag())) {
            scaleBanner.setTag(banner);
            setupBanner(scaleBanner, banner);
        }
    }


    /**
     * Initialize the content of the banner.
     */

    private void setupBanner(ScaleBanner banner, List<HomeBanner> datas) {
        // Each item view shows the banner image with the default banner drawable as its options,
        // and a tap opens the banner's link with its title and name.
        banner.init(new ScaleBanner.Adapter<HomeBanner>(getContext(), datas) {
            @Override
            protected int getLayoutId() {
                return R.layout.layout_item_home_banner;
            }

            @Override
            protected void bindItem(View convertView, final HomeBanner item, int position) {
                ImageView view = convertView.findViewById(R.id.riv_image);
                ImageLoader.display(view, item.getImgsrc(), bannerOptions);
                //The click events of a Banner.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareNavigator.openUri(item.getTitle(), item.getName(), item.getLink());
                    }
                });

            }
        }).setAutoPlayAble(datas.size() > 1).setPlayInterval(6 * 1000).start();
    }

    @Override
    public void onItemClick(int position) {
        // This returns early on an empty notice list, which avoids an out-of-range get. Positions
        // come from the switcher's text array, which convert fills from this same list.
        if (getData().getNoticeList().getNotice().size() == 0) {
            return;
        }
        QuickNews news = getData().getNoticeList().getNotice().get(position);
        ShareNavigator.openUri(news.getTitle(), news.getSubTitle(), news.getShareUrl());
    }
}
