package com.valvavo.android.answer.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.base.BaseActivity;
import com.valvavo.android.answer.utils.WebViewUtil;

/**
 * Shows one web page, such as the user agreement or the privacy policy, under a title bar. With
 * no title given, the page's own title is shown.
 */
public class BrowserActivity extends BaseActivity {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";

    private WebView mWebView;
    private TextView mTitleTv;

    public static void intentTo(Context context, String title, String url) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTitleTv = findViewById(R.id.browser_title_tv);
        mWebView = findViewById(R.id.browser_web_view);
        // A missing title leaves the bar empty until the page reports its own.
        mTitleTv.setText(getIntent().getStringExtra(EXTRA_TITLE));
        WebViewUtil.initWebViewSetting(mWebView, new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // WebViewUtil decides; true keeps the URL out of this WebView.
                return WebViewUtil.onShouldOverrideUrlLoading(url);
            }
        }, new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A given title always wins. Without one, the bar follows every page the user
                // moves to.
                if (TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_TITLE))) {
                    mTitleTv.setText(title);
                }
            }
        });
    }

    @Override
    protected void initClick() {
        super.initClick();
        // The bar's back button closes the page outright, while system back walks the page history
        // first.
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        String url = getIntent().getStringExtra(EXTRA_URL);
        // Without a URL the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Destroyed before super.onDestroy unbinds and removes the activity; the field is
            // cleared so a late back press falls through to finish.
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
