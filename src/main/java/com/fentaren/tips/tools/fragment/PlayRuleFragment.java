/*
 * Shows a lottery's rule page in a web view. The page address comes from LotteryInfo, by the gid
 * in the arguments, and loads as soon as the view is made. The web view is released when the view
 * is destroyed.
 */
package com.fentaren.tips.tools.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentaren.common.config.LotteryInfo;
import com.fentaren.common.webview.WebViewUtils;
import com.fentaren.tips.tools.R;
import com.tencent.smtt.sdk.WebView;

/**
 * 玩法说明: the rule page of one lottery in a web view.
 */
public class PlayRuleFragment extends Fragment {

    private WebView webView;

    public static PlayRuleFragment newInstance(String gid) {
        Bundle args = new Bundle();
        args.putString("game_gid", gid);
        PlayRuleFragment fragment = new PlayRuleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_play_rule, container, false);
        webView = (WebView) view.findViewById(R.id.play_rule_webview);
        // The settings are applied before loading, so the rule page loads with them.
        WebViewUtils.setupWebSettings(webView);
        String ruleUrl = LotteryInfo.getRuleUrl(getArguments() == null ? null : getArguments().getString("game_gid"));
        // A lottery without a rule page leaves the page empty.
        if (!TextUtils.isEmpty(ruleUrl)) {
            webView.loadUrl(ruleUrl);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Released before super while the field still holds it, then the field is cleared so no
        // later call reaches the destroyed web view.
        WebViewUtils.destroyWebView(webView);
        webView = null;
        super.onDestroyView();
    }
}
