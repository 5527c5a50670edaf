/*
 * Shows a bundled HTML page from assets/htmls, using the intent extras file_name for the page and
 * title for the toolbar.
 */
package com.tools.vietbm.peopledge.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;

import com.google.android.gms.dynamic.BaseActivity;
import com.tools.vietbm.peopledge.R;

public class WebviewActivity extends BaseActivity {

    public static String token = "0f5ad3029a48292baf54a2496fa0102a";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        invalidateOptionsMenu();

        // Without extras the page stays blank and only the toolbar appears. A missing file_name is
        // concatenated as the text null.
        if (getIntent().getExtras() != null) {
            String title = getIntent().getExtras().getString("title");
            String file_name = getIntent().getExtras().getString("file_name");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(title);
            WebView webView = (WebView) findViewById(R.id.webview);
            // JavaScript stays off, so pages load as static HTML.
            webView.getSettings().setJavaScriptEnabled(false);
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
            webView.loadUrl("file:///android_asset/htmls/" + file_name);

        }
    }

    /**
     * Up finishes the activity, but the item is still passed to the superclass and its result is
     * returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
