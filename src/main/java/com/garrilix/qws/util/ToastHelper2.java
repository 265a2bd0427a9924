/*
 * Shows one toast at a time from shared static settings: position, text colour, background and an
 * optional custom view. showToast cancels the previous toast and builds the new one from the
 * custom view if it is still reachable, otherwise from the text, tinted when a text colour is set.
 * It then applies the background and position and shows the toast. showCustomView sets a custom
 * view and a centred position, shows it, then clears the view.
 */
package com.garrilix.qws.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.garrilix.common.app.AppConfig;

import java.lang.ref.WeakReference;

public final class ToastHelper2 {

    /**
     * Held weakly so this static field does not keep the view alive; once the view is collected,
     * showToast falls back to text.
     */
    private static WeakReference<View> customViewRef = null;
    /**
     * The toast on screen, kept so the next call can cancel it.
     */
    private static Toast currentToast;
    private static int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL; // Default gravity
    private static int xOffset = 0;
    /**
     * 64dp in pixels, rounded by adding 0.5 before truncating: at density 2.0 this is 128.5,
     * giving 128.
     */
    private static int yOffset = (int) (64 * AppConfig.application.getApplicationContext().getResources().getDisplayMetrics().density + 0.5); // Default yOffset with 64dp
    // 0x12000000 marks a color that has not been set
    private static int backgroundColor = 0x12000000;
    /**
     * -1 means no background resource is set; a set resource takes precedence over
     * backgroundColor.
     */
    private static int backgroundRes = -1;
    private static int textColor = 0x12000000;

    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    public static void cancelToast() {
        if (currentToast != null) {
            currentToast.cancel();
            currentToast = null;
        }
    }

    public static void setCustomView(@Nullable View view) {
        customViewRef = (view != null) ? new WeakReference<>(view) : null;
    }


    public static void showCustomView(Activity activity, View customView) {
        setCustomView(customView);
        // Centre gravity with a y offset of -300 pixels lifts the toast above the centre.
        setPosition(Gravity.CENTER,0,-300);
        // The empty text is not shown, because the custom view replaces it.
        show("");
        // The view is for this toast only; later text toasts show their text.
        setCustomView(null);
    }


    public static void show(CharSequence text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    private static void showToast(CharSequence text, int duration) {
        // Cancelling first means a rapid series of calls leaves only the latest toast on screen.
        cancelToast(); // Cancel any existing toast

        boolean customViewApplied = false;

        if (customViewRef != null) {
            View customView = customViewRef.get();
            if (customView != null) {
                currentToast = new Toast(AppConfig.application.getApplicationContext());
                currentToast.setView(customView);
                currentToast.setDuration(duration);
                customViewApplied = true;
            }
        }

        if (!customViewApplied) {
            if (textColor != 0x12000000) { // If text color is set to non-default value
                SpannableString spannableString = new SpannableString(text);
                // The span covers the whole text, from 0 to its length.
                spannableString.setSpan(new ForegroundColorSpan(textColor), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                currentToast = Toast.makeText(AppConfig.application.getApplicationContext(), spannableString, duration);
            } else {
                currentToast = Toast.makeText(AppConfig.application.getApplicationContext(), text, duration);
            }
        }
        // Apply background color or resource if set
        View toastView = currentToast.getView();
        // A resource wins over a colour; if neither is set, the toast keeps its default
        // background.
        if (backgroundRes != -1) {
            toastView.setBackgroundResource(backgroundRes);
        } else if (backgroundColor != 0x12000000) {
            toastView.setBackgroundColor(backgroundColor);
        }

        // Apply gravity and position
        currentToast.setGravity(gravity, xOffset, yOffset);
        currentToast.show();
    }

    /**
     * Writes shared static state, so the new position applies to every later toast.
     */
    public static void setPosition(int gravity, int xOffset, int yOffset) {
        ToastHelper2.gravity = gravity;
        ToastHelper2.xOffset = xOffset;
        ToastHelper2.yOffset = yOffset;
    }


}
