package com.brivalio.v.show.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivalio.v.show.R
import com.garrilix.common.model.videoshow.RedPaperModel

/** The gold coin amounts of the withdraw page, the selected one marked. */
class GoldCoinAdapter : BaseQuickAdapter<RedPaperModel.YbItem, BaseViewHolder>(R.layout.item_gold_coin) {

    /**
     * The amount is shown as the model's money followed by 元. isSelected lets the cell's state
     * drawables mark the chosen amount.
     */
    override fun convert(holder: BaseViewHolder, item: RedPaperModel.YbItem) {
        holder.setText(R.id.tvMoney, "${item.money}元")
        holder.itemView.isSelected = item.select
    }
}
