/*
 * Each requestToolTopicLib call fetches the topic library and exposes either its category list or
 * the request's error message through LiveData for the page to observe.
 */
package com.garrilix.qws.viewmodel

import androidx.lifecycle.MutableLiveData

import com.garrilix.common.bean.ToolTopicLibPageBean
import com.garrilix.common.network.ApiRequest
import com.garrilix.common.network.mvvm.RequestCallback

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolAnswerViewModel : BaseViewModel() {
    val api by lazy { ApiRequest() }
    val cateLiveData = MutableLiveData<List<ToolTopicLibPageBean.CateBean>>()
    val errorLiveData = MutableLiveData<String>()
    fun requestToolTopicLib() {
        // If the response data is null, cateLiveData receives null.
        api.getToolTopicLib(
            RequestCallback<ToolTopicLibPageBean>({ data ->
                cateLiveData.value = data?.getCate()
            }, {
                errorLiveData.value = it.errorMessage
            })
        )
    }
}
