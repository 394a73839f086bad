/*
 * Renders support messages as chat rows, with each question underlined and a reply panel that
 * appears only when a reply exists. Each bind parses the message's date string, shows its time,
 * and labels its day either "Today" or as dd-MM-yyyy. A date header stays visible only on the
 * first row or where the day differs from the previous message's day. The list therefore needs to
 * be in date order for the headers to group same-day messages.
 */
package com.zentalix.payfran.Adapters

import android.graphics.Paint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zentalix.payfran.R
import com.zentalix.payfran.models.GetSupportResponseData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SupportAdapter(
    val messageList: List<GetSupportResponseData?>?,
) :
    RecyclerView.Adapter<SupportAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val question = itemView.findViewById(R.id.sender_message) as TextView
        val date = itemView.findViewById(R.id.dateTv) as TextView
        val time = itemView.findViewById(R.id.timeTv) as TextView
        val answer = itemView.findViewById(R.id.receiver_message) as TextView
        val ansLay = itemView.findViewById(R.id.constraintLayout2) as ConstraintLayout
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SupportAdapter.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_support, parent, false)
        return ViewHolder(v)
    }

    /**
     * messageList must be non-null, and onBindViewHolder also requires non-null entries.
     */
    override fun getItemCount() = messageList!!.size

    override fun onBindViewHolder(
        holder: SupportAdapter.ViewHolder,
        postition: Int
    ) {

            val data = messageList!![postition]
            holder.question.text = data!!.question
            holder.question.paintFlags = holder.question.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            // A reply makes the answer panel visible and fills in its text. Without one the panel
            // is hidden, also in a recycled holder that showed another message's reply.
            if (!data.reply.isNullOrEmpty()) {
                Log.e("anwser", "== ${data.reply}")
                holder.ansLay.visibility = View.VISIBLE
                holder.answer.text = data.reply
            } else {
                holder.ansLay.visibility = View.GONE
            }

            // The date must follow the yyyy-MM-dd HH:mm:ss pattern that is parsed below.
            val date = data.date
            // Instantiate the date format
            val simpleDateFormat = SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                Locale.ENGLISH
            )

            // Formatting the date to dd-MM-yyyy
            val dayFormat = SimpleDateFormat(
                "dd-MM-yyyy",
                Locale.ENGLISH
            )
            val timeFormat = SimpleDateFormat(
                "HH:mm",
                Locale.ENGLISH
            )
        // Today's date uses the same dd-MM-yyyy format, so it can be compared with the message day
        // as plain text.
        val currentDate = dayFormat.format(
            Date()
        ).toString()
            // The same parsed moment feeds both the day and the time text, and both are formatted
            // in the device's default time zone.
            val parsedDate = simpleDateFormat.parse(date)
            val messageDay = dayFormat.format(parsedDate).toString()
            val messageTime = timeFormat.format(parsedDate).toString()
            // Showing date
            holder.time.text = messageTime

            // Only the day part is compared, so a message from any time on the current day shows
            // "Today".
            if (messageDay == currentDate)
            {
                holder.date.text = "Today"
            }else{
                holder.date.text = messageDay
            }


        try {
            // Hide the date header when the previous message is from the same day
            if (postition > 0)
            {
                // Every bind parses the previous message's date again to compare days. A parse
                // failure or a null entry lands in the catch and leaves the header's visibility
                // unchanged.
                val previousDay = dayFormat.format(simpleDateFormat.parse(messageList[postition-1]!!.date))

                // Equal dd-MM-yyyy strings mean the same calendar day, so a run of consecutive
                // same-day messages shows one header.
                if (messageDay == previousDay)
                {
                    holder.date.visibility = View.GONE
                }else{
                    holder.date.visibility = View.VISIBLE

                }
            }else{
                holder.date.visibility = View.VISIBLE
            }
        }catch (e:Exception)
        {
            e.printStackTrace()
        }


            Log.e("date", " = ${messageDay}")
    }
}
