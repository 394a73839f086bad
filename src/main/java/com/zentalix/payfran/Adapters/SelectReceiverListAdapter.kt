/*
 * Shows receivers in a numbered single-choice list, and each row holds the full name and a radio
 * button. A radio click goes through updateSelectedPosition, which records the new
 * selectedPosition and rebinds the old and new rows so that only one stays checked. The click then
 * passes the position and receiver user id to radioButtonClick. setInitialSelection can preset the
 * choice, and getSelectedItem reads it back as null when nothing is chosen.
 */
package com.zentalix.payfran.Adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zentalix.payfran.R
import com.zentalix.payfran.models.ReceiversData

class SelectReceiverListAdapter(
    private val receiversList: ArrayList<ReceiversData>?,
    private val context: Context,
    ) :
    RecyclerView.Adapter<SelectReceiverListAdapter.ViewHolder>() {

    /**
     * Callers replace these no-op defaults. radioButtonClick receives the clicked position and the
     * receiver user id as text, and editClick receives the record id as text.
     */
    var radioButtonClick: (Int,String) -> Unit = {_, _ -> }
    var editClick: (String) -> Unit = {}
    /**
     * -1 means no row is selected. It equals RecyclerView.NO_POSITION, which
     * updateSelectedPosition checks before refreshing the previously checked row.
     */
    private var selectedPosition = -1
    private var lastCheckedPosition = -1

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvNumbering: TextView = itemView.findViewById(R.id.tv_numbering)
        val tvname: TextView = itemView.findViewById(R.id.tv_name)
        val mainLayout: ConstraintLayout = itemView.findViewById(R.id.main_layout_constraint_receivers)
        val rbSelect: RadioButton = itemView.findViewById(R.id.rb_select)
        val editRec: TextView = itemView.findViewById(R.id.edit_receiver)

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SelectReceiverListAdapter.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.select_receivers_item, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount() = receiversList?.size ?: 0

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: SelectReceiverListAdapter.ViewHolder, position: Int) {

        receiversList?.let { list ->
            list[position]?.let { data ->

                val name: String = data.name+" "+data.lastName
                holder.tvname.text = name
                holder.tvNumbering.text = (position + 1).toString()


                holder.rbSelect.apply {
                    tag = position
                    // The checked state is recomputed from selectedPosition on every bind, so a
                    // recycled holder loses the mark of the row it showed before.
                    isChecked = position == selectedPosition

                    setOnClickListener(View.OnClickListener {
                        // The holder's position is read when the click happens rather than taken
                        // from the bind, and clicks are ignored while the row has no position.
                        val clickedPosition = holder.adapterPosition
                        if (clickedPosition != RecyclerView.NO_POSITION) {
                            updateSelectedPosition(clickedPosition)
                            radioButtonClick(clickedPosition,data.receiverUserId.toString())
                        }

                    })
                }


                holder.editRec.setOnClickListener {

                    editClick(data.id.toString())

                }

            }}

    }

    private fun updateSelectedPosition(newPosition: Int) {
        // Clicking the row that is already selected causes no refresh and no extra notification.
        if (selectedPosition == newPosition) return

        lastCheckedPosition = selectedPosition
        selectedPosition = newPosition

        if (lastCheckedPosition != RecyclerView.NO_POSITION) {
            notifyItemChanged(lastCheckedPosition)
        }
        notifyItemChanged(selectedPosition)
    }
    fun setInitialSelection(position: Int) {
        selectedPosition = position
        notifyItemChanged(position)
    }

    /**
     * getOrNull returns null for -1 and for any index past the end of the list, so an unset or
     * stale selection yields null.
     */
    fun getSelectedItem(): ReceiversData? {
        return receiversList?.getOrNull(selectedPosition)
    }
}
