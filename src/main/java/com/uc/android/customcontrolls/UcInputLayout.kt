/*
 * Builds a themed text input from an inflated layout holding a floating hint, an EditText, a
 * password toggle, an underline and an error line. It reads its settings from XML attributes, then
 * styles each child through a ThemeHolder. Focus changes on the EditText drive animateHintUp and
 * animateHintDown. These move the hint between its resting place and a smaller raised place, and
 * switch the hint and underline between focused and unfocused colors. Errors appear only when
 * error support is enabled, and they keep their colors until clearError restores the ones that
 * match the current focus.
 */
package com.uc.android.customcontrolls

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.ug.eon.android.R
import unnamed.FontType
import unnamed.ScreenUtils
import unnamed.StringResources
import unnamed.StyleableAttrIds
import unnamed.ThemeHelper
import unnamed.ThemeHolder

class UcInputLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * Holds the message on screen. hasNoError, clearError and onFocusChanged treat null or blank
     * as no error.
     */
    var errorText: String? = null
    /**
     * True while the hint sits raised. The animate methods check and flip it, so a second call in
     * the same direction does nothing.
     */
    var hintRaised = false
    var focusChangeListener: OnFocusChangeListener? = null

    /**
     * Sets both the size of the error dot and how far left the hint shifts when raised.
     */
    private val dotSize = ScreenUtils.dp(5f)

    private var inputType = InputType.TEXT
    private var imeOption = ImeOption.IME_FLAG_NO_EXTRACT_UI
    /**
     * These fallback sizes are replaced by applyStyles from the theme. They are the start and end
     * values of the hint's textSize animation.
     */
    private var hintTextSize = 17f
    private var upperHintTextSize = 13f

    private var editTextId: Int = R.id.editText

    private var textColor = Color.parseColor("#202021")
    private var unfocusedUnderlineColor = Color.parseColor("#e9e9e9")
    private var focusedUnderlineColor = Color.parseColor("#0095da")
    private var errorColor = Color.parseColor("#ef5f68")

    private var hintText: String = ""
    private var hintTextTag: String = ""
    /**
     * These are the translation targets for the raised hint, used by animateHintUp.
     */
    private var hintStartX: Float = 0f
    private var hintStartY: Float = 0f
    private val errorIcon: ShapeDrawable = ShapeDrawable(OvalShape()).apply {
        setBounds(0, 0, dotSize, dotSize)
    }

    private var theme: ThemeHolder = ThemeHelper

    private val upperHintView: UcTextView
    private val hintView: UcTextView
    private val editText: EditText
    private val passwordToggleView: UCFontIconTextView
    private val underlineView: View
    private val errorTextView: UcTextView

    private var errorEnabled: Boolean = false

    var text: String
        get() {
            return editText.text.trim().toString()
        }
        set(value) {
            setTextString(value)
        }

    val editable: Editable
        get() {
            return editText.text
        }

    private var maxLength: Int = 0
    private var singleLine: Boolean = false
    private var themeMode = 0

    private var textStyleName: String? = null
    private var hintTextStyleName: String? = null
    private var upperHintStyleName: String? = null
    private var hintStyleName: String? = null
    private var errorMessageTextStyle: String? = null

    private var textColorName: String? = null
    private var hintColorName: String? = null
    private var focusedUnderlineColorName: String? = null
    private var errorColorName: String? = null
    private var errorTextColorName: String? = null

    init {
        hintText = ""
        hintTextTag = ""
        // The raised hint moves left by the dot size and up by that plus the converted hint size.
        // For example, with a 10 px dot and a hint size converting to 45 px, it moves to x -10, y
        // -55. applyStyles recomputes the y value once the themed size is known.
        hintStartX = -dotSize.toFloat()
        hintStartY = hintStartX - ScreenUtils.dpToPx(hintTextSize)

        // Inflating must come before the lookups below, because these children only exist once the
        // layout has been added to this view.
        View.inflate(context, R.layout.input_layout, this)

        upperHintView = findViewById(R.id.upperHint)
        hintView = findViewById(R.id.hint)
        editText = findViewById(R.id.editText)
        passwordToggleView = findViewById(R.id.passwordToggle)
        underlineView = findViewById(R.id.underline)
        errorTextView = findViewById(R.id.errorText)

        // When built without attrs, every setting keeps its default and all style and color names
        // stay null.
        attrs?.let {
            // Attributes are read by their index in the UcInputLayout styleable array
            val typedArray = context.obtainStyledAttributes(it, StyleableAttrIds.UcInputLayout, 0, 0)

            inputType = InputType.fromValue(typedArray.getInt(13, 0))
            imeOption = ImeOption.fromValue(typedArray.getInt(10, 268435456))
            errorEnabled = typedArray.getBoolean(1, false)
            hintText = typedArray.getString(8) ?: ""
            hintTextTag = typedArray.getString(9) ?: ""
            maxLength = typedArray.getInteger(14, 0)
            singleLine = typedArray.getBoolean(17, false)
            themeMode = typedArray.getInt(18, 0)

            editTextId = typedArray.getResourceId(0, R.id.editText)

            val textStyle = typedArray.getString(12)
            val hintTextStyle = typedArray.getString(16)
            val upperHintStyle = typedArray.getString(7)
            val hintStyle = typedArray.getString(3)
            val errorMessageStyle = typedArray.getString(5)

            val focusedColor = typedArray.getString(6)
            val textColor = typedArray.getString(11)
            val hintColor = typedArray.getString(15)
            val errorColor = typedArray.getString(2)
            val errorTextColor = typedArray.getString(4)

            // Runs after themeMode is read, so the chosen theme is in place before resolveColor
            // below and before applyStyles.
            resolveTheme()

            upperHintView.setThemeHolder(themeMode)
            hintView.setThemeHolder(themeMode)
            errorTextView.setThemeHolder(themeMode)

            // Blank names are skipped, so the field stays null. applyStyles then resolves an empty
            // name, and setInputTextColor leaves the text color alone.
            if (textColor?.isNullOrBlank() == false) {
                textColorName = textColor
            }
            if (hintColor?.isNullOrBlank() == false) {
                hintColorName = hintColor
            }
            if (focusedColor?.isNullOrBlank() == false) {
                focusedUnderlineColorName = focusedColor
            }
            if (errorColor?.isNullOrBlank() == false) {
                errorColorName = errorColor
            }
            if (errorTextColor?.isNullOrBlank() == false) {
                errorTextColorName = errorTextColor
            }
            // Each style name that is missing or blank falls back to the titleXLW0 string
            // resource.
            this.textStyleName = if (textStyle.isNullOrBlank()) context.getString(R.string.titleXLW0) else textStyle
            this.hintTextStyleName =
                if (hintTextStyle.isNullOrBlank()) context.getString(R.string.titleXLW0) else hintTextStyle
            this.upperHintStyleName =
                if (upperHintStyle.isNullOrBlank()) context.getString(R.string.titleXLW0) else upperHintStyle
            this.hintStyleName = if (hintStyle.isNullOrBlank()) context.getString(R.string.titleXLW0) else hintStyle
            this.errorMessageTextStyle =
                if (errorMessageStyle.isNullOrBlank()) context.getString(R.string.titleXLW0) else errorMessageStyle
            // Only this color is resolved right away. The others are kept as names and resolved in
            // applyStyles.
            typedArray.getString(19)?.let {
                if (it.isNotBlank()) {
                    unfocusedUnderlineColor = theme.resolveColor(it)
                }
            }

            typedArray.recycle()
        }

        applyEditTextId()

        // Zero means no length limit. A PIN input type later replaces these filters with its own
        // limit of 4.
        if (maxLength != 0) editText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        if (singleLine) editText.setSingleLine(true)

        applyInputType()

        // Any option other than done falls back to IME_FLAG_NO_EXTRACT_UI.
        when (imeOption) {
            ImeOption.IME_ACTION_DONE -> editText.imeOptions = EditorInfo.IME_ACTION_DONE
            else -> editText.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI
        }

        // With errors disabled, the error line is hidden and showError and setError return early.
        if (!errorEnabled) errorTextView.visibility = View.GONE

        // applyStyles sets the underline and the hint's style colors. applyUnfocusedColors then
        // gives the hint its resting color.
        applyStyles()
        applyUnfocusedColors()

        // A tag takes precedence over the plain hint text.
        if (hintTextTag.isNotBlank()) hintText = StringResources.getTextFor(hintTextTag)

        hintView.text = hintText

        // The listener sits on the inner EditText. The layout's own setOnFocusChangeListener only
        // stores the outside listener, which onFocusChanged then calls with this layout as the
        // view.
        editText.setOnFocusChangeListener { v, hasFocus ->
            onFocusChanged(v as EditText, hasFocus)
        }
        passwordToggleView.setOnClickListener {
            togglePasswordVisibility()
        }
        // This uses the textColor field as set by applyStyles from the theme. The local value of
        // the same name is out of scope here.
        passwordToggleView.setTextColor(textColor)
    }

    /**
     * Compares raw screen coordinates against the toggle's visible rectangle in global
     * coordinates.
     */
    fun isInsidePasswordToggle(rawEventX: Int, rawEventY: Int): Boolean {
        val r = Rect()
        passwordToggleView.getGlobalVisibleRect(r)
        return r.contains(rawEventX, rawEventY)
    }

    /**
     * A null event gives false. Only the press of Enter counts, not its release.
     */
    fun isDoneKey(event: KeyEvent?): Boolean {
        return ((event?.keyCode == KeyEvent.KEYCODE_ENTER) &&
                (event?.action == KeyEvent.ACTION_DOWN))
    }

    fun addTextWatcher(watcher: TextWatcher) {
        editText.addTextChangedListener(watcher)
    }

    fun hasNoError(): Boolean {
        return errorText.isNullOrBlank()
    }

    fun setTextSpan(what: Any, start: Int, end: Int, flags: Int) {
        editText.text.setSpan(what, start, end, flags)
    }

    /**
     * Wraps the string in a new Editable. With the default isFocused, the hint rises and takes the
     * focused colors.
     */
    fun setTextString(text: String, isFocused: Boolean = true) {
        val editable = Editable.Factory.getInstance().newEditable(text)
        setEditableText(editable, isFocused)
    }

    fun setHintFromTag(textTag: String) {
        hintView.text = StringResources.getTextFor(textTag)
    }

    /**
     * Does nothing when errors are disabled or none is shown. Otherwise it removes the text and
     * the dot, then restores the colors that match whether the field has focus.
     */
    fun clearError() {
        if (!errorEnabled) return
        if (errorText.isNullOrBlank()) return
        errorText = null
        errorTextView.text = null
        errorTextView.setCompoundDrawablesRelative(null, null, null, null)
        if (editText.hasFocus()) applyFocusedColors() else applyUnfocusedColors()
    }

    /**
     * Drops the hint and applies unfocused colors even if the field still has focus.
     */
    fun clearText() {
        editText.text = null
        animateHintDown()
        applyUnfocusedColors()
    }

    /**
     * Three 200 ms animators run together. The hint's textSize shrinks back from the upper size to
     * the hint size, and both translations return to 0.
     */
    fun animateHintDown() {
        if (!hintRaised) return
        val fontAnimator = ObjectAnimator.ofFloat(hintView, "textSize", upperHintTextSize, hintTextSize).apply {
            duration = 200
        }
        val yAnimator = ObjectAnimator.ofFloat(hintView, "translationY", 0f).apply {
            duration = 200
        }
        val xAnimator = ObjectAnimator.ofFloat(hintView, "translationX", 0f).apply {
            duration = 200
        }
        applyUnfocusedColors()
        AnimatorSet().apply {
            playTogether(fontAnimator, yAnimator, xAnimator)
            start()
        }
        hintRaised = false
    }

    /**
     * If the hint is already raised, it only clears any error and optionally recolors.
     * onFocusChanged passes false, so gaining focus raises the hint without focused colors.
     */
    fun animateHintUp(isFocused: Boolean = true) {
        if (hintRaised) {
            clearError()
            if (isFocused) applyFocusedColors()
            return
        }
        val fontAnimator = ObjectAnimator.ofFloat(hintView, "textSize", hintTextSize, upperHintTextSize).apply {
            duration = 200
        }
        val yAnimator = ObjectAnimator.ofFloat(hintView, "translationY", hintStartY).apply {
            duration = 200
        }
        val xAnimator = ObjectAnimator.ofFloat(hintView, "translationX", hintStartX).apply {
            duration = 200
        }
        if (isFocused) applyFocusedColors()
        AnimatorSet().apply {
            playTogether(fontAnimator, yAnimator, xAnimator)
            start()
        }
        hintRaised = true
    }

    /**
     * Any text, even an empty Editable, raises the hint.
     */
    fun setEditableText(editable: Editable, hasFocus: Boolean) {
        editText.text = editable
        animateHintUp(hasFocus)
    }

    /**
     * An unknown style gives a 12f size, and the typeface comes from FontType.fromName with a null
     * family.
     */
    private fun setTextInputStyle(textStyleIdentifier: String?) {
        val textSizeAndFontStyleByThemeName = theme.getTextStyle(textStyleIdentifier ?: "")
        val fontSize = textSizeAndFontStyleByThemeName?.fontSize ?: 12f
        editText.setTextSize(fontSize)
        val fontType = FontType.fromName(textSizeAndFontStyleByThemeName?.fontFamily)
        editText.setTypeface(fontType.typeface)
    }

    private fun setInputTextColor(textColorIdentifier: String?) {
        if (textColorIdentifier == null) return
        val color = theme.resolveColor(textColorIdentifier)
        editText.setTextColor(color)
    }

    fun resolveTheme() {
        //Theme modu 1 ise yeni temayı set eder, aksi durumda halihazırda set edilmiş olan theme nesnesi üzerinden çalışır.
        if (themeMode == 1) {
            val newTheme = ThemeHelper
            val defaultTheme = newTheme.defaultTheme
            if (defaultTheme != null) {
                theme = defaultTheme
            } else {
                theme = newTheme
            }
        }
    }

    /**
     * Must run after resolveTheme, since every size and color here comes from theme. It also
     * recomputes hintStartY from the themed hint size.
     */
    fun applyStyles() {
        hintTextSize = theme.getTextStyle(this.hintTextStyleName ?: "")?.fontSize ?: 17f
        upperHintTextSize = theme.getTextStyle(this.upperHintStyleName ?: "")?.fontSize ?: 13f
        textColor = theme.resolveColor(textColorName ?: "")
        focusedUnderlineColor = theme.resolveColor(focusedUnderlineColorName ?: "")
        errorColor = theme.resolveColor(errorColorName ?: "")

        hintStartY = hintStartX - ScreenUtils.dpToPx(hintTextSize)

        setTextInputStyle(textStyleName)
        setInputTextColor(textColorName)

        hintView.setTextStyle(hintTextStyleName)
        hintView.setTextColor(hintColorName)

        errorTextView.setTextStyle(errorMessageTextStyle)
        errorTextView.setTextColor(errorTextColorName)

        errorIcon.paint.color = errorColor

        upperHintView.setTextSize(upperHintTextSize)

        underlineView.setBackgroundColor(unfocusedUnderlineColor)
    }

    /**
     * Unlike setError, a null or blank text clears the error, and the message gets a leading space
     * and the colored dot. Passing true recolors the error text with the input text color.
     */
    fun showError(
        text: String?,
        applyFocusedColors: Boolean
    ) {
        if (!errorEnabled) return

        if (text == null || text.isBlank()) {
            clearError()
            return
        }

        errorText = text
        errorTextView.text = " %s".format(text)

        applyErrorStyle()

        errorTextView.setCompoundDrawablesRelative(errorIcon, null, null, null)
        if (applyFocusedColors) errorTextView.setTextColor(textColor)
    }

    /**
     * Identical text is ignored. No dot is added, and a null or blank text is stored and styled
     * rather than cleared.
     */
    fun setError(text: String?) {
        if (!errorEnabled) return

        if (text == errorText) return
        errorText = text

        errorTextView.text = text

        applyErrorStyle()
    }

    /**
     * The hint takes the error color by name, while the underline uses the already resolved
     * errorColor.
     */
    fun applyErrorStyle() {
        hintView.setTextStyle(hintStyleName)
        hintView.setTextColor(errorColorName)
        underlineView.setBackgroundColor(errorColor)
        errorTextView.setTextStyle(errorMessageTextStyle)
    }

    fun applyFocusedColors() {
        hintView.setTextColor(theme.resolveColor(focusedUnderlineColorName ?: ""))
        underlineView.setBackgroundColor(focusedUnderlineColor)
    }

    fun applyUnfocusedColors() {
        hintView.setTextColor(theme.resolveColor(hintColorName ?: ""))
        underlineView.setBackgroundColor(unfocusedUnderlineColor)
    }

    /**
     * The default id needs no change. Otherwise it clones the current constraints, ties the
     * underline below the field and the toggle to the field's top and bottom under its new id,
     * then applies them.
     */
    fun applyEditTextId() {
        if (editTextId == R.id.editText) return

        editText.id = editTextId

        val set = ConstraintSet()
        set.clone(this)

        set.connect(
            underlineView.id,
            ConstraintSet.TOP,
            editText.id,
            ConstraintSet.BOTTOM
        )

        set.connect(
            passwordToggleView.id,
            ConstraintSet.BOTTOM,
            editText.id,
            ConstraintSet.BOTTOM
        )

        set.connect(
            passwordToggleView.id,
            ConstraintSet.TOP,
            editText.id,
            ConstraintSet.TOP
        )

        set.applyTo(this)
    }

    /**
     * TEXT leaves the EditText's input type untouched. Only PASS and PIN keep the toggle visible,
     * and PIN replaces any maxLength filter with a 4 character limit.
     */
    fun applyInputType() {
        when (inputType) {
            InputType.TEXT -> {
                passwordToggleView.visibility = View.GONE
            }
            InputType.PASS -> {
                editText.inputType = EditorInfo.TYPE_TEXT_VARIATION_PASSWORD
                editText.transformationMethod = PasswordTransformationMethod.getInstance()
                editText.tag = "inputLayoutPassPin"
            }
            InputType.PIN -> {
                editText.inputType = EditorInfo.TYPE_CLASS_NUMBER
                editText.transformationMethod = PasswordTransformationMethod.getInstance()
                editText.filters = arrayOf(InputFilter.LengthFilter(4))
                editText.tag = "inputLayoutPassPin"
            }
            InputType.NUMBER -> {
                editText.inputType = EditorInfo.TYPE_CLASS_NUMBER
                passwordToggleView.visibility = View.GONE
            }
            InputType.TEXT_NO_SUGGESTIONS -> {
                editText.inputType = EditorInfo.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                passwordToggleView.visibility = View.GONE
                underlineView.visibility = View.GONE
            }
            InputType.TEXT_CAP_SENTENCES -> {
                editText.inputType = EditorInfo.TYPE_TEXT_FLAG_CAP_SENTENCES
                passwordToggleView.visibility = View.GONE
            }
            InputType.PHONE -> {
                editText.inputType = EditorInfo.TYPE_CLASS_PHONE
                passwordToggleView.visibility = View.GONE
            }
        }
    }

    fun setInputType(inputType: InputType) {
        this.inputType = inputType
        applyInputType()
    }

    /**
     * The outside listener is told first. On losing focus, an empty field with no error drops its
     * hint. A field with text but no error takes unfocused colors, and a field with an error keeps
     * its error colors.
     */
    fun onFocusChanged(editView: EditText, hasFocus: Boolean) {
        focusChangeListener?.onFocusChange(this, hasFocus)
        if (hasFocus) {
            animateHintUp(isFocused = false)
        } else {
            if (editView.text.isNullOrBlank() && errorText.isNullOrBlank()) {
                animateHintDown()
                return
            }
            if (errorText.isNullOrBlank()) {
                applyUnfocusedColors()
            }
        }
    }

    /**
     * A selected toggle shows plain text, and an unselected one masks it. Swapping the method is
     * followed by moving the cursor to the end of the text.
     */
    fun togglePasswordVisibility() {
        passwordToggleView.isSelected = !passwordToggleView.isSelected

        editText.transformationMethod = if (passwordToggleView.isSelected) {
            HideReturnsTransformationMethod.getInstance()
        } else {
            PasswordTransformationMethod.getInstance()
        }
        editText.setSelection(editText.length())
    }

    override fun setOnFocusChangeListener(listener: OnFocusChangeListener) {
        this.focusChangeListener = listener
    }

    fun setErrorMessageTextStyle(s: String?) {
        this.errorMessageTextStyle = s
    }

    /**
     * Clearing focus first makes onFocusChanged run before the callback. Returning false lets the
     * default editor action handling continue.
     */
    fun setOnEditorDoneListener(editorDoneListener: EditorDoneListener) {
        editText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE || isDoneKey(event)) {
                v.clearFocus()
                editorDoneListener.onEditorDone(v)
            }
            false
        }
    }

    enum class InputType(val value: Int) {
        TEXT(0),
        PASS(1),
        PIN(2),
        NUMBER(3),
        TEXT_NO_SUGGESTIONS(4),
        TEXT_CAP_SENTENCES(5),
        PHONE(6);

        companion object InputTypeCompanion {
            /**
             * Values that match no entry fall back to TEXT.
             */
            fun fromValue(value: Int): InputType {
                return values().firstOrNull { it.value == value } ?: TEXT
            }
        }
    }

    enum class ImeOption(val value: Int) {

        IME_FLAG_NO_EXTRACT_UI(EditorInfo.IME_FLAG_NO_EXTRACT_UI),
        IME_ACTION_DONE(EditorInfo.IME_ACTION_DONE);

        companion object ImeOptionCompanion {
            /**
             * Values that match no entry fall back to IME_FLAG_NO_EXTRACT_UI.
             */
            fun fromValue(value: Int): ImeOption {
                return values().firstOrNull { it.value == value } ?: IME_FLAG_NO_EXTRACT_UI
            }
        }
    }

    interface EditorDoneListener {
        fun onEditorDone(editText: View)
    }
}
