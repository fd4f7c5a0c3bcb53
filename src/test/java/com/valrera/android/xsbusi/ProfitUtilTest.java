package com.valrera.android.xsbusi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reward that a right answer pays, as the quiz asks ProfitUtil for it. */
@RunWith(RobolectricTestRunner.class)
public class ProfitUtilTest {

    @Test
    public void rewardFallsInTheRowsRangeInStepsOf100() {
        // Each draw is random within row 5's range, so 200 draws are checked; one draw could fall
        // inside by chance.
        for (int i = 0; i < 200; i++) {
            long profit = ProfitUtil.getProfit(1, 5, false);
            assertTrue(profit >= 75000L && profit < 90000L);
            assertEquals(0, (profit - 75000L) % 100);
        }
        // Zero right answers pays nothing.
        assertEquals(0L, (long) ProfitUtil.getProfit(1, 0, false));
    }

    @Test
    public void firstAnswerPaysTheBigAmountOnlyWhenBingo() {
        // Only the bingo flag pays the fixed 660000; without it the first answer draws from its
        // own lower range.
        assertEquals(660000L, (long) ProfitUtil.getProfit(1, 1, true));
        long cut = ProfitUtil.getProfit(1, 1, false);
        assertTrue(cut >= 40000L && cut < 75000L);
    }

    @Test
    public void pastTheLastLevelTheRewardIs100Or200() {
        for (int i = 0; i < 50; i++) {
            // Win count 250 lies past the last row, where every draw must be exactly 100 or 200.
            long profit = ProfitUtil.getProfit(2, 250, false);
            assertTrue(profit == 100L || profit == 200L);
        }
    }
}
