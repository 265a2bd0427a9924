/*
 * fetchRsText posts an empty request and sets rsText to the answer, which may be null. A failure
 * leaves rsText as it was.
 */
package com.brivalio.v.show.tool.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.userbean.PermissionSettingBean
import com.garrilix.common.network.ApiRequest
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class PermissionSettingViewModel : BaseViewModel() {

    val rsText = MutableLiveData<PermissionSettingBean?>()

    /** Loads the server's text for the permission rows. */
    fun fetchRsText() {
        ApiRequest().post<PermissionSettingBean>("user/permissionText", emptyMap(), PermissionSettingBean::class.java,
            { rsText.value = it }, { _, _ -> })
    }
}
