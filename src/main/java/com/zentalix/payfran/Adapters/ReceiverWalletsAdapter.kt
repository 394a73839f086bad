/*
 * Lists receiver wallet types as rows that each have a radio button, and reports the chosen wallet
 * through callbackSelect as its position and its id, both as strings. The row whose id equals the
 * constructor's id is checked and reported while it binds. Every other row reports itself only
 * when tapped. The host must handle repeated reports for the same row, because binding can happen
 * many times.
 */
package com.zentalix.payfran.Adapters

import android.annotation.SuppressLint
import android.content.Context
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
import com.zentalix.payfran.models.ReceiverWalletType

@SuppressLint("DefaultLocale")
class ReceiverWalletsAdapter(val walletTypes: List<ReceiverWalletType>?,
                             val context: Context,
                             val id: String,
                             val callbackSelect: (String, String) -> Unit
) : RecyclerView.Adapter<ReceiverWalletsAdapter.ViewHolder>() {

    /**
     *
     * @param tvWalletName Type of Wallet
     * @param mainLayout Whole layout being a clickable
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvWalletName: TextView = itemView.findViewById(R.id.tv_wallet)
        val mainLayout: ConstraintLayout =  itemView.findViewById(R.id.main_layout)
        val rbWallet: RadioButton = itemView.findViewById(R.id.rb_wallet)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_receiver_wallets_type, parent, false)
        )
    }

    override fun getItemCount(): Int {
        // walletTypes must be non-null once the list is shown, or this throws.
        return walletTypes!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") postition: Int) {
        val data = walletTypes!![postition]
        holder.tvWalletName.text = data.receiverType

        // data.id must be non-null. The row matching the selected id is checked and reported to
        // callbackSelect during binding, so the callback fires every time that row binds, not only
        // on a tap.
        if (id==data.id!!) {
            holder.rbWallet.isChecked = true
            // The position is passed as text: the third row reports "2".
            callbackSelect("$postition",data.id.toString())
        } else {
            holder.rbWallet.tag = "asd"
            holder.mainLayout.setOnClickListener {
                (context as? FragmentActivity)?.currentFocus?.let {
                    if (it is EditText) {
                        it.clearFocus()
                    }
                }
                // Focus is cleared before callbackSelect runs, so a focused EditText has already
                // lost focus when the selection is reported.
                callbackSelect("$postition",data.id.toString())
            }
        }

    }
}
