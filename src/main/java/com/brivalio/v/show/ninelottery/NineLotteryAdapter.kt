/*
 * Adapter for the lottery board. Each cell is an ImageView built in code, a square a quarter of
 * the screen width wide. Its background is amber when select is true and white otherwise, and its
 * picture is loaded by ImageLoader.
 */
package com.brivalio.v.show.ninelottery

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.LotteryData
import unnamed.ImageLoader

/** The nine cells of the lottery board: each cell's picture, the cell the ring is on lit up. */
class NineLotteryAdapter(private val context: Context?, private val list: List<LotteryData>) :
    RecyclerView.Adapter<NineLotteryAdapter.CellHolder>() {

    class CellHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellHolder {
        val image = ImageView(parent.context)
        /**
         * A quarter of the screen width: 1080 px gives 270 px cells. The margins and padding are
         * raw pixels.
         */
        val size = parent.resources.displayMetrics.widthPixels / 4
        image.layoutParams = ViewGroup.MarginLayoutParams(size, size).apply { setMargins(6, 6, 6, 6) }
        image.setPadding(10, 10, 10, 10)
        return CellHolder(image)
    }

    override fun onBindViewHolder(holder: CellHolder, position: Int) {
        val data = list[position]
        // The background is set on every bind, so a reused holder never keeps an old highlight.
        holder.image.setBackgroundColor(if (data.select) Color.parseColor("#FFC107") else Color.WHITE)
        ImageLoader.loadImage(context, data.url, holder.image)
    }

    override fun getItemCount() = list.size
}
