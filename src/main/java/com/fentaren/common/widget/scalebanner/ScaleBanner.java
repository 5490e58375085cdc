/*
 * Wraps a ViewPager that fills the frame and scales each page by its distance from the centre.
 * Auto play is a Runnable posted on this view: each run moves one page on, wrapping to the first,
 * and posts itself again after playInterval. startAutoPlay removes any pending run before posting,
 * and stopAutoPlay, init, turning auto play off and detaching remove it, so at most one run waits
 * at a time.
 */
package com.fentaren.common.widget.scalebanner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * A row of banner pages that the user swipes, the pages beside the current one drawn smaller;
 * with auto play on, it moves to the next page (after the last: the first) every play interval.
 */
public class ScaleBanner extends FrameLayout {

    /** How small the pages beside the current one are drawn. */
    private static final float SIDE_SCALE = 0.9f;

    private final ViewPager viewPager;
    private boolean autoPlayAble = true;
    /**
     * Milliseconds between moves and before the first one; it is read at each post, so a new value
     * applies from the next post.
     */
    private int playInterval = 5000;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            // With fewer than two pages there is nothing to move to, and returning without posting
            // again ends auto play until it is started again.
            if (adapter == null || adapter.getCount() < 2) {
                return;
            }
            // The modulo wraps the last page to the first: with 4 pages, position 3 becomes 0.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount(), true);
            postDelayed(this, playInterval);
        }
    };

    public ScaleBanner(Context context) {
        this(context, null);
    }

    public ScaleBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // position is 0 for the centred page and ±1 for its neighbours; clamped at 1, the
                // scale runs from 1 down to SIDE_SCALE, e.g. 0.95 at position 0.5.
                float scale = 1 - (1 - SIDE_SCALE) * Math.min(1f, Math.abs(position));
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the adapter's pages from the first one.
     */
    public ScaleBanner init(Adapter<?> adapter) {
        // Removes the pending move first, so it can't act on the new adapter before the caller
        // starts auto play again.
        stopAutoPlay();
        viewPager.setAdapter(adapter);
        return this;
    }

    public int getItemCount() {
        return viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    public ScaleBanner setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
        if (!autoPlayAble) {
            stopAutoPlay();
        }
        return this;
    }

    public ScaleBanner setPlayInterval(int playInterval) {
        this.playInterval = playInterval;
        return this;
    }

    /**
     * Starts auto play when it is on.
     */
    public void start() {
        if (autoPlayAble) {
            startAutoPlay();
        }
    }

    public void startAutoPlay() {
        // Removing first keeps a repeated call from queuing two runs, which would move pages twice
        // per interval.
        stopAutoPlay();
        if (autoPlayAble) {
            postDelayed(nextPage, playInterval);
        }
    }

    public void stopAutoPlay() {
        removeCallbacks(nextPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this the run would keep posting itself while the view is off the window.
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    /**
     * The pages of a ScaleBanner: one view of getLayoutId per item, filled by bindItem.
     */
    public abstract static class Adapter<T> extends PagerAdapter {

        private final Context context;
        private final List<T> items;

        public Adapter(Context context, List<T> items) {
            this.context = context;
            this.items = items;
        }

        protected abstract int getLayoutId();

        protected abstract void bindItem(View itemView, T item, int position);

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so a key matches only its
            // own view.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View itemView = LayoutInflater.from(context).inflate(getLayoutId(), container, false);
            bindItem(itemView, items.get(position), position);
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
