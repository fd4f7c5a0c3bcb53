package com.valrera.android.xsbusi.module;

/**
 * Extra reward rhythm for wins times[0]..times[1] (-1 = open end): rate holds the gaps between
 * extra rewards, used in turn.
 */
public class ForceCfg {
    /**
     * For example, times {10, -1} covers win 10 onward, and rate {3, 5} gives gaps of 3 and then 5
     * wins.
     */
    public int[] times;
    public int[] rate;
}
