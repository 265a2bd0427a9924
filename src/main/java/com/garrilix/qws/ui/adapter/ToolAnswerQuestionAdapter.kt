/*
 * Shows one question's choices as tappable rows and locks in the first tap. setData loads the
 * choices and the correct answer and clears any pick. A row click stores the pick, reports it to
 * the listener and redraws, and onBindViewHolder then colours each row from the answer and the
 * pick through ViewHolder.setState. Rows are matched to the answer and the pick by string value,
 * so two choices with equal text would be marked alike.
 */
package com.garrilix.qws.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garrilix.qws.R

import java.util.ArrayList

import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

class ToolAnswerQuestionAdapter(val context: Context) :
    RecyclerView.Adapter<ToolAnswerQuestionAdapter.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    private var choices: List<String> = ArrayList()
    /**
     * This is null until setData runs. While the answer and selectedAnswer are both null they are
     * equal, so every row falls to state 0.
     */
    private var answer: String? = null

    private var listener: OnAnswerListener? = null
    private var selectedAnswer: String? = null

    fun setListener(listener: OnAnswerListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return choices.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.item_tool_answer_question, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = choices[position]
        holder.tvItemText.text = item

        // States are 0 neutral, 1 right and 2 wrong. With no pick yet, every row is neutral. After
        // a correct pick, only the answer row is 1. After a wrong pick, the picked row is 2, the
        // answer row is 1 and the others are 0.
        if (answer == selectedAnswer && answer == item) {
            holder.setState(1)
        } else if (answer != selectedAnswer) {
            if (selectedAnswer != null) {
                if (selectedAnswer == item) {
                    holder.setState(2)
                } else if (answer == item) {
                    holder.setState(1)
                } else {
                    holder.setState(0)
                }
            } else {
                holder.setState(0)
            }
        } else {
            holder.setState(0)
        }

        holder.itemView.setOnClickListener { view: View? ->
            if (selectedAnswer == null) {
                selectedAnswer = item
                if (listener != null) {
                    // The listener gets whether the pick matches, the tapped row's position and
                    // the answer's index in choices, which is -1 if the answer is not among them.
                    // For choices [A, B, C] with answer C, a tap on B reports (false, 1, 2).
                    listener!!.onAnswerSelected(item == answer, position, choices.indexOf(answer))
                }
                // Every row is redrawn so the bind logic can mark both the picked row and the
                // answer row.
                notifyDataSetChanged()
            }
        }
    }

    fun setData(choice: List<String>, answer: String) {
        this.choices = choice
        this.answer = answer
        // Clearing the previous question's pick makes the new choices start neutral and clickable.
        selectedAnswer = null
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvItemText: TextView
        private val ivChoice: ImageView

        fun setState(state: Int) {
            when (state) {
                0 -> {
                    tvItemText.setBackgroundResource(R.drawable.shape_answer_normal)
                    tvItemText.setTextColor(Color.parseColor("#333333"))
                    ivChoice.gone()
                }

                1 -> {
                    tvItemText.setBackgroundResource(R.drawable.shape_answer_right)
                    tvItemText.setTextColor(Color.parseColor("#ffffff"))

                    ivChoice.setImageResource(R.drawable.icon_dadui)
                    ivChoice.visible()
                }

                2 -> {
                    tvItemText.setBackgroundResource(R.drawable.shape_answer_error)
                    tvItemText.setTextColor(Color.parseColor("#ffffff"))

                    ivChoice.setImageResource(R.drawable.icon_dacuo)
                    ivChoice.visible()
                }
            }
        }

        init {
            tvItemText = itemView.findViewById(R.id.tv_item_text)
            ivChoice = itemView.findViewById(R.id.iv_choice)

            // Each new holder starts neutral, and onBindViewHolder still sets its real state on
            // every bind.
            setState(0)
        }
    }

    interface OnAnswerListener {
        fun onAnswerSelected(isCorrect: Boolean, position: Int, answerIndex: Int)
    }

}
