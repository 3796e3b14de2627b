/*
 * Checks the 290 s interstitial gap, which is kept per activity, and the separate 410 s banner
 * gate. The clock moves through CoreADManagerTest.wait, which SystemClock.elapsedRealtime follows
 * under Robolectric.
 */
package com.callevex.sdkcore;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ADTimerTest {

    @Test
    public void gateSpacesEachActivitysAdsUntilReset() {
        ADTimer timer = ADTimer.getADTimer();
        timer.reset();
        assertTrue(timer.isCanShow("Game"));
        assertFalse(timer.isCanShow("Game"));
        assertTrue(timer.isCanShow("Other"));
        CoreADManagerTest.wait(289);
        // At 289 s the gap of 290000 ms is not yet reached, so the ad is refused. One more second
        // makes now - last equal to the gap, which passes.
        assertFalse(timer.isCanShow("Game"));
        CoreADManagerTest.wait(1);
        assertTrue(timer.isCanShow("Game"));
        timer.reset();
        assertTrue(timer.isCanShow("Game"));
    }

    @Test
    public void bannerGateIsItsOwnWithALongerGap() {
        ADTimer banners = BDTimer.getADTimer();
        ADTimer.getADTimer().isCanShow("Banner");
        assertTrue(banners.isCanShow("Banner"));
        CoreADManagerTest.wait(409);
        // Clearing the interstitial timer leaves the banner timer's record in place.
        ADTimer.getADTimer().reset();
        assertFalse(banners.isCanShow("Banner"));
        CoreADManagerTest.wait(1);
        assertTrue(banners.isCanShow("Banner"));
    }
}
