package com.bytedance.sdk.dp;

/**
 * Stand-in for the content SDK's widget factory (see DPSdk).
 */
public class IDPWidgetFactory {
    public IDPWidget createDraw(DPWidgetDrawParams params) {
        return new DrawWidget(params);
    }
}
