/*
 * Tests the SMS phone-check page that VerifyManager's fallback opens from MainActivity. A Caller
 * registered on the default EventBus stands for the page that asked: it records a success event
 * carrying TAG, and "back" for a finish event. openFromMain starts the backend, builds
 * MainActivity, asks for the fallback check, then builds the host activity from the started intent
 * and returns it with its single SMSVerificationFragment. The tests check input validation, the
 * resend countdown, a successful bind that finishes the page and reaches the caller, and a refused
 * bind that leaves the page open.
 */
package com.brivalio.v.show.sms

import com.brivalio.v.show.Backend
import com.brivalio.v.show.MainActivity
import com.brivalio.v.show.ui.fragment.SMSVerificationFragment
import com.brivalio.v.show.waitFor
import com.garrilix.common.app.AppConfig
import com.garrilix.common.event.FinishEvent
import com.garrilix.common.event.UserVerifyEvent
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.VerifyManager
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SmsVerificationTest {

    /** The page that asked for the phone check: it goes on with its withdraw when its tag comes back (or is told of "back"). */
    class Caller {
        /**
         * Holds the outcomes in arrival order, so the tests can assert on both count and order.
         */
        val resumed = mutableListOf<String?>()

        @Subscribe
        fun onUserVerify(event: UserVerifyEvent) {
            // Only successful events with this test's TAG count, so verifications for any other
            // tag are ignored.
            if (event.isSuccess && event.tag == TAG) resumed += event.tag
        }

        @Subscribe
        fun onFinish(event: FinishEvent) {
            if (event.isFinish) resumed += "back"
        }
    }

    private val caller = Caller().also { EventBus.getDefault().register(it) }

    @After
    fun unregister() = EventBus.getDefault().unregister(caller)

    /** MainActivity's running page falls back to the SMS check, as when one-click cannot be used. */
    private fun openFromMain(): Pair<BaseReplaceFragmentActivity, SMSVerificationFragment> {
        Backend.start()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // TAG goes out with the request and must come back in the success event for Caller to
        // record it.
        VerifyManager.getInstance().startFallbackVerify(main, TAG)
        val host = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java,
            shadowOf(main).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()
        // single() fails if the host holds no fragment or more than one.
        return host to host.supportFragmentManager.fragments.single() as SMSVerificationFragment
    }

    @Test
    fun validNumberGetsACodeWithCountdownAndTheCodeBindsAndHandsBackToTheCaller() {
        val (host, page) = openFromMain()
        val b = page.mDatabind
        // A 7-digit number is rejected with a toast before any code is sent.
        b.phoneEdit.setText("1381234")
        b.sendCodeButton.performClick()
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())

        b.phoneEdit.setText("13812345678")
        b.sendCodeButton.performClick()
        // The button disables once a code is sent and shows 60s; after 61 fake seconds it is
        // enabled again with its original label.
        waitFor { !b.sendCodeButton.isEnabled }
        assertEquals("60s", b.sendCodeButton.text.toString())
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS)
        assertTrue(b.sendCodeButton.isEnabled)
        assertEquals("获取验证码", b.sendCodeButton.text.toString())

        // With a valid phone and a code, the submit binds the number, shows the success toast and
        // finishes the host.
        b.codeEdit.setText("246810")
        b.submitButton.performClick()
        waitFor { host.isFinishing }
        assertEquals("绑定手机号成功", ShadowToast.getTextOfLatestToast())
        // Exactly one success event for TAG arrived.
        assertEquals(listOf(TAG), caller.resumed)
    }

    @Test
    fun incompleteFormOrRefusedBindKeepsThePageAndReportsNothing() {
        val (host, page) = openFromMain()
        val b = page.mDatabind
        // A code without a phone number is refused locally with the incomplete-form toast.
        b.codeEdit.setText("246810")
        b.submitButton.performClick()
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast())

        b.phoneEdit.setText("13812345678")
        b.sendCodeButton.performClick()
        waitFor { !b.sendCodeButton.isEnabled }
        // The backend refuses the bind (no such path answers code 404).
        AppConfig.baseUrl += "refused/"
        // The bind now goes to a path the backend does not know, and the page shows the backend's
        // message as a toast.
        b.submitButton.performClick()
        waitFor { ShadowToast.getTextOfLatestToast().startsWith("no such path") }
        // On a refused bind the page stays open, shows no success toast and sends no event.
        assertFalse(host.isFinishing)
        assertFalse(ShadowToast.showedToast("绑定手机号成功"))
        assertTrue(caller.resumed.isEmpty())

        // The title bar's back finishes the host and posts a FinishEvent, which Caller records as
        // "back".
        page.mDatabind.titleBar.leftView.performClick()
        assertTrue(host.isFinishing)
        assertEquals(listOf("back"), caller.resumed)
    }

    companion object {
        /**
         * The tag sent with the request and the only one Caller accepts.
         */
        const val TAG = "ToolRedEnvelopesFragment"
    }
}
