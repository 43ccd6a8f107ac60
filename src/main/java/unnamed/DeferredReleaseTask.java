/*
 * Runs the base task's runnable later by posting it to the media client's handler instead of
 * executing it inline.
 */
package unnamed;

public final class DeferredReleaseTask extends BaseTask {

    public final MediaClient remoteMediaClient;

    public DeferredReleaseTask(MediaClient remoteMediaClient) {
        super(remoteMediaClient, false);
        this.remoteMediaClient = remoteMediaClient;
    }

    @Override
    public final void execute() {
        MediaClient.getHandler(this.remoteMediaClient).post(getRunnable());
    }
}
