package com.callevex.bridge;

import android.app.Activity;

/**
 * The splash screen. CoreADManager knows it by this name: it shows the splash ad over it and
 * finishes it once the ad is gone.
 */
public class LoadingAcitivty extends Activity {
}
