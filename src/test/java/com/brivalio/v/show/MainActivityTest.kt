/*
 * Starts MainActivity under Robolectric and checks that AppConfig holds the same application
 * object as the activity. It then checks that the custom bottom bar in main_nav keeps all ten
 * items it is given. A stock BottomNavigationView, by contrast, refuses a sixth item.
 */
package com.brivalio.v.show

import com.garrilix.common.app.AppConfig
import com.garrilix.splash.widget.MaxBottomNavigationView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startsFromTheManifestWithATenItemBottomBar() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertSame(activity.application, AppConfig.application)

        val nav = activity.findViewById<MaxBottomNavigationView>(R.id.main_nav)
        // The bar is emptied first, so the count of ten comes only from the items added here, with
        // ids 1 to 10 and orders 0 to 9.
        nav.menu.clear()
        repeat(10) { nav.menu.add(0, it + 1, it, "tab$it") }
        nav.measure(0, 0)
        assertEquals(10, nav.menu.size())

        val plain = BottomNavigationView(activity)
        repeat(5) { plain.menu.add(0, it + 1, it, "tab$it") }
        // runCatching keeps the thrown exception, so its exact class can be compared. Five items
        // fill the stock bar, so the item at order 5 is the first one past its limit.
        val refused = runCatching { plain.menu.add(0, 6, 5, "tab5") }
        assertEquals(IllegalArgumentException::class.java, refused.exceptionOrNull()?.javaClass)
    }
}
