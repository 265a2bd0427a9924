/*
 * Holds one question screen's state: right and wrong counters, the question id and category text
 * set by the caller, and LiveData that loadQuestion fills. setQuestionId must be called first,
 * because the request reads the stored id.
 */
package com.garrilix.qws.viewmodel

import androidx.lifecycle.MutableLiveData

import com.garrilix.common.bean.ToolStudyBean
import com.garrilix.common.network.ApiRequest
import com.garrilix.common.network.mvvm.RequestCallback

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.UserSession

class ToolAnswerQuestionViewModel : BaseViewModel() {
    val timeoutMillis = 60_000L
    private var rightCount = 0
    private var wrongCount = 0
    val api: ApiRequest by lazy { ApiRequest() }
    /**
     * Returns a new array with the right count first, so two right and one wrong gives [2, 1].
     */
    fun getAnswerCounts() = intArrayOf(rightCount, wrongCount)
    fun increaseRightCount() {
        rightCount++
    }

    fun increaseWrongCount() {
        wrongCount++
    }

    private var questionId: String? = null
    fun setQuestionId(questionId: String?) {
        this.questionId = questionId
    }

    private var cateText: String? = null
    fun setCateText(text: String?) {
        cateText = text
    }

    /** The page title: the category's text. */
    fun title() = cateText

    var answer: String? = ""
    val questionLiveData = MutableLiveData<ToolStudyBean>()
    val errorLiveData = MutableLiveData<String>()
    /**
     * On success the bean goes to questionLiveData, and on failure the error message goes to
     * errorLiveData; a null id is sent as is.
     */
    fun loadQuestion() {
        api.getToolQuestion(UserSession.getInstance().userId, questionId, RequestCallback<ToolStudyBean>(
            {
                questionLiveData.value = it
            },
            {
                errorLiveData.value = it.errorMessage
            })
        )
    }

    fun resetCounts() {
        rightCount = 0
        wrongCount = 0
    }
}
