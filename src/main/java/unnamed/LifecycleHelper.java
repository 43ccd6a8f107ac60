package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleCallback;

/** Helper for LifecycleCallbacks. */
public interface LifecycleHelper {
  /** Looks up a callback by name and type. */
  <T extends LifecycleCallback> T findCallback(String param, Class<T> clazz);

  /** Adds a callback under the given name. */
  void addCallback(String param, LifecycleCallback callback);

  /** Returns the associated Activity for this LifecycleHelper. */
  Activity getActivity();

  /** Starts an activity for result through the LifecycleHelper. */
  void startActivityForResult(Intent intent, int requestCode);

}
