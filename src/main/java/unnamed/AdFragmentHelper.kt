/*
 * Embeds the content SDK's draw-video widget as a fragment in a page container and forwards its
 * playback callbacks to a HomeVideoListener. show creates the widget once and adds its fragment,
 * and setVisible then shows or hides it through the manager that show stored.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPDrawListener
import com.bytedance.sdk.dp.IDPWidget

/**
 * Hosts the content SDK's draw-video feed (with its ads) in a page's container, and tells the page
 * what the feed does: a video plays or pauses, the feed moves to another video.
 */
class AdFragmentHelper {

    private var listener: HomeVideoListener? = null
    private var widget: IDPWidget? = null
    private var manager: FragmentManager? = null

    fun attach(listener: HomeVideoListener) {
        this.listener = listener
    }

    fun show(manager: FragmentManager, containerId: Int) {
        this.manager = manager
        // The widget is created on the first show and reused after that; the callbacks read the
        // listener field when they fire, so a later attach still takes effect.
        val widget = widget ?: DPSdk.factory().createDraw(
            DPWidgetDrawParams.obtain().listener(object : IDPDrawListener() {
                override fun onDPPageChange(position: Int) {
                    listener?.onAdCounterTick()
                }

                override fun onDPVideoPlay(map: Map<String, Any>?) {
                    listener?.onTaskResumed()
                }

                override fun onDPVideoContinue(map: Map<String, Any>?) {
                    listener?.onTaskResumed()
                }

                override fun onDPVideoPause(map: Map<String, Any>?) {
                    listener?.onTaskPaused()
                }
            })).also { widget = it }
        val fragment = widget.fragment
        // Skips a fragment that is already added, and a manager whose state is saved, where
        // committing would throw.
        if (!fragment.isAdded && !manager.isStateSaved) {
            manager.beginTransaction().replace(containerId, fragment).commitNow()
        }
    }

    fun setVisible(visible: Boolean) {
        val fragment = getFragment() ?: return
        val manager = manager ?: return
        // Returns early when nothing would change: visible with isHidden false, or not visible
        // with isHidden true.
        if (!fragment.isAdded || manager.isStateSaved || fragment.isHidden != visible) return
        manager.beginTransaction().apply { if (visible) show(fragment) else hide(fragment) }.commit()
    }

    fun getFragment(): Fragment? = widget?.fragment
}
