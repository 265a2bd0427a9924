/*
 * Exercises the withdraw tab of MainActivity against the shared test backend. It covers the
 * red-packet and gold-coin grids, the order of the checks a withdraw passes, a return to the tab
 * after a phone-checked withdraw, and the pages opened from the income and settings entries.
 * openWithdraw opens the tab and stores the activity in a field that later steps use for started
 * intents and permission results. Child pages are looked up in the withdraw fragment's child
 * manager once their views exist, and grid items are polled until bound. Popups are read from the
 * latest shown Dialog, whose content's first child is the XPopup view.
 */
package com.brivalio.v.show

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brivalio.v.show.ui.dialog.AddWithDrawNumDialog
import com.brivalio.v.show.ui.dialog.DepositSuccessDialog
import com.brivalio.v.show.ui.fragment.GoldCoinFragment
import com.brivalio.v.show.ui.fragment.RedPaperFragment
import com.brivalio.v.show.ui.fragment.WithdrawDepositFragment
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.videoshow.RedPaperModel
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.splash.widget.MaxBottomNavigationView
import com.google.gson.Gson
import com.lxj.xpopup.core.BasePopupView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import unnamed.AppConfigCache
import unnamed.SpHelper

@RunWith(RobolectricTestRunner::class)
class WithdrawTest {

    /**
     * Assigned by openWithdraw; any test that reads it without calling openWithdraw first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: MainActivity

    private fun openWithdraw(): WithdrawDepositFragment {
        Backend.start()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<MaxBottomNavigationView>(R.id.main_nav).selectedItemId = R.id.tab_withdraw
        // Right after the selection, main_container may still hold another page, so the cast waits
        // until the withdraw page is there.
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.main_container) is WithdrawDepositFragment }
        return activity.supportFragmentManager.findFragmentById(R.id.main_container) as WithdrawDepositFragment
    }

    /**
     * Children without a view yet are skipped, so the requireView calls in later helpers do not
     * throw.
     */
    private fun <T : Fragment> WithdrawDepositFragment.tab(type: Class<T>): T {
        waitFor { childFragmentManager.fragments.any { type.isInstance(it) && it.view != null } }
        return childFragmentManager.fragments.filterIsInstance(type).first()
    }

    /**
     * Both child pages use the same grid id, so one helper serves the red-packet and gold-coin
     * tabs.
     */
    private fun Fragment.grid() = requireView().findViewById<RecyclerView>(R.id.rvRedPaper)

