/*
 * Binds a list of Contact call-log entries into rows of row_layout_phone_calllog for a
 * RecyclerView. onCreateViewHolder inflates a row and MyViewHolder looks up its views once.
 * onBindViewHolder then fills in the name, number, formatted time, selection check icon and
 * call-direction icon for each position. Row taps go to the listener set through
 * setOnClickListner, along with the position the row was bound at. The time text comes from
 * formattedDate, which turns a millisecond string into a relative or full date.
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
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class PhoneCallLogAdapter(private var phoneCallLogList: ArrayList<Contact>, private var context: Context
) :
    RecyclerView.Adapter<PhoneCallLogAdapter.MyViewHolder>() {

    /**
     * Stays null until setOnClickListner is called, and the safe call in onBindViewHolder ignores
     * taps made before then.
     */
    private var onItemClickListner: OnItemClickListner? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.row_layout_phone_calllog, parent, false)
        return MyViewHolder(itemView)
    }

    fun setOnClickListner(onItemClickListner: OnItemClickListner) {
        this.onItemClickListner = onItemClickListner
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val contact = phoneCallLogList[position]
        holder.tvName.text = contact.name
        holder.tvNumber.text = contact.number
        val dateFromDB = formattedDate(contact.dateTime)
        holder.tvDateTime.text = dateFromDB

        // Each bind replaces the listener, so a recycled row reports the position of its latest
        // bind.
        holder.rlContactMain.setOnClickListener {
            onItemClickListner?.onItemClick(it, position)
        }

        // isSelected must be non-null here, because a null value throws NullPointerException
        // during binding.
        if (contact.isSelected!!){
            holder.ivSelected.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_checked))
        }
        else{
            holder.ivSelected.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_unchecked))
        }

        // callType is compared as a string: "1" shows the incoming icon and "2" the outgoing one,
        // while any other value, null included, shows the missed-call icon.
        if (contact.callType == "1"){
            holder.ivCallLog.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_incoming_call))
        }else if (contact.callType == "2"){
            holder.ivCallLog.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_outgoing_call))
        }else{
            holder.ivCallLog.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_missed_call))
        }
    }

    override fun getItemCount(): Int {
        return phoneCallLogList.size
    }

    /**
     * Picks a format by comparing the year, month and day with the current time. The same day
     * gives "Today at hh:mm a", a day of month one lower in the same month gives "Yesterday at",
     * the same year gives "MMMM dd, hh:mm a", and any other year adds the year. For example, on
     * March 1 a call from February 28 falls in a different month, so it shows as "February 28,
     * 09:05 PM" rather than Yesterday.
     */
    private fun formattedDate(miliSeconds: String?): String {
        var formattedDate = ""
        try {
            val currentDate = Calendar.getInstance()
            val dateFromDB = Calendar.getInstance()
            // A null input leaves the calendar at the current time, so the result reads "Today at"
            // the present moment.
            miliSeconds?.let { dateFromDB.setTimeInMillis(it.toLong()) }
            if (dateFromDB[Calendar.YEAR] == currentDate[Calendar.YEAR]) {
                if (dateFromDB[Calendar.MONTH] == currentDate[Calendar.MONTH]) {
                    if (currentDate[Calendar.DAY_OF_MONTH] == dateFromDB[Calendar.DAY_OF_MONTH]) {
                        formattedDate = "Today at " + SimpleDateFormat("hh:mm a", Locale.getDefault()).format(
                            Date(dateFromDB.timeInMillis)
                        )
                    } else if (currentDate[Calendar.DAY_OF_MONTH] - dateFromDB[Calendar.DAY_OF_MONTH] == 1) {
                        formattedDate = "Yesterday at " + SimpleDateFormat(
                            "hh:mm a",
                            Locale.getDefault()
                        ).format(
                            dateFromDB.timeInMillis
                        )
                    } else {
                        formattedDate = SimpleDateFormat("MMMM dd, hh:mm a", Locale.getDefault()).format(
                            dateFromDB.timeInMillis
                        )
                    }
                } else {
                    formattedDate = SimpleDateFormat("MMMM dd, hh:mm a", Locale.getDefault()).format(
                        dateFromDB.timeInMillis
                    )
                }
            } else {
                formattedDate = SimpleDateFormat("MMMM dd yyyy, hh:mm a", Locale.getDefault()).format(
                    dateFromDB.timeInMillis
                )
            }
        } catch (ignored: Exception) {
        }
        // A string that is not a whole number makes toLong throw, and the swallowed exception
        // leaves the empty string to be returned.
        return formattedDate
    }

    class MyViewHolder(ItemView: View) : RecyclerView.ViewHolder(
        ItemView
    ) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvNumber: TextView = itemView.findViewById(R.id.tvNumber)
        val tvDateTime: TextView = itemView.findViewById(R.id.tvDateTime)
        val rlContactMain: RelativeLayout = itemView.findViewById(R.id.rlContactMain)
        val ivSelected: ImageView = itemView.findViewById(R.id.ivSelected)
        val ivCallLog: ImageView = itemView.findViewById(R.id.ivCallLog)
    }

}
