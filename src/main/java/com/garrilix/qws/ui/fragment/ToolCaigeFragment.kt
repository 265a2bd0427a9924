/*
 * Runs a guessing quiz over the DPSdk draw-widget video feed, scoring each tap and reporting the
 * totals when the user leaves. initView reads the mode, then shows either a countdown or a live
 * score. It attaches the widget fragment at once, or waits for a successful DpInitEvent on
 * EventBus if the SDK is not ready. The widget calls back into the listener built in
 * initDrawWidget to inflate and bind each quiz card; a tap records the answer in the view model,
 * reports it to the SDK and advances the feed. In timed mode the timer's end opens a result dialog
 * that pauses the widget while it is shown, and both back navigation and exitQuiz call reportScore
 * first.
 */
package com.garrilix.qws.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPDrawListener
import com.bytedance.sdk.dp.IDPQuizHandler
import com.bytedance.sdk.dp.IDPWidget
import com.hjq.shape.view.ShapeTextView
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.qws.R
import com.garrilix.qws.databinding.FragmentToolCaigeBinding
import com.garrilix.qws.ui.dialog.ToolAnswerResultDialog
import com.garrilix.qws.util.AnswerSoundPlayer
import com.garrilix.qws.util.QwsUtil
import com.garrilix.qws.util.ToastHelper2
import com.garrilix.qws.viewmodel.ToolCaigeViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

import kotlin.math.min

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.DpInitEvent
import unnamed.DrawWidgetFactory
import unnamed.ScreenUtil
import unnamed.SimpleCallback
import unnamed.StatusBarUtil

/**
 * Hosts the quiz widget in R.id.fragment_container and owns the countdown timer and the page
 * tracking used for auto-advance.
 */
class ToolCaigeFragment : BaseDbFragment<ToolCaigeViewModel, FragmentToolCaigeBinding>() {

    private val tag = "ToolCaigeFragment"


    /**
     * Last page position reported by the widget; it is compared before and after the auto-advance
     * delay to tell whether the user already moved on.
     */
    private var currentPage = 0
    /**
     * Holds at most one timer, because startCountDown cancels any previous one before replacing
     * it.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Makes sure the widget is added only once, even if both the direct path and the init event
     * reach attachDrawFragment.
     */
    private var isWidgetAttached = false

    private var drawWidget: IDPWidget? = null
    private var widgetFragment: Fragment? = null

    override fun layoutId() = R.layout.fragment_tool_caige

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.run {
            // A missing "mode" argument defaults to 1, which selects the countdown layout in
            // updateLayoutVisibility.
            mViewModel.page = this.getInt("mode", 1)
        }
        updateLayoutVisibility()

        StatusBarUtil.setTransparent(mActivity)
        // When the SDK is not ready, attachment waits for onDPInitEvent. Registration is checked
        // first because EventBus throws on a second register of the same subscriber.
        if (DPSdk.isInitSuccess()) {
            attachDrawFragment()
        } else {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        }

        // The callback is bound to this fragment's lifecycle, so it is removed when the fragment
        // is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                reportScore()

