package unnamed

import androidx.lifecycle.ViewModel
import com.garrilix.common.bean.NineLotteryBean
import com.garrilix.common.network.ApiRequest
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.garrilix.common.network.mvvm.ResultCallback

/** The nine-grid lottery's requests for a view model. */
object RequestManager {
    /**
     * The view model is ignored; every caller shares this one object. getNineLottery reports only
     * success: its failures never reach the callback.
     */
    fun getInstance(vm: ViewModel) = this

    /** [go_type] "1" asks for the board, "2" draws. */
    fun getNineLottery(is_cg: String, go_type: String, callback: ResultCallback<NineLotteryBean>) =
        ApiRequest().post("lottery/nine", mapOf("is_cg" to is_cg, "go_type" to go_type),
            NineLotteryBean::class.java, callback.onSuccess, { _, _ -> })

    /** Tells the backend the lottery was opened. */
    fun setxStatus(callback: RequestManagerFailKT<Any>) =
        ApiRequest().post("lottery/setxStatus", emptyMap(), Any::class.java, callback.onSuccess, callback::fail)
}
