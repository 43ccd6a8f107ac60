/*
 * WorkManager constraint controller over a Boolean tracker that applies only to work specs whose
 * j.i() returns true, holding such work back until the tracker reports true.
 */
package unnamed

import androidx.work.impl.constraints.controllers.ConstraintController
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec

public class NotMetConstraintController: ConstraintController<Boolean> {
    public constructor(tracker: ConstraintTracker<Boolean>) : super(tracker)

    override fun hasConstraint(workSpec: WorkSpec): Boolean = workSpec.j.i()

    // Constrained while the tracked value is false
    override fun isConstrained(value: Boolean): Boolean = !value
}
