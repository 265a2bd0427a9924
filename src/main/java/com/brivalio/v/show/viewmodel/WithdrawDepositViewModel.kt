package com.brivalio.v.show.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.userbean.MeFragmentResult
import com.garrilix.common.model.videoshow.RedPaperModel
import com.garrilix.common.network.ApiRequest
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * The withdraw page: the user's info, which tab is shown, and the reload of its data.
 */
class WithdrawDepositViewModel : BaseViewModel() {

    val idText = MutableLiveData<String>()

    val nickname = MutableLiveData<String>()

    /** True while the red packet tab is shown, false for the gold coin tab. */
    val tabState = MutableLiveData(true)

    val userInfoResult = MutableLiveData<MeFragmentResult>()

    private val api = ApiRequest()

    fun loadUserInfo() {
        api.post<MeFragmentResult>("user/meInfo", emptyMap(), MeFragmentResult::class.java,
            { it?.let(userInfoResult::setValue) }, { _, _ -> })
    }

    /** Loads the withdraw data, which reaches the page and both tabs as the app's red packet result. */
    fun refreshData() {
        api.post<RedPaperModel.Result>("tixian/index", emptyMap(), RedPaperModel.Result::class.java,
            { it?.let { result -> appViewModel().redPaperResult.value = result } }, { _, _ -> })
    }
}
