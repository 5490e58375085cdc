/*
 * Prepares the empty, error, loading, network-error and network-poor status views for a
 * StatusLayoutManager and lets callers change each one's icon and description before building. The
 * views are inflated once in the constructor, so every setter edits the same instance that build
 * hands over, and setters may be called in any order. build requires a content view and a retry
 * listener, and configures the manager with the reload id R.id.status_reload and overlay mode off.
 */
package com.fentaren.common.statuslayout;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentaren.common.BaseApplication;
import com.fentaren.common.R;
import com.fentaren.common.activity.NetErrorPromptActivity;

public class StatusLayoutBuilder {

    private final Context context;
    private View contentView;
    private final View emptyView;
    private final View loadingView;
    private final View errorView;
    private final View networkErrorView;
    private final View networkPoorView;
    private OnRetryActionListener retryListener;
    private OnStatusChangeListener statusChangeListener;

    public static StatusLayoutBuilder create(Context context) {
        return new StatusLayoutBuilder(context);
    }

    private StatusLayoutBuilder(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the layout_ attributes on each layout's root are not
        // applied.
        emptyView = inflater.inflate(R.layout.layout_status_empty, null);
        errorView = inflater.inflate(R.layout.layout_status_error, null);
        loadingView = inflater.inflate(R.layout.layout_status_loading, null);
        networkErrorView = inflater.inflate(R.layout.layout_status_network_error, null);
        networkPoorView = inflater.inflate(R.layout.layout_status_network_poor, null);
        // The network-error layout must contain R.id.network_check; otherwise findViewById returns
        // null and the next call throws.
        final View networkCheckView = networkErrorView.findViewById(R.id.network_check);
        networkCheckView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the activity with the application instance, not the context passed to
                // this builder.
                NetErrorPromptActivity.startActivity(BaseApplication.getInstance());
            }
        });
    }

    public StatusLayoutBuilder setContentView(View view) {
        contentView = view;
        return this;
    }

    public StatusLayoutBuilder setRetryListener(OnRetryActionListener listener) {
        this.retryListener = listener;
        return this;
    }

    public StatusLayoutBuilder setStatusChangeListener(OnStatusChangeListener listener) {
        this.statusChangeListener = listener;
        return this;
    }

    public StatusLayoutBuilder setEmptyIconHidden(boolean hidden) {
        // Each icon and description setter looks up the shared ids status_state_icon and
        // status_state_desc inside its own status view only, so it never touches another status.
        ImageView iconView = (ImageView) emptyView.findViewById(R.id.status_state_icon);
        iconView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        return this;
    }

    public StatusLayoutBuilder setEmptyIconRes(@DrawableRes int resId) {
        ImageView iconView = (ImageView) emptyView.findViewById(R.id.status_state_icon);
        iconView.setImageResource(resId);
        // A resource id of 0 hides the icon, and any other id shows it, which undoes an earlier
        // setEmptyIconHidden(true).
        iconView.setVisibility(resId == 0 ? View.GONE : View.VISIBLE);
        return this;
    }

    public StatusLayoutBuilder setEmptyDescHidden(boolean hidden) {
        TextView descView = (TextView) emptyView.findViewById(R.id.status_state_desc);
        descView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * Resolves the string and goes through setEmptyDesc, so the same visibility rule applies.
     */
    public StatusLayoutBuilder setEmptyDescRes(@StringRes int resId) {
        return setEmptyDesc(context.getText(resId));
    }

    public StatusLayoutBuilder setEmptyDesc(CharSequence desc) {
        TextView descView = (TextView) emptyView.findViewById(R.id.status_state_desc);
        descView.setText(desc);
        // Null or empty text hides the description and any other text shows it, so a later
        // setEmptyDesc("x") undoes an earlier setEmptyDescHidden(true).
        descView.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
        return this;
    }

    public StatusLayoutBuilder setErrorIconHidden(boolean hidden) {
        ImageView iconView = (ImageView) errorView.findViewById(R.id.status_state_icon);
        iconView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        return this;
    }

    public StatusLayoutBuilder setErrorIconRes(@DrawableRes int resId) {
        ImageView iconView = (ImageView) errorView.findViewById(R.id.status_state_icon);
        iconView.setImageResource(resId);
        iconView.setVisibility(resId == 0 ? View.GONE : View.VISIBLE);
        return this;
    }

    public StatusLayoutBuilder setErrorDescHidden(boolean hidden) {
        TextView descView = (TextView) errorView.findViewById(R.id.status_state_desc);
        descView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        return this;
    }

    public StatusLayoutBuilder setErrorDescRes(@StringRes int resId) {
        return setErrorDesc(context.getText(resId));
    }

    public StatusLayoutBuilder setErrorDesc(CharSequence desc) {
        TextView descView = (TextView) errorView.findViewById(R.id.status_state_desc);
        descView.setText(desc);
        // Same visibility rule as setEmptyDesc, applied to the error view.
        descView.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
        return this;
    }

    public StatusLayoutBuilder setNetworkErrorIconHidden(boolean hidden) {
        ImageView iconView = (ImageView) networkErrorView.findViewById(R.id.status_state_icon);
        iconView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        return this;
    }

    public StatusLayoutBuilder setNetworkErrorIconRes(@DrawableRes int resId) {
        ImageView iconView = (ImageView) networkErrorView.findViewById(R.id.status_state_icon);
        iconView.setImageResource(resId);
        iconView.setVisibility(resId == 0 ? View.GONE : View.VISIBLE);
        return this;
    }

    public StatusLayoutBuilder setNetworkErrorDescHidden(boolean hidden) {
        TextView descView = (TextView) networkErrorView.findViewById(R.id.status_state_desc);
        descView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        return this;
    }

    public StatusLayoutBuilder setNetworkErrorDescRes(@StringRes int resId) {
        return setNetworkErrorDesc(context.getText(resId));
    }

    public StatusLayoutBuilder setNetworkErrorDesc(CharSequence desc) {
        TextView descView = (TextView) networkErrorView.findViewById(R.id.status_state_desc);
        descView.setText(desc);
        // Same visibility rule, applied to the network-error view.
        descView.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
        return this;
    }

    public StatusLayoutBuilder setNetworkPoorIconHidden(boolean hidden) {
        ImageView iconView = (ImageView) networkPoorView.findViewById(R.id.status_state_icon);
        iconView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        return this;
    }

    public StatusLayoutBuilder setNetworkPoorIconRes(@DrawableRes int resId) {
        ImageView iconView = (ImageView) networkPoorView.findViewById(R.id.status_state_icon);
        iconView.setImageResource(resId);
        iconView.setVisibility(resId == 0 ? View.GONE : View.VISIBLE);
        return this;
    }

    public StatusLayoutBuilder setNetworkPoorDescHidden(boolean hidden) {
        TextView descView = (TextView) networkPoorView.findViewById(R.id.status_state_desc);
        descView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        return this;
    }

    public StatusLayoutBuilder setNetworkPoorDescRes(@StringRes int resId) {
        return setNetworkPoorDesc(context.getText(resId));
    }

    public StatusLayoutBuilder setNetworkPoorDesc(CharSequence desc) {
        TextView descView = (TextView) networkPoorView.findViewById(R.id.status_state_desc);
        descView.setText(desc);
        // Same visibility rule, applied to the network-poor view.
        descView.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
        return this;
    }

    public StatusLayoutManager build() {
        if (contentView == null) {
            throw new IllegalArgumentException("The contentLayout can not be null.Please invoke setContentLayout() method.");
        }
        // Only the content view and the retry listener are required; statusChangeListener may stay
        // null.
        if (retryListener == null) {
            throw new IllegalArgumentException("The onRetryActionListener can not be null.Please invoke setOnRetryActionListener() method.");
        }
        // Passes the same view instances each time, so calling build twice gives both managers the
        // same status views.
        return StatusLayoutManager.newBuilder(context)
                .setContentView(contentView)
                .setEmptyView(emptyView)
                .setLoadingView(loadingView)
                .setErrorView(errorView)
                .setNetworkErrorView(networkErrorView)
                .setNetworkPoorView(networkPoorView)
                .setReloadViewId(R.id.status_reload)
                .setOverlayMode(false)
                .setOnRetryActionListener(retryListener)
                .setOnStatusChangeListener(statusChangeListener)
                .build();
    }
}
