/*
 * A SectionFragment whose E1 first runs the superclass step and then passes the SUMMARY section
 * arguments to i3.
 */
package unnamed

import android.os.Bundle

class SummaryFragment : SectionFragment() {
	override fun E1(savedInstanceState : Bundle?) {
		super.E1(savedInstanceState)

		val section = SectionArguments.forSection(SettingsSection.SUMMARY)
		i3(section)
	}

}
