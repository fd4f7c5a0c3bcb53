package com.google.android.exoplayer2.upstream;

import android.content.Context;

/**
 * Stand-in for ExoPlayer's DefaultDataSourceFactory, which a media source reads through. The
 * stand-in player reads nothing.
 */
public class DefaultDataSourceFactory {

    /**
     * @param listener watches the transfers; may be null
     */
    public DefaultDataSourceFactory(Context context, String userAgent, BandwidthMeter listener) {
    }
}
