/*
 * Activity in the wxapi package whose behavior comes entirely from XSWXEntryActivity.
 */
package com.quateto.dtzbs.wxapi;

import com.valrera.android.sdk.XSWXEntryActivity;

public class WXEntryActivity extends XSWXEntryActivity {
}
