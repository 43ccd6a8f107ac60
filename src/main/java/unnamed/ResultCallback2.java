package unnamed;

/**
 * The same REST result callback as {@link ResultCallback} (onSuccess / onError, also a retrofit
 * Callback), under the name part of the code uses. Two-stage results (cached data first) report
 * through {@link #onLoaded} and {@link #onNonFatalError}. Each pair hands on to the other, so a
 * subclass overrides one of onSuccess/onLoaded and one of onError/onNonFatalError.
 */
public abstract class ResultCallback2<RESULT> extends ResultCallback<RESULT> {

    @Override
    public void onSuccess(RESULT result) {
        onLoaded(result);
    }

    @Override
    public void onError(ApiError apiError) {
        onNonFatalError(apiError);
    }

    public void onLoaded(RESULT result) {
        onSuccess(result);
    }

    public void onNonFatalError(ApiError apiError) {
        onError(apiError);
    }
}
