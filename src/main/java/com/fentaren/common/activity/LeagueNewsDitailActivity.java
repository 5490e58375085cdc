/*
 * Shows one news item as a locally built HTML page in a WebView. The item arrives as a Parcelable
 * extra read in handleIntent, initViews sets up the WebView, and loadData builds the page with
 * generateHtmlData and loads it with no base URL. generateHtmlData measures the screen width,
 * writes the style block and the escaped title and time, then inserts the body from
 * generateHtmlContent. generateHtmlContent cleans the markup and gives each sized image a box
 * scaled to the screen, using getSize to read the tag's data-width and data-height.
 */
package com.fentaren.common.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.fentaren.common.R;
import com.fentaren.common.base.BaseActivity;
import com.fentaren.common.entity.LeagueNews;
import com.fentaren.common.utils.MoneyUtil;
import com.fentaren.common.utils.StringUtils;
import com.fentaren.common.webview.ErrorWebViewClient;
import com.fentaren.common.webview.ProgressWebChromeClient;
import com.fentaren.common.webview.WebViewUtils;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 资讯详情页
 */

public class LeagueNewsDitailActivity extends BaseActivity {

    /**
     * Stays null when the intent lacks the extra; generateHtmlData then returns null.
     */
    private LeagueNews leagueNews;
    private WebView mWebView;
    /**
     * Screen width in density-independent pixels. It is set by generateHtmlData before
     * generateHtmlContent reads it, so the content must be built after it is measured.
     */
    private int maxWidth;

    public static void startActivity(Context context, LeagueNews leagueNews) {
        Intent intent = new Intent(context, LeagueNewsDitailActivity.class);
        intent.putExtra("key_league_news", leagueNews);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_league_news_detail;
    }

    @Override
    protected CharSequence title() {
        return null;
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        super.handleIntent(intent);
        leagueNews = intent.getParcelableExtra("key_league_news");
    }

    @Override
    protected void initViews() {
        mWebView = findViewById(R.id.news_webview);
        // 不设置该参数，将会由手机浏览器打开
        mWebView.setWebViewClient(new ErrorWebViewClient(getMvpViewHelper()));
        mWebView.setWebChromeClient(new ProgressWebChromeClient(getContext(), null));
        WebViewUtils.setupWebSettings(mWebView);
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Relies on mWebView from initViews and leagueNews from handleIntent already being in
        // place.
        String htmlData = generateHtmlData();
        mWebView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
    }

    private String generateHtmlData() {
        if (leagueNews == null) {
            return null;
        }

        WindowManager wm = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Pixels divided by density gives the CSS width; for example 1080 px at density 3.0 gives
        // 360.
        maxWidth = (int) (dm.widthPixels / dm.density);
        StringBuilder sb = new StringBuilder();
        sb.append("<!DOCTYPE HTML>");
        sb.append("<html><head><title>标题</title><meta charset=\"UTF-8\">");
        sb.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\">");

        // 设置CSS样式
        sb.append("<style> body,dd,dl,dt,form,h1,h2,h3,h4,h5,h6,ol,p,pre,ul{margin:0;padding:0;list-style:none;color:#333333;} ");
        sb.append("body{font-family: sans-serif;box-sizing: border-box;padding: 16px;} ");
        sb.append("a{text-decoration: none;} ");
        sb.append("h2{font-size: 17px!important;font-weight: 600;} ");
        sb.append(".title { font-size: 22px!important; font-weight: 600;color: #3a3a3a;word-wrap: break-word;letter-spacing: 1px;} ");
        sb.append(".article-src-time{font-size: 12px; color: #aaaaaa; margin-left:2px; margin-top:11px;margin-bottom:10px} ");
        sb.append(".article-content{text-align: justify;color: #333333; padding-top: 10px} ");
        sb.append(".article-content p{font-size: 18px; margin-bottom: 10px;word-wrap: break-word;letter-spacing: 1px;} ");
        sb.append(".article-footer {margin-top: 30px; margin-bottom:15px; text-align: center; line-height:20px;");
        sb.append("} ");
        sb.append(" .article-footer p {font-size: 12px; color: #c7c7c7; margin-top: 10px; ");
        sb.append("}");
        // 限制图片宽度以适应手机屏幕
        sb.append(StringUtils.format(".article-content img{width:%dpx; height: %dpx} ", maxWidth - 32, 150));
        sb.append("</style>");

