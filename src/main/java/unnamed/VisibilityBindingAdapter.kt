package unnamed

import android.view.View

/** Binding adapter: shows a view or takes it out of the layout. */
object VisibilityBindingAdapter {
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        // GONE, not INVISIBLE: a hidden view gives up its space.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
