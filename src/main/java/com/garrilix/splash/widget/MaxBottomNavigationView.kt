/*
 * Bottom navigation bar that accepts up to ten menu items. getMaxItemCount reports that limit. On
 * the first onMeasure call, a one-time reflective patch runs and then the parent's measuring
 * continues as usual.
 */
package com.garrilix.splash.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * 将底部导航最大项数提高到 10，并在首次测量前通过反射
 * 把 BottomNavigationMenuView 的 tempChildWidths 替换为长度 10 的数组，
 * 防止 onMeasure 中数组越界。
 */
class MaxBottomNavigationView : BottomNavigationView {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Set before patching, so a failed patch is not attempted again.
     */
    private var hasPatched = false

    private fun patchTempChildWidths() {
        // runCatching swallows reflection errors such as a missing or renamed field, and measuring
        // then continues with the existing array.
        runCatching {
            val menuViewField =
                com.google.android.material.navigation.NavigationBarView::class.java.getDeclaredField(
                    "menuView"
                )
            menuViewField.isAccessible = true
            // If the menu view is not yet set, the whole function returns without patching.
            val menuView =
                menuViewField.get(this) ?: return
            val field =
                com.google.android.material.bottomnavigation.BottomNavigationMenuView::class.java.getDeclaredField(
                    "tempChildWidths"
                )
            field.isAccessible = true
            // The length 10 matches getMaxItemCount, so every allowed item has a width slot.
            field.set(menuView, IntArray(10))
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (!hasPatched) {
            hasPatched = true
            patchTempChildWidths()
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun getMaxItemCount(): Int {
        return 10
    }
}
