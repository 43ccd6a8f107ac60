/*
 * Room data access for the picture table. The constructor builds an insert adapter and reusable
 * delete statements bound to one database. Each suspend method runs its work through
 * CoroutinesRoom.execute inside a transaction and returns the coroutine result object.
 * insertEntities upserts a batch and returns the row ids, while fetchAsset reads nothing and
 * deletes every row whose asset_id matches.
 */
package unnamed;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PictureDao implements AssetStore {
  public final RoomDatabase __db;

  public final BaseEntityDao<PictureEntity> __insertAdapter;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByAsset;

  public PictureDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapter = new BaseEntityDao<PictureEntity>(__db) {
      @Override
      public String createQuery() {
        // Conflicting rows are replaced; nullif(?, 0) binds NULL when the id is 0, so an entity
        // with id 0 is inserted without an explicit id.
        return "INSERT OR REPLACE INTO `picture` (`asset_id`,`height`,`width`,`path`,`size`,`type`,`mode`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bindEntity(final SupportSQLiteStatement statement, final PictureEntity entity) {
        // Bind indexes must match the column order in the query; nullable string columns use
        // bindNull instead of binding a null string.
        statement.bindLong(1, entity.getAssetId());
        statement.bindLong(2, entity.getHeight());
        statement.bindLong(3, entity.getWidth());
        if (entity.getPath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPath());
        }
        if (entity.getSize() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSize());
        }
        if (entity.getType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getType());
        }
        if (entity.getMode() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getMode());
        }
        statement.bindLong(8, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM picture";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByAsset = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM picture WHERE asset_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertEntities(final List<PictureEntity> entities, final Continuation<? super List<Long>> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        // The whole batch runs in one transaction, so any failure rolls back every insert;
        // endTransaction commits only if setTransactionSuccessful was reached.
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertAdapter.insertAndReturnIdsList(entities);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object fetchAsset(final long assetId, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The shared statement is acquired before the transaction and released in finally so later
        // calls can reuse it; the id fills the single placeholder.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAsset.acquire();
        _stmt.bindLong(1, assetId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByAsset.release(_stmt);
        }
      }
    }, arg1);
  }

  /**
   * These columns need no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
