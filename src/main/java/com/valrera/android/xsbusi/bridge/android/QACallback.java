package com.valrera.android.xsbusi.bridge.android;

import com.valrera.android.xsbusi.module.QABean;

import java.util.List;

/**
 * The customer service questions, or null when they could not be fetched.
 */
public interface QACallback {
    /**
     * Check for null before reading, because null means the fetch failed.
     */
    void getQAData(List<QABean.QAItem> data);
}
