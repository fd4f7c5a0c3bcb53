package com.valrera.android.xsbusi.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Random;

/**
 * Number helpers of the business services: reward amounts and the values kept as text.
 */
public class Utils {

    private static final Random random = new Random();

    /**
     * A money amount between min and max, both included, in whole fen (two decimals). min is
     * returned when max is not above it.
     */
    public static float getRandomFloat(float min, float max) {
        if (max <= min) {
            return min;
        }
        float value = min + random.nextFloat() * (max - min);
        // Rounded from the float's shortest decimal text, so 1.235 becomes 1.24 rather than
        // falling below on the binary value.
        float rounded = new BigDecimal(Float.toString(value)).setScale(2, RoundingMode.HALF_UP).floatValue();
        // Rounding can step past a bound that has more than two decimals; the clamp keeps the
        // result within min..max.
        return Math.max(min, Math.min(max, rounded));
    }

    /**
     * The int in the text, or 0 when there is none.
     */
    public static int getIntValue(String value) {
        try {
            // Null, blank or non-numeric text gives 0, as does a value outside the int range.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The number in the text, or 0 when there is none.
     */
    public static float getFloatValue(String value) {
        try {
            return Float.parseFloat(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
