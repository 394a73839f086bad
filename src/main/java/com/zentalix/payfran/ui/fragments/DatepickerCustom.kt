/*
 * Wraps a DatePicker from a custom layout in a title-less dialog fragment. Callers set the start
 * date, the listener and the animation flag before it is shown. onCreateView copies the date into
 * the picker, and onStart applies the animation once the window exists. Cancel closes without
 * calling the listener.
 */
package com.zentalix.payfran.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import com.zentalix.payfran.R
import java.util.Calendar

/**
 * Date picker dialog. The listener gets year, a zero-based month and the day of month, as
 * DatePicker gives them, and only when the decide button is tapped.
 */
class DatepickerCustom : DialogFragment() {

    /**
     * Year, month and day default to today, with a zero-based month from Calendar. onCreateView
     * reads them, so setSelectedDate must come before the view is created.
     */
    private var onDateChoose: ((Int, Int, Int) -> Unit)? = null
    private val now = Calendar.getInstance()
    private var year = now[Calendar.YEAR]
    private var month = now[Calendar.MONTH]
    private var dayOfMonth = now[Calendar.DAY_OF_MONTH]
    private var animate = false

    fun setOnDateChooseListener(listener: (Int, Int, Int) -> Unit) {
        onDateChoose = listener
    }

    fun setSelectedDate(year: Int, month: Int, dayOfMonth: Int) {
        this.year = year
        this.month = month
        this.dayOfMonth = dayOfMonth
    }

    fun showAnimation(animate: Boolean) {
        this.animate = animate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_date_custom, container, false)
        val datePicker = view.findViewById<DatePicker>(R.id.dayPicker_dialog)
        // The month is passed as stored, so it must already be zero-based: 0 is January.
        datePicker.updateDate(year, month, dayOfMonth)
        view.findViewById<View>(R.id.btn_dialog_date_cancel).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.btn_dialog_date_decide).setOnClickListener {
            // The values are read from the picker at tap time, so scrolling the picker without
            // tapping decide changes nothing.
            onDateChoose?.invoke(datePicker.year, datePicker.month, datePicker.dayOfMonth)
            dismiss()
        }
        return view
    }

    /**
     * The dialog's window exists only after the dialog is created, so window animations are set
     * here rather than in onCreate.
     */
    override fun onStart() {
        super.onStart()
        if (animate) dialog?.window?.setWindowAnimations(android.R.style.Animation_Dialog)
    }
}
