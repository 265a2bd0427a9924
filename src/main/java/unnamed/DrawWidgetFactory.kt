/*
 * Creates the content SDK's draw-video widget from the given params, through one lazily made
 * shared instance.
 */
package unnamed

import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPWidget

/** Makes the content SDK's draw (short video) widget. */
class DrawWidgetFactory private constructor() {

    fun createDrawWidget(params: DPWidgetDrawParams): IDPWidget? = DPSdk.factory().createDraw(params)

    companion object {
        // Made on the first getInstance call.
        private val factory by lazy { DrawWidgetFactory() }

        @JvmStatic
        fun getInstance() = factory
    }
}
