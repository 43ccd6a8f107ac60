package unnamed;

/** The answer to a request to delete a favourite list. */
public interface DeleteCallback {
    void onSuccess();

    void onFailure();
}
