package unnamed

import com.garrilix.common.bean.AppConfigBean

/** The app's server-side settings, once loaded. */
object AppConfigCache {
    @JvmStatic
    var appConfig: AppConfigBean? = null
}
