/*
 * Android binder interface through which media metadata, playback state and queue additions or
 * removals are pushed, previous/next controls are switched, and two wrapped states are read back.
 * The push methods declare RemoteException for failed remote calls.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface PlaybackService extends IInterface {

  void onMetadataChanged(MediaStateData metadata) throws RemoteException;

  void onStateChanged(MediaStateData state) throws RemoteException;

  void onQueueChanged(QueueInfo information) throws RemoteException;

  void onQueueRemoved(QueueInfo information) throws RemoteException;

  void setControls(boolean previous, boolean next) throws RemoteException;

  ObjectWrapper getPrimaryState();

  ObjectWrapper getSecondaryState();
}
