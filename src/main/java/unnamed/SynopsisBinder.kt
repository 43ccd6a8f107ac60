package unnamed

import android.widget.TextView

/**
 * Expandable synopsis: shows the short description; a tap switches to the long one and back.
 */
class SynopsisBinder(private var view: TextView) {
    private var shortText = ""
    private var longText = ""
    private var expanded = false

    fun setDescriptions(shortDescription: String, longDescription: String) {
        shortText = shortDescription
        longText = longDescription
        show()
    }

    /** Binds the same texts and state to a new view (after the fragment's view is recreated). */
    fun attach(view: TextView) {
        this.view = view
        show()
    }

    private fun show() {
        view.text = if (expanded && longText.isNotEmpty() || shortText.isEmpty()) longText else shortText
        view.setOnClickListener {
            expanded = !expanded
            show()
        }
    }
}
