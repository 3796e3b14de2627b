/*
 * The order in onCreate matters. Umeng is configured first. The manager is then built and given
 * the application. Only after that are the lifecycle callbacks registered, so the manager has seen
 * onAppCreated before its first activity callback. The anonymous callbacks hold no state of their
 * own, and each passes its arguments unchanged to the one manager kept in the field.
 */
package com.callevex.bridge;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.callevex.sdkcore.CoreADManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * Sets Umeng up for a game, makes the one CoreADManager and hands it every activity's lifecycle.
 * Game activities pass their back key and scene codes to getCoreADManager().
 */
public class BridgeApplication extends Application {

    /**
     * Assigned once in onCreate and null until then. Callers of getCoreADManager get the same
     * instance for the life of the process.
     */
    private CoreADManager coreADManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Reads UMENG_APPKEY and UMENG_CHANNEL from the manifest; UMGameAgent needs the game scenario.
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_GAME);
        coreADManager = new CoreADManager();
        coreADManager.onAppCreated(this);
        // The callbacks are registered after onAppCreated. Application.onCreate runs before any
        // activity of the process is created, so no activity callback is missed.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                coreADManager.onActivityCreated(activity, savedInstanceState);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                coreADManager.onActivityStarted(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                coreADManager.onActivityResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                coreADManager.onActivityPaused(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                coreADManager.onActivityStopped(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                coreADManager.onActivitySaveInstanceState(activity, outState);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                coreADManager.onActivityDestroyed(activity);
            }
        });
    }

    public CoreADManager getCoreADManager() {
        return coreADManager;
    }
}
