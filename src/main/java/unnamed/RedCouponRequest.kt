package unnamed

import com.garrilix.common.bean.redenvelope.GlobBean
import com.garrilix.common.network.ApiRequest

/** Claims the coupons of an opened red envelope. */
class RedCouponRequest(private val callback: RedCouponCallback<GlobBean>) {

    fun request(hongbaoId: String?) = requestCoupons("hongbao/coupon", hongbaoId, REQUEST_TYPE, callback)

    companion object {
        const val REQUEST_TYPE = 1
    }
}

/** Posts [path] for the envelope and hands its coupons to [callback]. */
internal fun requestCoupons(path: String, hongbaoId: String?, type: Int, callback: RedCouponCallback<GlobBean>) {
    // The envelope id is sent as given, even when it is null.
    ApiRequest().post<GlobBean>(path, mapOf("hongbao_id" to hongbaoId), GlobBean::class.java,
        { callback.onSuccess(it ?: GlobBean(), type) }, { _, msg -> callback.onFailure(msg, type) })
}
