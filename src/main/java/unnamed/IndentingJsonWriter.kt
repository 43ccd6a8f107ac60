/*
 * Tracks a nesting depth. On each c call it ends the line and writes json.f().i() once per level,
 * so depth 2 writes it twice.
 */
package unnamed

class IndentingJsonWriter(
    writer: im3,
    private val json: ak3,
) : el0(writer) {
    private var indentLevel = 0

    override fun o() {
        e(' ')
    }

    override fun b() {
        n(true)
        indentLevel++
    }

    override fun p() {
        indentLevel--
    }

    override fun c() {
        n(false)
        j("\n")
        repeat(indentLevel) { j(json.f().i()) }
    }
}
