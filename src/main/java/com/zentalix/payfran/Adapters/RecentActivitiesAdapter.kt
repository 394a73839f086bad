package com.zentalix.payfran.Adapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zentalix.payfran.R
import com.zentalix.payfran.models.MyWalletListAll
import com.zentalix.payfran.ui.activities.HistoryDetails

/**
 * Lists wallet history entries. historyList must be non-null whenever rows are counted or bound,
 * because both use !!.
 */
class RecentActivitiesAdapter(val historyList: List<MyWalletListAll>?,
                              val context:Context) : RecyclerView.Adapter<RecentActivitiesAdapter.ViewHolder>() {

    /**
     *
     * @param tvNumbering Numbering of item in list
     * @param tvname Name of Sender
     * @param tvDate Date of Sender
     * @param tvAmount Amount type of Sender
     * @param mainLayout Whole layout being a clickable
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvNumbering: TextView = itemView.findViewById(R.id.tv_numbering)
        val tvname: TextView = itemView.findViewById(R.id.tv_name)
        val tvDate: TextView = itemView.findViewById(R.id.tv_date)
        val tvAmount: TextView = itemView.findViewById(R.id.tv_amount)
        val mainLayout: ConstraintLayout =  itemView.findViewById(R.id.main_layout_constraint_history)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.history_row2, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return historyList!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") postition: Int) {
        val data = historyList!![postition]

        //set text in all the views
        holder.tvname.text = data.senderName
        // Numbering starts at 1, so position 0 shows "1".
        holder.tvNumbering.text = (postition +1).toString()
        holder.tvDate.text = data.tranDate

        //set colour in amount according to if gain or loss
        if (data.walletAmountColour == "red") {
            // Both branches set colour and text, so a recycled row never keeps the previous row's
            // colour.
            holder.tvAmount.setTextColor(ContextCompat.getColor(context, R.color.red))
            // Losses show the sender currency and gains the receiver currency, both after
            // senderAmount, e.g. "12.50 EUR".
            holder.tvAmount.text = data.senderAmount + " ${data.senderCurrencyType}"
        } else {
            holder.tvAmount.setTextColor(ContextCompat.getColor(context, R.color.app_color_green))
            holder.tvAmount.text = data.senderAmount + " ${data.receiverCurrencyType}"
        }

        //When click on item then open History Details activity
        holder.mainLayout.setOnClickListener {
            // The whole entry goes under "history_data", so MyWalletListAll must be Serializable.
            context.startActivity(Intent(context, HistoryDetails::class.java).putExtra("history_data", data))
        }

    }
}
