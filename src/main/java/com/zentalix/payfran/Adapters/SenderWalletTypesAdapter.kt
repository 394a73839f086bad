/*
 * Lists sender payment options with their fee and a radio button, and reports choices to
 * callbackSelect as a position string, or "-1" when a row is unchecked. Each bind first takes the
 * checked state from the item's checked flag. It then forces the row whose id equals paymentType
 * to checked and leaves that row without a click listener. For every other row, a click clears
 * focus from a text field and either unchecks the radio or reports the row's position. The adapter
 * never notifies itself of changes.
 */
package com.zentalix.payfran.Adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zentalix.payfran.R
import com.zentalix.payfran.models.SenderPaymentTypesData

class SenderWalletTypesAdapter(
    val walletsData: List<SenderPaymentTypesData?>?,
    val context: Context,
    val walletClick: Boolean,
    val currency: String,
    val paymentType: String,
    val callbackSelect: (position: String) -> Unit
) :
    RecyclerView.Adapter<SenderWalletTypesAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvWalletName = itemView.findViewById(R.id.tv_wallet_name) as TextView
        val tvFee = itemView.findViewById(R.id.tv_fee) as TextView
        val tvFeeTitle = itemView.findViewById(R.id.tv_fee_title) as TextView
        val mainLayout = itemView.findViewById(R.id.main_layout) as ConstraintLayout
        val radioButton = itemView.findViewById(R.id.rb_wallet) as RadioButton
        val view = itemView.findViewById(R.id.view_background) as View
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SenderWalletTypesAdapter.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_sender_wallets_type, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        // walletsData must be non-null, and each bind also requires non-null entries at the bound
        // position.
        return walletsData!!.size
    }

    override fun onBindViewHolder(
        holder: SenderWalletTypesAdapter.ViewHolder,
        postition: Int
    ) {

            holder.tvWalletName.text = walletsData!![postition]!!.paymentBy
            // A null fee is shown as "0.0 €", and a fee of 2.5 is shown as "2.5 €".
            holder.tvFee.text = (walletsData[postition]?.paymentFees?:"0".toDouble()).toString() + " €"

            Log.e("getPaymentBy", " == ${walletsData[postition]!!.id}")

            Log.e("getPaymentBy2", " == ${walletsData[postition]!!.paymentBy}")


        holder.radioButton.isChecked = walletsData[postition]!!.checked == true

        // The row matching paymentType is checked and reports its position through callbackSelect
        // on every bind. This branch drops any click listener a recycled holder still carries.
        if (paymentType == walletsData[postition]!!.id)
        {
            holder.radioButton.isChecked = true
            holder.mainLayout.setOnClickListener(null)
            callbackSelect(postition.toString())
        }else{
            holder.mainLayout.setOnClickListener {

                // Focus is cleared only when the context is a FragmentActivity whose focused view
                // is an EditText.
                val currentFocus = (context as? FragmentActivity)?.currentFocus
                if (currentFocus is EditText) {
                    currentFocus.clearFocus()

                }

                // Only the unchecking path changes the radio here. The checking path just reports
                // the position and leaves the mark to whatever the next bind reads from the item.
                if (holder.radioButton.isChecked)
                {
                    holder.radioButton.isChecked = false
                    callbackSelect("-1")
                }else{
                    callbackSelect(postition.toString())
                }

            }
        }
    }
}
