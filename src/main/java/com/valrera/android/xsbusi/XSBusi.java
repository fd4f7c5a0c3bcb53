package com.valrera.android.xsbusi;

import android.content.Context;

/**
 * The business SDK's hold on the app: the application context, set by ValreRaApplication.init.
 */
public class XSBusi {

    /**
     * The application context. It is null before ValreRaApplication.init, so every call that reads
     * it must come after.
     */
    public static Context context;
}
