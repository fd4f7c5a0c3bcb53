package com.kwad.sdk.api.proxy.app;

import android.app.Activity;

/**
 * Stand-in for the Kuaishou ad SDK's FeedDownloadActivity.
 * ActivityLifeCycleCallbacks looks for it by name among the open screens; the SDK's own screen
 * is not rebuilt.
 */
public class FeedDownloadActivity extends Activity {
}
