/*
 * Guide screen built from a swipeable, non-auto-playing banner of four local images. The last page
 * shows the open button and hides skip, and every other page does the reverse. Both buttons report
 * through one optional callback that the host sets with setClickCallback.
 */
package com.fentaren.tips.app.sports.fragment;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.fentaren.common.base.BaseMVPFragment;
import com.fentaren.common.listener.SimpleCallback;
import com.fentaren.tips.app.sports.R;

import java.util.ArrayList;
import java.util.List;

public class SportsGuideFragment extends BaseMVPFragment implements View.OnClickListener {

    /**
     * Their order is the page order, and their length sets pageCount.
     */
    private static final int[] BANNER_IMAGES = new int[]{
            R.drawable.special_sports_1,
            R.drawable.special_sports_2,
            R.drawable.special_sports_3,
            R.drawable.special_sports_4
    };

    @BindView(R.id.guide_open)
    TextView tvOpen;
    @BindView(R.id.guide_skip)
    TextView tvSkip;
    @BindView(R.id.guide_banner)
    BGABanner banner;

    private SimpleCallback clickCallback;

    /**
     * Set while the banner views are built, before the page listener is attached, so the last-page
     * test sees the real count.
     */
    private int pageCount;

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_sports_guide;
    }

    @Override
    protected void initViews(@NonNull View rootView) {
        banner.setAutoPlayAble(false);
        banner.setAllowUserScrollable(true);

        banner.setData(createBannerViews());
        banner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With four images pageCount is 4, so position 3 shows open and hides skip;
                // positions 0 to 2 do the opposite.
                tvOpen.setVisibility(position == pageCount - 1 ? View.VISIBLE : View.GONE);
                tvSkip.setVisibility(position == pageCount - 1 ? View.GONE : View.VISIBLE);
            }
        });

        tvOpen.setOnClickListener(this);
        tvSkip.setOnClickListener(this);
    }

    private List<View> createBannerViews() {
        pageCount = BANNER_IMAGES.length;
        List<View> views = new ArrayList<>(pageCount);
        for (int bannerImage : BANNER_IMAGES) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(bannerImage);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            views.add(imageView);
        }
        return views;
    }

    public void setClickCallback(SimpleCallback listener) {
        this.clickCallback = listener;
    }

    @Override
    public void onClick(View v) {
        // Open and skip share this handler, and a click does nothing until a callback is set.
        if (clickCallback != null) {
            clickCallback.callback();
        }
    }
}
