package com.valrera.android.xsbusi.module;

import java.util.List;

/**
 * Data of "dfdr/rewardExplain/v2": the withdraw tiers and what the user has reached. serverLogin
 * is set once the config came from the server, so each tier's own daysLogin counts.
 */
public class WithdrawConfigBean {
    public List<String> tipBarList;
    public List<WithdrawItemV3> withdrawConfigs;
    public int level;
    public int nextLevelTitleCount;
    public int daysLogin;
    /**
     * This is false while the config has not come from the server.
     */
    public boolean serverLogin;
}
