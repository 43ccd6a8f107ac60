/*
 * Base for a data source that reports transfer progress to its registered listeners. A subclass
 * calls transferInitializing, then transferStarted with the spec, then bytesTransferred for each
 * chunk, then transferEnded. transferStarted stores the spec so that later byte and end
 * notifications can pass it on, and transferEnded clears it. Listeners are notified in the order
 * they were added, and each is kept only once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;

public abstract class AbstractTransferSource implements com.google.android.exoplayer2.upstream.DataSource {
    /**
     * Passed unchanged to every listener callback.
     */
    public final boolean isNetwork;

    /**
     * Count of registered listeners; the notify loops run up to this count rather than the list
     * size.
     */
    public int inUse;

    public final ArrayList<TransferEventListener> transferListeners;

    /**
     * Spec of the transfer in progress, set by transferStarted and cleared by transferEnded.
     */
    public com.google.android.exoplayer2.upstream.DataSpec transferStates;

    public AbstractTransferSource(boolean isNetwork) {
        this.isNetwork = isNetwork;
        this.transferListeners = new ArrayList<>(1);
    }

    @Override // com.google.android.exoplayer2.upstream.DataSource
    public Map getResponseHeaders() {
        return DataSourceDefaults.getResponseHeaders(this);
    }

    @Override // com.google.android.exoplayer2.upstream.DataSource
    public final void addTransferListener(TransferEventListener listener) {
        Checks.checkNotNull(listener);
        // Adding the same listener twice is ignored, so it is not notified twice.
        if (this.transferListeners.contains(listener)) {
            return;
        }
        this.transferListeners.add(listener);
        this.inUse++;
    }

    public final void bytesTransferred(int bytes) {
        // Requires transferStarted to have run first, since the stored spec is cast to non-null
        // here.
        com.google.android.exoplayer2.upstream.DataSpec dataSpec = Nullables.castNonNull(transferStates);
        for (int i = 0; i < this.inUse; i++) {
            this.transferListeners.get(i).onBytesTransferred(this, dataSpec, this.isNetwork, bytes);
        }
    }

    public final void transferEnded() {
        com.google.android.exoplayer2.upstream.DataSpec dataSpec = Nullables.castNonNull(transferStates);
        for (int i = 0; i < this.inUse; i++) {
            this.transferListeners.get(i).onTransferEnd(this, dataSpec, this.isNetwork);
        }
        // Cleared so that a byte or end notification before the next start finds no stale spec.
        this.transferStates = null;
    }

    public final void transferInitializing(com.google.android.exoplayer2.upstream.DataSpec dataSpec) {
        for (int i = 0; i < this.inUse; i++) {
            this.transferListeners.get(i).onTransferInitializing(this, dataSpec, this.isNetwork);
        }
    }

    public final void transferStarted(com.google.android.exoplayer2.upstream.DataSpec dataSpec) {
        this.transferStates = dataSpec;
        for (int i = 0; i < this.inUse; i++) {
            this.transferListeners.get(i).onTransferStart(this, dataSpec, this.isNetwork);
        }
    }
}
