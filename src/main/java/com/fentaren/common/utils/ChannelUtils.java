/*
 * Resolves the app's distribution channel and derives feature flags from it. getChannelConfig
 * reads a channel string embedded in the installed package via Walle, falls back to
 * ChannelInfoReader, parses the string as JSON into ChannelConfig, and substitutes a fixed default
 * when nothing valid is found. getSourceId and getChannelName repeat that whole lookup on every
 * call. The group checks combine MultiVersion, AppConfig2 and AppFlavor flags with substring
 * matches on the channel name.
 */
package com.fentaren.common.utils;

import android.text.TextUtils;

import com.fentaren.common.BaseApplication;
import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.config.AppFlavor;
import com.fentaren.common.config.MultiVersion;
import com.fentaren.common.entity.ChannelConfig;

public class ChannelUtils {

    public static String getSourceId() {
        ChannelConfig config = getChannelConfig();
        // With the fallback config this yields "1901".
        return String.valueOf(config.getSource());
    }

    //获取渠道名称
    public static String getChannelName() {
        ChannelConfig config = getChannelConfig();
        return config.getChannel();
    }

    //读取渠道配置，读取失败或无效时使用默认渠道
    public static ChannelConfig getChannelConfig(){
        BaseApplication application = BaseApplication.getInstance();
        String extra = com.meituan.android.walle.WalleChannelReader.getChannel(application);
        if (TextUtils.isEmpty(extra)) {
            extra = ChannelInfoReader.readChannelInfo(application);
        }
        ChannelConfig config = null;
        if(!TextUtils.isEmpty(extra)){
            config = JsonUtils.fromJson(extra,ChannelConfig.class);
        }
        // This also covers an empty string and any null from JsonUtils.fromJson; parsed configs
        // failing isValidity are replaced as well, so callers never receive null.
        if (config == null || !config.isValidity()) {
            config = new ChannelConfig();
            config.setSource(1901);
            config.setChannel("市场加固");
        }
        return config;
    }

    public static boolean isChannelGroupOne(){
        if (!MultiVersion.isVersionForSports()){
            return false;
        }
        // In sports versions this is exactly the case where isChannelGroupTwo returns true without
        // looking at the channel.
        if (!AppConfig2.getInstance().isReviewState() || AppFlavor.isStandardFlavor()) {
            return false;
        }
        String channel = getChannelName();
        // Matching uses contains, so a channel name counts if the keyword appears anywhere in it.
        if (channel.contains("主站") || channel.contains("小米") || channel.contains("百度")
                || channel.contains("魅族") || channel.contains("安智") || channel.contains("锤子")) {
            return true;
        }
        return false;
    }

    public static boolean isChannelGroupTwo(){
        if (!MultiVersion.isVersionForSports()){
            return false;
        }
        if (!AppConfig2.getInstance().isReviewState() || AppFlavor.isStandardFlavor()) {
            return true;
        }
        String channel = getChannelName();
        // Same substring rule; a name matching both keyword lists belongs to both groups.
        if (channel.contains("360") || channel.contains("应用宝") || channel.contains("华为")
                || channel.contains("OPPO") || channel.contains("VIVO") || channel.contains("安卓")
                || channel.contains("三星") || channel.contains("搜狗") || channel.contains("PP助手")
                || channel.contains("应用汇") || channel.contains("木蚂蚁")
                || channel.contains("金立") || channel.contains("cpcw")) {
            return true;
        }
        return false;
    }

    /**
     * 是否特殊定制版本
     */
    public static boolean isSpecialVersion(){
        // True if any one of the three version flags is set.
        return MultiVersion.isVersionForTips() || MultiVersion.isVersionForSports() || MultiVersion.isVersionForCooperate();
    }

}
