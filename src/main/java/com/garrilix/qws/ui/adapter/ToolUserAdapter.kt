/*
 * Binds each AboutListBean to an item_user data-binding row. convert sets the item on the binding,
 * then runs the pending bindings at once so the row shows the new item now rather than on a later
 * frame.
 */
package com.garrilix.qws.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.common.bean.ToolUserBean
import com.garrilix.qws.R
import com.garrilix.qws.databinding.ItemUserBinding

class ToolUserAdapter : BaseQuickAdapter<ToolUserBean.AboutListBean, BaseDataBindingHolder<ItemUserBinding>>(R.layout.item_user) {

    override fun convert(holder: BaseDataBindingHolder<ItemUserBinding>, item: ToolUserBean.AboutListBean) {
        holder.dataBinding?.let {
            it.setItem(item)
        }

        holder.dataBinding?.executePendingBindings()
    }

}
