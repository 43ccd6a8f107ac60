/*
 * Compound view for entering a masked PIN of up to four digits: it inflates an EditText, a
 * visibility toggle and an error label, and it reads error-text enablement, hint and IME option
 * from XML attributes once in init. Focus changes of the inner EditText reach the listener given
 * to setOnFocusChangeListener, with this layout as the view. When error text is disabled, the
 * label is hidden and the error methods do nothing.
 */
package com.uc.android.customcontrolls

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ug.eon.android.R
import unnamed.StyleableAttrIds

/**
 * A pin input layout for dialogs.
 */
class DialogPinInputLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Maps the supported IME options to their [EditorInfo] values.
     *
     * @param value the [EditorInfo] value of the option
     */
    enum class ImeOptions(val value: Int) {
        IME_FLAG_NO_EXTRACT_UI(0x10000000),
        IME_ACTION_DONE(0x00000006);

        companion object {
            /**
             * An attribute value that matches neither constant, such as 3, falls back to
             * IME_FLAG_NO_EXTRACT_UI.
             */
            fun fromValue(value: Int) = values().find { it.value == value } ?: IME_FLAG_NO_EXTRACT_UI
        }
    }

    private val editText: EditText
    private val passwordToggle: AppCompatTextView
    private val errorText: TextView
    private var hint: String = ""
    private var errorMessage: String? = null
    private var showErrorText: Boolean = false
    private var focusChangeListener: View.OnFocusChangeListener? = null
    private var imeAction: ImeOptions = ImeOptions.IME_FLAG_NO_EXTRACT_UI

    init {
        inflate(context, R.layout.dialog_pin_input_layout, this)
        editText = findViewById(R.id.editText)
        passwordToggle = findViewById(R.id.passwordToggle)
        errorText = findViewById(R.id.errorText)

        if (attrs != null) {
            // Attribute indices: 0 error text enabled, 1 hint, 2 IME options
            val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrIds.DialogPinInputLayout, 0, 0)
            // The getInt default is EditorInfo.IME_FLAG_NO_EXTRACT_UI, so a missing attribute
            // selects the matching first constant; without attrs, the field keeps that same
            // constant.
            imeAction = ImeOptions.fromValue(
                typedArray.getInt(
                    2,
                    EditorInfo.IME_FLAG_NO_EXTRACT_UI
                )
            )
            showErrorText = typedArray.getBoolean(0, false)
            hint = typedArray.getString(1) ?: ""
            typedArray.recycle()
        }

        configurePinInput()
        editText.hint = hint

        when (imeAction) {
            ImeOptions.IME_ACTION_DONE -> editText.imeOptions =
                EditorInfo.IME_ACTION_DONE
            ImeOptions.IME_FLAG_NO_EXTRACT_UI -> editText.imeOptions =
                EditorInfo.IME_FLAG_NO_EXTRACT_UI
        }

        if (!showErrorText) {
            errorText.visibility = GONE
        }

        editText.setBackgroundResource(R.drawable.dialog_pin_input_underline_regular)

        editText.setOnFocusChangeListener { _, hasFocus ->
            notifyFocusChange(hasFocus)
        }

        passwordToggle.setOnClickListener {
            togglePasswordVisibility()
        }
    }

    private fun configurePinInput() {
        editText.inputType = InputType.TYPE_CLASS_NUMBER
        editText.transformationMethod = PasswordTransformationMethod.getInstance()
        // The length filter rejects input past four characters, and the password transformation
        // shows dots instead of digits until the toggle is used.
        editText.filters = arrayOf(InputFilter.LengthFilter(4))
        editText.tag = "inputLayoutPassPin"
    }

    private fun clearError() {
        if (!showErrorText) {
            return
        }
        // There is nothing to clear when errors are disabled or no message is set; the error
        // underline set by setErrorWithUnderline stays in place either way.
        if (errorMessage.isNullOrBlank()) {
            return
        }
        errorMessage = null
        errorText.text = null
    }

    private fun isEnterKey(event: KeyEvent?): Boolean {
        // The safe call yields null for a null event, so editor actions without an event fail this
        // test; only ACTION_DOWN counts, so one key press fires once.
        return (event?.keyCode == KeyEvent.KEYCODE_ENTER) && (event.action == KeyEvent.ACTION_DOWN)
    }

    private fun notifyFocusChange(focus: Boolean) {
        focusChangeListener?.onFocusChange(this, focus)
    }

    private fun togglePasswordVisibility() {
        // The icon text describes the state after the toggle: a selected toggle, with digits
        // visible, becomes unselected and shows iconNotVisible.
        val passwordToggleViewResource = if (passwordToggle.isSelected) {
            context.getString(R.string.iconNotVisible)
        } else {
            context.getString(R.string.iconVisible)
        }
        passwordToggle.text = passwordToggleViewResource
        passwordToggle.isSelected = !passwordToggle.isSelected

        editText.transformationMethod =
            if (passwordToggle.isSelected) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        // Puts the caret back after the last digit once the transformation is swapped.
        editText.setSelection(editText.length())
    }

    /**
     * Get the trimmed text of the edit text
     *
     * @return string of edit text
     */
    fun getText(): String = editText.text.trim().toString()

    /**
     * Shows the error underline and the given error message;
     * a null or blank message clears the shown message text
     *
     * @param errorMessage custom error message string
     */
    fun setErrorWithUnderline(errorMessage: String?) {
        if (!showErrorText) {
            return
        }
        // The error underline is applied even for a blank message, which then only clears the
        // text.
        editText.setBackgroundResource(R.drawable.dialog_pin_input_underline_error)
        if (errorMessage.isNullOrBlank()) {
            clearError()
            return
        }
        this.errorMessage = errorMessage
        val blankSpace = String.format(" %s", errorMessage)
        errorText.text = blankSpace
    }

    /**
     * Set on focus change listener for controller
     * @param l listener for focus change
     */
    override fun setOnFocusChangeListener(l: View.OnFocusChangeListener) {
        // Overrides View's method so the listener is held instead of attached to the layout;
        // notifyFocusChange calls it from the EditText's focus callback.
        focusChangeListener = l
    }

    /**
     * To handle editor done action in edit text
     * @param editorDoneListener listener for editor done actions
     */
    fun setOnEditorDoneListener(editorDoneListener: UcInputLayout.EditorDoneListener) {
        editText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE || isEnterKey(event)) {
                // Clearing focus first also reaches the focus listener through
                // notifyFocusChange(false) before onEditorDone runs.
                v.clearFocus()
                editorDoneListener.onEditorDone(v)
            }
            // Returning false lets the EditText carry on with its default handling of the action.
            false
        }
    }

    companion object
}
