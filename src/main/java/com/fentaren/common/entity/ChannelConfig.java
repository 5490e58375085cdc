/*
 * Validity check for the install channel: it needs both a positive source and a non-empty channel.
 */
package com.fentaren.common.entity;

import android.text.TextUtils;

/**
 * Channel of the install: the source id sent to the server and the channel's name.
 */
public class ChannelConfig {

    private int source;
    private String channel;

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Example: source 3 with a null or empty channel is invalid, as is any source of 0 or below; a
     * freshly made object (0, null) is invalid.
     */
    public boolean isValidity() {
        return source > 0 && !TextUtils.isEmpty(channel);
    }
}
