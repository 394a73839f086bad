package com.zentalix.payfran.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentalix.payfran.R
import com.zentalix.payfran.models.CountryData

/**
 * One row per country name. A tap passes the row position, which is also the index in the
 * caller's list, so a null entry keeps its row (blank) instead of being dropped.
 */
class CountriesAdapter(
    val list: List<CountryData?>?,
    val context: Context,
    private val callback: (Int) -> Unit
) : RecyclerView.Adapter<CountriesAdapter.ViewHolder>() {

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
        holder.tvName.text = list!![position]?.country
        holder.itemView.setOnClickListener { callback(position) }
    }
}
