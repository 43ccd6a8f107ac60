package unnamed;

import androidx.core.content.ContextCompat;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public class ServiceUtils {

  /**
   * Matches by fully qualified class name against every running service. A null manager or a null
   * service list gives false.
   */
  public static boolean isServiceRunning(Class<?> clazz) {
    UcApplication application = UcApplication.getInstance();
    ActivityManager manager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);

    if (manager != null && manager.getRunningServices(Integer.MAX_VALUE) != null) {
      List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
      for (ActivityManager.RunningServiceInfo service : services) {
        if (clazz.getName().equals(service.service.getClassName())) {
          return true;
        }
      }
    }

    return false;
  }

  public static void startServiceSafely(Context context, Intent intent) {
    if (context == null || intent == null) {
      return;
    }

    // Both paths start a foreground service (each service calls startForeground on every start),
    // as a background app may not start a plain one. Only the background path is wrapped in a
    // try; any exception there is logged and swallowed.
    if (UcApplication.getInstance().isInForeground()) {
      ContextCompat.startForegroundService(context, intent);
    } else {
      try {
        ContextCompat.startForegroundService(context, intent);
      } catch (Exception e) {
        Logger4.logException(e);
        Logger4.logError("Error starting service in background");
      }
    }
  }

  /**
   * A null context or intent is ignored silently, here and in stopService.
   */
  public static void startService(Context context, Intent intent) {
    if (context == null || intent == null) {
      return;
    }

    context.startService(intent);
  }

  public static void stopService(Context context, Intent intent) {
    if (context == null || intent == null) {
      return;
    }

    context.stopService(intent);
  }
}
