/*
 * Presents a swipeable banner of four inflated guide pages that does not play automatically. A
 * skip button shows on every page except the last, and an open button shows only on the last. Both
 * buttons report through the same SimpleCallback set by the host, so the host decides what
 * finishing the guide does.
 */
package com.fentaren.tips.app.tips.fragment;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.fentaren.common.base.BaseMVPFragment;
import com.fentaren.common.listener.SimpleCallback;
import com.fentaren.tips.app.tips.R;

import java.util.ArrayList;
import java.util.List;

/**
 * app引导页
 */
public class TipsGuideFragment extends BaseMVPFragment implements View.OnClickListener{

    /**
     * Null until setCallback is called; taps do nothing while it is null.
     */
    private SimpleCallback callback;

    /**
     * TipsGuideFragment_ViewBinding fills these fields, which are package-private so that class
     * can assign them.
     */
    @BindView(R.id.guide_open)
    TextView tvOpen;
    @BindView(R.id.guide_skip)
    TextView tvSkip;
    @BindView(R.id.guide_banner)
    BGABanner banner;

    private static final int[] guideLayoutIds = new int[]{
            R.layout.layout_guide_1,
            R.layout.layout_guide_2,
            R.layout.layout_guide_3,
            R.layout.layout_guide_4
    };

    private int pageCount;

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_tips_guide;
    }

    @Override
    protected void initViews(@NonNull View parent) {
        banner.setAutoPlayAble(false);
        banner.setAllowUserScrollable(true);
        // createGuidePages sets pageCount before the page listener below is attached.
        banner.setData(createGuidePages());
        banner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With four pages, position 3 shows the open button and hides skip; positions 0 to
                // 2 do the reverse.
                tvOpen.setVisibility(position == pageCount - 1 ? View.VISIBLE : View.GONE);
                tvSkip.setVisibility(position == pageCount - 1 ? View.GONE : View.VISIBLE);
            }
        });
        tvOpen.setOnClickListener(this);
        tvSkip.setOnClickListener(this);
    }

    private List<View> createGuidePages() {
        pageCount = guideLayoutIds.length;
        List<View> guidePages = new ArrayList<>(pageCount);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int layoutId : guideLayoutIds) {
            // Each page is inflated with no parent, so the layout params on its root element in
            // XML are not applied.
            guidePages.add(inflater.inflate(layoutId, null));
        }
        return guidePages;
    }

    public void setCallback(SimpleCallback callback) {
        this.callback = callback;
    }


    @Override
    public void onClick(View v) {
        // Open and skip both lead to the same callback; the clicked view is not checked.
        if (callback != null) {
            callback.callback();
        }
    }
}
