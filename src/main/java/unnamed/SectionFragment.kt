/*
 * Shows one settings section's rows in a vertical RecyclerView. create stores the section's enum
 * name in the fragment arguments, and onCreateView reads it back through resolveSection.
 * onCreateView then builds the section page and attaches its presenter's adapter before filling
 * it.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows the rows of one settings section, filled by the section's presenter.
 */
open class SectionFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val recyclerView = RecyclerView(requireContext())
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Without a section argument, the list is returned with no adapter. A name that matches no
        // SettingsSection makes valueOf throw.
        val section = resolveSection() ?: return recyclerView
        val presenter = section.createPage(this, SettingsListLoader.isFullMode()).settingsItem.presenter
        recyclerView.adapter = presenter.adapter
        // Items are populated after the adapter is attached, and notifyDataSetChanged then
        // refreshes the list.
        presenter.populateItems(this)
        presenter.adapter.notifyDataSetChanged()
        return recyclerView
    }

    /**
     * Open, so subclasses can supply the section another way.
     */
    open fun resolveSection(): SettingsSection? =
        arguments?.getString(ARG_SECTION)?.let { SettingsSection.valueOf(it) }

    companion object {
        private const val ARG_SECTION = "settings_section"

        @JvmStatic
        fun newInstance(section: SettingsSection): SectionFragment {
            return create(section)
        }

        @JvmStatic
        fun create(section: SettingsSection): SectionFragment =
            SectionFragment().apply {
                // The enum name is stored rather than the enum, and valueOf in resolveSection
                // turns it back.
                arguments = Bundle().apply { putString(ARG_SECTION, section.name) }
            }
    }

}
