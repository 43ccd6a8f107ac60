/*
 * Delivers a font-load outcome to a FontCallback on the handler's thread rather than the caller's.
 * dispatchResult picks success or failure from the result, and each dispatch posts a Runnable that
 * calls onRetrieved or onFailed once the handler's looper runs it.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Handler;

public class FontCallbackDispatcher {
   public final FontContract.FontCallback callback;
   public final Handler handler;

   public FontCallbackDispatcher(FontContract.FontCallback callback, Handler handler) {
      this.callback = callback;
      this.handler = handler;
   }

   public final void dispatchFailure(final int reason) {
      FontContract.FontCallback callback = this.callback;
      this.handler.post(new Runnable() {
         @Override
         public void run() {
            callback.onFailed(reason);
         }
      });
   }

   public final void dispatchSuccess(final Typeface typeface) {
      FontContract.FontCallback callback = this.callback;
      this.handler.post(new Runnable() {
         @Override
         public void run() {
            callback.onRetrieved(typeface);
         }
      });
   }

   public void dispatchResult(FontWorker.TypefaceResult result) {
      if (result.isSuccess()) {
         this.dispatchSuccess(result.typeface);
      } else {
         // On failure, the result's code field becomes the reason given to onFailed.
         this.dispatchFailure(result.result);
      }
   }
}
