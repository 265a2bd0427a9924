package com.brivalio.v.show

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garrilix.splash.widget.MaxBottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import unnamed.AppConfigCache

/** The README's start command: starts the backend stand-in, launches MainActivity under Robolectric and prints what its screen shows. */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {

    @Test
    fun start() {
        Backend.start()
        // the Application asked for the server settings before the backend was up: ask again
        AppConfigCache.load()
        // MainActivity is built only once the server settings are loaded.
        waitFor { AppConfigCache.appConfig != null }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the work posted to the main looper, so the screen shows its loaded content.
        ShadowLooper.idleMainLooper()
        val nav = activity.findViewById<MaxBottomNavigationView>(R.id.main_nav)
        println("== ${activity.javaClass.simpleName} ==")
        println("bottom items: " + (0 until nav.menu.size()).joinToString(" | ") { nav.menu.getItem(it).title.toString() })
        print(activity.findViewById(R.id.main_container), "")
    }

    private fun print(view: View, indent: String) {
        // Hidden subtrees are left out of the printout.
        if (view.visibility != View.VISIBLE) return
        // Blank text is omitted; other text is printed in quotes.
        val text = (view as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"$it\"" } ?: ""
        println(indent + view.javaClass.simpleName + text)
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}
