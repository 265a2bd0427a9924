/*
 * Runs a timed quiz for one category. It reads cateId and text from its arguments, loads questions
 * through the view model, shows each question's choices in a list, and after each answer records
 * right or wrong, shows the result and loads the next question 400 ms later. The first question
 * loaded starts a countdown of timeoutMillis. When the countdown ends, the totals are saved and a
 * result dialog lets the user either close the screen or restart. uiHandler holds the pending
 * next-question post, and firstLoad ensures the timer starts once per round.
 */
package com.garrilix.qws.ui.fragment

import android.graphics.Rect
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.binioter.guideview.DimenUtil
import com.garrilix.common.bean.ToolStudyBean
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.qws.R
import com.garrilix.qws.databinding.FragmentToolAnswerQuestionBinding
import com.garrilix.qws.ui.adapter.ToolAnswerQuestionAdapter
import com.garrilix.qws.ui.dialog.ToolAnswerResultDialog
import com.garrilix.qws.util.QwsUtil
import com.garrilix.qws.viewmodel.ToolAnswerQuestionViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.StatusBarUtil

class ToolAnswerQuestionFragment : BaseDbFragment<ToolAnswerQuestionViewModel,FragmentToolAnswerQuestionBinding>() {
    /**
     * Nullable so cancelTimer can tell whether a countdown exists, and so startTimer never leaves
     * two timers running.
     */
    private var countDownTimer: CountDownTimer? = null
    lateinit var uiHandler: Handler
    lateinit var adapter: ToolAnswerQuestionAdapter
    private var firstLoad = true


    private fun onBeanLoaded(bean: ToolStudyBean) {
        // Only the first question of a round starts the countdown. Later questions arrive through
        // scheduleNextQuestion while the same timer keeps running. resetQuiz sets firstLoad back
        // to true so the next round gets a fresh timer.
        if (firstLoad) {
            firstLoad = false
            startTimer()
        }
        showQuestion(bean)
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.questionLiveData.observe(this) { data -> onBeanLoaded(data)}
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Uses the main looper so the delayed next-question load runs on the UI thread.
        uiHandler = Handler(Looper.getMainLooper())

        setupAnswerList()

        StatusBarUtil.setupStatusBar(mActivity)
        val marginTop: Int = StatusBarUtil.getStatusBarHeight(requireContext())
        val layoutParams = mDatabind.titleBar.layoutParams as ConstraintLayout.LayoutParams
        // Moves the title bar down by the status bar height so it is not drawn under the status
        // bar.
        layoutParams.topMargin = marginTop
        // Both values must be set before loadQuestion and title() run below, because those calls
        // read them from the view model.
        arguments?.let {
            mViewModel.setQuestionId(it.getString("cateId"))
            mViewModel.setCateText(it.getString("text"))
        }
        mViewModel.loadQuestion()
        mDatabind.titleBar.leftView.setOnClickListener { onBackClicked(it) }
        mDatabind.tvText.text = mViewModel.title()
    }


