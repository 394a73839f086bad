/*
 * Builds the app's modal dialogs and one multipart upload part. Each dialog method creates a plain
 * Dialog in the AppCompat alert overlay theme and removes the title bar. It then stretches the
 * window to full width with content height, centres it on a transparent background, inflates a
 * layout and wires up its buttons or list. Choices reach the caller's lambda only after the dialog
 * is dismissed, and the list dialogs wrap that lambda so that a pick from the adapter both closes
 * the dialog and forwards the value. The class holds no state, so each dialog call builds a fresh
 * Dialog and the methods can be called in any order.
 */
package com.zentalix.payfran.utils

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentalix.payfran.Adapters.CountriesAdapter
import com.zentalix.payfran.Adapters.CurrencyAdapter
import com.zentalix.payfran.Adapters.MenuAdapter
import com.zentalix.payfran.Adapters.MobilePaymentTypesAdapter
import com.zentalix.payfran.R
import com.zentalix.payfran.models.CountryData
import com.zentalix.payfran.models.CountryExchangeData
import com.zentalix.payfran.models.MenuItem
import com.zentalix.payfran.models.MobilePaymentTypesData
import com.zentalix.payfran.ui.activities.UpdateUser
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class CommonMethods {

    fun prepareFilePart(partName: String, fileUri: String): MultipartBody.Part {
        val file = File(fileUri)
        val requestFile = RequestBody.create(MediaType.parse("image/*"), file)
        return MultipartBody.Part.createFormData(partName, file.name, requestFile)
    }

    /**
     * Shows a language picker that back press cannot close, so the set button is the only way out.
     * The radio button whose view id equals selected starts checked. Both selected and the value
     * passed to callback are RadioButton view ids, not indexes. If nothing is checked,
     * checkedRadioButtonId is -1, and the callback receives that -1.
     */
    fun showLanguageDialog(mContext: Context?, selected: Int, callback: (Int) -> Unit) {

        // A null context fails here with a NullPointerException before anything is shown, and the
        // same holds in every dialog method below.
        val dialog = Dialog(mContext!!, androidx.appcompat.R.style.ThemeOverlay_AppCompat_Dialog_Alert)

        // This must run before setContentView, because Android rejects window feature requests
        // once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Replaces the theme's window background, so only the inflated layout's own background is
        // drawn.
        try {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

        // With full width and wrapped height, centre gravity places the dialog in the vertical
        // middle of the screen.
        dialog.window!!.setGravity(Gravity.CENTER)

        dialog.setContentView(R.layout.dilaog_language_set)

        val radioGroup = dialog.findViewById<RadioGroup>(R.id.radio_group)

        radioGroup.check(selected)

        val btnSet = dialog.findViewById<TextView>(R.id.tv_set)

        // Closes the dialog, then hands on the checked button.
        btnSet.setOnClickListener{
            val radioGroup = dialog.findViewById<RadioGroup>(R.id.radio_group)
            val checkedRadioButtonId = radioGroup.checkedRadioButtonId
            dialog.dismiss()
            callback(checkedRadioButtonId)
        }

        dialog.show()
    }

    /**
     * Lists countries in a scrolling RecyclerView. Back press closes it without calling callback.
     * The Int passed to callback is whatever CountriesAdapter reports for the tapped row.
     */
    fun showCountriesDialog(
        mContext: Context?, countryList: List<CountryData?>?, callback: (Int) -> Unit
    ) {
        val dialog = Dialog(mContext!!, androidx.appcompat.R.style.ThemeOverlay_AppCompat_Dialog_Alert)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        try {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

        dialog.window!!.setGravity(Gravity.CENTER)
        dialog.setContentView(R.layout.dialog_countries)


        // Wraps the caller's callback so that a pick in the adapter first dismisses the dialog,
        // then forwards the value. The adapter receives only this lambda, never the dialog itself.
        val callBack: (Int) -> Unit = {
            dialog.dismiss()
            callback(it)
        }


        val mAdapter = CountriesAdapter(countryList, mContext, callBack)


        // The dialog_countries layout must contain a RecyclerView with the id rv_countries, and
        // the lookup works only after setContentView has run.
        val rvCountries = dialog.findViewById<RecyclerView>(R.id.rv_countries)
        rvCountries.layoutManager = LinearLayoutManager(mContext)
        rvCountries.adapter = mAdapter
        dialog.show()
    }

    /**
     * Follows the same flow as the country picker and reuses its layout and list id, but the rows
     * come from MobilePaymentTypesAdapter.
     */
    fun showMobilePaymentTypesDialog(
        mContext: Context?, paymentTypes: List<MobilePaymentTypesData>?, callback: (Int) -> Unit
    ) {
        val dialog = Dialog(mContext!!, androidx.appcompat.R.style.ThemeOverlay_AppCompat_Dialog_Alert)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        try {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }


        dialog.window!!.setGravity(Gravity.CENTER)
        dialog.setContentView(R.layout.dialog_countries)


        val callBack: (Int) -> Unit = {
            dialog.dismiss()
            callback(it)
        }


        val mAdapter = MobilePaymentTypesAdapter(paymentTypes, mContext, callBack)


        val rvCountries = dialog.findViewById<RecyclerView>(R.id.rv_countries)
        rvCountries.layoutManager = LinearLayoutManager(mContext)
        rvCountries.adapter = mAdapter
        dialog.show()
    }

    /**
     * Follows the same flow again with CurrencyAdapter over exchange entries; a null list is
     * passed to the adapter as is.
     */
    fun showCurrencyDilaog(
        mContext: Context?, countryList: List<CountryExchangeData>?, callback: (Int) -> Unit
    ) {
        val dialog = Dialog(mContext!!, androidx.appcompat.R.style.ThemeOverlay_AppCompat_Dialog_Alert)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        try {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

        dialog.window!!.setGravity(Gravity.CENTER)
        dialog.setContentView(R.layout.dialog_countries)


        val callBack: (Int) -> Unit = {
            dialog.dismiss()
            callback(it)
        }


        val mAdapter = CurrencyAdapter(countryList, mContext, callBack)


        val rvCountries = dialog.findViewById<RecyclerView>(R.id.rv_countries)
        rvCountries.layoutManager = LinearLayoutManager(mContext)
        rvCountries.adapter = mAdapter
        dialog.show()

    }


    /**
     * Shows a two-button prompt with the message text. Cancel reports false and confirm reports
     * true, each after the dialog is dismissed.
     */
    fun showConfirmationDialog(
        mContext: Context?, message: String?, callback: (Boolean) -> Unit
    ) {
        val dialog = Dialog(mContext!!, androidx.appcompat.R.style.ThemeOverlay_AppCompat_Dialog_Alert)

        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        try {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

        dialog.window!!.setGravity(Gravity.CENTER)
        dialog.setContentView(R.layout.dialog_confirm)

        val txtMessage = dialog.findViewById(R.id.tv_alert_message) as TextView
        txtMessage.text = message
        // This overrides the earlier setCancelable(true), so back press cannot close the dialog
        // and callback is reached only through the two buttons.
        dialog.setCancelable(false)
        val txtCancel = dialog.findViewById(R.id.btn_cancel) as TextView
        txtCancel.setOnClickListener {
            dialog.dismiss()
            callback(false)
        }
        val txtConfirm = dialog.findViewById(R.id.btn_confirm) as TextView
        txtConfirm.setOnClickListener {

            dialog.dismiss()
            callback(true)
        }

        dialog.show()
    }

    /**
     * Works like showConfirmationDialog, except that the two buttons are relabelled with the yes
     * and no strings in place of the layout's own captions.
     */
    fun showBioMetricDialog(
        mContext: Context?, message: String?, callback: (Boolean) -> Unit
    ) {
        val dialog = Dialog(mContext!!, androidx.appcompat.R.style.ThemeOverlay_AppCompat_Dialog_Alert)

        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        try {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

        dialog.window!!.setGravity(Gravity.CENTER)
        dialog.setContentView(R.layout.dialog_confirm)

        val txtMessage = dialog.findViewById(R.id.tv_alert_message) as TextView
        txtMessage.text = message
        dialog.setCancelable(false)
        val txtCancel = dialog.findViewById(R.id.btn_cancel) as TextView
        txtCancel.text = mContext.getString(R.string.no)
        txtCancel.setOnClickListener {
            dialog.dismiss()
            callback(false)
        }
        val txtConfirm = dialog.findViewById(R.id.btn_confirm) as TextView
        txtConfirm.text = mContext.getString(R.string.yes)
        txtConfirm.setOnClickListener {

            dialog.dismiss()
            callback(true)
        }

        dialog.show()
    }


    /**
     * Shows a one-button alert with no callback. OK always closes the dialog, and it also opens
     * UpdateUser when message equals either verification string.
     */
    fun showAlertDialog(mContext: Context?, message: String?) {
        val dialog = Dialog(mContext!!, androidx.appcompat.R.style.ThemeOverlay_AppCompat_Dialog_Alert)

        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        try {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }


        dialog.window!!.setGravity(Gravity.CENTER)
        dialog.setContentView(R.layout.dialog_alert)


        val txtConfirm = dialog.findViewById(R.id.btn_ok) as TextView
        val txtMessage = dialog.findViewById(R.id.tv_alert_message) as TextView
        txtMessage.text = message
        txtConfirm.setOnClickListener {
            // The check is an exact text match against the current locale's resources, so a
            // differently worded or translated message closes the dialog without navigating.
            if (message==mContext.getString(R.string.verify_account) ||
                message==mContext.getString(R.string.verify_accountwallet)) {
                dialog.dismiss()
                mContext.startActivity(Intent(mContext,UpdateUser::class.java))
            }

            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Shows an alert that back press cannot close, with only an OK button. For the two
     * verification messages OK opens UpdateUser and never calls callback. For example, message =
     * getString(R.string.verify_account) starts UpdateUser only, while any other text calls
     * callback(true) and then dismisses.
     */
    fun showAlertDialogWithCallBack(mContext: Context?, message: String?, callback: (Boolean) -> Unit) {
        val dialog = Dialog(mContext!!, androidx.appcompat.R.style.ThemeOverlay_AppCompat_Dialog_Alert)

        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        try {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }


        dialog.window!!.setGravity(Gravity.CENTER)
        dialog.setContentView(R.layout.dialog_alert)


        val txtConfirm = dialog.findViewById(R.id.btn_ok) as TextView
        val txtMessage = dialog.findViewById(R.id.tv_alert_message) as TextView
        txtMessage.text = message
        txtConfirm.setOnClickListener {
            if (message==mContext.getString(R.string.verify_account) ||
                message==mContext.getString(R.string.verify_accountwallet)) {
                dialog.dismiss()
                mContext.startActivity(Intent(mContext,UpdateUser::class.java))
            } else{
                callback(true)
                dialog.dismiss()
            }
        }

        dialog.show()
    }


    /**
     * Offers five actions in a fixed order: add money, withdraw, send money, request money, and
     * send money to payfran. MenuAdapter returns a String, which goes to callback after the dialog
     * is dismissed.
     */
    fun showMenuDialog(
        mContext: Context?, callback: (String) -> Unit
    ) {

        val menuList = ArrayList<MenuItem>()
        menuList.add(
            MenuItem(
                mContext!!.getString(R.string.add_money)
            )
        )
        menuList.add(
            MenuItem(
                mContext.getString(R.string.withdraw)
            )
        )
        menuList.add(
            MenuItem(
                mContext.getString(R.string.send_money)
            )
        )
        menuList.add(
            MenuItem(
                mContext.getString(R.string.request_money)
            )
        )
        menuList.add(
            MenuItem(
                mContext.getString(R.string.send_money_to_payfran)
            )
        )
        val dialog = Dialog(mContext, androidx.appcompat.R.style.ThemeOverlay_AppCompat_Dialog_Alert)


        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        try {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }


        dialog.window!!.setGravity(Gravity.CENTER)
        dialog.setContentView(R.layout.dialog_menu)

        val callBack: (String) -> Unit = {
            dialog.dismiss()
            callback(it)
        }


        val mAdapter = MenuAdapter(menuList, mContext, callBack)

        // The dialog_menu layout must also hold a RecyclerView with the rv_countries id, or the
        // layoutManager assignment fails.
        val rvCountries = dialog.findViewById<RecyclerView>(R.id.rv_countries)
        rvCountries.layoutManager = LinearLayoutManager(mContext)
        rvCountries.adapter = mAdapter
        dialog.show()
    }

}
