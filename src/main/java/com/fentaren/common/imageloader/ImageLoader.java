/*
 * Shows an image in an ImageView in one of two ways: Glide fetches it from a URL with the
 * drawables from ImageOptions, or it is set at once from an app resource.
 */
package com.fentaren.common.imageloader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images from the network (Glide) or the app's drawables into views.
 */
public class ImageLoader {

    public static void display(ImageView view, String url, ImageOptions options) {
        RequestOptions requestOptions = new RequestOptions();
        // A value of 0 means no drawable, so that state keeps Glide's default. The options must
        // not be null.
        if (options.getPlaceholder() != 0) requestOptions = requestOptions.placeholder(options.getPlaceholder());
        if (options.getError() != 0) requestOptions = requestOptions.error(options.getError());
        Glide.with(view.getContext()).load(url).apply(requestOptions).into(view);
    }

    /**
     * Shows a drawable of the app; it needs neither placeholder nor error image.
     */
    public static void loadResource(ImageView view, int resId, ImageOptions options) {
        view.setImageResource(resId);
    }
}
