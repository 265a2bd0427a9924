/*
 * Sends form POSTs on one shared OkHttpClient and reads the backend's code/msg/data envelope on
 * OkHttp's worker thread. It hands the parsed data, or an error code and message, to callbacks
 * posted through a main-looper Handler. The named methods only fix a path, params and target
 * class, and pass a RequestCallback's onSuccess and fail into post.
 */
package com.garrilix.common.network

import android.os.Handler
import android.os.Looper
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.ToolStudyBean
import com.garrilix.common.bean.ToolTopicLibPageBean
import com.garrilix.common.bean.ToolUserBean
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.network.mvvm.RequestCallback
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.lang.reflect.Type

/**
 * The app's requests to its backend. Each is a form POST to [AppConfig.baseUrl] + path; the answer
 * is {"code":200,"msg":"…","data":…}, and data is parsed with Gson. Results arrive on the main thread.
 */
class ApiRequest {

    fun <T> post(
        path: String,
        params: Map<String, Any?>,
        type: Type,
        onSuccess: (T?) -> Unit,
        onError: (code: Int, msg: String) -> Unit
    ) {
        // Null values are left out and others are sent as toString(): mapOf("user_id" to null,
        // "cate_id" to 5) sends only cate_id=5.
        val body = FormBody.Builder().apply {
            params.forEach { (key, value) -> if (value != null) add(key, value.toString()) }
        }.build()
        val request = Request.Builder().url(AppConfig.baseUrl.trimEnd('/') + "/" + path.trimStart('/')).post(body).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Transport failures get code -1 and the exception's message, or a fixed text when
                // it has none.
                mainHandler.post { onError(-1, e.message ?: "网络错误") }
            }

            override fun onResponse(call: Call, response: Response) {
                // Any throw while reading or parsing becomes code -1, such as an empty body, which
                // parses as JSON null and is not an object. The HTTP status itself is not checked,
                // only the body's code.
                val result = runCatching {
                    val json = JsonParser.parseString(response.body?.string() ?: "").asJsonObject
                    // A missing code counts as -1, so it fails.
                    val code = json.get("code")?.asInt ?: -1
                    if (code == CODE_OK) {
                        val data = json.get("data")
                        // An absent or null data field succeeds with null.
                        Result.success(if (data == null || data.isJsonNull) null else gson.fromJson<T>(data, type))
                    } else {
                        Result.failure(ApiException(code, message(json)))
                    }
                }.getOrElse { Result.failure(ApiException(-1, it.message ?: "数据错误")) }
                response.close()
                mainHandler.post {
                    // Both failure paths build an ApiException, so the cast holds.
                    result.fold(onSuccess, { onError((it as ApiException).code, it.message ?: "") })
                }
            }
        })
    }

    /** The quiz categories. */
    fun getToolTopicLib(callback: RequestCallback<ToolTopicLibPageBean>) =
        post("tool/topicLib", emptyMap(), ToolTopicLibPageBean::class.java, callback.onSuccess, callback::fail)

    /** The next question of a quiz category for this user. */
    fun getToolQuestion(userId: String?, cateId: String?, callback: RequestCallback<ToolStudyBean>) =
        post("tool/question", mapOf("user_id" to userId, "cate_id" to cateId), ToolStudyBean::class.java,
            callback.onSuccess, callback::fail)

    /** The "me" page's user info and rows. */
    fun getToolUser(callback: RequestCallback<ToolUserBean>) =
        post("tool/user", emptyMap(), ToolUserBean::class.java, callback.onSuccess, callback::fail)

    /** The newest app version for this installed version code and app type; none when up to date. */
    fun getNewVersion(versionCode: String, type: String, callback: RequestCallback<UpdateInfoBean>) =
        post("tool/version", mapOf("version_code" to versionCode, "type" to type), UpdateInfoBean::class.java,
            callback.onSuccess, callback::fail)

    /**
     * An absent or JSON-null msg gives an empty string.
     */
    private fun message(json: JsonObject) = json.get("msg")?.takeIf { !it.isJsonNull }?.asString ?: ""

    private class ApiException(val code: Int, msg: String) : Exception(msg)

    companion object {
        const val CODE_OK = 200
        /**
         * Companion members are shared, so every ApiRequest instance uses the same client, Gson
         * and handler.
         */
        private val client = OkHttpClient()
        private val gson = Gson()
        private val mainHandler = Handler(Looper.getMainLooper())
    }
}
