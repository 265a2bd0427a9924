/*
 * Lets a caller open a ready-made fragment object as its own screen. start keeps the object in a
 * static map under a counter key and sends only the key in the intent. onCreate takes it out and
 * places it in a generated container.
 */
package com.garrilix.mvvm.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** Hosts one given fragment instance as a page of its own; the Bundle becomes its arguments. */
class BaseReplaceFragmentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = android.R.id.content + 1 }
        setContentView(container)
        // Removing the entry means each key is used once; an unknown or missing key gives null and
        // the screen closes.
        val fragment = pending.remove(intent.getIntExtra(KEY_FRAGMENT, -1))
        if (fragment == null) {
            finish()
            return
        }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(container.id, fragment).commit()
        }
    }

    companion object {
        private const val KEY_FRAGMENT = "fragment_key"
        private val pending = HashMap<Int, Fragment>()
        private var nextKey = 0

        @JvmStatic
        @JvmOverloads
        fun start(fragment: Fragment, context: Context?, bundle: Bundle? = null) {
            if (context == null) return
            // A null bundle keeps the fragment's existing arguments.
            if (bundle != null) fragment.arguments = bundle
            val key = nextKey++
            pending[key] = fragment
            val intent = Intent(context, BaseReplaceFragmentActivity::class.java).putExtra(KEY_FRAGMENT, key)
            // Starting from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
