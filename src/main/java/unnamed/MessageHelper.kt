package unnamed

import android.widget.Toast
import com.garrilix.common.app.AppConfig

/** Short messages to the user. */
object MessageHelper {
    @JvmStatic
    fun showToast(text: String) {
        Toast.makeText(AppConfig.application, text, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showMessage(text: String) = showToast(text)
}
