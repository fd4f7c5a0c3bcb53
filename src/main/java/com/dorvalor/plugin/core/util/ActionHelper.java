package com.dorvalor.plugin.core.util;

/**
 * Makes the plugin's private broadcast actions: "dorvalor.action." followed by the seed, so an
 * action is the same on every call and differs from app to app when the seed holds the package.
 */
public class ActionHelper {

    private static final String PREFIX = "dorvalor.action.";

    public static String getAction(String seed) {
        return PREFIX + (seed == null ? "" : seed);
    }
}
