/*
 * Starts with three fixed permission rows, each with a title and a description, plus one shared
 * text, rsText, shown on every row. Setting rsText redraws the whole list because every row shows
 * it.
 */
package com.brivalio.v.show.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivalio.v.show.R

/** The permission rows the app asks for; each shows the server's text [rsText] at its end. */
class PermissionSettingAdapter : BaseQuickAdapter<PermissionSettingAdapter.Row, BaseViewHolder>(
    R.layout.item_permission_setting,
    mutableListOf(
        Row("电话权限", "用于一键验证手机号，保障提现安全"),
        Row("日历权限", "用于添加打卡提醒"),
        Row("通知权限", "用于提醒领取奖励")
    )
) {
    var rsText: String? = null
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * A null rsText shows as empty text.
     */
    override fun convert(holder: BaseViewHolder, item: Row) {
        holder.setText(R.id.tvTitle, item.title)
            .setText(R.id.tvDesc, item.desc)
            .setText(R.id.tvRsText, rsText ?: "")
    }

    data class Row(val title: String, val desc: String)
}
