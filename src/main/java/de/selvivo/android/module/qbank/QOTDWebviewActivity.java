/*
 * Loads the URL passed through createIntent into a WebView that is the activity's whole content.
 */
package de.selvivo.android.module.qbank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the question of the day page.
 */
public class QOTDWebviewActivity extends AppCompatActivity {

    private static final String EXTRA_URL = "url";

    /**
     * Use this to start the activity; onCreate reads the url back under the same key, and a
     * missing extra passes null to loadUrl.
     */
    public static Intent createIntent(Context context, String url) {
        return new Intent(context, QOTDWebviewActivity.class).putExtra(EXTRA_URL, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
