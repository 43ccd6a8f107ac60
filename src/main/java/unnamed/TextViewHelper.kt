package unnamed

import android.widget.TextView

/**
 * A synopsis text view that shows the short text and switches to the long one (and back) on tap.
 */
class TextViewHelper(private val textView: TextView) {
    private var expanded = false

    fun bindTexts(shortText: String, longText: String) {
        expanded = false
        textView.text = shortText.ifEmpty { longText }
        if (longText.isEmpty() || longText == shortText) {
            textView.setOnClickListener(null)
            return
        }
        textView.setOnClickListener {
            expanded = !expanded
            textView.text = if (expanded) longText else shortText.ifEmpty { longText }
        }
    }
}
