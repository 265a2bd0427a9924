package com.brivalio.v.show.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.network.ApiRequest
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.MessageHelper

/** The SMS page: asks the backend to text a code to a number, then binds the number with that code. */
class SMSVerificationViewModel : BaseViewModel() {

    private val api = ApiRequest()
    val codeSent = MutableLiveData<Boolean>()
    val bindResult = MutableLiveData<Boolean>()

    fun sendCode(phone: String) {
        api.post<Any>("sms/sendCode", mapOf("phone" to phone), Any::class.java, { codeSent.value = true }) { _, msg ->
            MessageHelper.showToast(msg)
            // Every answer posts true or false, so observers hear failures as well as success.
            codeSent.value = false
        }
    }

    fun bindPhone(phone: String, code: String) {
        api.post<Any>("sms/bindPhone", mapOf("phone" to phone, "code" to code), Any::class.java, { bindResult.value = true }) { _, msg ->
            MessageHelper.showToast(msg)
            // A failed bind posts false after the toast, so the page can tell it from no answer
            // yet.
            bindResult.value = false
        }
    }
}
