/*
 * Shows the one-time-code step of login. It displays where the code was sent and until when it is
 * valid, and lets the user enter or auto-fill the code, submit it, or ask for a new one. Data and
 * actions go through the hosting LoginActivityNew's loginViewModel, whose msisdn, OTP-sent and
 * OTP-error streams are observed with the view lifecycle. Codes posted over EventBus fill the
 * input while the fragment is started. In onCreateView the observers are attached before bindViews
 * assigns the lateinit views they write to.
 */
package unnamed

import org.greenrobot.eventbus.EventBus

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.ug.eon.android.R
import com.uc.android.activity.LoginActivityNew
import com.uc.android.customcontrolls.UCButton
import com.uc.android.customcontrolls.UcInputLayout
import com.uc.android.customcontrolls.UcTextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginOtpFragment : Fragment() {


    lateinit var binding: LoginOtpBinding

    lateinit var textViewLoginTitle: UcTextView
    lateinit var textViewCodeSentInfo: UcTextView
    lateinit var textViewCodeValidityDuration: UcTextView
    lateinit var editTextOtpCodeLayout: UcInputLayout
    lateinit var buttonSignIn: UCButton
    lateinit var buttonResendCode: UCButton


    /**
     * Stays empty until the msisdn observer delivers a value, so the text set by bindTexts shows
     * nothing after the "+" until then.
     */
    var msisdn: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Autofill is started once when the fragment is created, before any view exists, and again
        // after each successful resend in observeSuccess.
        OtpAutoFill.startWithTimeout(activity, 10)
    }

    override fun onStart() {
        super.onStart()
        // Registered only between onStart and onStop, so this fragment does not receive OTP events
        // while it is stopped.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reuses the msisdn layout, with the OTP-step flag set just below.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_login_msisdn,
            container,
            false
        )
        binding.setTheme(ThemeHelper.defaultTheme)
        binding.setIsOtpStep(true)

        // Outside LoginActivityNew the binding gets a fresh FormState, and the observe methods and
        // submitOtpToViewModel return without doing anything.
        val loginState = (activity as? LoginActivityNew)?.loginState ?: FormState()
        binding.setFormState(loginState)

        // observeMsisdn runs before bindTexts; its observer fires once the view is started and
        // refreshes the code-sent text.
        observeMsisdn()
        observeSuccess()
        observeErrors()
        bindViews(binding)
        styleResendButton()
        bindTexts()
        setupListeners()

        return binding.root
    }

    fun formatValidUntil(): String {
        val validitySdf = SimpleDateFormat("HH:mm", Locale.ENGLISH)
        val cal = Calendar.getInstance()
        // Validity is shown as now plus 10 minutes in HH:mm, so 14:55 gives "15:05" and 23:58
        // wraps to "00:08".
        cal.add(Calendar.MINUTE, 10)
        return validitySdf.format(cal.timeInMillis)
    }

    fun bindViews(binding: LoginOtpBinding) {
        textViewLoginTitle = binding.textViewLoginTitle
        textViewCodeSentInfo = binding.textViewCodeSentInfo
        textViewCodeValidityDuration = binding.textViewCodeValidityDuration

        editTextOtpCodeLayout = binding.editTextLoginLayout
        buttonSignIn = binding.buttonLoginSubmit
        buttonResendCode = binding.buttonLoginCustom
    }

    fun bindTexts() {
        textViewLoginTitle.text = StringResources.getTextFor("login_sms_code_title")
        // With msisdn "123" this gives the sent-info text followed by "+123"; the "+" is added no
        // matter what the number holds.
        textViewCodeSentInfo.text =
            String.format(
                Locale.ENGLISH, "%s+%s",
                StringResources.getTextFor("login_sms_code_sent"),
                msisdn
            )
        setValidityText()

        buttonSignIn.setText(StringResources.getTextFor("login_sms_signin_button"))
        buttonResendCode.setText(StringResources.getTextFor("login_sms_resend_code"))
    }

    fun observeErrors() {
        val activity1 = activity as? LoginActivityNew ?: return
        activity1.loginViewModel.getOtpErrors().observe(viewLifecycleOwner, Observer {
            // Null content is skipped, so only a present error event reaches the input layout.
            val evt = it.contentIfNotHandled
            if (evt != null) {
                editTextOtpCodeLayout.showError(evt, true)
            }
        });
    }

    fun observeMsisdn() {
        val activity1 = activity as? LoginActivityNew ?: return
        // The view lifecycle is the owner here, so this observer ends with the fragment's view.
        activity1.loginViewModel.getMsisdn().observe(viewLifecycleOwner, Observer {
            msisdn = it
            textViewCodeSentInfo.text =
                String.format(
                    Locale.ENGLISH, "%s+%s",
                    StringResources.getTextFor("login_sms_code_sent"),
                    msisdn
                )
        });
    }

    fun observeSuccess() {
        val activity1 = activity as? LoginActivityNew ?: return
        activity1.loginViewModel.getOtpSentEvents().observe(viewLifecycleOwner, Observer {
            // A false or null value leaves the validity text and autofill as they are.
            val value = it.contentIfNotHandled

            if (value != null) {
                if (value) {
                    setValidityText()
                    OtpAutoFill.startWithTimeout(activity1, 10)
                }
            }
        })
    }

    fun submitOtpToViewModel() {
        val loginActivity = activity as? LoginActivityNew ?: return
        val otpCode = editTextOtpCodeLayout.text
        loginActivity.loginViewModel.submitOtp(otpCode)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOtpReceived(otpEvent: OtpEvent) {
        // A non-blank code goes straight into the field; a blank one is passed to
        // OtpAutoFill.onOtpEvent together with the host activity.
        if (!otpEvent.otpCode.isBlank()) {
            editTextOtpCodeLayout.text = otpEvent.otpCode
        } else {
            OtpAutoFill.onOtpEvent(otpEvent, activity)
        }
    }

    fun setValidityText() {
        textViewCodeValidityDuration.text =
            String.format(
                Locale.ENGLISH, "%s%s",
                StringResources.getTextFor("login_sms_code_valid"),
                formatValidUntil()
            )
    }

    fun styleResendButton() {
        buttonResendCode.setThemeColors(R.string.actionLW0, R.string.textActive)
        buttonResendCode.setTextColor(getString(R.string.textActive))
    }

    fun setupListeners() {
        // The editor-done action calls submitOtp whatever the field holds; only the sign-in button
        // is gated by the text watcher.
        editTextOtpCodeLayout.setOnEditorDoneListener(object : UcInputLayout.EditorDoneListener {
            override fun onEditorDone(view: View) {
                submitOtp()
            }
        })
        editTextOtpCodeLayout.addTextWatcher(otpTextWatcher)

        buttonSignIn.setOnClickListener {
            submitOtp()
        }

        buttonResendCode.setOnClickListener {
            // The old code and error are cleared before a new code is requested; the later
            // OTP-sent event refreshes the validity time and restarts autofill.
            editTextOtpCodeLayout.clearError()
            editTextOtpCodeLayout.clearText()
            (activity as? LoginActivityNew)?.loginViewModel?.resendOtp()
        }
    }

    fun submitOtp() {
        editTextOtpCodeLayout.clearError()
        submitOtpToViewModel()
    }

    /**
     * Created along with the fragment, before setupListeners attaches it; it reads buttonSignIn
     * only when the text changes, and by then bindViews has run.
     */
    val otpTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(s: Editable) {}
        override fun onTextChanged(textValue: CharSequence, start: Int, before: Int, count: Int) {
            // Blank input, including input made only of spaces, disables sign-in and dims it to
            // 40% opacity; any other text restores full opacity.
            val isEnabled = !textValue.isBlank()
            buttonSignIn.alpha = if (isEnabled) 1f else 0.4f
            buttonSignIn.isEnabled = isEnabled
        }
    }

    companion object {

        /**
         * Takes no arguments; the msisdn reaches the fragment later through the view-model
         * observer.
         */
        fun newInstance(): LoginOtpFragment {
            return LoginOtpFragment()
        }
    }
}
