/*
 * Shows notifications in a RecyclerView, each row built from notification_list_item and filled
 * with its title, message and date. messageList must be non-null whenever rows are counted or
 * bound, since both paths use !!. Binding only sets text and writes the notification id to the
 * debug log.
 */
package com.zentalix.payfran.Adapters

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zentalix.payfran.R
import com.zentalix.payfran.models.NotificationData

/**
 * onDelete receives a String and an Int.
 */
class NotificationAdapter(val messageList: List<NotificationData>?,

    private val onDelete: (String, Int) -> Unit
) : RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

    /**
     *
     * @param title Name of notification
     * @param message current message
     * @param date date of notification
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tv_name_notification)
        val message: TextView = itemView.findViewById(R.id.tv_notification_message)
        val date: TextView = itemView.findViewById(R.id.tv_date_notification)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.notification_list_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        // Returns 0 for an empty list, and throws when messageList is null.
        return messageList!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") postition: Int) {
        val data = messageList!![postition]
        holder.title.text = data.title
        holder.message.text = data.message
        holder.date.text = data.date
        // Each bind logs the item's notificationId under the tag "testNotiId", so scrolling logs
        // an id again each time its row rebinds.
        Log.d("testNotiId", data.notificationId.toString())
    }
}
