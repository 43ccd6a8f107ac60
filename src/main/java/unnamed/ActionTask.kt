/*
 * Task whose getDelay runs the injected action once, then returns -1.
 */
package unnamed

 class ActionTask (
    val label: String,
    val repeating: Boolean,
    val action: () -> Unit
): Task(label, repeating) {

    override fun getDelay(): Long {
        // 执行注入的业务逻辑
        action.invoke()

        return -1L
    }
}
