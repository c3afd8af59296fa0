/*
 * Renders FAQ entries as collapsible rows. The answer is shown with an up arrow when the entry's
 * isExpanded is true, and hidden with a down arrow otherwise. Expansion state lives in the FAQData
 * objects, not in the adapter. A tap on the question area only reports the position to the
 * listener, which has to flip isExpanded and notify the adapter to redraw.
 */
package com.example.mycallblocker.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.mycallblocker.R
import com.example.mycallblocker.interfaces.OnItemClickListner
import com.example.mycallblocker.model.FAQData

/**
 * faqList and context are public vars, so callers can swap the list, but a swap only shows on
 * screen once they also notify the adapter.
 */
class FAQAdapter(
    var faqList: ArrayList<FAQData>,
    var context: Context
) : RecyclerView.Adapter<FAQAdapter.MyViewHolder>() {

    private var onItemClickListner: OnItemClickListner? = null

    class MyViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        val tvQuestion: TextView = itemView.findViewById(R.id.tvQuestion)
        val tvAnswer: TextView = itemView.findViewById(R.id.tvAnswer)
        val llQuestion: LinearLayout = itemView.findViewById(R.id.llQuestion)
        val ivArrow: ImageView = itemView.findViewById(R.id.ivArrow)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.row_layout_faq, parent, false)
        return MyViewHolder(view)
    }
    fun setOnClickListner(onItemClickListner: OnItemClickListner){
        this.onItemClickListner=onItemClickListner
    }

    override fun onBindViewHolder(
        holder: MyViewHolder,
        position: Int
    ) {
        val data = faqList[position]

        holder.tvQuestion.text = data.question
        holder.tvAnswer.text = data.answer


        if (data.isExpanded) {
            holder.tvAnswer.visibility = View.VISIBLE
            holder.ivArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_up))
        } else {
            // GONE, unlike INVISIBLE, frees the answer's space, so the row shrinks when it is
            // collapsed.
            holder.tvAnswer.visibility = View.GONE
            holder.ivArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_down))
        }

        holder.llQuestion.setOnClickListener {
            if (onItemClickListner != null) {
                onItemClickListner?.onItemClick(it,position)
            }
        }


    }

    override fun getItemCount(): Int {
        return faqList.size
    }


}
