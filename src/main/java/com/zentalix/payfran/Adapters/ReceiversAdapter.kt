package com.zentalix.payfran.Adapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.zentalix.payfran.R
import com.zentalix.payfran.models.ReceiversData
import com.zentalix.payfran.ui.activities.ReceiverDetails

import java.util.ArrayList

/**
 * Lists receivers with numbering, a tap that opens ReceiverDetails and a delete button.
 * receiversList must be non-null when rows are counted or bound.
 */
class ReceiversAdapter(val receiversList: ArrayList<ReceiversData>?,
                       val context: Context,
                       val callbackDelete: (String) -> Unit) : RecyclerView.Adapter<ReceiversAdapter.ViewHolder>() {

    /**
     *
     * @param tvNumbering Numbering of item in list
     * @param tvname Name of Receiver
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvNumbering: TextView = itemView.findViewById(R.id.tv_numbering)
        val tvname: TextView = itemView.findViewById(R.id.tv_name)
        val mainLayout: ConstraintLayout = itemView.findViewById(R.id.main_layout_constraint_receivers)
        val ibDelete: ImageButton = itemView.findViewById(R.id.ib_delete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.receivers_row, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return receiversList!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") postition: Int) {
        val data = receiversList!![postition]

        //set text in all the views
        holder.tvname.text = "${data.name} ${data.lastName}"
        // Numbering starts at 1, so position 0 shows "1".
        holder.tvNumbering.text = (postition +1).toString()

        //Open Receiver Details Activity on Click
        holder.mainLayout.setOnClickListener {
            // The whole receiver goes under "receiver_data", so ReceiversData must be Serializable.
            context.startActivity(Intent(context, ReceiverDetails::class.java).putExtra("receiver_data", data))
        }

        holder.ibDelete.setOnClickListener {
            // The id is read only when the button is tapped. A null id throws then, not during
            // binding.
            callbackDelete.invoke(data.id!!)
        }




    }
}
