/*
 * Measures and clears the app's total cache inside viewModelScope coroutines, publishing the size
 * through cacheSizeLiveData so an observer can refresh its display.
 */
package com.garrilix.qws.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.garrilix.common.helper.ToastHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.CacheHelper

class ToolSettingViewModel : BaseViewModel() {
    //总缓存
    val cacheSizeLiveData = MutableLiveData<Int>()

    /**
     * 清除总缓存
     */
    fun clearTotalCache(context: Context) {
        viewModelScope.launch { //开启协程
            CacheHelper.clearAllCache(context)
            // LiveData.value may only be set on the main thread, hence the switch; after clearing,
            // the size is set to 0 directly rather than measured again.
            withContext(Dispatchers.Main) {
                cacheSizeLiveData.value = 0
                ToastHelper.show("清除成功")
            }
        }
    }

    /**
     * 获取总缓存大小
     */
    fun getTotalCache(context: Context) {
        // The coroutine is tied to viewModelScope, so it is cancelled if the ViewModel is cleared
        // before the size arrives.
        viewModelScope.launch {
            val cacheSize = CacheHelper.getTotalCacheSize(context)
            withContext(Dispatchers.Main) {
                cacheSizeLiveData.value = cacheSize
            }
        }
    }
}
