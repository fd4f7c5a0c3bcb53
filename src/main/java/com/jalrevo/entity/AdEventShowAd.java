package com.jalrevo.entity;

/**
 * Posted on AdRxRtBus when the next ad of a continuous run is to be shown.
 */
public class AdEventShowAd {
}
