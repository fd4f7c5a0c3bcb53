package com.valrera.android.xsbusi.service;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.valrera.android.sdk.utils.UnityNative;
import com.valrera.android.xsbusi.utils.Utils;
import com.valrera.android.xsbusi.utils.XSSDKDebug;
import com.valvavo.android.answer.ShareP;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

/**
 * The user's game data on the app's server: the balance, the win reports and the rewards. The
 * balance is the ledger that the server's answers keep on the device (ShareP's profit, which
 * HttpRequestHelper credits for the rewards it answers itself).
 */
public class GameDataService {

    private static final String TAG = "GameDataService";

    public static final int SOURCE_CHAI = 1004;
    public static final int SOURCE_TASK = 1006;

    public float getAmount() {
        return ShareP.getProfit();
    }

    /** The balance in yuan with two decimals, e.g. "12.30". */
    public String getAmountString() {
        // Float.toString gives the short decimal, e.g. 12.3f becomes "12.3" and then "12.30". new
        // BigDecimal(12.3f) would carry 12.30000019….
        return new BigDecimal(Float.toString(getAmount())).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The balance in fen, as a payout request counts money. */
    public int getAmountInt() {
        // For example, 12.3 becomes 1230, and 0.125 becomes 12.5, which rounds to 13 with HALF_UP.
        return new BigDecimal(Float.toString(getAmount())).movePointRight(2).setScale(0, RoundingMode.HALF_UP).intValue();
    }

    /**
     * Reports a right answer ("dfdr/gate/reportV3"); the handler gets the answer's data (level,
     * nextLevelTitleCount, huanChongStatus, amount), or null when the report failed.
     */
    public void reportWin(int winCount, final WinReportListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("titleCount", winCount);
        // This sends the balance kept on the device at the moment of the report.
        params.put("amount", getAmountString());
        BaseService.postRequest("dfdr/gate/reportV3", params, new BaseService.RequestHandler<JSONObject>() {
            @Override
            public void onPostRequestSuccess(String action, JSONObject result, String rawResult) {
                // data is null when the answer has none, so the listener sees null on success as
                // well as on failure.
                listener.onWinReported(result.getJSONObject("data"));
            }

            @Override
            public void onPostRequestFail(String action, int code, String msg) {
                XSSDKDebug.onError("ERROR_WIN_REPORT:" + code);
                listener.onWinReported(null);
            }

            @Override
            public void onPostRequestServerError(String action, String code, String msg) {
                XSSDKDebug.onError("ERROR_WIN_REPORT_SV:" + code);
                listener.onWinReported(null);
            }
        });
    }

    public interface WinReportListener {
        void onWinReported(JSONObject data);
    }

    /**
     * Reports a reward the user has taken (source: see the SOURCE_ constants) to the server.
     */
    public void onReward(final int source, final float value) {
        String action;
        // Task and 拆红包 rewards have their own actions. Every other source goes to
        // dfdr/gate/reward.
        if (source == SOURCE_TASK) {
            action = "dfdr/redpack/task/reward";
        } else if (source == SOURCE_CHAI) {
            action = "dfdr/redpack/chai/reward";
        } else {
            action = "dfdr/gate/reward";
        }
        Map<String, Object> params = new HashMap<>();
        params.put("source", source);
        params.put("amountValue", Float.toString(value));
        // This is the balance before this reward, since the 拆红包 credit is saved only after
        // success.
        params.put("amount", getAmountString());
        BaseService.postRequest(action, params, new BaseService.RequestHandler<JSONObject>() {
            @Override
            public void onPostRequestSuccess(String action, JSONObject result, String rawResult) {
                // HttpRequestHelper credits the rewards that it answers itself; the 拆红包 reward
                // is answered by the server, so its credit is kept here.
                if (source == SOURCE_CHAI) {
                    ShareP.saveProfit(value);
                }
            }

            @Override
            public void onPostRequestFail(String action, int code, String msg) {
                XSSDKDebug.onError("ERROR_REWARD_REPORT:" + source + ":" + code);
            }

            @Override
            public void onPostRequestServerError(String action, String code, String msg) {
                XSSDKDebug.onError("ERROR_REWARD_REPORT_SV:" + source + ":" + code);
            }
        });
    }

    /**
     * A cash prize of the lucky draw, which the draw's answer has already credited; it goes to the
     * statistics.
     */
    public void onReward(int source, String value, String balance) {
        Log.d(TAG, "reward " + source + " " + value + ", balance " + balance);
        JSONObject extra = new JSONObject();
        extra.put("value", value);
        extra.put("balance", balance);
        // The event id carries the source, e.g. "REWARD_1002".
        UnityNative.OnEventString("REWARD_" + source, extra.toJSONString());
    }

    /** A withdrawal of balance yuan leaves the user's balance. */
    public void onWithdraw(String balance) {
        // saveProfit adds a change to the balance, so the amount is negated, e.g. "5" becomes
        // -5.0.
        ShareP.saveProfit(-Utils.getFloatValue(balance));
    }
}
