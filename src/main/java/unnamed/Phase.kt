/*
 * Named value whose toString renders as Phase('name'), e.g. Phase('parse').
 */
package unnamed

class Phase(private val name: String) {

    fun getName() = name

    override fun toString(): String {
        return "Phase('" + name + '\''.toString() + ')'.toString()
    }
}
