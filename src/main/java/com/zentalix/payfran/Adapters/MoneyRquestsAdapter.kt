/*
 * Shows money requests in a RecyclerView and opens RequestDetails when a row is tapped.
 * onCreateViewHolder inflates money_requests_row, ViewHolder looks each view up once, and
 * onBindViewHolder fills them from the item at that position. Each launch carries the adapter's
 * type together with the tapped row's data. historyList may be declared null, but it must be
 * non-null by the time RecyclerView counts or binds rows, because both paths dereference it with
 * !!.
 */
package com.zentalix.payfran.Adapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.zentalix.payfran.R
import com.zentalix.payfran.models.MoneyRequestsData
import com.zentalix.payfran.ui.activities.RequestDetails

import java.util.ArrayList

/**
 * type is not used for display and is forwarded unchanged as the "type" extra on every
 * RequestDetails launch from this list.
 */
class MoneyRquestsAdapter(val historyList: ArrayList<MoneyRequestsData>?, val context:Context, val type:String) : RecyclerView.Adapter<MoneyRquestsAdapter.ViewHolder>() {

    /**
     *
     * @param tvNumbering Numbering of item in list
     * @param tvname Name of Sender
     * @param tvEmail Email of Sender
     * @param tvAmount Amount type of Sender
     * @param tvDate Date of Sender
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvNumbering: TextView = itemView.findViewById(R.id.tv_numbering)
        val tvname: TextView = itemView.findViewById(R.id.tv_name)
        val tvEmail: TextView = itemView.findViewById(R.id.tv_email)
        val tvAmount: TextView = itemView.findViewById(R.id.tv_amount)
        val tvDate: TextView = itemView.findViewById(R.id.tv_date)
        val tvRequestId: TextView = itemView.findViewById(R.id.tv_request_id)
        val mainLayout: ConstraintLayout = itemView.findViewById(R.id.main_layout_constraint_requests)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.money_requests_row, parent, false)
        )
    }

    override fun getItemCount(): Int {
        // A null historyList throws NullPointerException here, before any row is bound.
        return historyList!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") postition: Int) {
        // The click listener below captures this data and is replaced on every bind, so a recycled
        // row opens the request it currently shows.
        val data = historyList!![postition]

        //set text in all the views
        holder.tvname.text = "${data.name} ${data.lastName}"
        holder.tvDate.text = data.createdAt
        // The label is read from resources on each bind, so it follows the current locale,
        // followed by a space and the id.
        holder.tvRequestId.text = "${context.getString(R.string.request_id)} ${data.getid()}"
        // Numbering is 1-based: position 0 shows "1" and position 4 shows "5".
        holder.tvNumbering.text = (postition +1).toString()
        holder.tvEmail.text = data.email
        // The amount string is shown as received, with a fixed " EUR" suffix and no number
        // formatting.
        holder.tvAmount.text = data.requestAmount + " EUR"

        //Open Request Details Activity on Click
        holder.mainLayout.setOnClickListener {
            // The whole request goes under "request_data", so MoneyRequestsData must be
            // Serializable.
            context.startActivity(
                Intent(context, RequestDetails::class.java)
                .putExtra("type",type)
                .putExtra("request_data", data)
            )
        }




    }
}
