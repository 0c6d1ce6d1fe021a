package com.anythink.core.api;

/**
 * Stand-in for AnyThink's common settings (see ATSDK).
 */
public class ATCommonConfig {
    public static boolean isShowInitErrorTips = true;
}
