package com.brivalio.v.show.signin

import android.animation.ValueAnimator
import android.view.View
import com.brivalio.v.show.MainActivity
import com.brivalio.v.show.R
import com.brivalio.v.show.ui.fragment.HomeDrawVideoFragment
import com.brivalio.v.show.waitFor
import com.garrilix.common.app.AppConfig
import com.garrilix.splash.widget.MaxBottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import server.BackendServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SignInJobTest {

    private fun dialogView(id: Int): View? =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.firstNotNullOfOrNull { it.window?.decorView?.findViewById(id) }

    @Test
    fun withdrawButtonLeadsThroughTheSignInDialogAndItsVideoToTheWithdraw() {
        // Port 0 lets the server take a free port; the app's base URL points at it.
        AppConfig.baseUrl = BackendServer.start(0).baseUrl()
        // Animators end at once: under Robolectric a barrage's 8 s slide would move the clock on its own.
        ValueAnimator.setDurationScale(0f)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<MaxBottomNavigationView>(R.id.main_nav).selectedItemId = R.id.tab_home
        var page: HomeDrawVideoFragment? = null
        // Polled until the home page is resumed, so its views and click handlers are in place.
        waitFor { page = activity.supportFragmentManager.findFragmentById(R.id.main_container) as? HomeDrawVideoFragment; page?.isResumed == true }
        // One more second of fake time lets the page's posted work run before the tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        page!!.mDatabind.withdrawBtn.performClick()

        // The 7-day dialog offers today's money; taking it plays today's reward video first.
        waitFor { dialogView(R.id.tv_sign_btn) != null }
        dialogView(R.id.tv_sign_btn)!!.performClick()
        // Two seconds of fake time let today's reward video finish.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)

        // After the video the Alipay bind and the two-step withdraw run; the page then hides its sign-in entry.
        waitFor { page!!.mDatabind.signInLay.visibility == View.GONE }
        waitFor { dialogView(R.id.tv_part_left) != null }
        // The part-withdraw dialog names what is still withdrawable today.
        assertEquals("今日签到还可提现0.30元", (dialogView(R.id.tv_part_left) as android.widget.TextView).text.toString())
    }
}
