/*
 * Reports whether every reflective Java element behind a callable has its accessible flag set. It
 * picks a branch by the callable's runtime type, checks the field, getter, method, caller member
 * or Java element found for it, and returns false at the first flag that is false. Elements that
 * cannot be found count as accessible, so a callable with none of them yields true; a type
 * matching no branch throws.
 */
package unnamed

import java.lang.reflect.AccessibleObject

fun NamedInvocable<*>.isAccessible(): Boolean {
  // The branches are tested in order and only the first matching type is checked, so a value
  // matching several types follows the earliest branch.
  if (this is CancellableResult<*>) {
    val so = this as KProperty<*>
    var visibility = fieldOf(so)?.isAccessible ?: true
    if (!visibility) {
      return false
    }

    visibility = getterOf(so)?.isAccessible ?: true
    if (!visibility) {
      return false
    }

    visibility = delegateFieldOf(this)?.isAccessible ?: true
    if (!visibility) {
      return false
    }
  } else if (this is KProperty<*>) {
    val so = this
    var visibility = fieldOf(so)?.isAccessible ?: true
    if (!visibility) {
      return false
    }

    visibility = getterOf(so)?.isAccessible ?: true
    if (!visibility) {
      return false
    }
  } else if (this is KProperty.Getter<*>) {
    val property = this.property
    var visibility = fieldOf(property)?.isAccessible ?: true
    if (!visibility) {
      return false
    }

    val so = this as KFunctionBase<*>
    visibility = methodOf(so)?.isAccessible ?: true
    if (!visibility) {
      return false
    }
  } else if (this is CancellableResult.CancelHandler) {
    var visibility = fieldOf(this.property)?.isAccessible ?: true
    if (!visibility) {
      return false
    }

    val so = this as KFunctionBase<*>
    visibility = methodOf(so)?.isAccessible ?: true
    if (!visibility) {
      return false
    }
  } else if (this is KFunctionBase<*>) {
    var visibility = methodOf(this)?.isAccessible ?: true
    if (!visibility) {
      return false
    }

    val member = asKCallableImpl(this)?.getCaller()?.getMember()
    // Only a caller member that is an AccessibleObject is checked; any other member counts as
    // accessible.
    visibility = (if (member is AccessibleObject) member else null)?.isAccessible ?: true
    if (!visibility) {
      return false
    }

    visibility = javaElementOf(this)?.isAccessible ?: true
    if (!visibility) {
      return false
    }
  } else {
    throw UnsupportedOperationException("Unknown callable: $this (${this.javaClass})")
  }

  return true
}
