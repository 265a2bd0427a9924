// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp, not served): a widget and its fragment.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();

    default void setCurrentPage(int page) {
    }

    default void pause() {
    }

    default void resume() {
    }

    void destroy();
}
