/*
 * Shows each MobilePaymentTypesData's walletType in a country_row view, using tv_country as its
 * label. A null list gives 0 rows, so onBindViewHolder, which asserts the list non-null, is never
 * called, and the reported position indexes the same list the caller passed in.
 */
package com.zentalix.payfran.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentalix.payfran.R
import com.zentalix.payfran.models.MobilePaymentTypesData

/**
 * Mobile money wallet types in the country-picker list. A tap passes the row position.
 */
class MobilePaymentTypesAdapter(
    val list: List<MobilePaymentTypesData>?,
    val context: Context,
    private val callback: (Int) -> Unit
) : RecyclerView.Adapter<MobilePaymentTypesAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tv_country)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.country_row, parent, false)
        )
    }

    override fun getItemCount(): Int = list?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null walletType leaves the row's text empty.
        holder.tvName.text = list!![position].walletType
        holder.itemView.setOnClickListener { callback(position) }
    }
}
