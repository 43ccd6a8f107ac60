/*
 * Delivers one result, keyed by requestKey, to the listener that ResultCallbacks.getResultListener
 * returns for the stored host; the constructor only captures the values run reads later.
 */
package unnamed;

public final class DeliverResultTask implements Runnable {
    public final ResultCallbacks host;
    public final String payload;
    public final String requestKey;
    public final String sourceId;
    public final long timestamp;

    public DeliverResultTask(ResultCallbacks resultEmitter, String contentId, String key, String tagData, long timeMs) {
        this.host = resultEmitter;
        this.payload = contentId;
        this.requestKey = key;
        this.sourceId = tagData;
        this.timestamp = timeMs;
    }

    @Override
    public final void run() {
        String str = this.payload;
        // A null payload still reports the key, but with a null result instead of a TimedResult.
        if (str == null) {
            ResultCallbacks.getResultListener(this.host).onResult(this.requestKey, null);
            return;
        }
        TimedResult payloadEntry = new TimedResult(this.sourceId, str, this.timestamp);
        ResultCallbacks.getResultListener(this.host).onResult(this.requestKey, payloadEntry);
    }
}
