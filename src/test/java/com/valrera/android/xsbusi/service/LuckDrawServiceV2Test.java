package com.valrera.android.xsbusi.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.gamemodule.LuckDrawResult;
import com.valvavo.android.answer.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.StandInServer;

/**
 * The lucky draw (LuckDrawServiceV2 after the app's start): the drawn prize, and in its place the
 * red task that the server offers where check/conf lets one pop up at the draw.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.class)
public class LuckDrawServiceV2Test {

    @Test
    public void drawGivesItsPrizeOrTheOfferedRedTask() throws Exception {
        LuckDrawResult[] got = new LuckDrawResult[1];
        XSBusiSdk.luckDraw(11, result -> got[0] = result);
        assertEquals(0, got[0].code);
        assertEquals(1980859, got[0].rewardId);
        assertEquals(1, got[0].rewardType);
        assertNull(got[0].redTask);

        InitConfigService initConfig = ServiceManager.getService(InitConfigService.class);
        initConfig.config.put("RTOpen", true);
        initConfig.config.put("RTLDPop", true);
        try {
            got[0] = null;
            XSBusiSdk.luckDraw(12, result -> got[0] = result);
            long deadline = System.currentTimeMillis() + 60_000;
            while (got[0] == null) {
                assertTrue("no draw result", System.currentTimeMillis() < deadline);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(0, got[0].code);
            assertEquals(0, got[0].rewardId);
            assertEquals(0, got[0].redTask.status);
            assertEquals("0.3", got[0].redTask.amount);
            assertEquals(20, got[0].redTask.taskCount);
            List<StandInServer.Request> asked = StandInServer.start().received("api.quizhost.example", "/svc/dfdr/redTask/pop");
            assertEquals(2, JSON.parseObject(asked.get(asked.size() - 1).body).getIntValue("scene"));
        } finally {
            initConfig.config.put("RTOpen", false);
            ServiceManager.getService(RedPacketServiceV2.class).onRedTaskWithdraw();
        }
    }
}