                // 调用这个来移除当前回调，并让实际的返回事件继续传递
                isEnabled = false
                // With this callback disabled, the dispatcher passes the back press to the next
                // enabled callback or to the activity's default handling, instead of looping back
                // here.
                requireActivity().onBackPressed() // 手动触发系统后退按钮事件
            }
        })
    }

    /**
     * 创建一个新的答题控件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDPInitEvent(event: DpInitEvent) {
        // A failed init leaves the widget unattached, so a later successful event can still attach
        // it.
        if (event.isSuccess) {
            attachDrawFragment()
        }
    }

    /**
     * 将答题控件添加到fragment上
     */
    fun attachDrawFragment() {
        // initDrawWidget builds a new widget on every call, so this early return keeps repeated
        // calls from replacing the running feed.
        if (isWidgetAttached) return
        initDrawWidget()


        widgetFragment = drawWidget?.fragment
        // If the widget exposes no fragment, the flag stays false and a later call may try again.
        widgetFragment?.let {
            // Allowing state loss lets the transaction commit even when the init event arrives
            // after the host state was saved.
            childFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, it)
                .commitAllowingStateLoss()
            isWidgetAttached = true
        }
    }

    /**
     * 上报答题总数和答对数
     */
    fun reportScore() {
        val count = mViewModel.getCounts()
        val right = count[0]
        // Index 0 is taken as right answers and the total is the sum of both entries; for example,
        // 7 and 3 report 10 questions with 7 right.
        val allCount = right + count[1]
        QwsUtil.addCaigeResult(allCount,right)
    }

    private fun updateLayoutVisibility() {
        // Mode 1 is the timed round: the score panel is hidden and the countdown starts
        // immediately. Any other mode shows the running score and starts no timer.
        if (mViewModel.page == 1) {
            // 隐藏第一个布局，显示第二个布局
            mDatabind.layoutScore.gone()
            mDatabind.layoutCountdown.visible()
            startCountDown()
        } else {
            // 显示第一个布局，隐藏第二个布局
            mDatabind.layoutScore.visible()
            mDatabind.layoutCountdown.gone()
        }
    }

    override fun createObserver() {
        super.createObserver()
        // The score text is refreshed each time the view model publishes a new count.
        mViewModel.countLiveData.observe(this) {
            mDatabind.tvScore.text = it.toString()
        }
    }


    override fun initData() {
        super.initData()

        // Gives the binding this fragment as its variable, so the layout's data-binding
        // expressions can reach it.
        mDatabind?.setFragment(this);
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so onFinish cannot open the result dialog after the fragment is gone,
        // and drops any EventBus subscription that initView added.
        cancelCountDown()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }


    fun exitQuiz() {
        // The score is reported before finishing, so the totals reach QwsUtil even though the
        // activity closes.
        reportScore()
        activity?.finish()
    }

    /**
     * 初始化答题控件
     */
    fun initDrawWidget() {
        // Uses quiz mode, an ad offset of 0 and a hidden close button. The listener below is where
        // the SDK hands over quiz view creation, data binding and page changes.
        drawWidget = DrawWidgetFactory.getInstance().createDrawWidget(
            DPWidgetDrawParams.obtain()
                .adOffset(0)
                .quizMode(1) //是否开启答题模式
                .hideClose(true,null)
                .listener(object : IDPDrawListener() {
                    override fun onCreateQuizView(viewGroup: ViewGroup): View {
                        // 答题view创建回调
                        return LayoutInflater.from(viewGroup.context)
                            .inflate(R.layout.layout_caige_quiz, viewGroup, false)
                    }

                    // Keeps currentPage in sync on the one-argument page change; the two-argument
                    // variant below also updates it.
                    override fun onDPPageChange(position: Int) {
                        super<IDPDrawListener>.onDPPageChange(position)
                        currentPage = position
                    }

                    // Called on every bind of a quiz card, including when the user scrolls back to
                    // a card already answered, in which case userAnswer holds the earlier choice
                    // instead of -1.
                    override fun onQuizBindData(
                        quizView: View,
                        options: List<String>,
                        answer: Int,
                        userAnswer: Int,
                        quizHandler: IDPQuizHandler,
                        params: Map<String, Any>
                    ) {
                        // Only two option slots exist, so options must have at least two entries,
                        // and any entry past index 1 is ignored.
                        var tvList = ArrayList<ShapeTextView>()
                        tvList.add(quizView.findViewById<ShapeTextView>(R.id.quiz_option0))
                        tvList.add(quizView.findViewById<ShapeTextView>(R.id.quiz_option1))

                        // 对错图片
                        var ivList = ArrayList<ImageView>()
                        ivList.add(quizView.findViewById<ImageView>(R.id.quiz_result_iv0))
                        ivList.add(quizView.findViewById<ImageView>(R.id.quiz_result_iv1))

                        // 根据 is_cap 显示是否有字幕
                        val quizCapDub = quizView.findViewById<TextView>(R.id.cap)
                        // "is_cap" must be present and an Int; a value of 1 shows the subtitle tag
                        // and any other value shows the no-subtitle tag.
                        quizCapDub.text =  if ((params["is_cap"] as Int) == 1) "#有字幕 " else "#无字幕 "

                        for (i in 0 until tvList.size) {
                            // Captured per option, so each click listener knows whether its own
                            // option is correct; for example, answer 1 makes only the second
                            // option right.
                            var isRight = answer == i


                            var resultIv = ivList[i]
                            var textView = tvList[i]

                            textView.text = "${options[i]}"


                            // For a card already answered, every option is redrawn as normal and
                            // only the chosen one gets the right or wrong style and icon, so
                            // rebinding shows the earlier result.
                            if (userAnswer != -1) {
                                textView.setBackgroundResource(R.drawable.bg_btn_caige_answer_normal)
                                textView.setTextColor(Color.parseColor("#0D476A"))
                                if (userAnswer == i) {
                                    if (isRight) {
                                        // 如果用户选中的是正确的
                                        textView.setBackgroundResource(R.drawable.bg_btn_caige_answer_dadui)
                                        resultIv.setImageResource(R.drawable.icon_dadui)
                                    } else {
                                        // 如果用户选中的是错误的
                                        textView.setBackgroundResource(R.drawable.bg_btn_caige_answer_dacuo)
                                        resultIv.setImageResource(R.drawable.icon_dacuo)
                                    }
                                    textView.setTextColor(Color.parseColor("#FFFFFF"))
                                    resultIv.visible()
                                }

                            } else {
                                // userAnswer == -1
                                // 如果用户没有选择答案
                                textView.setBackgroundResource(R.drawable.bg_btn_caige_answer_normal)
                                textView.setTextColor(Color.parseColor("#0D476A"))
                                // For a card not yet answered, the first tap scores the choice,
                                // since it removes the listeners of both options before doing
                                // anything else.
                                textView.setOnClickListener {

                                    showAnswerAnimation(isRight)
                                    // 禁用所有选项
                                    for (otherTextView in tvList) {
                                        // Clearing every listener stops a second tap from scoring
                                        // the same card twice.
                                        otherTextView.setTextColor(Color.parseColor("#0D476A"))
                                        otherTextView.setOnClickListener(null)
                                    }
                                    // 隐藏该题所有的对错图片
                                    for (resultIv in ivList) {
                                        resultIv.invisible()
                                    }

                                    // 根据答案显示对或错的样式
                                    if (isRight) {
                                        textView.setBackgroundResource(R.drawable.bg_btn_caige_answer_dadui)
                                        resultIv.setImageResource(R.drawable.icon_dadui)
                                        // Right answers go through recordRight and wrong ones
                                        // through recordWrong. These are the counts that
                                        // reportScore and the result dialog read.
                                        mViewModel.recordRight()
                                    } else {
                                        textView.setBackgroundResource(R.drawable.bg_btn_caige_answer_dacuo)
                                        resultIv.setImageResource(R.drawable.icon_dacuo)
                                        mViewModel.recordWrong()
                                    }
                                    textView.setTextColor(Color.parseColor("#FFFFFF"))
                                    resultIv.visible()

                                    quizHandler.reportResult(i)

                                    if (drawWidget != null) {
                                        // Takes the page at tap time. After 600 ms the feed
                                        // advances one page only if that page is unchanged; for
                                        // example, a tap on page 4 jumps to page 5, but a swipe to
                                        // page 5 within the delay leaves the feed there.
                                        val prePos = currentPage
                                        // lifecycleScope cancels the pending jump if the fragment
                                        // is destroyed during the delay.
                                        lifecycleScope.launch {
                                            delay(600)
                                            if (prePos == currentPage) {
                                                Log.d(
                                                    tag,
                                                    "跳：onQuizBindData() called prePos ${prePos} mPos ${currentPage}"
                                                )
                                                drawWidget?.setCurrentPage(currentPage + 1)
                                            } else {
                                                Log.d(
                                                    tag,
                                                    "不跳 ：onQuizBindData() called prePos ${prePos} mPos ${currentPage}"
                                                )
                                            }
                                        }
                                    }
                                }

                                // 隐藏该选项的对错图片
                                resultIv.invisible()
                            }

                        }

                    }


                    // A page change that arrives without params is ignored and does not move
                    // currentPage.
                    override fun onDPPageChange(position: Int, params: MutableMap<String, Any>?) {
                        if (params == null) return
                        currentPage = position

                    }

                })
        )
    }

    fun cancelCountDown() {
        countDownTimer?.run {
            this.cancel()
            countDownTimer = null
        }
    }

    fun startCountDown() {
        cancelCountDown()

        // Runs for the view model's interval and ticks every 80 ms to refresh the remaining time.
        countDownTimer = object : CountDownTimer(mViewModel.intervalMillis, 80) {
            override fun onTick(millisUntilFinished: Long) {
                // The timer keeps firing after the view is gone, so those ticks are dropped
                // instead of touching the binding.
                if (isFragmentInvalid()) {
                    // 如果Fragment已分离或视图不存在，则忽略回调
                    return
                }
                // 更新倒计时显示
                mDatabind.tvCountdown.setText(QwsUtil.formatDuration(millisUntilFinished))
            }

            override fun onFinish() {
                // Shows zero instead of the last tick, which may have come up to 80 ms before the
                // end.
                mDatabind.tvCountdown.setText(QwsUtil.formatDuration(0))
                showResultDialog()
            }
        }.start()
    }

    /**
     * 答题时间结束，展示对错的结果
     */
    fun showResultDialog() {
        val count = mViewModel.getCounts()

        // The dialog cannot be closed by an outside touch or by back, so the user must pick one of
        // its buttons.
        val dialog = XPopup.Builder(requireContext())
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView?) {
                    super<SimpleCallback>.onDismiss(popupView)

                    // The widget is paused in onShow and resumed in onDismiss, so playback stops while the
                    // result dialog owns the screen.
                    drawWidget?.resume()
                }

                override fun onShow(popupView: BasePopupView?) {
                    super<SimpleCallback>.onShow(popupView)

                    drawWidget?.pause()
                }
            })
            .asCustom(
                ToolAnswerResultDialog( requireContext(),2,count){
                        dialog,buttonType->
                    when(buttonType){
                        // Button type 2 only closes the dialog, and its onDismiss resumes the
                        // widget so the feed continues. Type 1 also finishes the activity, and any
                        // other type does nothing.
                        2->{
                             dialog.dismiss()
                        }
                        1->{
                            dialog.dismiss()
                            activity?.finish()
                        }
                    }
                }
            )
        dialog.show()
    }


    /**
     * 显示答对或答错的特效
     */
    private fun showAnswerAnimation(isRight: Boolean) {

        if (isFragmentInvalid()) {
            // 如果Fragment已分离或视图不存在，则忽略回调
            return
        }

        // Inflated with no parent, because the view is passed to ToastHelper2 rather than added to
        // this fragment's hierarchy.
        var contentView = mActivity.layoutInflater.inflate(
            R.layout.toast_layout_caige_quiz, null,
            false
        )

        val animationView = contentView.findViewById<LottieAnimationView>(R.id.lottie)

        val screenWidth = ScreenUtil.getScreenWidth(requireContext())
        val screenHeight = ScreenUtil.getScreenHeight(requireContext())
        // The square side is the shorter screen edge; for example, a 1080 x 2340 screen gives a
        // 1080 x 1080 animation.
        val smallerDimension = min(screenWidth, screenHeight)

        // 设置动画视图的宽度和高度为屏幕宽高中较小的一边
        val layoutParams = animationView.layoutParams
        layoutParams.width = smallerDimension
        layoutParams.height = smallerDimension


        var assetsFolder = ""
        var json = ""

        // The sound and the Lottie asset paths are chosen together: right answers use answer_right
        // and wrong answers use answer_error.
        if (isRight) {
            AnswerSoundPlayer.getInstance().playCompleteSound()
            assetsFolder = "answer_right/images/"
            json = "answer_right/data.json"
        } else {
            AnswerSoundPlayer.getInstance().playErrorSound()
            assetsFolder = "answer_error/images"
            json = "answer_error/data.json"
        }

        animationView.imageAssetsFolder = assetsFolder
        animationView.setAnimation(json)
        // The animation loops without end, so how long it stays on screen depends on how long
        // ToastHelper2 shows the view.
        animationView.repeatCount = LottieDrawable.INFINITE
        animationView.playAnimation()
        ToastHelper2.showCustomView(mActivity, contentView)
    }

}
