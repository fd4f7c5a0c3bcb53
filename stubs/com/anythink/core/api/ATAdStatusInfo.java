package com.anythink.core.api;

/**
 * Stand-in for the AnyThink ad SDK's ATAdStatusInfo: whether an ad object is loading and whether
 * it holds a loaded ad, as checkAdStatus() finds it.
 */
public class ATAdStatusInfo {
    private final boolean loading;
    private final boolean ready;

    public ATAdStatusInfo(boolean loading, boolean ready) {
        this.loading = loading;
        this.ready = ready;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isReady() {
        return ready;
    }

    @Override
    public String toString() {
        return "ATAdStatusInfo{isLoading=" + loading + ", isReady=" + ready + "}";
    }
}
