/*
 * Phone-number screen of the SMS login flow, hosted by LoginActivityNew and driven by that
 * activity's loginViewModel. onCreateView inflates the layout, shares the form state, registers
 * observers, binds the lateinit views, then styles, localizes, adds listeners and fills in the
 * country prefix; bindViews must come before those last four steps because they all read the bound
 * views. Verify or keyboard "done" calls verifyPhoneNumber with the digits; when smsRequest later
 * fires true, the SMS is sent and the OTP fragment opens. Error events appear on the input field.
 */
package unnamed

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.uc.android.activity.LoginActivityNew
import com.uc.android.customcontrolls.UCButton
import com.uc.android.customcontrolls.UcInputLayout
import com.uc.android.customcontrolls.UcTextView
import com.ug.eon.android.R

class MsisdnLoginFragment : Fragment() {

    private lateinit var binding: LoginOtpBinding
    private lateinit var editTextPhoneNumberLayout: UcInputLayout
    private lateinit var buttonVerifyNumber: UCButton
    private lateinit var buttonUseUsername: UCButton
    private lateinit var loginTitle: UcTextView
    /**
     * Starts empty, is set from the selected brand, and can later shrink while the user deletes
     * characters of it.
     */
    private var countryPrefix = ""

    companion object {
        @JvmStatic
        fun create(): MsisdnLoginFragment = MsisdnLoginFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_login_msisdn,
            container,
            false
        )

        binding.theme = ThemeHelper.defaultTheme

        // Share the form state with the login activity, or use a fresh one
        val activity = activity as? LoginActivityNew
        // Any other host gets its own FormState, which nothing else shares.
        binding.formState = activity?.loginState ?: FormState()

        // Observe view model events
        observeSmsRequest()
        observeErrorMessages()

        // Bind all views
        bindViews(binding)

        // Styles
        styleUsernameButton()

        // Localization
        setLocalizedTexts()

        // Listeners
        setupListeners()

        // Setup default country prefix based on selected brand
        setupDefaultPrefix()

