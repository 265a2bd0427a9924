// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp, not served): a news item and its state.
package com.bytedance.sdk.dp;

public interface IDPNativeData {
    boolean isFavor();

    boolean isLike();

    long getGroupId();

    String getTitle();
}
