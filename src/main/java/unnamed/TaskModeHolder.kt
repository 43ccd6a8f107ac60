/*
 * Reports the fixed task mode given at construction; afterTask does nothing.
 */
package unnamed

class TaskModeHolder(private val taskMode: Int) : TaskModeSource {
    override fun afterTask() = Unit

    override fun getTaskMode(): Int = taskMode
}
