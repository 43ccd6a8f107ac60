package unnamed;

/**
 * The same REST result callback as {@link ResultCallback} (onSuccess / onError, also a retrofit
 * Callback), under the name part of the code uses. Two-stage results (cached data first) report
 * through {@link #onLoaded} and {@link #onNonFatalError}.
 */
public abstract class ResultCallback2<RESULT> extends ResultCallback<RESULT> {

    public void onLoaded(RESULT result) {
        onSuccess(result);
    }

    public void onNonFatalError(ApiError apiError) {
        onError(apiError);
    }
}
