package com.callevex.sdkcore;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * One ad network's way of showing each kind of ad; ControllerFactory picks the one to use.
 */
public abstract class ADController {

    public abstract void showIntersitialAD(Activity act);

    public abstract void showSplashAD(Activity act);

    public abstract void showBanner(Activity activity);

    public abstract void showNativeAd(Activity activity);

    public abstract void showViedeoAd(Activity activity);

    protected abstract ViewGroup getRootView(Activity context);
}
