package unnamed

/** What [WithdrawHelper] reports about binding the user's Alipay account. */
interface WithdrawBindListener {
    /**
     * msg is text shown to the user, from the backend or "授权失败".
     */
    fun onBindFailed(msg: String)

    fun onBindSuccess()
}
