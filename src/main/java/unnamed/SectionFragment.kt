package unnamed

open class SectionFragment : BaseFragment() {

    companion object {
        /**
         * JvmStatic lets Java call this as a plain static method.
         */
        @JvmStatic
        fun newInstance(section: SettingsSection): SectionFragment {
            return create(section)
        }
    }

}
