package unnamed

import androidx.fragment.app.FragmentActivity
import com.garrilix.ad.msdk.presenter.RewardVideoPresenter
import com.garrilix.common.bean.RewardVideoParam

/** Plays the reward video that [RewardVideoParam] describes; the reward comes back as events. */
object RewardVideoHelper {
    @JvmStatic
    fun showRewardVideo(activity: FragmentActivity?, param: RewardVideoParam) {
        val presenter = RewardVideoPresenter.getInstance(activity)
        // A missing taskId or did goes in as an empty string.
        presenter.setParams(param.position, param.taskId.orEmpty(), param.did.orEmpty())
        // The params must be set before show, which plays with them.
        presenter.show(param.type, activity)
    }
}
