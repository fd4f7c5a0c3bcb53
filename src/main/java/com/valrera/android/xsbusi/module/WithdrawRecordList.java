package com.valrera.android.xsbusi.module;

import java.util.List;

/**
 * Answer of "/withdraw/list": the user's withdraw records.
 */
public class WithdrawRecordList extends BaseRespBean {
    /**
     * Empty on failure, so read code and msg then.
     */
    public List<WithdrawRecord> data;
}
