package com.brivalio.v.show.adapter

import com.brivalio.v.show.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.ClockInItem

/** The clock-in grid: a cell for each day, the last day a wide cell (item type 1). */
class ClockInAdapter : BaseMultiItemQuickAdapter<ClockInItem, BaseViewHolder>() {

    init {
        addItemType(0, R.layout.item_clock_in)
        addItemType(1, R.layout.item_clock_in_last)
    }

    /**
     * isNow is checked first, so today's cell shows the today text whatever its status. Status 1
     * is claimable, 2 claimed, 3 expired, and any other status shows no text.
     */
    override fun convert(holder: BaseViewHolder, item: ClockInItem) {
        holder.setText(R.id.tvClockInTitle, item.title)
        holder.setText(R.id.tvClockInGold, item.gold)
        holder.setText(R.id.tvClockInStatus, when {
            item.isNow -> context.getString(R.string.clock_in_today)
            item.status == 1 -> context.getString(R.string.clock_in_claimable)
            item.status == 2 -> context.getString(R.string.clock_in_claimed)
            item.status == 3 -> context.getString(R.string.clock_in_expired)
            else -> ""
        })
        // Today's cell stands out; claimed and expired cells are dimmed.
        holder.itemView.isSelected = item.isNow
        // Statuses 2 and 3 are drawn at half opacity. Because the alpha is reset on every bind, a
        // recycled cell never keeps a stale value.
        holder.itemView.alpha = if (item.status == 2 || item.status == 3) 0.5f else 1f
    }
}
