/*
 * Hosts the bottom-tab pages in one container. Selecting a tab looks up its page factory and
 * replaces the container's fragment with a new instance, so a page's state is not kept across tab
 * switches. On a fresh start the first menu item's page is shown. The app-level tab index lets
 * other pages switch tabs by selecting the matching menu item.
 */
package com.brivalio.v.show

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.brivalio.v.show.ui.fragment.HomeDrawVideoFragment
import com.brivalio.v.show.plays.fragment.RedEnvelopesFragment
import com.brivalio.v.show.tool.fragment.ToolMainFragment
import com.brivalio.v.show.ui.fragment.ClockInFragment
import com.brivalio.v.show.ui.fragment.WithdrawDepositFragment
import com.garrilix.common.app.appViewModel
import com.garrilix.qws.ui.fragment.ToolAnswerCateFragment
import com.garrilix.qws.ui.fragment.ToolCaigeCateFragment
import com.garrilix.qws.ui.fragment.ToolUserFragment
import com.garrilix.qws.ui.fragment.ToolWebFragment
import com.garrilix.splash.widget.MaxBottomNavigationView

class MainActivity : AppCompatActivity() {

    /** The page of each bottom item, by the item's id in menu/main_tabs. */
    private val pages = mapOf<Int, () -> Fragment>(
        R.id.tab_home to { HomeDrawVideoFragment() },
        R.id.tab_withdraw to { WithdrawDepositFragment() },
        R.id.tab_clock_in to { ClockInFragment() },
        R.id.tab_red_envelopes to { RedEnvelopesFragment.newInstance(true) },
        R.id.tab_news to { ToolMainFragment() },
        R.id.tab_quiz to { ToolAnswerCateFragment() },
        R.id.tab_caige to { ToolCaigeCateFragment() },
        R.id.tab_sentences to { ToolWebFragment() },
        R.id.tab_me to { ToolUserFragment() },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val nav = ActivityCompat.requireViewById<MaxBottomNavigationView>(this, R.id.main_nav)
        nav.setOnItemSelectedListener { item -> showPage(item.itemId) }
        nav.setOnItemReselectedListener { }
        // After a configuration change the restored fragment manager already holds the page. So
        // the first tab is shown only on a fresh start, and only if the menu has items.
        if (savedInstanceState == null && nav.menu.size() > 0) {
            showPage(nav.menu.getItem(0).itemId)
        }
        // Pages pick the bottom tab through the app-level tab index (e.g. clock-in sets 0).
        appViewModel().tabIndex.observe(this) { index ->
            val item = if (index in 0 until nav.menu.size()) nav.menu.getItem(index) else null
            // The index must fall inside the menu. For example, 0 picks the first item, while -1
            // or an index past the end is ignored. The check skips selecting a tab that is already
            // selected.
            if (item != null && nav.selectedItemId != item.itemId) nav.selectedItemId = item.itemId
        }
    }

    private fun showPage(itemId: Int): Boolean {
        // An id with no entry in pages returns false and leaves the container unchanged.
        val page = pages[itemId] ?: return false
        // Without addToBackStack the old page is removed, not kept, and Back does not step back
        // through earlier tabs.
        supportFragmentManager.beginTransaction().replace(R.id.main_container, page()).commit()
        return true
    }
}
