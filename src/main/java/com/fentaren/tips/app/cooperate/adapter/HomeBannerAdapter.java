/*
 * Shows one row in a delegate list that holds an auto-scrolling image banner, and each image opens
 * its link when tapped. convert sizes the ScaleBanner on its first bind and keeps the list it
 * shows in the view's tag. initBanner therefore runs again only when a list arrives that is not
 * equal to the one already shown. initBanner installs an item adapter that loads each image and
 * sets its click handler, then starts playback.
 */
package com.fentaren.tips.app.cooperate.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.entity.HomeBanner;
import com.fentaren.common.imageloader.ImageLoader;
import com.fentaren.common.imageloader.ImageOptions;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.common.utils.ListUtils;
import com.fentaren.common.utils.ScreenUtils;
import com.fentaren.common.utils.ShareNavigator;
import com.fentaren.common.widget.scalebanner.ScaleBanner;
import com.fentaren.tips.app.cooperate.R;

import java.util.List;

public class HomeBannerAdapter extends BaseDelegateAdapter<List<HomeBanner>> {

    private ImageOptions imageOptions = ImageOptions.create(R.drawable.home_banner, R.drawable.home_banner);

    public HomeBannerAdapter(LayoutHelper layoutHelper, List<HomeBanner> data) {
        // The item count is fixed at 1 because the whole list is drawn by a single banner row.
        super(layoutHelper, 1, data, 4099);
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_item_home_banner_cooperate;
    }

    @Override
    protected void convert(ViewHolder holder, int position) {
        final ScaleBanner banner = (ScaleBanner) holder.getView(R.id.home_scale_banner);
        final List<HomeBanner> data = getData();

        // A null tag marks a banner view that has never been bound. After that, the tag holds the
        // list last shown, so rebinding with an equal list skips initBanner and the carousel is
        // not restarted.
        if (banner.getTag() == null) {
            banner.setTag(data);
            ViewGroup.LayoutParams lp = banner.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The height is the screen width divided by 2.3, rounded to the nearest pixel by
            // adding 0.5 before the int cast. For example, a 1080 px wide screen gives 469.6 +
            // 0.5, truncated to 470 px.
            lp.height = (int) ((ScreenUtils.getScreenWidth(getContext()) / 2.3) + 0.5);
            banner.setLayoutParams(lp);

            // With an empty list the view is sized and tagged but no carousel is built. A later
            // list that is not equal to it goes through the else branch and initializes the
            // banner.
            if (data.size() == 0) {
                return;
            }

            initBanner(banner, data);
        } else if (!ListUtils.isEqual(data, (List<HomeBanner>) banner.getTag())) {
            banner.setTag(data);
            initBanner(banner, data);
        }
    }

    private void initBanner(final ScaleBanner banner, final List<HomeBanner> data) {

        banner.init(new ScaleBanner.Adapter<HomeBanner>(getContext(), data) {
            @Override
            protected int getLayoutId() {
                return R.layout.layout_item_home_banner;
            }

            @Override
            protected void bindItem(View itemView, final HomeBanner item, int position) {
                ImageLoader.display((ImageView) itemView.findViewById(R.id.riv_image),
                        item.getImgsrc(),
                        imageOptions);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareNavigator.openUri(item.getTitle(), item.getName(), item.getLink());
                    }
                });
            }
        });
        // Auto-play is enabled only for two or more items, and the play interval is 5000 ms.
        banner.setAutoPlayAble(data.size() > 1)
                .setPlayInterval(5000)
                .start();
    }
}
