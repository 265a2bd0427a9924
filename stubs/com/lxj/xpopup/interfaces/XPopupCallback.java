// Stand-in for XPopup (com.lxj.xpopup, not served): callbacks of a popup's life.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

/**
 * XPopup's own callback interface has more methods than these two, such as onCreated and
 * beforeShow.
 */
public interface XPopupCallback {

    /** The popup has come on screen. */
    void onShow(BasePopupView popupView);

    /** The popup has been closed. */
    void onDismiss(BasePopupView popupView);
}
