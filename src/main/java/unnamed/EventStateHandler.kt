/*
 * Declares a property delegate from a LifecycleOwner to a StateValue. Its companion helpers are
 * exposed as JVM static methods for callers in Java.
 */
package unnamed

public class EventStateHandler : PropertyDelegate<LifecycleOwner, StateValue> {

   // Each accessor throws a NullPointerException.
   public companion object {
      @JvmStatic
      public fun factoryOf(handler: EventStateHandler): Function1<*, *> =
         throw NullPointerException()

      @JvmStatic
      public fun referenceOf(handler: EventStateHandler): StateReference =
         throw NullPointerException()

      @JvmStatic
      public fun storeValue(handler: EventStateHandler, value: StateValue): Unit =
         throw NullPointerException()
   }
}
