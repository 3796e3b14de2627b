package com.callevex.sdkcore;

/**
 * The ADTimer rule for banners, with a gap of 410 s against the banner timer's 420 s period.
 * Nothing resets it.
 */
public class BDTimer extends ADTimer {

    private static BDTimer bdTimer = null;

    private BDTimer() {
        super(410000);
    }

    /**
     * Created on first call and reused after that.
     */
    public static BDTimer getADTimer() {
        if (bdTimer == null)
            bdTimer = new BDTimer();
        return bdTimer;
    }
}
