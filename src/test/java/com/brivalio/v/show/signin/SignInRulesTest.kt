/*
 * Tests of SignInHelper and UserSignInBalanceDialog on a bare host activity. host() starts
 * BaseReplaceFragmentActivity through the application with the given fragment, then builds that
 * activity from the captured intent, so the fragment runs inside the real replace host. The first
 * test sets up a sign-in bean whose withdraw needs an Alipay bind, a phone check and a captcha. It
 * taps the balance popup and checks the result order, the toasts and the cleared flags, then
 * checks that a second page is not called back. The second test shows the popup with types 1, 3
 * and 2 and follows each branch. Both tests set auto_jump_time to 60 so the popup's own countdown
 * cannot press its button.
 */
package com.brivalio.v.show.signin

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.brivalio.v.show.Backend
import com.brivalio.v.show.R
import com.brivalio.v.show.ui.dialog.PartWithdrawDialog
import com.brivalio.v.show.ui.dialog.UserSignInBalanceDialog
import com.brivalio.v.show.waitFor
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.NewerSevenSignInBean
import com.garrilix.common.bean.NewerSignInWithdrawInfoBean
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.core.BasePopupView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.AppConfigCache
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SignInRulesTest {

    /**
     * A minimal fragment with an empty FrameLayout view, used as owner for the helper's launchers
     * and as the host's page.
     */
    class Host : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?) = FrameLayout(inflater.context)
    }

    /**
     * Only compared against the Url extra of the started WebViewActivity; it is never loaded.
     */
    private val RULE = "https://example.com/sign-rule.html"

    /**
     * The page defaults to a fresh Host when a test does not need to keep a reference to it.
     */
    private fun host(page: Fragment = Host()): Activity {
        val app = AppConfig.application
        BaseReplaceFragmentActivity.start(page, app)
        val activity = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java,
            shadowOf(app).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    /**
     * Waits 600 fake milliseconds before the click, as the first test does by hand before its own
     * tap, then runs everything the click posted.
     */
    private fun tap(popup: BasePopupView?, id: Int) {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        popup!!.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun withdrawGatesRunInOrderBindThenPhoneThenFirstWithdrawThenCaptchaThenSecondWithdraw() {
        Backend.start()
        // Granted up front, so the phone gate goes on instead of stopping at a permission request.
        shadowOf(AppConfig.application).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS)
        val page = Host()
        val helper = SignInHelper.getInstance()
        // Called on the page before host(page) attaches it to an activity.
        helper.registerLaunchers(page)
        val activity = host(page)
        // A long countdown, so only the tap fires the balance popup's button; set once the app's
        // own settings request has been answered, so its 5 s does not replace it.
        AppConfigCache.appConfig = AppConfigBean().apply { auto_jump_time = 60 }
        // The withdraw info requires both a phone check and a captcha, and leaves 0.20 after this
        // 0.30 withdraw. These values drive the gates and the part-withdraw popup checked below.
        val bean = NewerSevenSignInBean().apply {
            bind_ali = false
            signed_finish = true
            tx_daata = NewerSignInWithdrawInfoBean().apply {
                is_verify_phone = true
                is_verify_captcha = true
                money = "0.30"; type = "2"; withdraw_id = "51"
                shengyu_money = "0.20"; jrqdsy_money = "0.30"; jlsp_num = 0
                captcha_id = "cap-sign-01"; verify_mode = "MODE_CAPTCHA"
            }
        }
        val results = mutableListOf<Int>()
        // The callback records every int the helper reports, so the order of results can be
        // checked.
        helper.showSignIn(activity, page, bean, true) { results += it }
        ShadowLooper.idleMainLooper()
        // The balance popup (type 1, no video) leads straight into the withdraw.
        val popup = ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(R.id.iv_btn)
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        popup.performClick()

        waitFor { results.contains(1) }
        // The wait ends on 1, yet the list must be exactly 2 then 1, so no other report may come
        // before or between them.
        assertEquals(listOf(2, 1), results)
        assertTrue(ShadowToast.showedToast("绑定支付宝成功") && ShadowToast.showedToast("手机号认证成功"))
        // Set by the captcha gate, which runs only after the bind, the phone check and the first
        // withdraw.
        assertTrue(AppConfig.captchaShowing)
        // Money is left after this withdraw, so the part-withdraw popup comes next.
        assertTrue(ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(R.id.tv_part_left) != null)
        // All three gates changed the shared bean in place, so a later showSignIn with it needs no
        // bind, phone check or captcha.
        assertTrue(bean.bind_ali == true && bean.tx_daata!!.is_verify_phone == false && bean.tx_daata!!.is_verify_captcha == false)

        // Bound to another page, the helper is not handed the finished withdraw again.
        val other = Host()
        (activity as FragmentActivity).supportFragmentManager.beginTransaction().add(android.R.id.content, other).commitNow()
        // A separate list, so anything delivered through the new page cannot mix with the earlier
        // results.
        val again = mutableListOf<Int>()
        helper.showSignIn(activity, other, bean, false) { again += it }
        ShadowLooper.idleMainLooper()
        // Nothing is delivered, so the earlier finished withdraw does not reach the second page.
        assertEquals(emptyList<Int>(), again)
    }

    @Test
    fun balancePopupButtonFiresOnceAndEachTypeTakesItsBranch() {
        val activity = host()
        // Two seconds let the host's own settings request finish first, so its reply cannot
        // overwrite the config set next.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        AppConfigCache.appConfig = AppConfigBean().apply { auto_jump_time = 60 }
        val clicks = mutableListOf<Int>()
        val closes = mutableListOf<Int>()
        // The null and empty arguments stay the same for every type; only the type number changes.
        // Each call idles so the popup is on screen before it is used.
        fun show(type: Int) = UserSignInBalanceDialog.show(activity, null, type, "0.20", false, RULE, "",
            { clicks += it }, { closes += it }).also { ShadowLooper.idleMainLooper() }

        // The rule text opens the rule page; "继续提现" while the countdown runs: one click, the
        // popup closes, the countdown is over.
        val continuePopup = show(1)
        // The rule link starts WebViewActivity with the rule url in its Url extra.
        tap(continuePopup, R.id.tv_go_rule)
        val rulePage = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name to RULE, rulePage.component!!.className to rulePage.getStringExtra("Url"))
        // Type 1 reports 1 through the click callback and closes the popup.
        tap(continuePopup, R.id.iv_btn)
        assertEquals(listOf(1), clicks)
        assertTrue(continuePopup!!.isDismiss())
        // 61 seconds pass the 60 second countdown; the unchanged list shows that the dismissed
        // popup's countdown never fires.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS)
        assertEquals(listOf(1), clicks)

        // "明日再来" closes with click type 3.
        val tomorrowPopup = show(3)
        // Type 3 reports 3 and closes.
        tap(tomorrowPopup, R.id.iv_btn)
        assertEquals(listOf(1, 3), clicks)
        assertTrue(tomorrowPopup!!.isDismiss())

        // "提醒我" first asks for the calendar; once allowed, the reminder's result closes it with type 2.
        val remindPopup = show(2)
        // Without calendar permission, the first tap only asks for it and the popup stays open.
        tap(remindPopup, R.id.iv_btn)
        // The request carries more than one permission; the test checks the second entry.
        assertEquals(Manifest.permission.WRITE_CALENDAR, shadowOf(activity).lastRequestedPermission.requestedPermissions[1])
        assertTrue(remindPopup!!.isShow())
        // With both calendar permissions granted, the second tap adds the reminder. The add fails
        // under Robolectric, the failure toast shows, yet the popup still closes.
        shadowOf(AppConfig.application).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        tap(remindPopup, R.id.iv_btn)
        // The remind branch reports 2 through the close callback and never through the click one,
        // so clicks are left at 1 and 3.
        assertEquals(listOf(2), closes)
        assertEquals("添加失败！", ShadowToast.getTextOfLatestToast())
        assertTrue(remindPopup.isDismiss())
        assertEquals(listOf(1, 3), clicks)
    }
}
