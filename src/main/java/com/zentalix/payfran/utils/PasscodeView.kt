/*
 * Draws a row of PIN circles and collects digits from the soft keyboard. A tap focuses the view
 * and asks for the keyboard. onCreateInputConnection requests a numeric password keyboard, and
 * onKeyDown appends digits to code or drops the last one. When code reaches numDigits it is handed
 * to the listener and emptied. Each change calls invalidate, and onDraw fills one circle per held
 * digit.
 */
package com.zentalix.payfran.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.InputType
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import com.zentalix.payfran.R

/**
 * PIN entry: draws numDigits circles and fills one per typed digit. It takes the keyboard input
 * itself, and once numDigits digits are in it hands the code to the listener and clears.
 */
class PasscodeView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * The styled attributes in init override these defaults.
     */
    private var numDigits = 4
    private var digitRadius = 0f
    private var digitInnerRadius = 0f
    private var controlColor = Color.GRAY
    private var controlColorActivated = Color.BLACK
    private var digitColorBorder = Color.BLACK
    private var digitColorFilled = Color.BLACK
    /**
     * Holds the digits typed so far. onKeyDown is the only writer, and onDraw reads its length.
     */
    private var code = ""
    private var listener: ((String) -> Unit)? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Radii default to 12 dp and 8 dp, scaled by screen density. For example, at density 2 they
     * are 24 px and 16 px.
     */
    init {
        val density = resources.displayMetrics.density
        val a = context.obtainStyledAttributes(attrs, R.styleable.PasscodeView)
        numDigits = a.getInt(R.styleable.PasscodeView_numDigits, 4)
        digitRadius = a.getDimension(R.styleable.PasscodeView_digitRadius, 12 * density)
        digitInnerRadius = a.getDimension(R.styleable.PasscodeView_digitInnerRadius, 8 * density)
        elevation = a.getDimension(R.styleable.PasscodeView_digitElevation, 0f)
        controlColor = a.getColor(R.styleable.PasscodeView_controlColor, controlColor)
        controlColorActivated = a.getColor(R.styleable.PasscodeView_controlColorActivated, controlColorActivated)
        digitColorBorder = a.getColor(R.styleable.PasscodeView_digitColorBorder, digitColorBorder)
        digitColorFilled = a.getColor(R.styleable.PasscodeView_digitColorFilled, digitColorFilled)
        a.recycle()
        // A one-dp stroke; onMeasure adds it on both sides so the outer circles' borders are not
        // clipped.
        paint.strokeWidth = density
        // Focus is needed for key events to reach onKeyDown and for the keyboard to attach.
        isFocusable = true
        isFocusableInTouchMode = true
    }

    fun setPasscodeEntryListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Circles are one radius apart.
        val width = (numDigits * 3 - 1) * digitRadius + 2 * paint.strokeWidth
        // With a 24 px radius and a 2 px stroke, the height is 52 px.
        val height = 2 * digitRadius + 2 * paint.strokeWidth
        setMeasuredDimension(
            resolveSize(width.toInt(), widthMeasureSpec),
            resolveSize(height.toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val step = 3 * digitRadius
        // Centres the row. For example, with width 300, 4 digits and a 24 px radius, the first
        // centre is (300 - 264) / 2 + 24 = 42, and the next ones follow at 114, 186 and 258.
        var cx = (width - (numDigits * 3 - 1) * digitRadius) / 2 + digitRadius
        val cy = height / 2f
        for (i in 0 until numDigits) {
            paint.style = Paint.Style.STROKE
            // Circles holding a digit take the border colour. Empty ones take the activated colour
            // only while the view has focus.
            paint.color = if (i < code.length) digitColorBorder
            else if (isFocused) controlColorActivated else controlColor
            canvas.drawCircle(cx, cy, digitRadius, paint)
            if (i < code.length) {
                paint.style = Paint.Style.FILL
                paint.color = digitColorFilled
                canvas.drawCircle(cx, cy, digitInnerRadius, paint)
            }
            cx += step
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // Focus comes first so the keyboard attaches to this view.
            requestFocus()
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }
        // Consuming every event, down included, is what lets the ACTION_UP of the same gesture
        // arrive.
        return true
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // The confirm view is shown after the first entry, so it takes over the keyboard.
        if (changedView == this && visibility == VISIBLE) post { requestFocus() }
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // Redraws so empty circles switch between the focused and unfocused colours.
        invalidate()
    }

    /**
     * Returning true lets the input method treat this view as a text target.
     */
    override fun onCheckIsTextEditor(): Boolean = true

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        // Asks for a digit keyboard that does not show the typed characters.
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_DONE
        // Not a full editor, so committed text arrives as key events in onKeyDown.
        return BaseInputConnection(this, false)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9) {
            // Digit key codes are consecutive, so the offset gives the digit. For example,
            // KEYCODE_7 - KEYCODE_0 = 7.
            code += (keyCode - KeyEvent.KEYCODE_0).toString()
            if (code.length >= numDigits) {
                // code is emptied before the listener runs, so the listener sees a cleared view.
                // Entering "123" then "4" passes "1234" and redraws empty circles.
                val entered = code
                code = ""
                listener?.invoke(entered)
            }
            invalidate()
            return true
        } else if (keyCode == KeyEvent.KEYCODE_DEL) {
            // On an empty code this leaves it empty.
            code = code.dropLast(1)
            invalidate()
            return true
        }
        // Other keys, such as Done or Back, keep their default handling.
        return super.onKeyDown(keyCode, event)
    }
}
