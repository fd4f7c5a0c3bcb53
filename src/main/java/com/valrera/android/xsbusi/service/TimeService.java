package com.valrera.android.xsbusi.service;

/**
 * The server's time: every answer of the app's server carries its "timeStamp", and the device
 * clock is corrected by the difference.
 */
public class TimeService {

    private volatile long offset;

    public long getCurrentTime() {
        return System.currentTimeMillis() + offset;
    }

    public void onServerTime(long serverTime) {
        // A device clock 3 s fast gives an offset of -3000 ms; until the first call the device
        // clock is used.
        offset = serverTime - System.currentTimeMillis();
    }
}
