/*
 * Loads the news channels into newsTypes. If the model, its result or its tap list is null, the
 * previous value stays.
 */
package com.brivalio.v.show.tool.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.videoshow.NewsTypeNameModel
import com.garrilix.common.network.ApiRequest
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolMainViewModel : BaseViewModel() {

    /** The news channels, in the order the backend gives them. */
    val newsTypes = MutableLiveData<List<NewsTypeNameModel.Result.Tap>>()

    fun loadNewsTypes() {
        // Failures are only logged with their code and message; newsTypes is left unchanged.
        ApiRequest().post<NewsTypeNameModel>("tool/newsTypes", emptyMap(), NewsTypeNameModel::class.java,
            { model -> model?.result?.tap?.let { newsTypes.value = it } },
            { code, msg -> Log.w("ToolMainViewModel", "loadNewsTypes $code $msg") })
    }
}
