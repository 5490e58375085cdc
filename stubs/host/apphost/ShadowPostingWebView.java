/*
 * Part of the host (Robolectric): Robolectric's WebView records the pages a screen loads but
 * ignores postUrl, which a device's WebView sends as a POST and shows the answer of. This shadow
 * records a posted page the same way as a loaded one, with the body the screen posted.
 */
package apphost;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

@Implements(WebView.class)
public class ShadowPostingWebView extends ShadowWebView {

    private byte[] lastPostData;

    @Implementation
    protected void postUrl(String url, byte[] postData) {
        lastPostData = postData;
        loadUrl(url, null);
    }

    /** The body of the page posted last, or null. */
    public byte[] getLastPostData() {
        return lastPostData;
    }
}
