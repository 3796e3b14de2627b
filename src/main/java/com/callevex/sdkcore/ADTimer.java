package com.callevex.sdkcore;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Spaces the timed interstitials: an activity gets one when it has had none since the last
 * reset(), or its last one is at least the gap old. The gap sits a little under the timer's 300 s
 * period, so one timer's own firings always pass while the timers of earlier resumes are held back.
 */
public class ADTimer {

    private static ADTimer adTimer = null;

    private final long gap;
    private final Map<String, Long> lastShown = new HashMap<String, Long>();

    protected ADTimer(long gap) {
        this.gap = gap;
    }

    /**
     * Created on first call and reused after that.
     */
    public static ADTimer getADTimer() {
        if (adTimer == null)
            adTimer = new ADTimer(290000);
        return adTimer;
    }

    public void reset() {
        lastShown.clear();
    }

    /**
     * Answers true, and notes the time for that activity, when its ad may show now.
     */
    public boolean isCanShow(String activityName) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastShown.get(activityName);
        if (last != null && now - last < gap) {
            return false;
        }
        lastShown.put(activityName, now);
        return true;
    }
}
