package unnamed

/** The answer of a coupon request; [requestType] tells which request gave it. */
interface RedCouponCallback<T> {
    /**
     * requestType is 1 for a coupon claim and 2 for a double reward.
     */
    fun onSuccess(data: T, requestType: Int)

    fun onFailure(errorMsg: String, requestType: Int)
}
