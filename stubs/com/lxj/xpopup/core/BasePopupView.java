// Stand-in for XPopup (com.lxj.xpopup, not served): a popup shown over the activity in a full-screen
// dialog, its getImplLayoutId() layout centred (limited to getMaxWidth()/getMaxHeight()) over the shadow.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;

public abstract class BasePopupView extends FrameLayout {

    /** The window holding the popup; made on the first show. */
    protected Dialog dialog;
    private XPopup.Builder builder;
    private FrameLayout popupContentView;
    private View popupImplView;
    private boolean created;
    private boolean showing;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    public void setBuilder(XPopup.Builder builder) {
        this.builder = builder;
    }

    private XPopup.Builder settings() {
        if (builder == null) {
            builder = new XPopup.Builder(getContext());
        }
        return builder;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxWidth() {
        return settings().maxWidth;
    }

    protected int getMaxHeight() {
        return settings().maxHeight;
    }

    /** The box that holds the popup's own layout. */
    public View getPopupContentView() {
        return popupContentView;
    }

    /** The popup's own (getImplLayoutId) layout. */
    public View getPopupImplView() {
        return popupImplView;
    }

    void onImplInflated(View implView) {
    }

    /** Runs once, after the layout is inflated and before the popup first shows. */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    /**
     * There is no show animation here, so onShow and the callback run right after the dialog
     * appears. The library runs them only once its show animation has finished.
     */
    public BasePopupView show() {
        if (showing) {
            return this;
        }
        if (popupContentView == null) {
            popupContentView = new FrameLayout(getContext()) {
                @Override
                protected void onMeasure(int widthSpec, int heightSpec) {
                    // A match_parent layout fills the room left by the max size; others wrap.
                    ViewGroup.LayoutParams lp = popupImplView == null ? null : popupImplView.getLayoutParams();
                    super.onMeasure(limit(widthSpec, getMaxWidth(), lp != null && lp.width == LayoutParams.MATCH_PARENT),
                            limit(heightSpec, getMaxHeight(), lp != null && lp.height == LayoutParams.MATCH_PARENT));
                }
            };
            addView(popupContentView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            if (getImplLayoutId() != 0) {
                popupImplView = LayoutInflater.from(getContext())
                        .inflate(getImplLayoutId(), popupContentView, false);
                popupContentView.addView(popupImplView);
                onImplInflated(popupImplView);
            }
            setBackgroundColor(settings().hasShadowBg ? settings().shadowBgColor : Color.TRANSPARENT);
        }
        if (dialog == null) {
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(this, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Back press cancels the dialog; any other close of the window also ends the popup.
            dialog.setOnCancelListener(d -> dismiss());
            dialog.setOnDismissListener(d -> dismiss());
        }
        dialog.setCancelable(settings().dismissOnBackPressed);
        showing = true;
        if (!created) {
            created = true;
            onCreate();
        }
        dialog.show();
        onShow();
        if (settings().callback != null) {
            settings().callback.onShow(this);
        }
        return this;
    }

    /**
     * The popup closes at once, with no animation. The library animates the popup out first and
     * only then runs onDismiss, the callback and the destroy step.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        onDismiss();
        if (settings().callback != null) {
            settings().callback.onDismiss(this);
        }
        if (settings().destroyOnDismiss) {
            ((ViewGroup) getParent()).removeView(this);
            removeAllViews();
            dialog = null;
            popupContentView = null;
            popupImplView = null;
            created = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap on the shadow (outside the content box) closes the popup when allowed.
        View box = popupContentView;
        if (event.getAction() == MotionEvent.ACTION_UP && settings().dismissOnTouchOutside && box != null
                && (event.getX() < box.getLeft() || event.getX() > box.getRight()
                || event.getY() < box.getTop() || event.getY() > box.getBottom())) {
            dismiss();
        }
        return true;
    }

    private static int limit(int spec, int max, boolean fill) {
        int size = MeasureSpec.getSize(spec);
        int mode = MeasureSpec.getMode(spec);
        if (max > 0 && (mode == MeasureSpec.UNSPECIFIED || size > max)) {
            size = max;
            mode = mode == MeasureSpec.UNSPECIFIED ? MeasureSpec.AT_MOST : mode;
        }
        return MeasureSpec.makeMeasureSpec(size, fill && mode != MeasureSpec.UNSPECIFIED ? MeasureSpec.EXACTLY : mode);
    }
}
