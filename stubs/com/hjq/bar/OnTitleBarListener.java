// Stand-in for hjq TitleBar (com.hjq.bar, not served): taps on the title bar.
package com.hjq.bar;

/**
 * Only onLeftClick here; hjq's listener also has onTitleClick and onRightClick.
 */
public interface OnTitleBarListener {

    /** The left (back) view was tapped. */
    default void onLeftClick(TitleBar titleBar) {
    }
}
