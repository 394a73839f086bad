/*
 * Binds each TransactionData in historyList to a HistoryRow2Binding row showing its place in the
 * list, the full name, the creation date and the total sent amount. The list is shown in the order
 * given, with no sorting or filtering.
 */
package com.zentalix.payfran.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentalix.payfran.databinding.HistoryRow2Binding
import com.zentalix.payfran.models.TransactionData

/**
 * Transfer history rows. A tap passes the row's transaction reference number to onClick.
 */
class HistoryAdapter(
    val historyList: ArrayList<TransactionData>,
    val context: Context,
    private val onClick: (String) -> Unit
) : RecyclerView.Adapter<HistoryAdapter.ViewHolder>() {

    class ViewHolder(val binding: HistoryRow2Binding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(HistoryRow2Binding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = historyList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = historyList[position]
        // Numbering starts at 1, so position 0 shows "1".
        holder.binding.tvNumbering.text = (position + 1).toString()
        // First and last name are joined by one space; a null part would print as "null", as
        // Kotlin string templates render it.
        holder.binding.tvName.text = "${data.name} ${data.lastName}"
        holder.binding.tvDate.text = data.createdAt
        holder.binding.tvAmount.text = data.sendTotalAmount
        holder.binding.mainLayoutConstraintHistory.setOnClickListener {
            // toString() gives onClick the String it expects, whatever type the reference field
            // has.
            onClick(data.transationReferenceNo.toString())
        }
    }
}
