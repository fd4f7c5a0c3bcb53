/*
 * Hands QA config data to a QACallback, answering at once when the config is loaded, or else
 * storing the callback and triggering an update that answers it through onUpdateConfigSuccess
 * (with data) or onUpdateConfigFailOver (with null).
 */
package com.valrera.android.xsbusi.service;

import com.valrera.android.xsbusi.bridge.android.QACallback;
import com.valrera.android.xsbusi.module.QABean;

public class QAService extends BaseService<QABean> {

    private boolean expired = false;

    /**
     * Holds only the latest waiting callback and is never cleared, so later update results also
     * reach it.
     */
    private QACallback callback;

    @Override
    public boolean isExpired() {
        return expired;
    }

    @Override
    protected void onUpdateConfigSuccess() {
        super.onUpdateConfigSuccess();
        if (config != null && config.data != null) {
            // Without a stored callback a success leaves expired unchanged.
            if (callback != null) {
                expired = false;
                callback.getQAData(config.data);
            }
        }
    }

    @Override
    protected void onUpdateConfigFailOver() {
        super.onUpdateConfigFailOver();
        // The stored callback receives null on failure, and expired stays true.
        if (callback != null) {
            expired = true;
            callback.getQAData(null);
        }
    }

    @Override
    protected String getRequestAction() {
        return "dfdr/kfConfig/v2";
    }


    /**
     * With loaded data the answer is synchronous; otherwise it arrives later from one of the
     * update hooks.
     */
    public void getQAData(QACallback callback) {
        if (config != null && config.data != null) {
            callback.getQAData(config.data);
        } else {
            this.callback = callback;
            expired = true;
            checkConfigUpdate();
        }
    }
}
