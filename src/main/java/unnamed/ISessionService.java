/*
 * Android IInterface exposing getService, start and stop operations.
 */
package unnamed;

import android.os.IInterface;

public interface ISessionService extends IInterface {
    RemoteObject getService();

    void start();

    void stop();
}
