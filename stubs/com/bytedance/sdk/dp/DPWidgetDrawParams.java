// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp, not served): draw widget settings.
package com.bytedance.sdk.dp;

import android.view.View;

/**
 * Setters store each value as given, with no checks, and return this for chaining.
 */
public class DPWidgetDrawParams {
    int adOffset;
    int quizMode;
    boolean hideClose;
    View.OnClickListener closeListener;
    IDPDrawListener listener;

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    public DPWidgetDrawParams adOffset(int adOffset) {
        this.adOffset = adOffset;
        return this;
    }

    /** 1 shows a quiz over each video. */
    public DPWidgetDrawParams quizMode(int quizMode) {
        this.quizMode = quizMode;
        return this;
    }

    public DPWidgetDrawParams hideClose(boolean hideClose, View.OnClickListener listener) {
        this.hideClose = hideClose;
        this.closeListener = listener;
        return this;
    }

    public DPWidgetDrawParams listener(IDPDrawListener listener) {
        this.listener = listener;
        return this;
    }
}
