package unnamed

import com.garrilix.common.bean.redenvelope.HongBaoBean

/** A tap on a red envelope of the group. */
interface HongBaoClickListener {
    /**
     * The presenter stores the tapped item before calling this, so openHongBao can act on it.
     */
    fun onHongBaoClick(item: HongBaoBean)
}
