package com.garrilix.qws.viewmodel

import androidx.lifecycle.MutableLiveData

import com.garrilix.common.bean.ToolUserBean
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.network.ApiRequest
import com.garrilix.common.network.PageEvents
import com.garrilix.common.network.Status
import com.garrilix.common.network.mvvm.RequestCallback

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolUserViewModel : BaseViewModel() {
    /**
     * The request helper is made on first use and then shared by both requests.
     */
    val api by lazy { ApiRequest() }
    /** Loading first, then success (or empty without data) or error. */
    val toolUserData = MutableLiveData<PageEvents<ToolUserBean>?>()
    /** The offered version; null when there is none (already up to date). */
    val updateInfoData = MutableLiveData<UpdateInfoBean?>()

    fun requestToolUser() {
        // Set before the call goes out, so the page shows loading until an answer replaces it.
        toolUserData.value = PageEvents(Status.LOADING)
        api.getToolUser(RequestCallback({ data ->
            toolUserData.value = if (data == null) PageEvents(Status.EMPTY) else PageEvents(Status.SUCCESS, data)
        }, {
            // The page gets the request's own error message.
            toolUserData.value = PageEvents(Status.ERROR, message = it.errorMessage)
        }))
    }

    fun requestNewVersion(versionCode: String, type: String) {
        // Only a success updates updateInfoData. After a failure it keeps whatever value it had.
        api.getNewVersion(versionCode, type, RequestCallback({ data ->
            updateInfoData.value = data
        }, {
            // A failed check offers nothing.
        }))
    }
}
