package com.callevex.sdkcore;

/**
 * Scene codes that the game passes to CoreADManager.adTrigger.
 */
public class Getter {

    // 插屏广告场景
    public static final int SCENE_CODE_TYPE_INTER = 1;
}
