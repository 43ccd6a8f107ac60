package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ug.eon.android.R

/**
 * Base of the dialogs drawn from a [DialogBuilder]: title, description, an ok and a cancel button.
 * Subclasses wire the buttons in [bind], which runs once the view exists.
 */
abstract class DialogViewBase : DialogFragment() {
    private var builder: DialogBuilder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_view_base, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        builder?.let { bind(it) }
    }

    /** Shows the builder's texts; subclasses call super first. */
    open fun bind(builder: DialogBuilder) {
        this.builder = builder
        setupViews()
    }

    fun setupViews() {
        view?.findViewById<TextView>(R.id.dialogTitle)?.text = builder?.getTitle()
        view?.findViewById<TextView>(R.id.dialogDescription)?.text = builder?.getDescription()
    }

    fun okView(): TextView? = view?.findViewById(R.id.dialogOkButton)

    fun cancelView(): TextView? = view?.findViewById(R.id.dialogCancelButton)

    fun closeListener(): ResumeGate.DialogCloseListener? = builder?.getNegativeListener()

    fun unlockCallback(): ResumeGate.UnsavedChangesListener? = builder?.getCloseListener()
}
