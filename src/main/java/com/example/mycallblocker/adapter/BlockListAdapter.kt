/*
 * Shows blocked-number rules in a RecyclerView, each row with the contact's name and number, a
 * description chosen from the rule type, and a round badge of the number's first two characters.
 * The owning screen registers one OnItemClickListner, and the edit and delete icons both report to
 * it with the tapped view and the row position, so the listener has to tell the two actions apart
 * by the view.
 */
package com.example.mycallblocker.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.amulyakhare.textdrawable.TextDrawable
import com.amulyakhare.textdrawable.util.ColorGenerator
import com.example.mycallblocker.R
import com.example.mycallblocker.interfaces.OnItemClickListner
import com.example.mycallblocker.model.Contact
import com.example.mycallblocker.utils.Constants

class BlockListAdapter(
    private var blockList:ArrayList<Contact>,
    private var context: Context
) : RecyclerView.Adapter<BlockListAdapter.MyViewHolder>() {


    /**
     * Null until setOnClickListner is called, so taps before that do nothing.
     */
    private var onItemClickListner: OnItemClickListner?=null
    class MyViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        val tvDescription: TextView =itemView.findViewById(R.id.tvDescription)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvNumber: TextView = itemView.findViewById(R.id.tvNumber)
        val llContainer: LinearLayout = itemView.findViewById(R.id.llContainer)
        val ivEdit: ImageView = itemView.findViewById(R.id.ivEdit)
        val ivDelete: ImageView = itemView.findViewById(R.id.ivDelete)
        val ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.row_layout_blocklist, parent, false)
        return MyViewHolder(view)
    }

    fun setOnClickListner(onItemClickListner: OnItemClickListner){
        this.onItemClickListner=onItemClickListner
    }

    override fun onBindViewHolder(
        holder: MyViewHolder,
        position: Int
    ) {

        val data = blockList[position]

        holder.tvName.text=data.name
        holder.tvNumber.text=data.number

        // Type is checked against the four Constants values in turn. Any other value leaves the
        // description empty, which also clears text left over from a recycled row.
        if (data.type.equals(Constants.ExactNumber)){
            holder.tvDescription.text=context.getString(R.string.exact_number)
        }
        else if (data.type.equals(Constants.StartWith)){
            holder.tvDescription.text=context.getString(R.string.startwith_number)
        }
        else if (data.type.equals(Constants.EndWith)){
            holder.tvDescription.text=context.getString(R.string.endwith_number)
        }
        else if (data.type.equals(Constants.Contains)){
            holder.tvDescription.text=context.getString(R.string.contains_number)
        }else{
            holder.tvDescription.text = ""
        }



        // Edit and delete share one callback, and the listener receives the tapped ImageView, so
        // it must check that view's id to decide what to do.
        holder.ivEdit.setOnClickListener {

            if(onItemClickListner!=null){
                onItemClickListner?.onItemClick(it,position)
            }

        }

        holder.ivDelete.setOnClickListener {

            if(onItemClickListner!=null){
                onItemClickListner?.onItemClick(it,position)
            }

        }


        // A new random Material colour is picked on every bind, so the same row can change colour
        // when it scrolls back into view.
        val generator = ColorGenerator.MATERIAL
        val color = generator.getRandomColor()


        // take(2) keeps at most two characters: a number starting "+4" shows "+4", and a
        // one-character number shows just that character.
        val drawable = TextDrawable.builder()
            .buildRound(data.number.take(2), color)

        holder.ivIcon.setImageDrawable(drawable)

    }

    override fun getItemCount(): Int {
        return blockList.size
    }


}