    private fun setupAnswerList() {
        adapter =ToolAnswerQuestionAdapter(requireContext())
        adapter.setListener(object : ToolAnswerQuestionAdapter.OnAnswerListener {
            // position is the tapped option and rightPosition is the correct one; both are turned
            // into labels by QwsUtil.toOptionLabel.
            override fun onAnswerSelected(isCorrect: Boolean, position: Int, rightPosition: Int) {
                if (isCorrect) {
                    mViewModel.increaseRightCount()
                    mDatabind.tvAnswerResult.text = "回答正确：${QwsUtil.toOptionLabel(position)}"
                    mDatabind.tvAnswerResult.visible()
                    // On a correct answer the chosen option already is the right one, so the
                    // separate correct-answer line stays hidden.
                    mDatabind.tvAnswerRight.gone()
                } else {
                    mViewModel.increaseWrongCount()
                    mDatabind.tvAnswerResult.text = "回答错误：${QwsUtil.toOptionLabel(position)}"
                    mDatabind.tvAnswerResult.visible()
                    mDatabind.tvAnswerRight.text = "正确答案：${QwsUtil.toOptionLabel(rightPosition)}"
                    mDatabind.tvAnswerRight.visible()
                }
                scheduleNextQuestion()
            }
        })
        mDatabind.rvChoice.layoutManager= LinearLayoutManager(requireContext())
        mDatabind.rvChoice.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Every item, including the first, gets 10 dp of space above it.
                outRect.top = DimenUtil.dp2px(requireContext(), 10f)
            }
        })
        mDatabind.rvChoice.adapter = adapter
    }

    override fun layoutId(): Int {
        return R.layout.fragment_tool_answer_question
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown and drops any pending next-question post, so neither the result
        // dialog nor a new load runs after the fragment is destroyed.
        cancelTimer()
        uiHandler.removeCallbacksAndMessages(null)
    }

    /**
     * 安排下一题的显示
     */
    fun scheduleNextQuestion() {
        // Clears earlier posts, so several quick answers lead to a single load 400 ms after the
        // last one.
        uiHandler.removeCallbacksAndMessages(null)
        uiHandler.postDelayed({ this.requestNextQuestion() }, 400)
    }

    private fun requestNextQuestion() {
        mViewModel.loadQuestion()
    }

    fun cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }


    private fun onBackClicked(v: View) {
        activity?.finish()
    }

    fun resetQuiz() {
        // Counts are cleared before the load, so the new round starts at zero, and firstLoad
        // restarts the timer when that question arrives.
        firstLoad = true
        mViewModel.resetCounts()
        mViewModel.loadQuestion()
    }

    fun startTimer() {
        cancelTimer()
        // Ticks every 80 ms for a total of timeoutMillis milliseconds.
        countDownTimer = object : CountDownTimer(mViewModel.timeoutMillis, 80) {
            override fun onTick(millisUntilFinished: Long) {
                // Ticks are skipped while isFragmentInvalid() is true, so the view is not touched
                // then.
                if (isFragmentInvalid()) {
                    return
                }
                mDatabind.tvCountdown.text = QwsUtil.formatDuration(millisUntilFinished)
            }

            override fun onFinish() {
                mDatabind.tvCountdown.text = QwsUtil.formatDuration(0)
                showResultDialog()
            }
        }
        countDownTimer?.start()
    }


    fun showQuestion(bean: ToolStudyBean) {
        mDatabind.tvAnswerResult.gone()
        mDatabind.tvAnswerRight.gone()
        // If the bean has no question, the result lines are still cleared but the question text
        // and choices keep their old contents.
        bean.questions?.let { question ->
            mDatabind.tvQuestion.text = question.question
            adapter.setData(question.choice, question.right_anser)
        }
    }

    fun showResultDialog() {
        // Cancels a pending next-question load so no new question appears behind the dialog.
        uiHandler.removeCallbacksAndMessages(null)
        val scores = mViewModel.getAnswerCounts()
        val right = scores[0]
        // scores[0] is the right count and scores[1] the wrong count. For example, 7 right and 3
        // wrong give addDatiResult(10, 7).
        val total = right + scores[1]
        QwsUtil.addDatiResult(total, right)
        val context = requireContext()
        val builder = XPopup.Builder(context)
        // With outside taps and Back both disabled, the user has to pick one of the dialog's
        // options.
        builder.dismissOnTouchOutside(false)
        builder.dismissOnBackPressed(false)
        // Option 1 closes the dialog and the activity, and option 2 closes the dialog and starts a
        // new round through resetQuiz.
        val viewDialog: BasePopupView = ToolAnswerResultDialog(context, 1, scores) { dialogView, optionId ->
            if (optionId == 1) {
                dialogView.dismiss()
                activity?.finish()
            } else if (optionId == 2) {
                dialogView.dismiss()
                resetQuiz()
            }
        }
        builder.asCustom(viewDialog)
        viewDialog.show()
    }

}
