package unnamed

import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.network.ApiRequest

/** The app's server-side settings, once loaded. */
object AppConfigCache {
    @JvmStatic
    var appConfig: AppConfigBean? = null

    /** Asks the backend for the settings; they stay unset until it answers. */
    @JvmStatic
    fun load() {
        // Failures are ignored. appConfig then keeps its previous value, which is null before the
        // first success.
        ApiRequest().post<AppConfigBean>("app/config", emptyMap(), AppConfigBean::class.java, {
            appConfig = it
            // The statement address is also written to SpHelper, outside this object.
            SpHelper.putString("INCOME_STATEMENT_URL", it?.income_statement_url)
        }, { _, _ -> })
    }
}
