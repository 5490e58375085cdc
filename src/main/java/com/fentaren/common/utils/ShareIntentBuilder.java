/*
 * Collects share settings through chained setters. build then wraps an ACTION_SEND intent in a
 * chooser, and share starts it from the activity. The built chooser is kept in a field, so setters
 * called after build change nothing until build runs again. share builds only when nothing has
 * been built yet.
 */
package com.fentaren.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.fentaren.common.log.Logger;

/**
 * Builds an ACTION_SEND intent (text and/or a stream) and starts it through the system chooser.
 */
public class ShareIntentBuilder {

    private static final String TAG = "ShareIntentBuilder";

    private final Activity activity;
    private String title;
    private String text;
    private Uri streamUri;
    /**
     * The default type, used unless setMimeType gets a non-null value.
     */
    private String mimeType = "text/plain";
    private Intent intent;

    private ShareIntentBuilder(Activity activity) {
        this.activity = activity;
    }

    public static ShareIntentBuilder from(Activity activity) {
        return new ShareIntentBuilder(activity);
    }

    /**
     * Title of the chooser.
     */
    public ShareIntentBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareIntentBuilder setText(String text) {
        this.text = text;
        return this;
    }

    /**
     * A null uri shares no stream.
     */
    public ShareIntentBuilder setStreamUri(Uri streamUri) {
        this.streamUri = streamUri;
        return this;
    }

    /**
     * A null type keeps "text/plain".
     */
    public ShareIntentBuilder setMimeType(String mimeType) {
        if (mimeType != null) this.mimeType = mimeType;
        return this;
    }

    public ShareIntentBuilder build() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(mimeType);
        if (text != null) send.putExtra(Intent.EXTRA_TEXT, text);
        if (streamUri != null) {
            send.putExtra(Intent.EXTRA_STREAM, streamUri);
            // Lets the receiving app read the stream, which it needs for a content URI it holds no
            // permission for.
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // The chooser wraps the send intent, so the user picks a target app each time instead of a
        // remembered default.
        intent = Intent.createChooser(send, title);
        return this;
    }

    /**
     * Starts the chooser, building it first if build() was not called.
     */
    public void share() {
        if (intent == null) build();
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.error(TAG, "no activity can share: " + e.getMessage());
        }
    }
}
