/*
 * Lists call-log entries, each row showing the number, a readable time and a round badge in a
 * random colour. An entry's dateTime holds epoch milliseconds as a string, and formattedDate turns
 * it into a relative label by comparing it with the device clock in the default time zone and
 * locale. The adapter keeps no click or selection state and only reads the list it was given.
 */
package com.example.mycallblocker.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.amulyakhare.textdrawable.TextDrawable
import com.amulyakhare.textdrawable.util.ColorGenerator
import com.example.mycallblocker.R
import com.example.mycallblocker.model.CallLog
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CallLogListAdapter(
    private var callLogList: ArrayList<CallLog>,
    private var context: Context
) : RecyclerView.Adapter<CallLogListAdapter.MyViewHolder>() {

    class MyViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        val tvNumber: TextView = itemView.findViewById(R.id.tvNumber)
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        val ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.row_layout_calllog, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: MyViewHolder,
        position: Int
    ) {

        val data = callLogList[position]

        holder.tvNumber.text = data.number
        // dateTime must parse as a Long, otherwise the time label is left empty.
        holder.tvTime.text = formattedDate(data.dateTime)




        // The colour is re-randomised on each bind, so it is not tied to the number.
        val generator = ColorGenerator.MATERIAL
        val color = generator.getRandomColor()


        val drawable = TextDrawable.builder()
            .buildRound(data.number.take(2), color)

        holder.ivIcon.setImageDrawable(drawable)
    }

    /**
     * Formats epoch milliseconds as day/month/year with a 12-hour clock and an AM/PM marker, in
     * the default locale and time zone.
     */
    private fun convertMiliSecondsToDate(miliSeconds: String): String? {
        val sdf = SimpleDateFormat("dd/M/yyyy hh:mm:ss aa")
        val netDate = Calendar.getInstance()
        netDate.timeInMillis = miliSeconds.toLong()
        return sdf.format(netDate.time)
    }

    override fun getItemCount(): Int {
        return callLogList.size
    }

    /**
     * Picks the coarsest label that is needed. A different year shows month name, day and year. A
     * different month in the same year drops the year. Within the same month, the same day gives
     * "Today at", one day earlier gives "Yesterday at", and anything else shows month and day.
     * Example: today is the 10th and the entry is the 9th at 14:05 in the same month, giving
     * "Yesterday at 02:05 PM".
     */
    private fun formattedDate(miliSeconds:String):String {

        var value = ""
        try {
            val calToday = Calendar.getInstance()
            val calReceived = Calendar.getInstance()


            // A non-numeric string throws here, and the empty catch makes the method return "".
            calReceived.timeInMillis = miliSeconds.toLong()


            if (calReceived.get(Calendar.YEAR) != calToday.get(Calendar.YEAR)) {
                value = SimpleDateFormat("MMMM dd yyyy, hh:mm a", Locale.getDefault()).format(calReceived.timeInMillis)
            } else {
                if (calReceived.get(Calendar.MONTH) != calToday.get(Calendar.MONTH)) {
                    value = SimpleDateFormat("MMMM dd, hh:mm a", Locale.getDefault()).format(calReceived.timeInMillis)
                } else {
                    if (calToday[Calendar.DATE] == calReceived[Calendar.DATE]) {
                        val dateFormat: DateFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
                        value = "Today at " + dateFormat.format(Date(calReceived.timeInMillis))
                    } else if (calToday[Calendar.DATE] - calReceived[Calendar.DATE] == 1) {
                        val dateFormat: DateFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
                        value = "Yesterday at " + dateFormat.format(calReceived.timeInMillis)
                    } else {
                        value = SimpleDateFormat("MMMM dd, hh:mm a", Locale.getDefault()).format(calReceived.timeInMillis)
                    }

                }
            }
        } catch (e: Exception) {
        }
        return value

    }

}
