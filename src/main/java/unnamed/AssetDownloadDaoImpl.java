/*
 * Reads download records from the asset_download table and joins each one with its related rows
 * from vod_asset, picture, render_profile and publishing_point, producing AssetDownloadDetails
 * values. Three write operations are handed to the superclass inside a database transaction. Every
 * read makes two passes over one cursor. The first pass gathers asset ids into LongSparseArray
 * maps keyed by asset id; the load helpers then fill those maps in place with one IN query per
 * table per batch; the second pass builds a result for each row from the filled maps. The
 * single-asset lookup is a suspending call, while the two profile lookups return Flows that run
 * again whenever any of the five tables changes.
 */
package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import com.uc.android.model.playerinfo.PublishingPointPlayerCfg;

import com.uc.android.persistence.EonDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Extends AssetDownloadDao, whose own write implementations are run here inside transactions. Each
 * read builds its relation maps afresh on every call, so nothing that is read is kept between
 * calls.
 */
public final class AssetDownloadDaoImpl extends AssetDownloadDao {
  /**
   * The single handle used for transactions, for the main queries and for every relation query. It
   * is the same instance given to the superclass, so superclass work and the queries here run
   * against one database.
   */
  public final RoomDatabase database;

  /**
   * Turns the JSON text of a profile_ids column into a List<Long>. It is used for asset_download
   * rows and for publishing_point rows alike. It receives null when the column is SQL NULL; what
   * it returns in that case is up to the converter.
   */
  public final LongListConverter longListConverter = new LongListConverter();

  /**
   * Decodes the publishing_point player_cfgs column into PublishingPointPlayerCfg objects.
   */
  public final ListJsonConverter playerConfigConverter = new ListJsonConverter();

  /**
   * Decodes the asset_download download_start_times column into DownloadStartTime objects.
   */
  public final ProfileJsonConverter startTimeConverter = new ProfileJsonConverter();

  /**
   * The same reference goes to the superclass and to the local field, so both sides of the class
   * share one database and one transaction state.
   */
  public AssetDownloadDaoImpl(final EonDatabase __db) {
    super(__db);
    this.database = __db;
  }

  // This DAO needs no type converter classes.
  public static List<Class<?>> emptyClassList() {
    // Collections.emptyList is immutable and shared, so a caller that tries to add to this list
    // gets an UnsupportedOperationException.
    return Collections.emptyList();
  }

  @Override
  public Object updateResumeTime(final long assetId, final long resumeTime,
      final Continuation<? super Unit> continuation) {
    // The lambda gets the transaction's own continuation and passes it on, so the superclass's
    // suspending work runs inside the transaction. If that work throws, withTransaction does not
    // commit, and every change it made is rolled back together.
    return RoomDatabaseKt.withTransaction(database,
        (transactionContinuation) -> AssetDownloadDaoImpl.super.updateResumeTime(assetId, resumeTime, transactionContinuation),
        continuation);
  }

  @Override
  public Object deleteAssetDownload(final long assetId, final Continuation<? super Unit> continuation) {
    // Uses the same wrapping as updateResumeTime. Whatever statements the superclass runs for the
    // delete are committed together, or none of them are.
    return RoomDatabaseKt.withTransaction(database,
        (transactionContinuation) -> AssetDownloadDaoImpl.super.deleteAssetDownload(assetId, transactionContinuation),
        continuation);
  }

