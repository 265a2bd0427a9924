// Stand-in for XPopup (com.lxj.xpopup, not served): the builder that holds a popup's settings.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {

    private XPopup() {
    }

    /** Settings read by the popup given to {@link #asCustom}; later calls still apply until it shows. */
    public static class Builder {
        public boolean dismissOnBackPressed = true;
        public boolean dismissOnTouchOutside = true;
        public boolean destroyOnDismiss;
        public boolean hasShadowBg = true;
        public int shadowBgColor = 0x7F000000;
        public int maxWidth;
        public int maxHeight;
        public XPopupCallback callback;

        /**
         * The context is not kept in this stub, while the library's builder holds on to it.
         */
        public Builder(Context context) {
        }

        public Builder dismissOnBackPressed(boolean value) {
            dismissOnBackPressed = value;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean value) {
            dismissOnTouchOutside = value;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean value) {
            destroyOnDismiss = value;
            return this;
        }

        public Builder hasShadowBg(boolean value) {
            hasShadowBg = value;
            return this;
        }

        public Builder shadowBgColor(int color) {
            shadowBgColor = color;
            return this;
        }

        public Builder maxWidth(int px) {
            maxWidth = px;
            return this;
        }

        public Builder maxHeight(int px) {
            maxHeight = px;
            return this;
        }

        public Builder setPopupCallback(XPopupCallback callback) {
            this.callback = callback;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.setBuilder(this);
            return popupView;
        }
    }
}
