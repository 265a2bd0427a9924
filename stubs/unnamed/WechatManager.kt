// Stand-in for the WeChat authorization, under the name some pages use; see WechatHelper.
package unnamed

import android.app.Activity

class WechatManager private constructor() {
    companion object {
        @JvmField
        val instance = WechatManager()
    }

    fun bind(activity: Activity?) = WechatHelper.get().bind(activity)
}
