package com.valrera.android.xsbusi.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.XSSdk;
import com.valrera.android.xsbusi.database.DataCenter;
import com.valrera.android.xsbusi.gamemodule.RedPacketRewardResult;
import com.valrera.android.xsbusi.module.RedPacketConfigResult;
import com.valvavo.android.answer.AppHost;
import com.valvavo.android.answer.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

/**
 * A right answer's red packet (in the range of its win count's row) taken through a reward
 * video, as QuizResultTrueDialog's reward button asks for it: XSAdSdk plays the video in the game
 * activity (AdVideoHelper, the reward video manager, the ad SDK), and the packet is paid
 * doublevalue (3) times into the balance. Past the day's dailyCount wins (anti-cheat) the packet
 * is worth antiReward and the video pays antiConfig's doubleValue (1) times.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.class)
public class RedPacketVideoRewardTest {

    @Test
    public void videoPaysThePacketThreefoldAndOnceInAntiMode() throws Exception {
        AppHost.launch(MainActivity.class);
        long deadline = System.currentTimeMillis() + 60_000;
        // The red packet config comes a while after the start and win rewards are read from it, so
        // this polls, with a one-minute limit.
        while (!ServiceManager.getService(RedPacketService.class).isConfigReady()) {
            assertTrue("no red packet config", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
        // One-element arrays let the callbacks hand their results to the assertions.
        RedPacketConfigResult[] config = new RedPacketConfigResult[1];
        RedPacketRewardResult[] reward = new RedPacketRewardResult[1];

        // wins 2..5 pay 6 to 8 (reward1Cfg)
        XSBusiSdk.getWinReward(3, 3, result -> config[0] = result);
        assertTrue(config[0].config.value >= 6f && config[0].config.value <= 8f);
        // Kept as BigDecimal so the sum below is exact at two decimals, e.g. "1.20" plus a packet
        // of 7.00 paid three times gives "22.20".
        BigDecimal before = new BigDecimal(XSBusiSdk.getUserAmount());
        XSBusiSdk.getRedPacketReward("test", config[0].config.configId, true, result -> reward[0] = result);
        // The video plays first, so no result can have come before time passes.
        assertNull(reward[0]);
        // A second of frames lets the video end and the reward callback run.
        AppHost.passTime(Duration.ofSeconds(1));
        assertEquals(0, reward[0].code);
        assertEquals(3, reward[0].multiple);
        assertEquals(config[0].config.value * 3, reward[0].amount, 0.0001f);
        // Float.toString gives the float's short decimal text; new BigDecimal(float) would carry
        // its binary tail into the sum.
        BigDecimal paid = new BigDecimal(Float.toString(reward[0].amount));
        assertEquals(before.add(paid).setScale(2, RoundingMode.HALF_UP).toPlainString(), XSBusiSdk.getUserAmount());

        // the 151st win of the day passes dailyCount 150
        DataCenter.putString("SUC_DAILY_DATE", new SimpleDateFormat("yy-MM-dd").format(new Date(XSSdk.getCurrentTime())));
        DataCenter.putInt("SUC_DAILY_COUNT", 150);
        XSBusiSdk.getWinReward(4, 4, result -> config[0] = result);
        // antiMode marks that the packet is now worth antiReward.
        assertTrue(config[0].config.antiMode);
        XSBusiSdk.getRedPacketReward("test", config[0].config.configId, true, result -> reward[0] = result);
        AppHost.passTime(Duration.ofSeconds(1));
        assertEquals(0, reward[0].code);
        assertEquals(1, reward[0].multiple);
        // In anti mode the packet pays once, with no threefold multiple.
        assertEquals(0.01f, reward[0].amount, 0f);
    }
}
