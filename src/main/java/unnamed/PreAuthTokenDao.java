/*
 * Room-style DAO caching one pre-auth token per channel in the drm_channel_pre_auth_token_cache
 * table. Reads, deletes and inserts each run as a Callable through CoroutinesRoom.execute, which
 * suspends the calling coroutine and resumes it with the Callable's result through the given
 * Continuation. The insert and delete statements are built once in the constructor and reused.
 * Each read instead acquires its own query and releases it when done.
 */
package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PreAuthTokenDao implements TokenCacheDao {
    public final RoomDatabase db;
    public final BaseEntityDao<PreAuthToken> insertionAdapter;
    public final SharedSQLiteStatement deletionAdapter;

    public PreAuthTokenDao(final RoomDatabase database) {
        this.db = database;
        // INSERT OR REPLACE means a row that conflicts with the new one is replaced rather than
        // rejected.
        this.insertionAdapter =
                new BaseEntityDao<PreAuthToken>(database) {
                    @Override
                    public String createQuery() {
                        return "INSERT OR REPLACE INTO `drm_channel_pre_auth_token_cache` (`channel_id`,`token`) VALUES (?,?)";
                    }

                    @Override
                    public void bindEntity(final SupportSQLiteStatement statement, final PreAuthToken entity) {
                        statement.bindLong(1, entity.getChannelId());
                        // A null token is stored as SQL NULL, since bindString does not accept
                        // null.
                        if (entity.getToken() == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindString(2, entity.getToken());
                        }
                    }
                };
        // A single compiled DELETE shared by all calls; the acquire and release around each use
        // let it be reused.
        this.deletionAdapter =
                new SharedSQLiteStatement(database) {
                    @Override
                    public String createQuery() {
                        return "DELETE FROM drm_channel_pre_auth_token_cache WHERE channel_id = ?";
                    }
                };
    }

    @Override
    public Object getToken(final long channelId, final Continuation<? super String> $completion) {
        final String _sql = "SELECT token FROM drm_channel_pre_auth_token_cache WHERE channel_id = ?";
        // Takes a pooled query sized for one bind argument; it goes back to the pool in the
        // finally below, so it must not be used after call returns.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, channelId);
        // The signal lets Room cancel the running query if the coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means this read does not run inside a transaction.
        return CoroutinesRoom.execute(
                db,
                false,
                _cancellationSignal,
                new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        final Cursor _cursor = DBUtil.query(db, _statement, false, _cancellationSignal);
                        try {
                            String _result;
                            // No matching row and a stored NULL both yield null, so callers cannot
                            // tell them apart.
                            if (_cursor.moveToFirst()) {
                                if (_cursor.isNull(0)) {
                                    _result = null;
                                } else {
                                    _result = _cursor.getString(0);
                                }
                            } else {
                                _result = null;
                            }
                            return _result;
                        } finally {
                            // The cursor is closed and the query released even when reading
                            // throws.
                            _cursor.close();
                            _statement.release();
                        }
                    }
                },
                $completion);
    }

    @Override
    public Object deleteToken(final long channelId, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(
                db,
                true,
                new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        final SupportSQLiteStatement _stmt = deletionAdapter.acquire();
                        int _argIndex = 1;
                        _stmt.bindLong(_argIndex, channelId);
                        // Without setTransactionSuccessful, endTransaction rolls the delete back.
                        db.beginTransaction();
                        try {
                            // Deleting a channel with no row changes nothing and still returns
                            // Unit.
                            _stmt.executeUpdateDelete();
                            db.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            db.endTransaction();
                            // Release follows endTransaction, so the shared statement is returned
                            // even if the update throws.
                            deletionAdapter.release(_stmt);
                        }
                    }
                },
                $completion);
    }

    /**
     * Returns a shared immutable empty list of classes.
     */
    public static List<Class<?>> getEmptyClassList() {
        return Collections.emptyList();
    }

    @Override
    public Object insertToken(final PreAuthToken token, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(
                db,
                true,
                new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        db.beginTransaction();
                        try {
                            // An exception from insert skips setTransactionSuccessful, so
                            // endTransaction rolls the insert back and the exception reaches the
                            // coroutine.
                            insertionAdapter.insert(token);
                            db.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            db.endTransaction();
                        }
                    }
                },
                $completion);
    }
}
