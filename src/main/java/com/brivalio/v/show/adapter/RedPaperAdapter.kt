/*
 * Shows each red packet amount suffixed with 元, an optional explanation line and the selection
 * state.
 */
package com.brivalio.v.show.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivalio.v.show.R
import com.garrilix.common.model.videoshow.RedPaperModel

/** The red packet amounts of the withdraw page, the selected one marked. */
class RedPaperAdapter : BaseQuickAdapter<RedPaperModel.GoldItem, BaseViewHolder>(R.layout.item_red_paper) {

    override fun convert(holder: BaseViewHolder, item: RedPaperModel.GoldItem) {
        // The explanation view is hidden when its text is empty, so rows without one take no space
        // for it.
        holder.setText(R.id.tvMoney, "${item.money}元")
            .setText(R.id.tvExpl, item.explText)
            .setGone(R.id.tvExpl, item.explText.isEmpty())
        holder.itemView.isSelected = item.select
    }
}
