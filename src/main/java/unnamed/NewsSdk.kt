package unnamed

import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.IDPWidget

/** The app's door to the content SDK's news: whether the SDK is ready, and its news list widget. */
class NewsSdk private constructor() {

    /** One channel's news list (one tab, no channel bar of its own). */
    fun createNewsWidget(params: DPWidgetNewsParams): IDPWidget =
        DPSdk.factory().createNewsOneTab(params)

    companion object {
        // Made on first use and shared.
        private val sdk by lazy { NewsSdk() }

        @JvmStatic
        val isInitialized: Boolean
            get() = DPSdk.isInitSuccess()

        @JvmStatic
        fun getInstance() = sdk
    }
}
