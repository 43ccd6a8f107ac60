/*
 * Rebuilds a qualified name by following qualifiedNames entries through y() until -1 and reading
 * each short name from strings. Names of CLASS and LOCAL entries go into the class list and names
 * of PACKAGE entries into the package list. addFirst puts the entry visited last at the front.
 * Each call to a or b walks the chain again.
 */
package unnamed

import java.util.LinkedList

internal class QualifiedNameResolver(
	private val strings: oq5,
	private val qualifiedNames : nq5,
) : yo4 {

	private fun collectNames(index : Int) : Triple<List<String>, List<String>, Boolean> {

		val packageShortNames = LinkedList<String>()
		val classShortNames = LinkedList<String>()
		var isLocalClass = false
		var nextIndex = index

		while (nextIndex != -1) {
			val next = qualifiedNames.v(nextIndex)
			val shortName = strings.v(next.z())
			// A null x() throws here. Entries of any other kind add no name, but the walk still
			// follows their y().
			when (next.x()!!) {
				nq5.c.c.CLASS -> classShortNames.addFirst(shortName)
				nq5.c.c.PACKAGE -> packageShortNames.addFirst(shortName)
				nq5.c.c.LOCAL -> {
					classShortNames.addFirst(shortName)
					isLocalClass = true
				}
				else -> Unit
			}
			nextIndex = next.y()
		}

		return Triple(packageShortNames, classShortNames, isLocalClass)
	}

	override fun a(index : Int) : String {

		val (packages, classes, _) = collectNames(index)
		val className = classes.joinToString(".")
		// Packages [p, q] and classes [C, D] give "p/q/C.D"; with no packages the result is just
		// "C.D".
		return if (packages.isEmpty()) className else packages.joinToString("/") + "/" + className
	}

	override fun getString(index : Int) : String {
		return strings.v(index)
	}

	override fun b(index : Int) : Boolean {
		return collectNames(index).third
	}
}
