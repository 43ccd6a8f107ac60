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

    /**
     * The cancel button shows the builder's cancel text and closes the dialog; a dialog without a
     * description hides that line.
     */
    fun initViews() {
        cancelView()?.text = builder?.getCancelText()
        cancelView()?.setOnClickListener { dismiss() }
        view?.findViewById<View>(R.id.dialogDescription)?.visibility =
            if (builder?.getDescription().isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** The theme's colours: the panel behind the dialog, its title, description and buttons. */
    fun initStyles() {
        view?.setBackgroundColor(ThemeHelper.getColor(R.string.backgroundPanel))
        view?.findViewById<TextView>(R.id.dialogTitle)?.setTextColor(ThemeHelper.getColor(R.string.text))
        view?.findViewById<TextView>(R.id.dialogDescription)?.setTextColor(ThemeHelper.getColor(R.string.textFaded))
        okView()?.setTextColor(ThemeHelper.getColor(R.string.textActive))
        cancelView()?.setTextColor(ThemeHelper.getColor(R.string.textActive))
    }

    fun okView(): TextView? = view?.findViewById(R.id.dialogOkButton)

    fun cancelView(): TextView? = view?.findViewById(R.id.dialogCancelButton)

    fun closeListener(): ResumeGate.DialogCloseListener? = builder?.getNegativeListener()

    fun unlockCallback(): ResumeGate.UnsavedChangesListener? = builder?.getCloseListener()
}
