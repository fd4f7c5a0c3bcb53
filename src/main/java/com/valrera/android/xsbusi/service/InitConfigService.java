package com.valrera.android.xsbusi.service;

import com.alibaba.fastjson.JSONObject;
import com.quateto.dtzbs.BuildConfig;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's switches from the server ("check/conf"): ad bidding and insertion ads, the answer
 * countdown, the pop-up and lucky draw variants, the withdraw mode, the red task pop-ups and the
 * channel builds that run without the business. Every switch is off until the config is in.
 */
public class InitConfigService extends BaseService<JSONObject> {

    /**
     * Starts expired so the first check fetches the config; only a successful fetch clears it, and
     * nothing here sets it back.
     */
    private boolean expired = true;

    @Override
    protected boolean isExpired() {
        return expired;
    }

    @Override
    protected void onUpdateConfigSuccess() {
        super.onUpdateConfigSuccess();
        // Cleared after the base class has handled the success, so the config is in before the
        // service counts as current.
        expired = false;
    }

    @Override
    protected String getRequestAction() {
        return "check/conf";
    }

    @Override
    protected Map<String, Object> getRequestParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("channel", BuildConfig.UM_CH_CODE);
        params.put("vc", BuildConfig.VERSION_CODE);
        return params;
    }

    private boolean is(String key) {
        // A missing key reads as false, so every switch stays off before the config arrives and
        // when the server leaves it out.
        return config != null && config.getBooleanValue(key);
    }

    public int getInt(String key) {
        // 0 before the config is in and for a missing key, so withdrawMode 0 also covers "no
        // config".
        return config == null ? 0 : config.getIntValue(key);
    }

    public boolean isBiddingOpen() {
        return is("biddingOpen");
    }

    public boolean isInsertion() {
        return is("isInsertion");
    }

    public boolean isDrawInsertion() {
        // Needs the general insertion switch on as well as its own.
        return isInsertion() && is("isDrawInsertion");
    }

    public boolean isTaskInsertion() {
        return isInsertion() && is("isTaskInsertion");
    }

    /** The answer dialogs count down before "next question" can be tapped. */
    public boolean hasDTInterval() {
        return is("dTInterval");
    }

    public boolean getOptimizePop() {
        return is("optimizePop");
    }

    public boolean getOptimizeLuckyDraw() {
        return is("optimizeLuckyDraw");
    }

    public boolean isAnonnOpen() {
        return is("anonn");
    }

    public int getWithdrawMode() {
        return getInt("withdrawMode");
    }

    /**
     * "busic" lists the channel builds, as channel-versionCode, that run without the business
     * (no rewards); every other build runs with it once the config is in.
     */
    public boolean isBusiOpen() {
        if (config == null) {
            return false;
        }
        String closed = config.getString("busic");
        // Builds are matched as channel-versionCode, e.g. channel "ch" at version 12 is "ch-12".
        // Entries must match exactly, with no spaces around the commas. A config without "busic"
        // leaves every build open.
        return closed == null || !Arrays.asList(closed.split(",")).contains(BuildConfig.UM_CH_CODE + "-" + BuildConfig.VERSION_CODE);
    }

    /**
     * Whether a red task may pop up in a scene: 1 answering (RTDTPop), 2 lucky draw (RTLDPop), 3
     * 拆红包 (RTCLPop); all need RTOpen.
     */
    public boolean isRedTaskPop(int scene) {
        String[] keys = {"RTDTPop", "RTLDPop", "RTCLPop"};
        // Any scene outside 1..3 is off, so keys[scene - 1] stays in range.
        return is("RTOpen") && scene >= 1 && scene <= keys.length && is(keys[scene - 1]);
    }
}