    private fun Fragment.item(position: Int): View {
        waitFor { grid().findViewHolderForAdapterPosition(position) != null }
        return grid().findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun Fragment.click(id: Int) = requireView().findViewById<View>(id).performClick()

    /**
     * Returns null when no dialog is showing or its root is not a BasePopupView, so tests can
     * assert that no popup appeared.
     */
    private fun popup() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as? BasePopupView

    @Test
    fun bothGridsFromTheDataThenABoundWithdrawReachesTheBackendOrTheBalanceRefuses() {
        // Marks Alipay as bound, which lets the withdraw pass the authorization step that
        // theWithdrawGatesRunInOrder shows coming before the video and captcha checks.
        SpHelper.putBoolean("IS_SUCCESS_ALIPAY", true)
        val page = openWithdraw()
        val red = page.tab(RedPaperFragment::class.java)
        val gold = page.tab(GoldCoinFragment::class.java)
        // The backend answers with 4 red-packet items and 3 gold-coin items.
        waitFor { red.grid().adapter?.itemCount == 4 && gold.grid().adapter?.itemCount == 3 }
        assertEquals("0.3元", red.item(0).findViewById<TextView>(R.id.tvMoney).text)

        // 1.0 yuan against a balance of 0.50 yuan
        red.item(1).performClick()
        red.click(R.id.btnWithdraw)
        assertEquals("红包不足", ShadowToast.getTextOfLatestToast())

        // Item 0 is 0.3 yuan, within the 0.50 balance, so this withdraw reaches the backend and
        // the success popup follows.
        red.item(0).performClick()
        red.click(R.id.btnWithdraw)
        waitFor { popup() is DepositSuccessDialog }
    }

    @Test
    fun theWithdrawGatesRunInOrder() {
        val red = openWithdraw().tab(RedPaperFragment::class.java)
        // Replaces the red-packet data in the app view model with a one-item result parsed from
        // JSON, then taps withdraw. The balance goes into goldToYuan against the item's money of
        // 0.3, and payNum into payNum1. needVideo, captcha and phone set the item's needVideo, the
        // result's isVerifyCaptcha and the item's isVerifyPhone.
        fun offer(id: String, balance: String, payNum: Int, needVideo: Int, captcha: Boolean, phone: Int = 0) {
            val item = """{"withdrawId":"$id","money":0.3,"showMoney":true,"dayVideo":0,"needVideo":$needVideo,"captchaId":"cap-1","isVerifyPhone":$phone}"""
            appViewModel().redPaperResult.value = Gson().fromJson(
                """{"goldToYuan":"$balance","payNum1":$payNum,"isVerifyCaptcha":$captcha,"lList":{"userGoldList":[$item]}}""",
                RedPaperModel.Result::class.java
            )
            red.click(R.id.btnWithdraw)
        }
        // Each offer clears one more check, so each one stops at the next gate. Here a balance of
        // 0.1 is below the item's 0.3 and is refused first, even though later gates would also
        // refuse.
        offer("a", "0.1", 0, 2, true)
        assertEquals("红包不足", ShadowToast.getTextOfLatestToast())
        // A balance of 1 passes the money check, so payNum1 of 0 is the check that refuses.
        offer("b", "1", 0, 2, true)
        assertEquals("今日付款次数超过限制，请明日再来！", ShadowToast.getTextOfLatestToast())
        // unbound: the Alipay authorization comes before the video and captcha gates
        offer("c", "1", 1, 2, true)
        // Without IS_SUCCESS_ALIPAY, loginMessage gets a value and no popup appears, so neither
        // the video gate nor the captcha gate was reached.
        waitFor { red.mViewModel.loginMessage.value != null }
        assertEquals(null, popup())

        SpHelper.putBoolean("IS_SUCCESS_ALIPAY", true)
        offer("d", "1", 1, 2, true)
        // needVideo 2 opens the add-withdraw-times popup. It is dismissed so that popup() sees the
        // next dialog instead of this one.
        assertTrue(popup() is AddWithDrawNumDialog)
        popup()!!.dismiss()
        // With no videos needed the captcha is verified, and verifyResult reports true before the
        // success popup.
        offer("e", "1", 1, 0, true)
        // the captcha passes, then (no phone check) the withdraw reaches the backend
        waitFor { red.mViewModel.verifyResult.value?.result == true && popup() is DepositSuccessDialog }
        popup()!!.dismiss()

        // the phone check: each refused permission prepares the one-click check again
        val prefetches = { ShadowLog.getLogs().count { it.msg.startsWith("prefetch ok") } }
        repeat(2) {
            val prepared = prefetches()
            // isVerifyPhone 1 without a captcha makes the activity request a permission. The
            // shadow records the request, and the test answers it with a denial through
            // onRequestPermissionsResult.
            offer("f", "1", 1, 0, false, phone = 1)
            val asked = shadowOf(activity).lastRequestedPermission
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
            waitFor { prefetches() > prepared }
        }
    }

    @Test
    fun aReturnToTheTabAfterAPhoneCheckedWithdrawSendsNoWithdrawAndShowsNoSuccess() {
        // READ_PHONE_STATE is granted up front, so the phone check runs without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        SpHelper.putBoolean("IS_SUCCESS_ALIPAY", true)
        val red = openWithdraw().tab(RedPaperFragment::class.java)
        var paid = 0
        // LiveData delivers its current value to a new observer if it has one, so the count is
        // compared with paidOnTap rather than with zero.
        appViewModel().depositSuccess.observeForever { paid++ }
        appViewModel().redPaperResult.value = Gson().fromJson(
            """{"goldToYuan":"1","payNum1":1,"lList":{"userGoldList":[{"withdrawId":"p","money":0.5,"showMoney":true,"isVerifyPhone":1}]}}""",
            RedPaperModel.Result::class.java
        )
        red.click(R.id.btnWithdraw)
        waitFor { popup() is DepositSuccessDialog }
        // Waits for late backend answers before the count after the tap is taken.
        settle()
        val paidOnTap = paid
        popup()!!.dismiss()

        // back to the tab: its new pages must not act on the phone token, login state or payout again
        val nav = activity.findViewById<MaxBottomNavigationView>(R.id.main_nav)
        // Switching to home and back puts the withdraw tab in place again. The wait looks for a
        // RedPaperFragment other than red whose grid has its 4 items.
        nav.selectedItemId = R.id.tab_home
        nav.selectedItemId = R.id.tab_withdraw
        waitFor {
            val page = activity.supportFragmentManager.findFragmentById(R.id.main_container) as? WithdrawDepositFragment
            page?.childFragmentManager?.fragments?.filterIsInstance<RedPaperFragment>()?.firstOrNull { it !== red }
                ?.view?.findViewById<RecyclerView>(R.id.rvRedPaper)?.adapter?.itemCount == 4
        }
        // Gives the new pages time to act before checking that no popup and no further
        // depositSuccess value followed.
        settle()
        assertEquals(null, popup())
        assertEquals(paidOnTap, paid)
    }

    /** Lets the backend's answers to what was sent arrive. */
    private fun settle() {
        // waitFor idles the main looper on each pass, so half a second of real time lets answers
        // arriving on other threads be handled.
        val end = System.currentTimeMillis() + 500
        waitFor { System.currentTimeMillis() > end }
    }

    @Test
    fun incomeStatementOpensTheLinkFromTheServerSettings() {
        val page = openWithdraw()
        // Loads the server settings; the income link is stored under INCOME_STATEMENT_URL once the
        // answer arrives, hence the wait.
        AppConfigCache.load()
        waitFor { SpHelper.getString("INCOME_STATEMENT_URL") != null }
        page.click(R.id.tvIncome)
        // The click starts WebViewActivity with the stored link in the Url extra and the page
        // title in the Title extra.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        assertEquals("https://www.example.com/rules/income", intent.getStringExtra("Url"))
        assertEquals("收益说明", intent.getStringExtra("Title"))
    }

    @Test
    fun settingsOpenThePermissionSettingsWhoseRowsOpenTheSystemSettings() {
        // Settings opens one BaseReplaceFragmentActivity, whose permission row opens another, and
        // each is built by next.
        openWithdraw().requireView().findViewById<View>(R.id.tvSetting).performClick()
        val settings = next(activity)
        settings.findViewById<View>(R.id.rowPermission).performClick()
        val permissions = next(settings)
        val rows = permissions.findViewById<RecyclerView>(R.id.recyclerView)
        // Polls until row 0 is bound and shows 去设置.
        waitFor { rows.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tvRsText)?.text == "去设置" }

        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Tapping that row opens the system's details page for the app.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(permissions).nextStartedActivity.action)
    }

    /**
     * Checks that the last started intent targets BaseReplaceFragmentActivity and builds that
     * activity from it. It then waits until one of its fragments has a view. Reading
     * nextStartedActivity also removes the intent from the shadow's queue.
     */
    private fun next(from: AppCompatActivity): AppCompatActivity {
        val intent: Intent = shadowOf(from).nextStartedActivity
        assertEquals(BaseReplaceFragmentActivity::class.java.name, intent.component!!.className)
        val next = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().get()
        waitFor { next.supportFragmentManager.fragments.any { it.view != null } }
        return next
    }
}
