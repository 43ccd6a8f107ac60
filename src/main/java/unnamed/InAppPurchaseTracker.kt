/*
 * Reports in-app purchases collected by BillingClientWrapper through PurchaseLogger. initialize
 * first checks that the billing library's Purchase class exists and that the billing service is
 * connected. It then queries either purchase history or current purchases, passing a task that
 * calls flush. flush logs the collected purchases with their product details and then empties the
 * purchase list. Every entry point checks CrashGuard first and hands any Throwable to it instead
 * of throwing.
 */
package unnamed

import android.content.Context

object InAppPurchaseTracker {

    /**
     * Has the same body as DelayedFlushTask; each object passes itself to CrashGuard, so either
     * can be disabled on its own.
     */
    object ForcedFlushTask : Runnable {
        override fun run() {
            if (CrashGuard.isDisabled(this)) {
                return
            }

            try {
                flushSafely(InAppPurchaseTracker)
            } catch (th: Throwable) {
                CrashGuard.handleThrowable(th, this)
            }
        }
    }

    object DelayedFlushTask : Runnable {
        override fun run() {
            if (CrashGuard.isDisabled(this)) {
                return
            }

            try {
                flushSafely(InAppPurchaseTracker)
            } catch (th: Throwable) {
                CrashGuard.handleThrowable(th, this)
            }
        }
    }

    @JvmStatic
    fun initialize(context: Context) {

        if (CrashGuard.isDisabled(InAppPurchaseTracker::class.java)) {
            return
        }

        try {

            // When the billing library is not on the classpath, nothing below runs, so no billing
            // class is touched.
            if (ReflectionHelper.findClass("com.android.billingclient.api.Purchase") == null) {
                return
            }

            // A null client also ends the call silently.
            val billingClient = BillingClientWrapper.getOrCreate(context) ?: return

            // If the service connection flag is not set, no query is issued and nothing is
            // flushed.
            if (BillingClientWrapper.isServiceConnected
                    .get()
            ) {
                // Uses the history query when PurchaseLogger allows it and current purchases
                // otherwise, with a different flush task for each.
                if (PurchaseLogger.canQueryPurchaseHistory()) {
                    billingClient.queryPurchaseHistory("inapp", DelayedFlushTask)
                } else {
                    billingClient.queryPurchases("inapp", ForcedFlushTask)
                }
            }
        } catch (th: Throwable) {

            CrashGuard.handleThrowable(th, InAppPurchaseTracker::class.java)
        }
    }

    @JvmStatic
    fun flushSafely(inAppPurchaseTracker: InAppPurchaseTracker) {

        if (CrashGuard.isDisabled(InAppPurchaseTracker::class.java)) {
            return
        }

        try {
            inAppPurchaseTracker.flush()
        } catch (th: Throwable) {

            CrashGuard.handleThrowable(th, InAppPurchaseTracker::class.java)
        }
    }

    fun flush() {

        if (CrashGuard.isDisabled(this)) {
            return
        }

        try {

            val billing = BillingClientWrapper

            PurchaseLogger.logPurchases(billing.purchases, billing.productDetails)

            // Clearing only after logging succeeds means a throw inside logPurchases leaves the
            // purchases in place for a later flush.
            billing.purchases
                .clear()
        } catch (th: Throwable) {

            CrashGuard.handleThrowable(th, this)
        }
    }
}
