package com.bytedance.sdk.dp.proguard.response;

import com.bytedance.sdk.dp.proguard.model.RefreshTipModel;

/**
 * The refresh tip reply.
 */
public class RefreshTipResponse extends BaseResponse {
    /**
     * setJson is not overridden, so this stays null until setRefreshTip sets it.
     */
    private RefreshTipModel refreshTip;

    public RefreshTipModel getRefreshTip() {
        return refreshTip;
    }

    public void setRefreshTip(RefreshTipModel refreshTip) {
        this.refreshTip = refreshTip;
    }
}
