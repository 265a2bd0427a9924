// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp, not served): news widget settings.
package com.bytedance.sdk.dp;

/**
 * channelCategory starts as __all__; setters store values unchecked and return this.
 */
public class DPWidgetNewsParams {
    boolean showRefreshAnim;
    String channelCategory = "__all__";
    IDPNewsListener listener;

    public static DPWidgetNewsParams obtain() {
        return new DPWidgetNewsParams();
    }

    public DPWidgetNewsParams showRefreshAnim(boolean show) {
        this.showRefreshAnim = show;
        return this;
    }

    public DPWidgetNewsParams channelCategory(String category) {
        this.channelCategory = category;
        return this;
    }

    public DPWidgetNewsParams listener(IDPNewsListener listener) {
        this.listener = listener;
        return this;
    }
}
