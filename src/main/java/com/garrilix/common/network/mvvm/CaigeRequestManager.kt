/*
 * Wraps the quiz's backend calls: each method names a path and its form fields, then forwards to
 * ApiRequest.post with the bean class the data is parsed into.
 */
package com.garrilix.common.network.mvvm

import com.garrilix.common.bean.caige.CaigeDatiBean
import com.garrilix.common.bean.caige.CaigeHomePageBean
import com.garrilix.common.bean.caige.CaigeRedInfoBean
import com.garrilix.common.bean.caige.CaigeSmallRedBean
import com.garrilix.common.network.ApiRequest

/** The guess-the-song quiz's requests. */
class CaigeRequestManager {

    /** Answers the question [gj_id]; [right] is "1" when the answer was right. */
    fun caigeDati(right: String, gj_id: String, cb: RequestManagerFailKT<CaigeDatiBean>) =
        post("caige/dati", mapOf("z" to right, "gj_id" to gj_id), CaigeDatiBean::class.java, cb)

    /** Claims the answer red packet [red_id]. */
    fun caigeFbLqRed(red_id: String, fc: String, i: String, cb: RequestManagerFailKT<CaigeRedInfoBean>) =
        post("caige/fbLqRed", mapOf("red_id" to red_id, "fc" to fc, "i" to i), CaigeRedInfoBean::class.java, cb)

    fun caigeZqjXiaoeRedNew(cb: RequestManagerFailKT<CaigeSmallRedBean>) =
        post("caige/zqjXiaoeRedNew", emptyMap(), CaigeSmallRedBean::class.java, cb)

    fun caigeRedInfo(fc: String, cb: RequestManagerFailKT<CaigeRedInfoBean>) =
        post("caige/redInfo", mapOf("fc" to fc), CaigeRedInfoBean::class.java, cb)

    /**
     * A null type is left out of the form by ApiRequest.post.
     */
    fun caigeHomePage(type: String?, cb: RequestManagerFailKT<CaigeHomePageBean>) =
        post("caige/homePage", mapOf("type" to type), CaigeHomePageBean::class.java, cb)

    /**
     * A new ApiRequest per call costs little, since its client, Gson and handler live in its
     * companion; results reach cb on the main thread.
     */
    private fun <T> post(path: String, params: Map<String, Any?>, type: Class<T>, cb: RequestManagerFailKT<T>) =
        ApiRequest().post(path, params, type, cb.onSuccess, cb::fail)
}
