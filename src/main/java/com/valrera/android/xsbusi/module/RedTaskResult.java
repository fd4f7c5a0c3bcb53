package com.valrera.android.xsbusi.module;

/**
 * Answer of "dfdr/redTask/pop/v1": the red task the server offers, or no data when there is none.
 */
public class RedTaskResult extends BaseRespBean {
    /**
     * This stays null when the server offers no red task.
     */
    public LocalRedTask data;
}
