/*
 * Binds a VLayout list of quick-news items in one of three layouts: normal, big image or no image.
 * getItemViewType turns each item's newsType into a view type. onCreateViewHolder inflates the
 * matching layout. convert fills the shared fields and opens the article's web route on tap.
 */
package com.fentaren.tips.app.sports.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.entity.QuickNews;
import com.fentaren.common.imageloader.ImageLoader;
import com.fentaren.common.imageloader.ImageOptions;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.common.recycleview.holder.RecyclerViewHolder;
import com.fentaren.common.utils.DateUtils;
import com.fentaren.common.utils.ShareNavigator;
import com.fentaren.tips.app.sports.R;

import java.util.List;

public class SportsQuickNewsAdapter extends BaseDelegateAdapter<List<QuickNews>> {


    /**
     * These values must equal the numbers carried in newsType, because getItemViewType returns the
     * parsed number unchanged.
     */
    protected static final int TYPE_NORMAL = 0;
    protected static final int TYPE_BIG_IMAGE = 1;
    protected static final int TYPE_NO_IMAGE = 2;
    private ImageOptions newsOptions;

    /**
     * When true, convert hides the divider on row 0 only.
     */
    private boolean hideFirstDivider;

    public SportsQuickNewsAdapter(List<QuickNews> news) {
        this(news, false);
    }

    public SportsQuickNewsAdapter(List<QuickNews> news, boolean hideFirstDivider) {
        // news.size() is read once here, so later changes in the list's length do not reach the
        // base class through this argument.
        super(new LinearLayoutHelper(), news.size(), news, 0x1007);
        this.hideFirstDivider = hideFirstDivider;
        newsOptions = ImageOptions.create(R.drawable.news_picture, R.drawable.news_picture);
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        // onCreateViewHolder below inflates by view type without calling this; the value returned
        // matches the normal layout.
        return R.layout.layout_item_quick_news_normal_sports;
    }

    @Override
    public int getItemViewType(int position) {
        // newsType should be a decimal integer string. A null or non-numeric value uses
        // the normal layout.
        try {
            return Integer.parseInt(getData().get(position).getNewsType());
        } catch (NumberFormatException e) {
            return TYPE_NORMAL;
        }
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // mContext is filled from the first parent, so inflation has a context even if none was
        // set earlier.
        if (mContext == null) {
            mContext = parent.getContext();
        }
        // Parsed types outside 0 to 2, such as 5 or -1 from newsType, fall through to the normal
        // layout at the end.
        if (viewType == TYPE_NORMAL) {
            return RecyclerViewHolder.create(mContext, parent, R.layout.layout_item_quick_news_normal_sports);
        } else if (viewType == TYPE_BIG_IMAGE) {
            return RecyclerViewHolder.create(mContext, parent, R.layout.layout_item_quick_news_big_image_sports);
        } else if (viewType == TYPE_NO_IMAGE) {
            return RecyclerViewHolder.create(mContext, parent, R.layout.layout_item_quick_news_no_image_sports);
        }
        return RecyclerViewHolder.create(mContext, parent, R.layout.layout_item_quick_news_normal_sports);
    }

    @Override
    protected void convert(ViewHolder holder, int position) {
        final QuickNews news = getData().get(position);
        ImageView imageView = holder.getView(R.id.iv_pic);
        // The null check lets a layout without an iv_pic view bind without loading any image.
        if (imageView != null) {
            ImageLoader.display(imageView, news.getImg1Url(), newsOptions);
        }
        // An empty or null publisher falls back to the official string resource.
        holder.setText(R.id.tv_notice, TextUtils.isEmpty(news.getReleaseator()) ?
                getContext().getString(R.string.official) : news.getReleaseator());
        holder.setText(R.id.tv_title, news.getTitle());
        holder.setText(R.id.tv_time, DateUtils.format(news.getModifyDate(), "MM-dd HH:mm"));
        // The divider is hidden only when hideFirstDivider is true and the position is 0. With the
        // flag set, row 0 hides it and row 1 shows it.
        holder.setVisible(R.id.divider, !this.hideFirstDivider || position != 0);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this position's QuickNews, so a recycled row opens the
                // share URL, title and subtitle of the item it currently shows.
                ShareNavigator.openWebRoute(news.getTitle(), news.getSubTitle(), news.getShareUrl(),
                        false, true, false, false);
            }
        });
    }
}
