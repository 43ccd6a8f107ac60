package unnamed;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadgeException;

/**
 * Each implementation declares its supported packages; setBadgeCount may throw
 * ShortcutBadgeException.
 */
public interface BadgeCounter {

    /**
     * @return list of package names this badge counter supports
     */
    List<String> getBadgePackages();

    /**
     * Sets the badge count on the given component.
     */
    void setBadgeCount(Context context, ComponentName componentName, int badgeCount) throws ShortcutBadgeException;
}
