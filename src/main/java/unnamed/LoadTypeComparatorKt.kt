/*
 * A higher generationId wins outright, a lower one loses, and only equal generations defer to
 * shouldReplace with the load type.
 */
package unnamed

//通过isNewerThan来判断新旧ViewportHint
internal fun GenerationalViewportHint.isNewerThan(
    previous: GenerationalViewportHint,
    loadType: LoadType
) = when {
    generationId > previous.generationId -> true
    generationId < previous.generationId -> false
    else -> shouldReplace(hint, previous.hint, loadType)
}
