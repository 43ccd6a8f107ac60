package unnamed;

import androidx.annotation.NonNull;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of a REST call: {@link #onSuccess} with the body, or {@link #onError} with an
 * {@link ApiError}. It is also a retrofit {@link Callback}, so a Call can be enqueued with it
 * directly, and it takes the completion form {@link #onComplete} (result or error) that coroutine
 * and lambda users hand in. Written in Java so Kotlin users may pass and override nullable types.
 */
public abstract class ResultCallback<RESULT> implements Callback<RESULT> {

    public abstract void onSuccess(RESULT result);

    public abstract void onError(ApiError apiError);

    public final void succeed(RESULT result) {
        onSuccess(result);
    }

    public final void fail(ApiError apiError) {
        onError(apiError);
    }

    /**
     * Called when the result of completion is ready.
     *
     * @param result the result if the task finished successfully, otherwise null
     * @param error the error if the task failed, otherwise null
     */
    public void onComplete(RESULT result, Throwable error) {
        if (error == null) {
            onSuccess(result);
        } else {
            onError(error instanceof ApiError ? (ApiError) error : new ApiError(2, error.getMessage()));
        }
    }

    /** A 2xx response with a body succeeds; anything else is an error with the HTTP code. */
    @Override
    public void onResponse(@NonNull Call<RESULT> call, @NonNull Response<RESULT> response) {
        RESULT body = response.body();
        if (response.isSuccessful() && body != null) {
            onSuccess(body);
        } else if (response.isSuccessful()) {
            onError(new ApiError(response.code(), "Empty response body"));
        } else {
            ApiError parsed = ApiError.fromErrorBody(response.errorBody());
            onError("parsing_error".equals(parsed.getError()) ? new ApiError(response.code(), response.message()) : parsed);
        }
    }

    @Override
    public void onFailure(@NonNull Call<RESULT> call, @NonNull Throwable t) {
        onError(new ApiError(2, "" + t.getMessage()));
    }

    /** The completion form as a lambda. */
    public interface Listener<R> {
        void onComplete(R result, Throwable error);
    }

    public static <R> ResultCallback<R> onComplete(Listener<R> listener) {
        return new ResultCallback<R>() {
            @Override
            public void onSuccess(R result) {
                listener.onComplete(result, null);
            }

            @Override
            public void onError(ApiError apiError) {
                listener.onComplete(null, apiError);
            }

            @Override
            public void onComplete(R result, Throwable error) {
                listener.onComplete(result, error);
            }
        };
    }
}
