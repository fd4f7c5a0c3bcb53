package com.valrera.android.xsbusi.module;

/**
 * One row of the per-win red packet table: wins times[0]..times[1] (-1 = open end) give a value
 * between reward[0] and reward[1].
 */
public class Reward1 {
    /**
     * For example, times {1, 10} with reward {0.3, 0.8} pays wins 1 to 10 between 0.3 and 0.8.
     */
    public int[] times;
    public float[] reward;
}