        return binding.root
    }

    fun startVerification(activity: LoginActivityNew) {
        // Only the digits are sent, so formatting such as "+" or spaces never reaches the view
        // model.
        activity.loginViewModel.verifyPhoneNumber(getPhoneNumberDigits())
    }

    /**
     * For example "+381 64" becomes "38164".
     */
    private fun getPhoneNumberDigits(): String =
        editTextPhoneNumberLayout.text.filter { it.isDigit() }

    /* ---------- Init country prefix ----------- */

    private fun setupDefaultPrefix() {
        val selectedBrand = AuthSession.getSelectedBrand()
        // A null brand passes nulls for both values to the resolver.
        countryPrefix = PhonePrefixResolver.resolve(selectedBrand?.countryCode, selectedBrand?.mobilePrefix)
        editTextPhoneNumberLayout.setTextString(countryPrefix, false)
        // Colours the first countryPrefix.length characters to mark the prefix.
        highlightPrefix(countryPrefix.length)
    }

    private fun setupListeners() {
        // Outside LoginActivityNew no listeners are attached, so the buttons and "done" key do
        // nothing.
        val activity = activity as? LoginActivityNew ?: return

        // Pressing "done" on the keyboard acts like the verify button
        val editorDoneListener = object : UcInputLayout.EditorDoneListener {
            override fun onEditorDone(view: View) {
                onVerifyRequested(activity)
            }
        }

        editTextPhoneNumberLayout.setOnEditorDoneListener(editorDoneListener)

        editTextPhoneNumberLayout.addTextWatcher(createPhoneTextWatcher())

        // Behaves like the back key, returning to the previous login screen.
        buttonUseUsername.setOnClickListener { activity.onBackPressed() }

        buttonVerifyNumber.setOnClickListener { onVerifyRequested(activity) }
    }

    /* ---------- Input handling ---------- */

    private fun createPhoneTextWatcher() = object : TextWatcher {

        // Snapshot taken before each edit so afterTextChanged can tell whether the cleared text
        // had started with "+".
        private var previousText = ""

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            previousText = s.toString()
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            // On an empty field the button keeps whatever state it had.
            if (editTextPhoneNumberLayout.text.isNotEmpty()) {

                // enable verify button only when the input is more than the prefix;
                // while the input is still part of the prefix, the prefix follows it
                val enableVerifyButton = !countryPrefix.contains(s)
                // The check is a substring test: with prefix "+381", input "+38" disables the
                // button and the prefix becomes "+38", while "+3816" enables it; once shrunk,
                // retyping "+381" counts as more than the prefix.
                if (!enableVerifyButton) {
                    countryPrefix = s.toString()
                }

                // enable or disable the button
                buttonVerifyNumber.alpha = if (enableVerifyButton) 1.0f else 0.4f
                buttonVerifyNumber.isEnabled = enableVerifyButton
            }
        }

        override fun afterTextChanged(s: Editable) {
            // keep the "+" when the whole input was deleted
            if(s.isEmpty() && previousText.startsWith("+")) {
                // Clearing the whole field leaves a lone "+" instead of an empty box.
                editTextPhoneNumberLayout.setTextString("+")

                val editable = editTextPhoneNumberLayout.editable
                // Moves the cursor after the restored "+" so typing continues behind it.
                Selection.setSelection(editable, editable.length)

                highlightPrefix(1)
            }
        }
    }

    /* ---------- Views & Styling ---------- */

    private fun bindViews(binding: LoginOtpBinding) {
        loginTitle = binding.textViewLoginTitle
        editTextPhoneNumberLayout = binding.editTextLoginLayout
        buttonVerifyNumber = binding.buttonLoginSubmit
        buttonUseUsername = binding.buttonLoginCustom
    }

    private fun setLocalizedTexts() {
        loginTitle.text = StringResources.getTextFor("login_sms_title")
        buttonVerifyNumber.setText(StringResources.getTextFor("login_sms_verify_button"))
        buttonUseUsername.setText(StringResources.getTextFor("login_username_button"))
    }

    private fun styleUsernameButton() {

        buttonUseUsername.setThemeColors(
            R.string.commonActionLW0,
            R.string.commonTextFocus
        )

        buttonUseUsername.setBackgroundColorResource(
            R.drawable.tips_and_tricks_button_shape,
            R.string.commonSecondary,
            true
        )

        // Drawable alpha runs from 0 to 255, so 127 makes the background roughly half transparent.
        buttonUseUsername.background.alpha = 127
    }

    /* ---------- ViewModel Events ---------- */

    private fun observeSmsRequest() {
        val activity = activity as? LoginActivityNew ?: return

        // on request => send SMS
        activity.loginViewModel.smsRequest.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let {
                // Only a non-null true event sends the SMS and opens the OTP screen; false does
                // nothing.
                if (it) {
                    sendSmsCode(activity)
                    openOtpFragment(activity)
                }
            }
        }
    }

    private fun observeErrorMessages() {
        val activity = activity as? LoginActivityNew ?: return

        activity.loginViewModel.errorMessages.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let {
                // Each delivered message is shown as an error on the phone input.
                editTextPhoneNumberLayout.showError(it, true)
            }
        }
    }

    /* ---------- Actions ---------- */

    private fun sendSmsCode(activity: LoginActivityNew) {
        // Reads the field again when the event arrives, so it sends whatever digits the field
        // holds at that moment.
        activity.loginViewModel.sendSms(getPhoneNumberDigits())
    }

    private fun highlightPrefix(i: Int) {
        val color = ThemeHelper.defaultTheme
            ?.resolveColorRes(R.string.commonText) ?: Color.GRAY

        // The span end is limited to the text length: with i = 4 and text "+3", the span covers
        // only 0 to 2.
        editTextPhoneNumberLayout.setTextSpan(
            ForegroundColorSpan(color),
            0,
            if(editTextPhoneNumberLayout.text.length <= i) editTextPhoneNumberLayout.text.length else i,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    private fun openOtpFragment(activity: LoginActivityNew) {
        // Adding to the back stack means back returns to this phone-number screen.
        activity.showOtpBackground()
        activity.supportFragmentManager
                .beginTransaction()
                .replace(R.id.otpFragmentFrameLayout, LoginOtpFragment.newInstance())
                .addToBackStack("LOGIN_OTP_FRAGMENT")
                .commit()
    }

    /**
     * Clears any earlier error first so a new verification starts with a clean field.
     */
    private fun onVerifyRequested(activity: LoginActivityNew) {
        editTextPhoneNumberLayout.clearError()
        startVerification(activity)
    }
}
