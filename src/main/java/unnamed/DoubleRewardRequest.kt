package unnamed

import com.garrilix.common.bean.redenvelope.GlobBean

/** Claims the doubled coupons of an envelope after its double-reward video. */
class DoubleRewardRequest(private val callback: RedCouponCallback<GlobBean>) {

    fun request(hongbaoId: String?) = requestCoupons("hongbao/doubleReward", hongbaoId, REQUEST_TYPE, callback)

    companion object {
        // Passed to the callback so it can tell this answer from a coupon claim (1).
        const val REQUEST_TYPE = 2
    }
}
