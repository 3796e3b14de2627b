/*
 * Lazily creates one shared factory on the first getControllerFactory call. getController ignores
 * its activity argument and returns a new EAdController each time, so no controller state survives
 * between calls.
 */
package com.callevex.sdkcore;

import android.app.Activity;

public class ControllerFactory {

    private final static String Q = "Q";
    private final static String TAG = "ControllerFactory";
    private final static String bin = "bin";
    private final static String E = "E";


    private static ControllerFactory controllerFactory = null;

    private ControllerFactory() {
    }

    public static ControllerFactory getControllerFactory() {
        if (controllerFactory == null)
            controllerFactory = new ControllerFactory();
        return controllerFactory;
    }

    public ADController getController(Activity act) {
        return new EAdController();
    }
}
