/*
 * Empty lifecycle callbacks declared as extensions, so calls resolve statically and do nothing
 * unless a member with the same signature exists.
 */
package unnamed

fun OwnerObserver.onCreate(owner: LifecycleOwner) {}

fun OwnerObserver.onStart(owner: LifecycleOwner) {}

fun OwnerObserver.onResume(owner: LifecycleOwner) {}

fun OwnerObserver.onPause(owner: LifecycleOwner) {}

fun OwnerObserver.onStop(owner: LifecycleOwner) {}

fun OwnerObserver.onDestroy(owner: LifecycleOwner) {}
