/*
 * Shows a selectable list of contacts, each row with the name, the number and a checked or
 * unchecked icon taken from the contact's isSelected flag. A tap on a row only passes the view and
 * position to the registered OnItemClickListner. The adapter never changes isSelected itself, so
 * the listener must update the flag and refresh the adapter before the icon changes.
 */
package com.example.mycallblocker.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.mycallblocker.R
import com.example.mycallblocker.interfaces.OnItemClickListner
import com.example.mycallblocker.model.Contact

class ContactListAdapter(
    private var contactList: ArrayList<Contact>,
    private var context: Context
) : RecyclerView.Adapter<ContactListAdapter.MyViewHolder>() {


    /**
     * Stays null until setOnClickListner runs, and until then row taps are ignored.
     */
    private var onItemClickListner: OnItemClickListner? = null

    class MyViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvNumber: TextView = itemView.findViewById(R.id.tvNumber)
        val rlContactMain: RelativeLayout = itemView.findViewById(R.id.rlContactMain)
        val ivSelected: ImageView = itemView.findViewById(R.id.ivSelected)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.row_layout_contact, parent, false)
        return MyViewHolder(view)
    }

    fun setOnClickListner(onItemClickListner: OnItemClickListner) {
        this.onItemClickListner = onItemClickListner
    }

    override fun onBindViewHolder(
        holder: MyViewHolder,
        position: Int
    ) {

        val data = contactList[position]

        holder.tvName.text = data.name
        holder.tvNumber.text = data.number

        holder.rlContactMain.setOnClickListener {

            if (onItemClickListner != null) {
                onItemClickListner?.onItemClick(it, position)
            }

        }

        // isSelected must be non-null for every contact that gets bound, because !! throws on
        // null.
        if (data.isSelected!!) {
            holder.ivSelected.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_checked
                )
            )
        } else {
            holder.ivSelected.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_unchecked
                )
            )
        }


    }

    override fun getItemCount(): Int {
        return contactList.size
    }


    /**
     * Replaces the backing list by reference and redraws every row, so later changes to the passed
     * list show up on the next bind.
     */
    fun updateList(list: ArrayList<Contact>) {
        contactList = list
        notifyDataSetChanged()
    }

}
