package com.valvavo.android.answer.utils;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Fonts bundled under assets/fonts. Each is loaded once and shared by every view that uses it.
 */
public class FontManager {

    private static final String SERIF_MEDIUM_PATH = "fonts/SerifHeiMedium.ttf";

    private static Typeface sSerifMedium;

    public static void bindSerifMedium(TextView textView) {
        // The check and the set are unsynchronized. Calls are meant to come from the UI thread,
        // where views are set anyway.
        if (sSerifMedium == null) {
            // The application context keeps the cached Typeface from holding an activity.
            sSerifMedium = Typeface.createFromAsset(textView.getContext().getApplicationContext().getAssets(), SERIF_MEDIUM_PATH);
        }
        textView.setTypeface(sSerifMedium);
    }
}
