package unnamed

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback

/** A popup callback that does nothing; override only the moments wanted. */
open class SimpleCallback : XPopupCallback {
    /**
     * Both are empty on purpose, so subclasses override just onShow or onDismiss.
     */
    override fun onShow(popupView: BasePopupView?) {
    }

    override fun onDismiss(popupView: BasePopupView?) {
    }
}
