package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the content SDK's widget (see DPSdk).
 */
public interface IDPWidget {
    Fragment getFragment();

    void setCurrentPage(int index);
}