  /**
   * Suspends until the row with this asset id has been read together with all four of its
   * relations. It returns null when no asset_download row matches.
   */
  @Override
  public Object getAssetDownloadByAssetId(final long assetId,
      final Continuation<? super AssetDownloadDetails> continuation) {
    final String _sql = "SELECT * FROM asset_download WHERE asset_id = ?";
    // Acquires a pooled statement with one bind slot. The statement is released in the inner
    // finally, after the cursor is closed, and must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, assetId);
    // Lets cancellation of the calling coroutine abort the running query. The signal is passed
    // both to execute and to the query it runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The true argument marks the work as transactional. The callable also opens its own
    // transaction, so the main query and the relation loads share one.
    return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<AssetDownloadDetails>() {
      @Override
      public AssetDownloadDetails call() {
        // Holds the main query and the four relation queries in one transaction so they all read
        // the same database state. Without it, a write made between the queries could pair a
        // download row with relations that no longer match it.
        database.beginTransaction();
        try {
          // Because the cancellation signal is passed here, a cancelled call can stop this query
          // part way through instead of reading every row.
          final Cursor _cursor = DBUtil.query(database, _statement, true, _cancellationSignal);
          try {
            // Each index lookup throws if the SELECT * result lacks that column, so a schema that
            // no longer matches these names fails at this point, before any row is read.
            final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
            final int _cursorIndexOfProfileIds = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_ids");
            final int _cursorIndexOfDownloadStartTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "download_start_times");
            final int _cursorIndexOfBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "bytes");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "series_id");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // One map per relation, all keyed by asset id. The vod_asset map holds at most one
            // entity per key, while the other three hold lists that the loaders append to.
            final LongSparseArray<VodAssetEntity> _collectionVodAsset = new LongSparseArray<VodAssetEntity>();
            final LongSparseArray<ArrayList<PictureEntity>> _collectionPictures = new LongSparseArray<ArrayList<PictureEntity>>();
            final LongSparseArray<ArrayList<RenderProfileEntity>> _collectionRenderProfiles = new LongSparseArray<ArrayList<RenderProfileEntity>>();
            final LongSparseArray<ArrayList<PublishingPointEntity>> _collectionPublishingPoints = new LongSparseArray<ArrayList<PublishingPointEntity>>();
            // Collect the asset ids whose relations are loaded below.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfAssetId);
              // Null is only a placeholder. What matters is that the key is present, because the
              // vod asset loader queries every key and replaces the null with the entity it finds.
              _collectionVodAsset.put(_tmpKey, null);
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfAssetId);
              // The check keeps one list per asset id. For example, two cursor rows with asset id
              // 7 create a single list, and both results would then hold that same list instance.
              if (_collectionPictures.get(_tmpKey_1) == null) {
                _collectionPictures.put(_tmpKey_1, new ArrayList<PictureEntity>());
              }
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfAssetId);
              if (_collectionRenderProfiles.get(_tmpKey_2) == null) {
                _collectionRenderProfiles.put(_tmpKey_2, new ArrayList<RenderProfileEntity>());
              }
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfAssetId);
              if (_collectionPublishingPoints.get(_tmpKey_3) == null) {
                _collectionPublishingPoints.put(_tmpKey_3, new ArrayList<PublishingPointEntity>());
              }
            }
            // Rewinds to before the first row, so that the cursor is not left at its end after the
            // key pass.
            _cursor.moveToPosition(-1);
            // The loaders must run after the key pass and before any result is built. They fill
            // the maps in place, and the lists created during the key pass are the very objects
            // later handed to the results.
            loadVodAssets(_collectionVodAsset);
            loadPictures(_collectionPictures);
            loadRenderProfiles(_collectionRenderProfiles);
            loadPublishingPoints(_collectionPublishingPoints);
            final AssetDownloadDetails _result;
            // Only the first row is turned into a result, and an empty cursor gives null. Since
            // the query filters on asset_id equality, any further row would carry the same key.
            if (_cursor.moveToFirst()) {
              final AssetDownloadEntity _tmpAssetDownloadEntity;
              // The entity is null only when all eight columns are NULL at once. If any single
              // column holds a value, an entity is built, and the columns read through getLong and
              // getFloat are read with no null check.
              if (_cursor.isNull(_cursorIndexOfAssetId) && _cursor.isNull(_cursorIndexOfProfileIds) && _cursor.isNull(_cursorIndexOfDownloadStartTimes) && _cursor.isNull(_cursorIndexOfBytes) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfProgress) && _cursor.isNull(_cursorIndexOfSeriesId) && _cursor.isNull(_cursorIndexOfId)) {
                _tmpAssetDownloadEntity = null;
              } else {
                final long _tmpAssetId;
                _tmpAssetId = _cursor.getLong(_cursorIndexOfAssetId);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfProfileIds)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfProfileIds);
                }
                // A NULL profile_ids column reaches the converter as null rather than as an empty
                // string.
                final List<Long> _tmpProfileIds = longListConverter.fromJson(_tmp);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfDownloadStartTimes)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfDownloadStartTimes);
                }
                // The download_start_times text is decoded through fromJson2 on the converter
                // field declared for this column.
                final List<DownloadStartTime> _tmpDownloadStartTimes = startTimeConverter.fromJson2(_tmp_1);
                final long _tmpBytes;
                // Bytes and progress are read as primitives, unlike series_id, which is kept as a
                // nullable Long.
                _tmpBytes = _cursor.getLong(_cursorIndexOfBytes);
                final String _tmpState;
                if (_cursor.isNull(_cursorIndexOfState)) {
                  _tmpState = null;
                } else {
                  _tmpState = _cursor.getString(_cursorIndexOfState);
                }
                final float _tmpProgress;
                _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
                final Long _tmpSeriesId;
                if (_cursor.isNull(_cursorIndexOfSeriesId)) {
                  _tmpSeriesId = null;
                } else {
                  _tmpSeriesId = _cursor.getLong(_cursorIndexOfSeriesId);
                }
                // The argument order must match the AssetDownloadEntity constructor: asset id,
                // profile ids, start times, bytes, state, progress, series id.
                _tmpAssetDownloadEntity = new AssetDownloadEntity(_tmpAssetId,_tmpProfileIds,_tmpDownloadStartTimes,_tmpBytes,_tmpState,_tmpProgress,_tmpSeriesId);
                final long _tmpResumeTime;
                _tmpResumeTime = _cursor.getLong(_cursorIndexOfId);
                _tmpAssetDownloadEntity.setResumeTime(_tmpResumeTime);
              }
              final VodAssetEntity _tmpVodAssetEntity;
              final long _tmpKey_4;
              _tmpKey_4 = _cursor.getLong(_cursorIndexOfAssetId);
              // This is null when no vod_asset row has this asset id, and the null is passed into
              // the details object unchanged.
              _tmpVodAssetEntity = _collectionVodAsset.get(_tmpKey_4);
              final ArrayList<PictureEntity> _tmpPicturesCollection;
              final long _tmpKey_5;
              _tmpKey_5 = _cursor.getLong(_cursorIndexOfAssetId);
              _tmpPicturesCollection = _collectionPictures.get(_tmpKey_5);
              final ArrayList<PictureEntity> _tmpPictures;
              // With the key pass above, every key already has a list, so the fresh empty list is
              // only a guard for a key that somehow has none.
              if (_tmpPicturesCollection != null) {
                _tmpPictures = _tmpPicturesCollection;
              } else {
                _tmpPictures = new ArrayList<PictureEntity>();
              }
              final ArrayList<RenderProfileEntity> _tmpRenderProfilesCollection;
              final long _tmpKey_6;
              _tmpKey_6 = _cursor.getLong(_cursorIndexOfAssetId);
              _tmpRenderProfilesCollection = _collectionRenderProfiles.get(_tmpKey_6);
              final ArrayList<RenderProfileEntity> _tmpRenderProfiles;
              if (_tmpRenderProfilesCollection != null) {
                _tmpRenderProfiles = _tmpRenderProfilesCollection;
              } else {
                _tmpRenderProfiles = new ArrayList<RenderProfileEntity>();
              }
              final ArrayList<PublishingPointEntity> _tmpPublishingPointsCollection;
              final long _tmpKey_7;
              _tmpKey_7 = _cursor.getLong(_cursorIndexOfAssetId);
              _tmpPublishingPointsCollection = _collectionPublishingPoints.get(_tmpKey_7);
              final ArrayList<PublishingPointEntity> _tmpPublishingPoints;
              if (_tmpPublishingPointsCollection != null) {
                _tmpPublishingPoints = _tmpPublishingPointsCollection;
              } else {
                _tmpPublishingPoints = new ArrayList<PublishingPointEntity>();
              }
              // The entity may be null here under the all-NULL rule, while the three relation
              // lists are never null.
              _result = new AssetDownloadDetails(_tmpAssetDownloadEntity,_tmpVodAssetEntity,_tmpPictures,_tmpRenderProfiles,_tmpPublishingPoints);
            } else {
              _result = null;
            }
            // Marks the transaction successful before returning. endTransaction in the outer
            // finally then commits; if anything throws before this point, endTransaction rolls
            // back instead.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            // Closes the cursor before the statement goes back to the RoomSQLiteQuery pool, and
            // does both even when reading fails.
            _cursor.close();
            _statement.release();
          }
        } finally {
          // Runs on every exit path, so a failed read never leaves the transaction open on this
          // thread.
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object upsertVodAsset(final VodAssetEntity vodAsset, final long id,
      final Continuation<? super Long> continuation) {
    // Uses the same wrapping as the other writes, but forwards the superclass's Long result
    // through the outer continuation to the caller.
    return RoomDatabaseKt.withTransaction(database,
        (transactionContinuation) -> AssetDownloadDaoImpl.super.upsertVodAsset(vodAsset, id, transactionContinuation),
        continuation);
  }

  /**
   * Returns a Flow that emits the full list of matching downloads, each with its relations, and
   * emits again after any change to the listed tables.
   */
  @Override
  public Flow<List<AssetDownloadDetails>> getAssetDownloadsByProfileId(final long profileId) {
    // The profile match is a LIKE test on the stored profile_ids text, with the id placed between
    // % wildcards. A row matches when the decimal text of the id appears anywhere inside that
    // column's text; the JSON is not parsed.
    final String _sql = "SELECT * FROM asset_download WHERE profile_ids LIKE '%\' || ? || \'%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound as an integer, and SQLite's || operator turns it into its decimal text for
    // the LIKE pattern.
    _statement.bindLong(_argIndex, profileId);
    // A change to any of these five tables makes the Flow run the callable again, so edits to
    // pictures or render profiles alone also cause a fresh list to be emitted.
    return CoroutinesRoom.createFlow(database, true, new String[] {"vod_asset","picture","render_profile","publishing_point","asset_download"}, new Callable<List<AssetDownloadDetails>>() {
      @Override
      public List<AssetDownloadDetails> call() {
        // Each emission runs in its own transaction, so one list is built from a single consistent
        // database state.
        database.beginTransaction();
        try {
          // No cancellation signal is passed here, so a query that has already started runs to
          // completion even if collection of the Flow stops.
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
            final int _cursorIndexOfProfileIds = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_ids");
            final int _cursorIndexOfDownloadStartTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "download_start_times");
            final int _cursorIndexOfBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "bytes");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "series_id");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Fresh maps are created on every run of the callable, so nothing carries over between
            // emissions.
            final LongSparseArray<VodAssetEntity> _collectionVodAsset = new LongSparseArray<VodAssetEntity>();
            final LongSparseArray<ArrayList<PictureEntity>> _collectionPictures = new LongSparseArray<ArrayList<PictureEntity>>();
            final LongSparseArray<ArrayList<RenderProfileEntity>> _collectionRenderProfiles = new LongSparseArray<ArrayList<RenderProfileEntity>>();
            final LongSparseArray<ArrayList<PublishingPointEntity>> _collectionPublishingPoints = new LongSparseArray<ArrayList<PublishingPointEntity>>();
            // This key pass works the same way as in the single-asset lookup: it fills
            // placeholders and empty lists for every asset id found in the cursor.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfAssetId);
              _collectionVodAsset.put(_tmpKey, null);
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfAssetId);
              if (_collectionPictures.get(_tmpKey_1) == null) {
                _collectionPictures.put(_tmpKey_1, new ArrayList<PictureEntity>());
              }
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfAssetId);
              if (_collectionRenderProfiles.get(_tmpKey_2) == null) {
                _collectionRenderProfiles.put(_tmpKey_2, new ArrayList<RenderProfileEntity>());
              }
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfAssetId);
              if (_collectionPublishingPoints.get(_tmpKey_3) == null) {
                _collectionPublishingPoints.put(_tmpKey_3, new ArrayList<PublishingPointEntity>());
              }
            }
            // The rewind is needed here because the build loop below advances with moveToNext.
            // Without it, that loop would start past the last row and the result would be empty.
            _cursor.moveToPosition(-1);
            loadVodAssets(_collectionVodAsset);
            loadPictures(_collectionPictures);
            loadRenderProfiles(_collectionRenderProfiles);
            loadPublishingPoints(_collectionPublishingPoints);
            // getCount gives the exact number of rows, so the list is presized once and is never
            // grown.
            final List<AssetDownloadDetails> _result = new ArrayList<AssetDownloadDetails>(_cursor.getCount());
            // Produces one result per cursor row, in cursor order. No ORDER BY is given, so SQLite
            // decides that order.
            while (_cursor.moveToNext()) {
              final AssetDownloadEntity _tmpAssetDownloadEntity;
              // Uses the same all-NULL rule as the single lookup, so the emitted list can contain
              // a details object whose entity is null.
              if (_cursor.isNull(_cursorIndexOfAssetId) && _cursor.isNull(_cursorIndexOfProfileIds) && _cursor.isNull(_cursorIndexOfDownloadStartTimes) && _cursor.isNull(_cursorIndexOfBytes) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfProgress) && _cursor.isNull(_cursorIndexOfSeriesId) && _cursor.isNull(_cursorIndexOfId)) {
                _tmpAssetDownloadEntity = null;
              } else {
                final long _tmpAssetId;
                _tmpAssetId = _cursor.getLong(_cursorIndexOfAssetId);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfProfileIds)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfProfileIds);
                }
                final List<Long> _tmpProfileIds = longListConverter.fromJson(_tmp);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfDownloadStartTimes)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfDownloadStartTimes);
                }
                final List<DownloadStartTime> _tmpDownloadStartTimes = startTimeConverter.fromJson2(_tmp_1);
                final long _tmpBytes;
                _tmpBytes = _cursor.getLong(_cursorIndexOfBytes);
                final String _tmpState;
                if (_cursor.isNull(_cursorIndexOfState)) {
                  _tmpState = null;
                } else {
                  _tmpState = _cursor.getString(_cursorIndexOfState);
                }
                final float _tmpProgress;
                _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
                final Long _tmpSeriesId;
                if (_cursor.isNull(_cursorIndexOfSeriesId)) {
                  _tmpSeriesId = null;
                } else {
                  _tmpSeriesId = _cursor.getLong(_cursorIndexOfSeriesId);
                }
                _tmpAssetDownloadEntity = new AssetDownloadEntity(_tmpAssetId,_tmpProfileIds,_tmpDownloadStartTimes,_tmpBytes,_tmpState,_tmpProgress,_tmpSeriesId);
                final long _tmpResumeTime;
                _tmpResumeTime = _cursor.getLong(_cursorIndexOfId);
                _tmpAssetDownloadEntity.setResumeTime(_tmpResumeTime);
              }
              final VodAssetEntity _tmpVodAssetEntity;
              final long _tmpKey_4;
              _tmpKey_4 = _cursor.getLong(_cursorIndexOfAssetId);
              // This can be null when the asset has no vod_asset row. The entry still appears in
              // the list.
              _tmpVodAssetEntity = _collectionVodAsset.get(_tmpKey_4);
              final ArrayList<PictureEntity> _tmpPicturesCollection;
              final long _tmpKey_5;
              _tmpKey_5 = _cursor.getLong(_cursorIndexOfAssetId);
              _tmpPicturesCollection = _collectionPictures.get(_tmpKey_5);
              final ArrayList<PictureEntity> _tmpPictures;
              if (_tmpPicturesCollection != null) {
                _tmpPictures = _tmpPicturesCollection;
              } else {
                _tmpPictures = new ArrayList<PictureEntity>();
              }
              final ArrayList<RenderProfileEntity> _tmpRenderProfilesCollection;
              final long _tmpKey_6;
              _tmpKey_6 = _cursor.getLong(_cursorIndexOfAssetId);
              _tmpRenderProfilesCollection = _collectionRenderProfiles.get(_tmpKey_6);
              final ArrayList<RenderProfileEntity> _tmpRenderProfiles;
              if (_tmpRenderProfilesCollection != null) {
                _tmpRenderProfiles = _tmpRenderProfilesCollection;
              } else {
                _tmpRenderProfiles = new ArrayList<RenderProfileEntity>();
              }
              final ArrayList<PublishingPointEntity> _tmpPublishingPointsCollection;
              final long _tmpKey_7;
              _tmpKey_7 = _cursor.getLong(_cursorIndexOfAssetId);
              _tmpPublishingPointsCollection = _collectionPublishingPoints.get(_tmpKey_7);
              final ArrayList<PublishingPointEntity> _tmpPublishingPoints;
              if (_tmpPublishingPointsCollection != null) {
                _tmpPublishingPoints = _tmpPublishingPointsCollection;
              } else {
                _tmpPublishingPoints = new ArrayList<PublishingPointEntity>();
              }
              final AssetDownloadDetails _item;
              _item = new AssetDownloadDetails(_tmpAssetDownloadEntity,_tmpVodAssetEntity,_tmpPictures,_tmpRenderProfiles,_tmpPublishingPoints);
              // Two rows with the same asset id produce two items that share the same relation
              // list objects.
              _result.add(_item);
            }
            // Marks the transaction successful before returning, so endTransaction commits after
            // every complete build.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed here. The statement must outlive this call because the
            // Flow runs the callable again on every invalidation.
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      // Releases the pooled statement only when the garbage collector finalizes this callable,
      // which is after the Flow can no longer run it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Works like getAssetDownloadsByProfileId, with an added exact match on series_id.
   */
  @Override
  public Flow<List<AssetDownloadDetails>> getAssetDownloadsByProfileAndSeries(final long profileId,
      final long seriesId) {
    // Rows whose series_id is NULL never match, because NULL = ? is never true in SQL, even though
    // the entity allows a null series id.
    final String _sql = "SELECT * FROM asset_download WHERE profile_ids LIKE '%\' || ? || \'%' AND series_id = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    // The bind order must follow the placeholder order: the profile id for the LIKE pattern first,
    // then the series id.
    _argIndex = 2;
    _statement.bindLong(_argIndex, seriesId);
    // It watches the same five tables as the profile-only Flow, so a change to any of them
    // triggers a new emission.
    return CoroutinesRoom.createFlow(database, true, new String[] {"vod_asset","picture","render_profile","publishing_point","asset_download"}, new Callable<List<AssetDownloadDetails>>() {
      @Override
      public List<AssetDownloadDetails> call() {
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
            final int _cursorIndexOfProfileIds = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_ids");
            final int _cursorIndexOfDownloadStartTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "download_start_times");
            final int _cursorIndexOfBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "bytes");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "series_id");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final LongSparseArray<VodAssetEntity> _collectionVodAsset = new LongSparseArray<VodAssetEntity>();
            final LongSparseArray<ArrayList<PictureEntity>> _collectionPictures = new LongSparseArray<ArrayList<PictureEntity>>();
            final LongSparseArray<ArrayList<RenderProfileEntity>> _collectionRenderProfiles = new LongSparseArray<ArrayList<RenderProfileEntity>>();
            final LongSparseArray<ArrayList<PublishingPointEntity>> _collectionPublishingPoints = new LongSparseArray<ArrayList<PublishingPointEntity>>();
            // Gathers every asset id once into the four relation maps before any relation query
            // runs.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfAssetId);
              _collectionVodAsset.put(_tmpKey, null);
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfAssetId);
              if (_collectionPictures.get(_tmpKey_1) == null) {
                _collectionPictures.put(_tmpKey_1, new ArrayList<PictureEntity>());
              }
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfAssetId);
              if (_collectionRenderProfiles.get(_tmpKey_2) == null) {
                _collectionRenderProfiles.put(_tmpKey_2, new ArrayList<RenderProfileEntity>());
              }
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfAssetId);
              if (_collectionPublishingPoints.get(_tmpKey_3) == null) {
                _collectionPublishingPoints.put(_tmpKey_3, new ArrayList<PublishingPointEntity>());
              }
            }
            // Rewinding is required so that the build loop below sees the first row again.
            _cursor.moveToPosition(-1);
            loadVodAssets(_collectionVodAsset);
            loadPictures(_collectionPictures);
            loadRenderProfiles(_collectionRenderProfiles);
            loadPublishingPoints(_collectionPublishingPoints);
            // The list is presized from the row count, as in the profile-only Flow.
            final List<AssetDownloadDetails> _result = new ArrayList<AssetDownloadDetails>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final AssetDownloadEntity _tmpAssetDownloadEntity;
              // The entity is built unless all eight columns are NULL.
              if (_cursor.isNull(_cursorIndexOfAssetId) && _cursor.isNull(_cursorIndexOfProfileIds) && _cursor.isNull(_cursorIndexOfDownloadStartTimes) && _cursor.isNull(_cursorIndexOfBytes) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfProgress) && _cursor.isNull(_cursorIndexOfSeriesId) && _cursor.isNull(_cursorIndexOfId)) {
                _tmpAssetDownloadEntity = null;
              } else {
                final long _tmpAssetId;
                _tmpAssetId = _cursor.getLong(_cursorIndexOfAssetId);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfProfileIds)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfProfileIds);
                }
                final List<Long> _tmpProfileIds = longListConverter.fromJson(_tmp);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfDownloadStartTimes)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfDownloadStartTimes);
                }
                final List<DownloadStartTime> _tmpDownloadStartTimes = startTimeConverter.fromJson2(_tmp_1);
                final long _tmpBytes;
                _tmpBytes = _cursor.getLong(_cursorIndexOfBytes);
                final String _tmpState;
                if (_cursor.isNull(_cursorIndexOfState)) {
                  _tmpState = null;
                } else {
                  _tmpState = _cursor.getString(_cursorIndexOfState);
                }
                final float _tmpProgress;
                _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
                final Long _tmpSeriesId;
                if (_cursor.isNull(_cursorIndexOfSeriesId)) {
                  _tmpSeriesId = null;
                } else {
                  _tmpSeriesId = _cursor.getLong(_cursorIndexOfSeriesId);
                }
                _tmpAssetDownloadEntity = new AssetDownloadEntity(_tmpAssetId,_tmpProfileIds,_tmpDownloadStartTimes,_tmpBytes,_tmpState,_tmpProgress,_tmpSeriesId);
                final long _tmpResumeTime;
                _tmpResumeTime = _cursor.getLong(_cursorIndexOfId);
                _tmpAssetDownloadEntity.setResumeTime(_tmpResumeTime);
              }
              final VodAssetEntity _tmpVodAssetEntity;
              final long _tmpKey_4;
              _tmpKey_4 = _cursor.getLong(_cursorIndexOfAssetId);
              // This is null when no vod_asset row exists for the key.
              _tmpVodAssetEntity = _collectionVodAsset.get(_tmpKey_4);
              final ArrayList<PictureEntity> _tmpPicturesCollection;
              final long _tmpKey_5;
              _tmpKey_5 = _cursor.getLong(_cursorIndexOfAssetId);
              _tmpPicturesCollection = _collectionPictures.get(_tmpKey_5);
              final ArrayList<PictureEntity> _tmpPictures;
              if (_tmpPicturesCollection != null) {
                _tmpPictures = _tmpPicturesCollection;
              } else {
                _tmpPictures = new ArrayList<PictureEntity>();
              }
              final ArrayList<RenderProfileEntity> _tmpRenderProfilesCollection;
              final long _tmpKey_6;
              _tmpKey_6 = _cursor.getLong(_cursorIndexOfAssetId);
              _tmpRenderProfilesCollection = _collectionRenderProfiles.get(_tmpKey_6);
              final ArrayList<RenderProfileEntity> _tmpRenderProfiles;
              if (_tmpRenderProfilesCollection != null) {
                _tmpRenderProfiles = _tmpRenderProfilesCollection;
              } else {
                _tmpRenderProfiles = new ArrayList<RenderProfileEntity>();
              }
              final ArrayList<PublishingPointEntity> _tmpPublishingPointsCollection;
              final long _tmpKey_7;
              _tmpKey_7 = _cursor.getLong(_cursorIndexOfAssetId);
              _tmpPublishingPointsCollection = _collectionPublishingPoints.get(_tmpKey_7);
              final ArrayList<PublishingPointEntity> _tmpPublishingPoints;
              if (_tmpPublishingPointsCollection != null) {
                _tmpPublishingPoints = _tmpPublishingPointsCollection;
              } else {
                _tmpPublishingPoints = new ArrayList<PublishingPointEntity>();
              }
              final AssetDownloadDetails _item;
              // Each item reuses the lists filled by the loaders, with no copying.
              _item = new AssetDownloadDetails(_tmpAssetDownloadEntity,_tmpVodAssetEntity,_tmpPictures,_tmpRenderProfiles,_tmpPublishingPoints);
              _result.add(_item);
            }
            // Commits this run's transaction before returning the list.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      // Releases the statement only when the callable is finalized, because each invalidation
      // reuses the same bound statement.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Appends the picture rows for each asset id to the list already stored under that key. A key
   * with no picture rows keeps an empty list, and an empty map returns at once without querying.
   */
  public final void loadPictures(final LongSparseArray<ArrayList<PictureEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Load in batches of at most 999 keys.
    if (_map.size() > 999) {
      // The inner map stores the caller's own list objects as values, so rows added by the
      // recursive call land in the caller's lists and nothing has to be copied back. For example,
      // 2500 keys are loaded in batches of 999, 999 and 502.
      LongSparseArray<ArrayList<PictureEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<PictureEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // Once 999 keys have been collected, that batch is loaded and a new inner map is started.
        if (_tmpIndex == 999) {
          loadPictures(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<PictureEntity>>(999);
          _tmpIndex = 0;
        }
      }
      // Loads the last partial batch. It is skipped when the key count is an exact multiple of
      // 999.
      if (_tmpIndex > 0) {
        loadPictures(_tmpInnerMap);
      }
      return;
    }
    // Builds an IN list with one placeholder per key; for three keys the statement ends with IN
    // (?,?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `asset_id`,`height`,`width`,`path`,`size`,`type`,`mode`,`id` FROM `picture` WHERE `asset_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The keys are the only bound values, so the argument count equals the key count and no batch
    // exceeds 999.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      // Binds the keys in the map's stored order, one per placeholder, starting at index 1.
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Opens no transaction of its own. Its consistency with the main row comes from the
    // transaction the calling query holds.
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "asset_id");
      // If the result has no asset_id column, the method returns, leaving every list empty instead
      // of failing.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed indices follow the column order of the SELECT above. Changing that column list
      // means updating these numbers as well.
      final int _cursorIndexOfAssetId = 0;
      final int _cursorIndexOfHeight = 1;
      final int _cursorIndexOfWidth = 2;
      final int _cursorIndexOfPath = 3;
      final int _cursorIndexOfSize = 4;
      final int _cursorIndexOfType = 5;
      final int _cursorIndexOfMode = 6;
      final int _cursorIndexOfId = 7;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<PictureEntity> _tmpRelation = _map.get(_tmpKey);
        // Rows whose asset id is not in this batch are skipped. The IN filter already limits the
        // rows to requested keys.
        if (_tmpRelation != null) {
          final PictureEntity _item_1;
          final long _tmpAssetId;
          _tmpAssetId = _cursor.getLong(_cursorIndexOfAssetId);
          final int _tmpHeight;
          // Height and width are read as plain ints with no null check, while path, size, type and
          // mode may be null.
          _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
          final int _tmpWidth;
          _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
          final String _tmpPath;
          if (_cursor.isNull(_cursorIndexOfPath)) {
            _tmpPath = null;
          } else {
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
          }
          final String _tmpSize;
          if (_cursor.isNull(_cursorIndexOfSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = _cursor.getString(_cursorIndexOfSize);
          }
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          final String _tmpMode;
          if (_cursor.isNull(_cursorIndexOfMode)) {
            _tmpMode = null;
          } else {
            _tmpMode = _cursor.getString(_cursorIndexOfMode);
          }
          // The constructor takes seven values, and the id is applied afterwards through its
          // setter.
          _item_1 = new PictureEntity(_tmpAssetId,_tmpHeight,_tmpWidth,_tmpPath,_tmpSize,_tmpType,_tmpMode);
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          _item_1.setId(_tmpId);
          // Rows are appended in cursor order, and no ORDER BY is given.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends the publishing_point rows for each asset id to the list stored under that key, using
   * the same batching as loadPictures.
   */
  public final void loadPublishingPoints(final
      LongSparseArray<ArrayList<PublishingPointEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Load in batches of at most 999 keys.
    if (_map.size() > 999) {
      // Each batch shares the caller's lists, so no copying back is needed after the recursive
      // calls.
      LongSparseArray<ArrayList<PublishingPointEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<PublishingPointEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadPublishingPoints(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<PublishingPointEntity>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadPublishingPoints(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The column order of this SELECT fixes the hard-coded indices below.
    _stringBuilder.append("SELECT `id`,`asset_id`,`audio_language`,`publishing_point_name`,`subtitle_language`,`profile_ids`,`player_cfgs` FROM `publishing_point` WHERE `asset_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "asset_id");
      // A missing key column leaves every publishing point list empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Here id comes first and asset_id second, unlike the picture query.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfAssetId = 1;
      final int _cursorIndexOfAudioLanguage = 2;
      final int _cursorIndexOfPublishingPointName = 3;
      final int _cursorIndexOfSubtitleLanguage = 4;
      final int _cursorIndexOfProfileIds = 5;
      final int _cursorIndexOfPlayerCfgs = 6;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<PublishingPointEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final PublishingPointEntity _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpAssetId;
          _tmpAssetId = _cursor.getLong(_cursorIndexOfAssetId);
          final String _tmpAudioLanguage;
          if (_cursor.isNull(_cursorIndexOfAudioLanguage)) {
            _tmpAudioLanguage = null;
          } else {
            _tmpAudioLanguage = _cursor.getString(_cursorIndexOfAudioLanguage);
          }
          final String _tmpPublishingPointName;
          if (_cursor.isNull(_cursorIndexOfPublishingPointName)) {
            _tmpPublishingPointName = null;
          } else {
            _tmpPublishingPointName = _cursor.getString(_cursorIndexOfPublishingPointName);
          }
          final String _tmpSubtitleLanguage;
          if (_cursor.isNull(_cursorIndexOfSubtitleLanguage)) {
            _tmpSubtitleLanguage = null;
          } else {
            _tmpSubtitleLanguage = _cursor.getString(_cursorIndexOfSubtitleLanguage);
          }
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfProfileIds)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfProfileIds);
          }
          // The same converter as for asset_download decodes this table's profile_ids text.
          final List<Long> _tmpProfileIds = longListConverter.fromJson(_tmp);
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfPlayerCfgs)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfPlayerCfgs);
          }
          // The player_cfgs text is decoded through fromJson3 on the converter declared for this
          // column.
          final List<PublishingPointPlayerCfg> _tmpPlayerCfgs = playerConfigConverter.fromJson3(_tmp_1);
          // The argument order must match the PublishingPointEntity constructor, whose last two
          // arguments are the decoded profile id and player config lists.
          _item_1 = new PublishingPointEntity(_tmpId,_tmpAssetId,_tmpAudioLanguage,_tmpPublishingPointName,_tmpSubtitleLanguage,_tmpProfileIds,_tmpPlayerCfgs);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends the render_profile rows for each asset id to the list stored under that key, batched
   * at 999 keys like the other list loaders.
   */
  public final void loadRenderProfiles(final LongSparseArray<ArrayList<RenderProfileEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Load in batches of at most 999 keys.
    if (_map.size() > 999) {
      // The values in the inner map are the caller's lists, so rows added during the recursive
      // loads reach the caller directly.
      LongSparseArray<ArrayList<RenderProfileEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<RenderProfileEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadRenderProfiles(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<RenderProfileEntity>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadRenderProfiles(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SELECT lists nine columns, and their order sets the fixed indices used below.
    _stringBuilder.append("SELECT `id`,`asset_id`,`audio_bitrate`,`core_stream_id`,`height`,`render_profile_id`,`name`,`video_bitrate`,`width` FROM `render_profile` WHERE `asset_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "asset_id");
      // With no asset_id column in the result, the method returns, leaving every render profile
      // list empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Indices 0 to 8 must stay in step with the column list of the SELECT.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfAssetId = 1;
      final int _cursorIndexOfAudioBitrate = 2;
      final int _cursorIndexOfCoreStreamId = 3;
      final int _cursorIndexOfHeight = 4;
      final int _cursorIndexOfRenderProfileId = 5;
      final int _cursorIndexOfName = 6;
      final int _cursorIndexOfVideoBitrate = 7;
      final int _cursorIndexOfWidth = 8;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<RenderProfileEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final RenderProfileEntity _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpAssetId;
          _tmpAssetId = _cursor.getLong(_cursorIndexOfAssetId);
          final int _tmpAudioBitrate;
          // Audio bitrate, height, video bitrate and width are read as plain ints,
          // render_profile_id is read as a long, and only core_stream_id and name may be null.
          _tmpAudioBitrate = _cursor.getInt(_cursorIndexOfAudioBitrate);
          final String _tmpCoreStreamId;
          if (_cursor.isNull(_cursorIndexOfCoreStreamId)) {
            _tmpCoreStreamId = null;
          } else {
            _tmpCoreStreamId = _cursor.getString(_cursorIndexOfCoreStreamId);
          }
          final int _tmpHeight;
          _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
          final long _tmpRenderProfileId;
          _tmpRenderProfileId = _cursor.getLong(_cursorIndexOfRenderProfileId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final int _tmpVideoBitrate;
          _tmpVideoBitrate = _cursor.getInt(_cursorIndexOfVideoBitrate);
          final int _tmpWidth;
          _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
          // The argument order must match the RenderProfileEntity constructor exactly, id first
          // and width last.
          _item_1 = new RenderProfileEntity(_tmpId,_tmpAssetId,_tmpAudioBitrate,_tmpCoreStreamId,_tmpHeight,_tmpRenderProfileId,_tmpName,_tmpVideoBitrate,_tmpWidth);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Replaces the null placeholder for each asset id with the vod_asset entity found for it. Keys
   * with no matching row keep null.
   */
  public final void loadVodAssets(final LongSparseArray<VodAssetEntity> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Load in batches of at most 999 keys and copy the results back.
    if (_map.size() > 999) {
      LongSparseArray<VodAssetEntity> _tmpInnerMap = new LongSparseArray<VodAssetEntity>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The inner map gets null placeholders, not the caller's values, because the recursive
        // call puts new entities into the inner map itself.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadVodAssets(_tmpInnerMap);
          // The copy back is required here: put in the recursive call replaced values only in the
          // inner map. putAll then writes every key of the batch into the caller's map, including
          // keys that stayed null.
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<VodAssetEntity>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadVodAssets(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects 29 columns. The fixed indices from 0 to 28 below depend on this exact order.
    _stringBuilder.append("SELECT `asset_id`,`title`,`year`,`first_year`,`last_year`,`duration`,`drm_required`,`trailer_id`,`age_rating`,`media_quality`,`language`,`long_description`,`short_description`,`in_favorites`,`watch_progress`,`watched`,`ctw`,`vod_poster`,`airplay_enabled`,`cast_enabled`,`subscribed`,`episode_number`,`season_number`,`expiration_date`,`date_added`,`series_id`,`series_title`,`tempered_device_enabled`,`id` FROM `vod_asset` WHERE `asset_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "asset_id");
      // If the asset_id column is missing, every placeholder stays null.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These indices are the positions in the SELECT list above, with id last at 28.
      final int _cursorIndexOfAssetId = 0;
      final int _cursorIndexOfTitle = 1;
      final int _cursorIndexOfYear = 2;
      final int _cursorIndexOfFirstYear = 3;
      final int _cursorIndexOfLastYear = 4;
      final int _cursorIndexOfDuration = 5;
      final int _cursorIndexOfDrmRequired = 6;
      final int _cursorIndexOfTrailerId = 7;
      final int _cursorIndexOfAgeRating = 8;
      final int _cursorIndexOfMediaQuality = 9;
      final int _cursorIndexOfLanguage = 10;
      final int _cursorIndexOfLongDescription = 11;
      final int _cursorIndexOfShortDescription = 12;
      final int _cursorIndexOfInFavorites = 13;
      final int _cursorIndexOfWatchProgress = 14;
      final int _cursorIndexOfWatched = 15;
      final int _cursorIndexOfCtw = 16;
      final int _cursorIndexOfVodPoster = 17;
      final int _cursorIndexOfAirplayEnabled = 18;
      final int _cursorIndexOfCastEnabled = 19;
      final int _cursorIndexOfSubscribed = 20;
      final int _cursorIndexOfEpisodeNumber = 21;
      final int _cursorIndexOfSeasonNumber = 22;
      final int _cursorIndexOfExpirationDate = 23;
      final int _cursorIndexOfDateAdded = 24;
      final int _cursorIndexOfSeriesId = 25;
      final int _cursorIndexOfSeriesTitle = 26;
      final int _cursorIndexOfTemperedDeviceEnabled = 27;
      final int _cursorIndexOfId = 28;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // containsKey is used here rather than get, because every requested key still maps to null
        // at this point.
        if (_map.containsKey(_tmpKey)) {
          final VodAssetEntity _item_1;
          final long _tmpAssetId;
          _tmpAssetId = _cursor.getLong(_cursorIndexOfAssetId);
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final Integer _tmpYear;
          if (_cursor.isNull(_cursorIndexOfYear)) {
            _tmpYear = null;
          } else {
            _tmpYear = _cursor.getInt(_cursorIndexOfYear);
          }
          final Integer _tmpFirstYear;
          if (_cursor.isNull(_cursorIndexOfFirstYear)) {
            _tmpFirstYear = null;
          } else {
            _tmpFirstYear = _cursor.getInt(_cursorIndexOfFirstYear);
          }
          final Integer _tmpLastYear;
          if (_cursor.isNull(_cursorIndexOfLastYear)) {
            _tmpLastYear = null;
          } else {
            _tmpLastYear = _cursor.getInt(_cursorIndexOfLastYear);
          }
          final Integer _tmpDuration;
          if (_cursor.isNull(_cursorIndexOfDuration)) {
            _tmpDuration = null;
          } else {
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
          }
          // Integer flag columns become nullable Booleans: NULL stays null, 0 becomes false, and
          // any other value becomes true, so a stored 2 reads as true.
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfDrmRequired)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfDrmRequired);
          }
          final Boolean _tmpDrmRequired;
          if (_tmp == null) {
            _tmpDrmRequired = null;
          } else {
            _tmpDrmRequired = _tmp != 0;
          }
          final Long _tmpTrailerId;
          if (_cursor.isNull(_cursorIndexOfTrailerId)) {
            _tmpTrailerId = null;
          } else {
            _tmpTrailerId = _cursor.getLong(_cursorIndexOfTrailerId);
          }
          final String _tmpAgeRating;
          if (_cursor.isNull(_cursorIndexOfAgeRating)) {
            _tmpAgeRating = null;
          } else {
            _tmpAgeRating = _cursor.getString(_cursorIndexOfAgeRating);
          }
          final String _tmpMediaQuality;
          if (_cursor.isNull(_cursorIndexOfMediaQuality)) {
            _tmpMediaQuality = null;
          } else {
            _tmpMediaQuality = _cursor.getString(_cursorIndexOfMediaQuality);
          }
          final String _tmpLanguage;
          if (_cursor.isNull(_cursorIndexOfLanguage)) {
            _tmpLanguage = null;
          } else {
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
          }
          final String _tmpLongDescription;
          if (_cursor.isNull(_cursorIndexOfLongDescription)) {
            _tmpLongDescription = null;
          } else {
            _tmpLongDescription = _cursor.getString(_cursorIndexOfLongDescription);
          }
          final String _tmpShortDescription;
          if (_cursor.isNull(_cursorIndexOfShortDescription)) {
            _tmpShortDescription = null;
          } else {
            _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
          }
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfInFavorites)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfInFavorites);
          }
          final Boolean _tmpInFavorites;
          if (_tmp_1 == null) {
            _tmpInFavorites = null;
          } else {
            _tmpInFavorites = _tmp_1 != 0;
          }
          final Integer _tmpWatchProgress;
          if (_cursor.isNull(_cursorIndexOfWatchProgress)) {
            _tmpWatchProgress = null;
          } else {
            _tmpWatchProgress = _cursor.getInt(_cursorIndexOfWatchProgress);
          }
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfWatched)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfWatched);
          }
          final Boolean _tmpWatched;
          if (_tmp_2 == null) {
            _tmpWatched = null;
          } else {
            _tmpWatched = _tmp_2 != 0;
          }
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfCtw)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfCtw);
          }
          // The ctw column is converted with the same NULL, zero and non-zero rule as the other
          // flags.
          final Boolean _tmpCtw;
          if (_tmp_3 == null) {
            _tmpCtw = null;
          } else {
            _tmpCtw = _tmp_3 != 0;
          }
          final String _tmpVodPoster;
          if (_cursor.isNull(_cursorIndexOfVodPoster)) {
            _tmpVodPoster = null;
          } else {
            _tmpVodPoster = _cursor.getString(_cursorIndexOfVodPoster);
          }
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfAirplayEnabled)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfAirplayEnabled);
          }
          final Boolean _tmpAirplayEnabled;
          if (_tmp_4 == null) {
            _tmpAirplayEnabled = null;
          } else {
            _tmpAirplayEnabled = _tmp_4 != 0;
          }
          final Integer _tmp_5;
          if (_cursor.isNull(_cursorIndexOfCastEnabled)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getInt(_cursorIndexOfCastEnabled);
          }
          final Boolean _tmpCastEnabled;
          if (_tmp_5 == null) {
            _tmpCastEnabled = null;
          } else {
            _tmpCastEnabled = _tmp_5 != 0;
          }
          final Integer _tmp_6;
          if (_cursor.isNull(_cursorIndexOfSubscribed)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getInt(_cursorIndexOfSubscribed);
          }
          final Boolean _tmpSubscribed;
          if (_tmp_6 == null) {
            _tmpSubscribed = null;
          } else {
            _tmpSubscribed = _tmp_6 != 0;
          }
          final Integer _tmpEpisodeNumber;
          if (_cursor.isNull(_cursorIndexOfEpisodeNumber)) {
            _tmpEpisodeNumber = null;
          } else {
            _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
          }
          final Integer _tmpSeasonNumber;
          if (_cursor.isNull(_cursorIndexOfSeasonNumber)) {
            _tmpSeasonNumber = null;
          } else {
            _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
          }
          final String _tmpExpirationDate;
          if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
            _tmpExpirationDate = null;
          } else {
            _tmpExpirationDate = _cursor.getString(_cursorIndexOfExpirationDate);
          }
          final String _tmpDateAdded;
          if (_cursor.isNull(_cursorIndexOfDateAdded)) {
            _tmpDateAdded = null;
          } else {
            _tmpDateAdded = _cursor.getString(_cursorIndexOfDateAdded);
          }
          final Long _tmpSeriesId;
          if (_cursor.isNull(_cursorIndexOfSeriesId)) {
            _tmpSeriesId = null;
          } else {
            _tmpSeriesId = _cursor.getLong(_cursorIndexOfSeriesId);
          }
          final String _tmpSeriesTitle;
          if (_cursor.isNull(_cursorIndexOfSeriesTitle)) {
            _tmpSeriesTitle = null;
          } else {
            _tmpSeriesTitle = _cursor.getString(_cursorIndexOfSeriesTitle);
          }
          final Integer _tmp_7;
          if (_cursor.isNull(_cursorIndexOfTemperedDeviceEnabled)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getInt(_cursorIndexOfTemperedDeviceEnabled);
          }
          // tempered_device_enabled is the last flag converted with that rule before the entity is
          // built.
          final Boolean _tmpTemperedDeviceEnabled;
          if (_tmp_7 == null) {
            _tmpTemperedDeviceEnabled = null;
          } else {
            _tmpTemperedDeviceEnabled = _tmp_7 != 0;
          }
          // The constructor takes 28 values in SELECT order without the id column, and the id is
          // applied afterwards through setId.
          _item_1 = new VodAssetEntity(_tmpAssetId,_tmpTitle,_tmpYear,_tmpFirstYear,_tmpLastYear,_tmpDuration,_tmpDrmRequired,_tmpTrailerId,_tmpAgeRating,_tmpMediaQuality,_tmpLanguage,_tmpLongDescription,_tmpShortDescription,_tmpInFavorites,_tmpWatchProgress,_tmpWatched,_tmpCtw,_tmpVodPoster,_tmpAirplayEnabled,_tmpCastEnabled,_tmpSubscribed,_tmpEpisodeNumber,_tmpSeasonNumber,_tmpExpirationDate,_tmpDateAdded,_tmpSeriesId,_tmpSeriesTitle,_tmpTemperedDeviceEnabled);
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          _item_1.setId(_tmpId);
          // Replaces the placeholder for this key. If two vod_asset rows share an asset id, the
          // one read later overwrites the earlier one.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      // The cursor is closed even when reading a row throws.
      _cursor.close();
    }
  }
}