        sb.append("</head><body>");
        // Title and time are HTML-escaped, while the content is inserted as raw markup.
        sb.append(StringUtils.format("<div class=\"article-title\"><h1 class=\"title\">%s</h1></div>", htmlEncode(leagueNews.getTitle())));
        sb.append(StringUtils.format("<div class=\"article-src-time\"> <span class=\"src\">%s</span></div>",
                htmlEncode(leagueNews.getDisplayTime())));
        sb.append("<hr style=\"height:1px;border:none;border-top:1px solid #e5e5e5;\" />");
        sb.append(StringUtils.format("<div class=\"article-content\">%s</div>", generateHtmlContent(leagueNews.getContent())));
        sb.append("<div class=\"article-footer\"><hr align=center width=300px color=#EFEFF0 size=0.1>");
        sb.append("<p>本文部分素材来自网络，如有侵权请联系删除</p></div>");
        sb.append("</body></html>");
        return sb.toString();
    }

    private static String htmlEncode(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    private String generateHtmlContent(String content) {
        if (content == null) {
            return "";
        }

        // Rewrites certain fixed words and a link scheme prefix, and drops gif image tags and
        // embed tags before any image is sized.
        String htmlContent = content.replaceAll("懂球帝", "体育")
                .replaceAll("懂球", "体育")
                .replaceAll("href=\"dongqiudi", "href=\"mytiyu")
                .replaceAll("<img.*?.gif.*?>", "")
                .replaceAll("<embed.*?>", "");
        // 查找所有图片标签
        Pattern pattern = Pattern.compile("<img.*?src=.*?>");
        Matcher matcher = pattern.matcher(htmlContent);

        // All matches are gathered first, then each tag is replaced throughout the string;
        // identical tags are all rewritten on the first replace, and later copies find nothing to
        // change.
        List<String> imgTags = new ArrayList<>();
        while (matcher.find()) {
            imgTags.add(matcher.group());
        }
        for (String img : imgTags) {
            ImageSize imageSize = getSize(img);
            // A tag lacking either size attribute keeps the stylesheet's fixed size.
            if (imageSize.dataWidth != null && imageSize.dataHeight != null) {
                final int width = maxWidth - 32;
                // Height keeps the image's aspect ratio at the fixed width; with data-width 2222,
                // data-height 121 and width 328, 121 / 2222 * 328 is about 17.86, which is
                // truncated to 17.
                final int height = (int) (MoneyUtil.toDouble(imageSize.dataHeight)
                        / MoneyUtil.toDouble(imageSize.dataWidth) * width);
                String style = StringUtils.format(" style=\"width:%dpx; height:%dpx; background-color: #dddddd;\">", width, height);
                // The style text ends with its own closing bracket, so the tag's bracket is cut
                // off first and restored by the appended style.
                String newImg = img.substring(0, img.length() - 1); // 去掉最后的">"
                newImg += style;
                htmlContent = htmlContent.replace(img, newImg);
            }
        }
        return htmlContent;
    }

    private ImageSize getSize(String img) {
        ImageSize imageSize = new ImageSize();
        if (!TextUtils.isEmpty(img)) {
            // 特殊符替换，否则无法split
            img = img.replace(">", " >");
            // 以空格区分属性，例如 <img src="xxxxxxxxxxxxx" data-width="2222" data-height="121" />
            String[] splitItems = img.split(" ");
            // For data-height="121">, the added space leaves data-height="121" as its own item, so
            // splitting on = yields "121", whose quotes are then stripped; without the space the
            // value would keep the >.
            for (String item : splitItems) {
                if (item.contains("data-width")) {
                    imageSize.dataWidth = item.split("=")[1].replace("\"", "");
                } else if (item.contains("data-height")) {
                    imageSize.dataHeight = item.split("=")[1].replace("\"", "");
                }
            }
        }
        return imageSize;
    }

    /**
     * Holds the raw attribute strings; either one stays null when its attribute is absent.
     */
    private static class ImageSize {
        String dataWidth;
        String dataHeight;
    }
}
