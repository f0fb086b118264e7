/*
 * Opens one web page full screen. createIntent packs the URL, title and up-button icon as extras,
 * and onCreate reads them back into a new WebView and the action bar. Pressing up finishes the
 * activity.
 */
package de.selvivo.android.module.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows a web page under the given title; the up button, drawn with the given icon, closes it.
 */
public class WebViewActivity extends AppCompatActivity {

    private static final String EXTRA_URL = "url";

    private static final String EXTRA_TITLE = "title";

    private static final String EXTRA_CLOSE_ICON = "close_icon";

    /**
     * onCreate reads back only these three keys, so an intent built some other way needs the same
     * extras.
     */
    public static Intent createIntent(Context context, String url, String title, @DrawableRes int closeIcon) {
        return new Intent(context, WebViewActivity.class)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_CLOSE_ICON, closeIcon);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);

        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        ActionBar actionBar = getSupportActionBar();
        // Themes without an action bar give null here; the page still loads, but there is no close
        // button.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // With no icon extra the value is 0, which makes the action bar fall back to the
            // theme's default up indicator.
            actionBar.setHomeAsUpIndicator(getIntent().getIntExtra(EXTRA_CLOSE_ICON, 0));
        }

        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishing and returning true marks the up press as handled, so it just closes this
        // screen.
        finish();
        return true;
    }
}
