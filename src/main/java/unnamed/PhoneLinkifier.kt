/*
 * Turns phone numbers in a message into tappable, styled links. linkPhoneNumbers styles the whole
 * text through applyBaseStyle, finds number ranges with findPhoneNumbers, and then lays a typeface
 * span and a DialClickableSpan over each range. Tapping a number opens the dialer with it.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Range
import android.view.View
import android.widget.TextView
import com.uc.android.model.PhoneNumber
import com.uc.android.model.theme.UcTextStyle
import com.ug.eon.android.R
import java.util.regex.Pattern

object PhoneLinkifier {

    fun linkPhoneNumbers(item: MessageItem, subtitleTextView: TextView) {

        val spannableText = SpannableString(item.text)

        // Apply base style
        val bodyXLW0TextStyle: UcTextStyle? = ThemeHelper.instance.getTextStyleById(R.string.bodyXLW0)
        applyBaseStyle(spannableText, ThemeHelper.instance.getTextStyleById(R.string.bodyXLW0))

        // Apply spans
        for (number in findPhoneNumbers(item.text)) {
            // Each number gets its own typeface span with the bodyXLW0 font family, on top of the
            // typeface span that covers the whole text.
            spannableText.setSpan(
                StyledTypefaceSpan(
                    bodyXLW0TextStyle?.fontFamily,
                    FontType.fromName(bodyXLW0TextStyle?.fontFamily).typeface
                ),
                number.spanRange.lower.toInt(), number.spanRange.upper.toInt(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannableText.setSpan(
                DialClickableSpan(number, subtitleTextView),
                number.spanRange.lower.toInt(), number.spanRange.upper.toInt(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        // Without LinkMovementMethod the TextView does not pass taps to a ClickableSpan, so the
        // numbers would not react.
        subtitleTextView.movementMethod = LinkMovementMethod()
        subtitleTextView.text = spannableText
    }

    fun findPhoneNumbers(phoneString: String): ArrayList<PhoneNumber> {
        // A match needs a digit, then one or more digits or separators, then a digit, so it is at
        // least three characters long. A + prefix or a bracketed group is matched only when a
        // separator follows it.
        val phoneNumbers: ArrayList<PhoneNumber> = ArrayList()

        // Define the regex pattern to find phone numbers
        val pattern = Pattern.compile("(\\+[0-9]+[\\- .])?(\\([0-9]+\\)[\\- .])?([0-9][0-9\\- .]+[0-9])")

        // Find all matches in the input string
        val matchResults = pattern.toRegex().findAll(phoneString)

        // Record each match together with its position
        for (matcResult in matchResults) {
            // For "dial 12 34 5" the match starts at 5 and has length 7, which gives Range(5, 12);
            // the upper bound is exclusive, as setSpan expects.
            val spansStartIndex = matcResult.range.first
            phoneNumbers.add(
                PhoneNumber(
                    Range(spansStartIndex, spansStartIndex + matcResult.value.length),
                    matcResult.value
                )
            )
        }
        // With no match, including empty input, the list is empty and no links are added.
        return phoneNumbers
    }

    fun applyBaseStyle(spannableString: SpannableString, textStyle: UcTextStyle?) {
        // Apply the appropriate typeface
        spannableString.setSpan(
            StyledTypefaceSpan(textStyle?.fontFamily, FontType.fromName(textStyle?.fontFamily).typeface),
            0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(
                ThemeHelper.instance.getColor(R.string.textActive)
            ), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    internal class DialClickableSpan(private val number: PhoneNumber, private val view: TextView) :
        ClickableSpan() {
        override fun onClick(widget: View) {
            // The matched text goes into the tel: URI as it is, spaces and dashes included.
            val (action, uri) = Pair("android.intent.action.DIAL", "tel:" + number.value)
            val intent = Intent(action)
            intent.data = Uri.parse(uri)
            // If IntentUtils.canResolve returns false or the view has no context, the tap does
            // nothing.
            if (IntentUtils.canResolve(intent)) {
                val context: Context? = view.context
                context?.startActivity(intent)
            }
        }
    }
}
