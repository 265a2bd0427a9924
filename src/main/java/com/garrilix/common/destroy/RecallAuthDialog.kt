/*
 * Shows a confirm dialog: cancel just closes it, and confirm finishes every activity of the
 * caller's task.
 */
package com.garrilix.common.destroy

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.garrilix.common.R

/** Asks to recall the user's authorization; on yes the app closes. */
object RecallAuthDialog {
    @JvmStatic
    fun show(context: Context) {
        // Confirm closes the app only when context is an Activity; any other Context just
        // dismisses.
        AlertDialog.Builder(context)
            .setTitle(R.string.recall_auth_title)
            .setMessage(R.string.recall_auth_message)
            .setNegativeButton(R.string.recall_auth_cancel, null)
            .setPositiveButton(R.string.recall_auth_confirm) { _, _ -> (context as? Activity)?.finishAffinity() }
            .show()
    }
}
