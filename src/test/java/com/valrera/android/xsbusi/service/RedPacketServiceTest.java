package com.valrera.android.xsbusi.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.XSSdk;
import com.valrera.android.xsbusi.database.DataCenter;
import com.valrera.android.xsbusi.module.RedPacketConfigResult;
import com.valvavo.android.answer.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The red packet of a right answer (RedPacketService after the app's start): a value in the
 * range of the win count's row, and the anti-cheat cut-down once the day's wins pass dailyCount.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.class)
public class RedPacketServiceTest {

    @Test
    public void winPacketIsInItsRowsRangeUntilTheDaysWinsPassTheDailyCount() throws Exception {
        RedPacketService service = ServiceManager.getService(RedPacketService.class);
        long deadline = System.currentTimeMillis() + 60_000;
        while (!service.isConfigReady()) {
            assertTrue("no red packet config", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        RedPacketConfigResult[] got = new RedPacketConfigResult[1];

        // wins 2..5 pay 6 to 8 (reward1Cfg)
        XSBusiSdk.getWinReward(3, 3, result -> got[0] = result);
        assertEquals(0, got[0].code);
        assertEquals(1001, got[0].config.source);
        assertTrue(got[0].config.value >= 6f && got[0].config.value <= 8f);
        assertFalse(got[0].config.antiMode);

        // the 151st win of the day passes dailyCount 150: antiReward 0.01
        DataCenter.putString("SUC_DAILY_DATE", new SimpleDateFormat("yy-MM-dd").format(new Date(XSSdk.getCurrentTime())));
        DataCenter.putInt("SUC_DAILY_COUNT", 150);
        XSBusiSdk.getWinReward(4, 4, result -> got[0] = result);
        assertEquals(0, got[0].code);
        assertEquals(0.01f, got[0].config.value, 0f);
        assertTrue(got[0].config.antiMode);
        DataCenter.remove("SUC_DAILY_COUNT");
    }
}
