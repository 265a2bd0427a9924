package unnamed

import android.view.View

/** Sets the top padding and keeps the other three. */
fun View.setPaddingTop(top: Int) {
    // Uses left and right, not start and end.
    setPadding(paddingLeft, top, paddingRight, paddingBottom)
}
