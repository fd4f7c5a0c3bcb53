package com.dorvalor.plugin.core;

/**
 * Area codes of the plugin's region check (PluginManager's deprecated area-code calls).
 */
public class AreaCodeInfo {

    /**
     * One region entry: the code a device must have to match, and the code assumed when none is
     * stored.
     */
    public static class Entry {
        public int matchCode;
        public int defaultCode;
    }
}
