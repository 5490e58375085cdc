/*
 * Forwards an incoming link to the router. The intent's data URI is built into a route and
 * navigated from here, and the activity finishes itself only in onArrival, once the target has
 * been reached.
 */
package com.fentaren.tips.android.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;

public class SchemeFilterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Uri uri = getIntent().getData();
        ARouter.getInstance().build(uri).navigation(SchemeFilterActivity.this, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                finish();
            }
        });
    }
}
