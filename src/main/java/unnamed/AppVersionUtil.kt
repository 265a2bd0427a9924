/*
 * Reads this app's version code and name from its own PackageInfo.
 */
package unnamed

import androidx.core.content.pm.PackageInfoCompat
import com.garrilix.common.app.AppConfig

/** The installed app's version. */
object AppVersionUtil {
    /**
     * toInt keeps only the low 32 bits of the long version code.
     */
    @JvmStatic
    fun versionCode(): Int = PackageInfoCompat.getLongVersionCode(packageInfo()).toInt()

    @JvmStatic
    fun versionName(): String = packageInfo().versionName ?: ""

    private fun packageInfo() = AppConfig.application.let { it.packageManager.getPackageInfo(it.packageName, 0) }
}
