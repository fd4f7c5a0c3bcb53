/*
 * Static helpers that read and update three counters in the private "king_share" preferences: a
 * streak count, an accumulated profit and a right-answer count. Each call gets the preferences
 * through AppApplication.getContext, so the application must be created first. Writes use commit,
 * which blocks until the value is saved.
 */
package com.valvavo.android.answer;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.math.BigDecimal;

public class ShareP {


    public static int getLianDui() {
        return AppApplication.getContext().getSharedPreferences("king_share", Context.MODE_PRIVATE).getInt("liandui", 0);
    }

    public static void saveLianDui(int num) {
        AppApplication.getContext().getSharedPreferences("king_share", Context.MODE_PRIVATE)
            .edit().putInt("liandui", num).commit();
    }


    public static void saveProfit(float profit) {
        SharedPreferences sharedPreferences = AppApplication.getContext()
            .getSharedPreferences("king_share", Context.MODE_PRIVATE);
        float storedProfit = sharedPreferences.getFloat("profit", 0);
        // Converting through strings makes BigDecimal use the float's short decimal form rather
        // than its exact binary value. So a stored 0.1 plus 0.2 sums to 0.3 before it is turned
        // back into a float.
        BigDecimal bigDecimal = new BigDecimal("" + storedProfit);
        bigDecimal = bigDecimal.add(new BigDecimal("" + profit));
        Log.e("Akira", "保存金额 ----》 " + bigDecimal.floatValue());
        sharedPreferences.edit().putFloat("profit", bigDecimal.floatValue()).commit();
    }

    public static float getProfit() {
        float profit = AppApplication.getContext().getSharedPreferences("king_share", Context.MODE_PRIVATE)
            .getFloat("profit", 0f);
        Log.e("Akira", "获取金额 ----》 " + profit);
        return profit;
    }


    public static int getRightNum() {
        // Defaults to 1 when nothing is stored, while saveRightNum starts from 0, so the first
        // save also yields 1.
        return AppApplication.getContext().getSharedPreferences("king_share", Context.MODE_PRIVATE).getInt("right_num", 1);
    }

    public static void saveRightNum() {
        SharedPreferences sharedPreferences = AppApplication.getContext()
            .getSharedPreferences("king_share", Context.MODE_PRIVATE);
        int num = sharedPreferences.getInt("right_num", 0);
        num += 1;
        sharedPreferences.edit().putInt("right_num", num).commit();
    }

}
