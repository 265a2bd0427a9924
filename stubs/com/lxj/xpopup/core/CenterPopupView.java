// Stand-in for XPopup (com.lxj.xpopup, not served): a popup whose layout sits in the screen's centre.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

public class CenterPopupView extends BasePopupView {

    /** The inflated {@link #getImplLayoutId()} layout. */
    protected View contentView;

    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    void onImplInflated(View implView) {
        contentView = implView;
    }
}
