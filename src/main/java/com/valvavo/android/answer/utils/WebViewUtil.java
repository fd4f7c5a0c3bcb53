/*
 * Configures WebViews and decides where the URLs they try to load should go. initWebViewSetting
 * applies one fixed set of settings, appends the tag from getWebCustomUserAgent to the user agent,
 * and installs the given clients. onShouldOverrideUrlLoading is called from a WebViewClient and
 * keeps http URLs in the WebView. It hands payment schemes to other apps and opens civet links in
 * BrowserActivity. isFeedBackUrl separately tests for one fixed https host.
 */
package com.valvavo.android.answer.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valvavo.android.answer.AppApplication;
import com.valvavo.android.answer.ui.activity.BrowserActivity;

/**
 * 管理WebView的特性
 */
public class WebViewUtil {

    public static void initWebViewSetting(WebView webView, WebViewClient webViewClient, WebChromeClient webChromeClient) {
        // A null view is ignored, so the clients are not installed either.
        if (webView == null) {
            return;
        }
        WebSettings webSettings = webView.getSettings();
        //保存表单数据
        webSettings.setSaveFormData(true);
        //设置获取地理位置
        webSettings.setGeolocationEnabled(true);
        //保存密码
        webSettings.setSavePassword(true);
        //启用JS
        webSettings.setJavaScriptEnabled(true);
        //设置支持Js自动打开一个新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // On KITKAT and above this repeats the setting just made; below KITKAT it turns that
        // setting back off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        } else {
            webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        }
        //UA追加标记
        String fromAttr = webSettings.getUserAgentString() + getWebCustomUserAgent();
        webSettings.setUserAgentString(fromAttr);
        // 以概览模式加载页面
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true); //设置是否可缩放
        // Fixing text at 100 percent keeps the system font size setting from rescaling page text.
        webSettings.setTextZoom(100);
        webSettings.setDisplayZoomControls(false); //取消系统缩放控件
        webSettings.setBuiltInZoomControls(true); //设置是否支持缩放
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);  //设置布局方式
        // This call's return value is discarded; the next line is what turns multiple-window
        // support off.
        webSettings.supportMultipleWindows();
        webSettings.setSupportMultipleWindows(false);
        // 设置开启DOM存储
        webSettings.setDomStorageEnabled(true);
        // 开启数据库存储
        webSettings.setDatabaseEnabled(true);
        // 不阻止加载网络图片
        webSettings.setBlockNetworkImage(false);
        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 开启应用程序缓存
        webSettings.setAppCacheEnabled(true);
        // Points the app cache at the context's cache directory, which the system may clear when
        // storage runs low.
        webSettings.setAppCachePath(webView.getContext().getCacheDir().getAbsolutePath());
        //设置WebView是否可以访问文件
        webSettings.setAllowFileAccess(true);
        webSettings.setNeedInitialFocus(true);
        //设置默认文本编码名称,以便解码html的时候使用
        webSettings.setDefaultTextEncodingName("UTF-8");
        webView.setFocusable(true);
        //禁用越界滚动
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setFocusableInTouchMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http subresources, such as images,
            // instead of blocking all of them.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Below KITKAT, images are not loaded automatically and long-press on the view is
        // disabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webView.setLongClickable(false);
            webSettings.setLoadsImagesAutomatically(false);
        }
        // The clients are installed only after every setting above has been applied.
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        // 滚动条样式
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
    }

    /**
     * 判断是否是意见反馈的链接
     *
     * @param url 链接
     * @return 是否为意见反馈链接
     */
    public static boolean isFeedBackUrl(String url) {
        // Null or empty input returns false without parsing.
        if (url == null || url.equals("")) {
            return false;
        }
        Uri uri = Uri.parse(url);
        // Requires exactly https and that host. An https URL with no host makes getHost return
        // null, and calling equals on it then throws NullPointerException.
        if (uri != null && uri.getScheme() != null && uri.getScheme().equals("https") && uri.getHost().equals("support.qq.com")) {
            return true;
        }
        return false;
    }

    //供WebViewClient的shouldOverrideUrlLoading调用，返回true表示已拦截处理
    public static boolean onShouldOverrideUrlLoading(String url) {
        // A null or empty URL is reported as handled, so the WebView loads nothing.
        if (url == null || url.equals("")) {
            return true;
        }
        //http/https链接交由WebView自己加载
        if (url.startsWith("http")) {
            return false;
        }
        //微信支付
        if (url.startsWith("weixin://wap/pay?")) {
            // Any exception from startActivity, including no app to handle the URL, is caught and
            // shown as a not-installed toast. The URL counts as handled either way.
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                AppApplication.getContext().startActivity(intent);
            } catch (Exception e) {
                ToastUtil.showShort("未检测到微信客户端，请安装后重试。");
            }
            return true;
        }
        // 支付宝
        if (url.startsWith("alipays:") || url.startsWith("alipay")) {
            try {
                AppApplication.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            } catch (Exception e) {
                ToastUtil.showShort("未检测到支付宝客户端，请安装后重试。");
            }
            return true;
        }
        Uri uri = Uri.parse(url); // 将String类型的url转化为Uri类型的uri，便于下面判断
        //判断当前拦截到的uri是否有scheme（协议头），并且是否是我们约定的"civet"
        if (uri != null && uri.getScheme() != null && uri.getScheme().equals("civet")) {
            //判断请求地址
            switch (uri.getHost()) {
                case "user-agreement"://用户协议
                    // Opens the bundled asset page in BrowserActivity from whatever
                    // ActivityUtil.currentActivity returns.
                    BrowserActivity.intentTo(ActivityUtil.currentActivity(),"", "file:///android_asset/user_agreement.html");
                    break;
                case "privacy-policy"://隐私政策
                    BrowserActivity.intentTo(ActivityUtil.currentActivity(),"", "file:///android_asset/privacy_policy.html");
                    break;
            }
        }
        return true;
    }

    /**
     * Builds the form Civet/<VERSION_NAME>/android; the version is a fixed literal here, not read
     * from the package info.
     */
    public static String getWebCustomUserAgent() {
        final String WEB_CUSTOM_USER_AGENT = "Civet";
        final String ANDROID = "android";
        final String VERSION_NAME = "1.0.0.3";
        final String SEPARATOR = "/";
        return WEB_CUSTOM_USER_AGENT + SEPARATOR + VERSION_NAME + SEPARATOR + ANDROID;
    }
}
