/*
 * Robolectric tests of BridgeApplication as the test application. The first reads CoreADManager's
 * log through ShadowLog to check that it receives the application and all seven lifecycle
 * callbacks in order. The second checks that Umeng starts a session only once LoadingAcitivty
 * runs.
 */
package com.callevex.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BridgeApplicationTest {

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Umeng does its work on a thread of its own. */
    private static boolean sessionWithin5s() throws InterruptedException {
        // "Start new session", or "Extend current session" after an earlier test's.
        for (int i = 0; i < 50 && !logs("MobclickAgent").toString().contains(" session: "); i++) {
            Thread.sleep(100);
        }
        // This checks again after the loop, because the loop also ends without a match after 50
        // tries of 100 ms, about 5 s.
        return logs("MobclickAgent").toString().contains(" session: ");
    }

    @Test
    public void startHandsTheManagerEveryLifecycleCallback() {
        // Drives one plain Activity through each lifecycle step once, so each forwarded callback
        // fires exactly once and in this order.
        Robolectric.buildActivity(Activity.class).setup().pause().saveInstanceState(new Bundle()).stop().destroy();

        List<String> expected = new ArrayList<String>();
        expected.add("application \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd=====act==" + BridgeApplication.class.getName());
        for (String callback : new String[]{"Created", "Started", "Resumed", "Paused", "SaveInstanceState", "Stopped", "Destroyed"}) {
            expected.add("onActivity" + callback + "=====act==android.app.Activity");
        }
        // The lists must be equal exactly, so the line naming BridgeApplication must come first
        // and no other CoreADManager log line may appear.
        assertEquals(expected, logs("CoreADManager"));
    }

    @Test
    public void umengCountsTheLoadingActivityOnly() throws InterruptedException {
        // Umeng logging is turned on so that its session messages reach ShadowLog, which
        // sessionWithin5s reads.
        UMConfigure.setLogEnabled(true);
        Robolectric.buildActivity(Activity.class).setup().pause();
        // A plain Activity that is resumed and then paused leaves no MobclickAgent log at all.
        assertEquals(new ArrayList<String>(), logs("MobclickAgent"));

        Robolectric.buildActivity(LoadingAcitivty.class).setup();
        assertTrue(sessionWithin5s());
    }
}
