package org.xutils;

import android.app.Application;

/**
 * Stand-in for xUtils3's entry class x. The app calls only x.Ext, to hand over the application
 * and the debug switch; no xUtils module is used, so they are just kept.
 */
public final class x {

    public static class Ext {
        static Application sApp;
        static boolean sDebug;

        public static void init(Application app) {
            sApp = app;
        }

        /**
         * Only stored here; xUtils turns on its debug logging by it.
         */
        public static void setDebug(boolean debug) {
            sDebug = debug;
        }
    }
}
