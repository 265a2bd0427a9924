package unnamed

import androidx.lifecycle.ViewModel
import com.garrilix.common.network.mvvm.CaigeRequestManager

/** The quiz requests for a view model. */
object CaigeApi {
    /**
     * Each call returns a new CaigeRequestManager.
     */
    fun of(vm: ViewModel) = CaigeRequestManager()
}
