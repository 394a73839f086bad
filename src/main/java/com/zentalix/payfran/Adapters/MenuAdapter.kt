/*
 * Lists MenuItem titles in the country_row layout and its tv_country view, the same layout the
 * country and wallet-type lists use. Unlike those adapters, the callback gets the title string,
 * not the position, so the receiver must match on the text.
 */
package com.zentalix.payfran.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentalix.payfran.R
import com.zentalix.payfran.models.MenuItem

/**
 * Quick-action entries of the menu dialog. A tap passes the entry's title.
 */
class MenuAdapter(
    val list: ArrayList<MenuItem>,
    val context: Context,
    private val callback: (String) -> Unit
) : RecyclerView.Adapter<MenuAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tv_country)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.country_row, parent, false)
        )
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvName.text = list[position].title
        // list[position] is read when the row is tapped, not when it was bound, so the callback
        // gets the title at that index at tap time.
        holder.itemView.setOnClickListener { callback(list[position].title) }
    }
}
