/*
 * Reads a row's type as a ClassDescriptorType and reports it only when it is enabled, either as
 * the descriptor or as a yes/no answer.
 */
package unnamed

fun ClasslessRow.getEnabledClass(): ClassDescriptorType? {
    // Null when the type is not a ClassDescriptorType or is disabled.
    return this.type.let { it as? ClassDescriptorType }?.takeIf { it.isEnabled }
}

fun ClasslessRow.isEnabledClass(): Boolean {
    return (this.type.let { it as? ClassDescriptorType })?.isEnabled ?: false
}
