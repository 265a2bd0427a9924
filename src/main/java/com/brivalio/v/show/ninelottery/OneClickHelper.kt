package com.brivalio.v.show.ninelottery

import android.app.Activity

/**
 * The one-click phone check of a prize withdraw. [cancel] lets go of the screen when the user
 * turns to binding an account instead, so no check is started from it any more.
 */
class OneClickHelper(private var activity: Activity?, private val callback: LoadCallback<Any?>) {

    fun cancel() {
        // Only the activity is released; the callback stays held.
        activity = null
    }
}
