/*
 * Shows a list of category rows, each with an image loaded by ImageLoader from class_image and a
 * text label. Callers append categories with addCates, which grows the backing list and redraws
 * every row. onBindViewHolder then reads each row back by position through getItem.
 */
package com.garrilix.qws.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garrilix.common.bean.ToolTopicLibPageBean
import com.garrilix.qws.R

import java.util.ArrayList

import unnamed.ImageLoader

class ToolAnswerAdapter(val context: Context) :
    RecyclerView.Adapter<ToolAnswerAdapter.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * This list only grows: addCates appends and nothing here removes, so passing the same list
     * twice shows each category twice.
     */
    private val cateList = ArrayList<ToolTopicLibPageBean.CateBean>()

    override fun getItemCount(): Int {
        return this.cateList.size
    }

    fun addCates(list: List<ToolTopicLibPageBean.CateBean>?) {
        list?.let {
            cateList.addAll(list)
        }
        // This runs even when list is null, so a null call still redraws all rows without changing
        // them.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.item_tool_answer, parent, false)
        return ViewHolder(view)
    }

    fun getItem(position: Int): ToolTopicLibPageBean.CateBean {
        return cateList[position]
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)

        ImageLoader.loadImage(context, item.class_image, holder.ivCate)
        holder.tvText.text = item.text
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivCate: ImageView
        val tvText: TextView

        init {
            ivCate = itemView.findViewById(R.id.iv_answer_cate)
            tvText = itemView.findViewById(R.id.tv_text)
        }
    }

}
