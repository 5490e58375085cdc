/*
 * Picks one TabProvider from MultiVersion when it is created and forwards every tab query to it,
 * so the main screen reads titles, icons, fragments, badges and colors from one source. The choice
 * is made once and never changes.
 */
package com.fentaren.tips.android.tabs;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.config.MultiVersion;
import com.fentaren.common.utils.ChannelUtils;

import java.util.List;

public final class MainTabConfig {

    private Context context;
    private TabProvider provider;

    /**
     * Only way to build one; the provider is chosen inside the constructor.
     */
    public static MainTabConfig create(Context context) {
        return new MainTabConfig(context);
    }

    private MainTabConfig(Context context) {
        this.context = context;
        initProvider();
    }

    private void initProvider() {
        // The flag passed on as loggedIn is AppConfig2's review state.
        boolean loggedIn = AppConfig2.getInstance().isReviewState();
        MultiVersion multiVersion = MultiVersion.getMultiVersion();
        switch (multiVersion) {
            case tips:
                provider = new TipsTabProvider(context, loggedIn);
                break;
            case sports:
                // Sports builds in channel group one get SportsAltTabProvider instead of
                // SportsTabProvider.
                if (ChannelUtils.isChannelGroupOne()) {
                    provider = new SportsAltTabProvider(context, loggedIn);
                } else {
                    provider = new SportsTabProvider(context, loggedIn);
                }
                break;
            case cooperate:
                provider = new CooperateTabProvider(context, loggedIn);
                break;
            // Any other version falls back to the tips tabs.
            default:
                provider = new TipsTabProvider(context, loggedIn);
                break;
        }
    }

    public int getTextColorRes() {
        return provider.getTextColorRes();
    }

    public List<String> getTabTitles() {
        return provider.getTabTitles();
    }

    public List<Integer> getTabIcons() {
        return provider.getTabIcons();
    }

    public List<Fragment> getTabFragments() {
        return provider.getTabFragments();
    }

    public List<Integer> getTabBadges() {
        return provider.getTabBadges();
    }

}
