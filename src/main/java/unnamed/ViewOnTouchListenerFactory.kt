/*
 * Builds touch listeners that log through TouchEventLogger when a touch ends and then pass the
 * touch on to the listener the host view already had. create returns null when CrashGuard reports
 * this class as crashing, or when construction throws, in which case the throwable goes to
 * CrashGuard. Both views are held only weakly.
 */
package unnamed

import android.view.MotionEvent
import android.view.View
import java.lang.ref.WeakReference

object ViewOnTouchListenerFactory {

    @JvmStatic
    fun create(
        mapping: EventMapping, rootView: View, hostView: View
    ): MappedTouchListener? {
        if (CrashGuard.isCrashing(ViewOnTouchListenerFactory::class.java)) {
            return null
        }
        return try {
            MappedTouchListener(mapping, rootView, hostView)
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, ViewOnTouchListenerFactory::class.java)
            null
        }
    }

    class MappedTouchListener(
        private val mapping: EventMapping,
        rootView: View,
        hostView: View
    ) : View.OnTouchListener {
        private val hostViewRef: WeakReference<View> = WeakReference(hostView)
        private val rootViewRef: WeakReference<View> = WeakReference(rootView)
        /**
         * Read once at construction; onTouch returns its result, or false when there was none.
         */
        private val originalListener: View.OnTouchListener? = ViewHierarchyUtils.getExistingOnTouchListener(hostView)
        var listening = false
            private set

        init {
            listening = true
        }

        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                val rootView = rootViewRef.get()
                val hostView = hostViewRef.get()

                // Logs only while both views are still reachable.
                if (null != rootView && null != hostView) {
                    TouchEventLogger.logEvent(mapping, rootView, hostView)
                }
            }
            return originalListener != null && originalListener.onTouch(view, motionEvent)
        }
    }
}
