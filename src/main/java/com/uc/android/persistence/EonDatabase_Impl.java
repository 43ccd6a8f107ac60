/*
 * Backs EonDatabase with SQLite through Room. createOpenHelper supplies a delegate for schema
 * version 11 that creates, drops and validates eight entity tables plus room_master_table, and
 * wraps it in the SupportSQLiteOpenHelper the Room runtime opens the file with. Each DAO accessor
 * builds its DAO once, bound to this database, caches it in a volatile field under a lock on this,
 * and returns that shared instance afterwards. createInvalidationTracker names the same eight
 * tables so observers hear about writes to them. When the file opens, onOpen records the database
 * and starts the tracker before registered callbacks run.
 */
package com.uc.android.persistence;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AssetDownloadDao;
import unnamed.AssetDownloadDaoImpl;
import unnamed.AssetDownloadQueueDao;
import unnamed.AssetDownloadQueueDaoImpl;
import unnamed.AssetEntityStore;
import unnamed.AssetEntityStoreImpl;
import unnamed.AssetStore;
import unnamed.AssetStore2;
import unnamed.AssetStore2Impl;
import androidx.room.migration.AutoMigrationSpec;
import unnamed.CuTvAssetDao;
import unnamed.CuTvAssetDaoImpl;
import androidx.room.util.DBUtil;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.migration.Migration;
import unnamed.PictureDao;
import unnamed.PreAuthTokenDao;
import unnamed.PublishingPointDao;
import unnamed.PublishingPointDaoImpl;
import unnamed.TokenCacheDao;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;

public final class EonDatabase_Impl extends EonDatabase {
  /**
   * Each DAO field starts null and is filled once by its accessor; volatile makes the write done
   * under the lock visible to the unlocked first null check in other threads, so no thread sees a
   * half-built DAO.
   */
  public volatile CuTvAssetDao _cuTvAssetDao;

  /**
   * Holds the AssetDownloadDao returned by vodAssetDao, built as an AssetDownloadDaoImpl.
   */
  public volatile AssetDownloadDao _assetDao;

  public volatile AssetDownloadQueueDao _assetDownloadQueueDao;

  /**
   * Holds the AssetStore returned by drmTokenCacheDao, built as a PictureDao.
   */
  public volatile AssetStore _drmTokenCacheDao;

  /**
   * Holds the AssetStore2 returned by pictureDao, built as an AssetStore2Impl.
   */
  public volatile AssetStore2 _channelDao;

  /**
   * Holds the AssetEntityStore returned by assetDownloadDao, built as an AssetEntityStoreImpl.
   */
  public volatile AssetEntityStore _assetDownloadDao;

  public volatile PublishingPointDao _publishingPointDao;

  /**
   * Holds the TokenCacheDao returned by renderProfileDao, built as a PreAuthTokenDao.
   */
  public volatile TokenCacheDao _renderProfileDao;



  /**
   * Double-checked lazy creation: the fast path returns the cached DAO without locking; otherwise
   * the null check is repeated inside synchronized(this), so two threads racing here still build
   * only one PreAuthTokenDao.
   */
  @Override
  public TokenCacheDao renderProfileDao() {
    if (_renderProfileDao != null) {
      return _renderProfileDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO between the
        // outer check and entering the monitor.
        if(_renderProfileDao == null) {
          _renderProfileDao = new PreAuthTokenDao(this);
        }
        return _renderProfileDao;
      }
    }
  }

  /**
   * Same pattern as renderProfileDao; the first call builds a PictureDao bound to this database
   * and every later call returns that instance.
   */
  @Override
  public AssetStore drmTokenCacheDao() {
    if (_drmTokenCacheDao != null) {
      return _drmTokenCacheDao;
    } else {
      synchronized(this) {
        if(_drmTokenCacheDao == null) {
          _drmTokenCacheDao = new PictureDao(this);
        }
        return _drmTokenCacheDao;
      }
    }
  }

  /**
   * Same double-checked pattern; builds a single PublishingPointDaoImpl on first use.
   */
  @Override
  public PublishingPointDao publishingPointDao() {
    if (_publishingPointDao != null) {
      return _publishingPointDao;
    } else {
      synchronized(this) {
        if(_publishingPointDao == null) {
          _publishingPointDao = new PublishingPointDaoImpl(this);
        }
        return _publishingPointDao;
      }
    }
  }

  /**
   * Same double-checked pattern; builds a single AssetDownloadQueueDaoImpl on first use.
   */
  @Override
  public AssetDownloadQueueDao assetDownloadQueueDao() {
    if (_assetDownloadQueueDao != null) {
      return _assetDownloadQueueDao;
    } else {
      synchronized(this) {
        if(_assetDownloadQueueDao == null) {
          _assetDownloadQueueDao = new AssetDownloadQueueDaoImpl(this);
        }
        return _assetDownloadQueueDao;
      }
    }
  }

  /**
   * Same double-checked pattern; builds a single AssetEntityStoreImpl, cached in
   * _assetDownloadDao.
   */
  @Override
  public AssetEntityStore assetDownloadDao() {
    if (_assetDownloadDao != null) {
      return _assetDownloadDao;
    } else {
      synchronized(this) {
        if(_assetDownloadDao == null) {
          _assetDownloadDao = new AssetEntityStoreImpl(this);
        }
        return _assetDownloadDao;
      }
    }
  }

  /**
   * Same double-checked pattern; builds a single AssetStore2Impl, cached in _channelDao.
   */
  @Override
  public AssetStore2 pictureDao() {
    if (_channelDao != null) {
      return _channelDao;
    } else {
      synchronized(this) {
        if(_channelDao == null) {
          _channelDao = new AssetStore2Impl(this);
        }
        return _channelDao;
      }
    }
  }

  /**
   * Same double-checked pattern; builds a single CuTvAssetDaoImpl on first use.
   */
  @Override
  public CuTvAssetDao cuTvAssetDao() {
    if (_cuTvAssetDao != null) {
      return _cuTvAssetDao;
    } else {
      synchronized(this) {
        if(_cuTvAssetDao == null) {
          _cuTvAssetDao = new CuTvAssetDaoImpl(this);
        }
        return _cuTvAssetDao;
      }
    }
  }

  /**
   * Same double-checked pattern; builds a single AssetDownloadDaoImpl, cached in _assetDao.
   */
  @Override
  public AssetDownloadDao vodAssetDao() {
    if (_assetDao != null) {
      return _assetDao;
    } else {
      synchronized(this) {
        if(_assetDao == null) {
          _assetDao = new AssetDownloadDaoImpl(this);
        }
        return _assetDao;
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // The shadow-table and view maps are empty, so change tracking covers only the eight base
    // tables listed below, and each name must match a table created in createAllTables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "vod_asset","cu_tv_asset","picture","asset_download","asset_download_queue","render_profile","publishing_point","drm_channel_pre_auth_token_cache");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 11 is compared with the database file's stored version to choose between creating
    // the schema and running migrations.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(11) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The columns here must match the expected vod_asset layout in onValidateSchema; a column
        // with a different name, type or nullability in one place but not the other makes
        // validation fail on open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vod_asset` (`asset_id` INTEGER NOT NULL, `title` TEXT, `year` INTEGER, `first_year` INTEGER, `last_year` INTEGER, `duration` INTEGER, `drm_required` INTEGER, `trailer_id` INTEGER, `age_rating` TEXT, `media_quality` TEXT, `language` TEXT, `long_description` TEXT, `short_description` TEXT, `in_favorites` INTEGER, `watch_progress` INTEGER, `watched` INTEGER, `ctw` INTEGER, `vod_poster` TEXT, `airplay_enabled` INTEGER, `cast_enabled` INTEGER, `subscribed` INTEGER, `episode_number` INTEGER, `season_number` INTEGER, `expiration_date` TEXT, `date_added` TEXT, `series_id` INTEGER, `series_title` TEXT, `tempered_device_enabled` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cu_tv_asset` (`asset_id` INTEGER NOT NULL, `title` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `picture` (`asset_id` INTEGER NOT NULL, `height` INTEGER NOT NULL, `width` INTEGER NOT NULL, `path` TEXT, `size` TEXT, `type` TEXT, `mode` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `asset_download` (`asset_id` INTEGER NOT NULL, `profile_ids` TEXT NOT NULL, `download_start_times` TEXT NOT NULL, `bytes` INTEGER NOT NULL, `state` TEXT NOT NULL, `progress` REAL NOT NULL, `series_id` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `asset_download_queue` (`asset_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `render_profile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `asset_id` INTEGER NOT NULL, `audio_bitrate` INTEGER NOT NULL, `core_stream_id` TEXT, `height` INTEGER NOT NULL, `render_profile_id` INTEGER NOT NULL, `name` TEXT, `video_bitrate` INTEGER NOT NULL, `width` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `publishing_point` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `asset_id` INTEGER NOT NULL, `audio_language` TEXT, `publishing_point_name` TEXT, `subtitle_language` TEXT, `profile_ids` TEXT NOT NULL, `player_cfgs` TEXT NOT NULL)");
        // Unlike the other tables, this one keys rows by channel_id itself instead of an
        // AUTOINCREMENT id, so there can be at most one token row per channel.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `drm_channel_pre_auth_token_cache` (`channel_id` INTEGER NOT NULL, `token` TEXT NOT NULL, PRIMARY KEY(`channel_id`))");
        // room_master_table keeps a single row with id 42 whose identity_hash equals the first
        // hash passed to RoomOpenHelper below; INSERT OR REPLACE keeps it a single row if creation
        // runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2f97ad0dc8bb1cd2024ba83608f1b7c9')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops every entity table but not room_master_table; the open helper uses this for
        // destructive migration and then rebuilds the schema with createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `vod_asset`");
        _db.execSQL("DROP TABLE IF EXISTS `cu_tv_asset`");
        _db.execSQL("DROP TABLE IF EXISTS `picture`");
        _db.execSQL("DROP TABLE IF EXISTS `asset_download`");
        _db.execSQL("DROP TABLE IF EXISTS `asset_download_queue`");
        _db.execSQL("DROP TABLE IF EXISTS `render_profile`");
        _db.execSQL("DROP TABLE IF EXISTS `publishing_point`");
        _db.execSQL("DROP TABLE IF EXISTS `drm_channel_pre_auth_token_cache`");
        // Registered callbacks are told about the destructive migration only after all drops, and
        // only if a callback list exists.
        if (EonDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = EonDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) EonDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a newly created database and forwards to each registered
        // callback in list order.
        if (EonDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = EonDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) EonDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker initialised before user callbacks
        // run, so a callback that writes through this database already has change tracking in
        // place.
        EonDatabase_Impl.this.mDatabase = _db;
        EonDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (EonDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = EonDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) EonDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {

      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS content-sync triggers after a migration; none of the tables created
        // above is an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // For each table, the expected TableInfo is built, the live layout is read with
        // TableInfo.read and the two are compared; the first mismatch returns a failed result and
        // later tables are not checked. Column arguments are name, type, notNull, primary-key
        // position (0 if not in the key), default value and origin. The capacity 29 equals the
        // vod_asset column count.
        final HashMap<String, TableInfo.Column> _columnsVodAsset = new HashMap<String, TableInfo.Column>(29);
        _columnsVodAsset.put("asset_id", new TableInfo.Column("asset_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVodAsset.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVodAsset.put("year", new TableInfo.Column("year", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVodAsset.put("first_year", new TableInfo.Column("first_year", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVodAsset.put("last_year", new TableInfo.Column("last_year", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVodAsset.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVodAsset.put("drm_required", new TableInfo.Column("drm_required", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVodAsset.put("trailer_id", new TableInfo.Column("trailer_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVodAsset.put("age_rating", new TableInfo.Column("age_rating", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVodAsset.put("media_quality", new TableInfo.Column("media_quality", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVodAsset.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVodAsset.put("long_description", new TableInfo.Column("long_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVodAsset.put("short_description", new TableInfo.Column("short_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVodAsset.put("in_favorites", new TableInfo.Column("in_favorites", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVodAsset.put("watch_progress", new TableInfo.Column("watch_progress", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVodAsset.put("watched", new TableInfo.Column("watched", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVodAsset.put("ctw", new TableInfo.Column("ctw", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVodAsset.put("vod_poster", new TableInfo.Column("vod_poster", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVodAsset.put("airplay_enabled", new TableInfo.Column("airplay_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVodAsset.put("cast_enabled", new TableInfo.Column("cast_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVodAsset.put("subscribed", new TableInfo.Column("subscribed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVodAsset.put("episode_number", new TableInfo.Column("episode_number", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVodAsset.put("season_number", new TableInfo.Column("season_number", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVodAsset.put("expiration_date", new TableInfo.Column("expiration_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVodAsset.put("date_added", new TableInfo.Column("date_added", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVodAsset.put("series_id", new TableInfo.Column("series_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVodAsset.put("series_title", new TableInfo.Column("series_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVodAsset.put("tempered_device_enabled", new TableInfo.Column("tempered_device_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is the only primary-key column (position 1) and is required, matching INTEGER PRIMARY
        // KEY AUTOINCREMENT NOT NULL; apart from asset_id, every other vod_asset column is
        // nullable.
        _columnsVodAsset.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVodAsset = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVodAsset = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVodAsset = new TableInfo("vod_asset", _columnsVodAsset, _foreignKeysVodAsset, _indicesVodAsset);
        final TableInfo _existingVodAsset = TableInfo.read(_db, "vod_asset");
        // The expected foreign-key and index sets are empty, so an index or foreign key present on
        // the live table also counts as a mismatch.
        if (! _infoVodAsset.equals(_existingVodAsset)) {
          // The message names the table, its entity class and both layouts; RoomOpenHelper turns a
          // failed result into an IllegalStateException when the database opens.
          return new RoomOpenHelper.ValidationResult(false, "vod_asset(com.uc.android.persistence.entity.VodAssetEntity).\n"
                  + " Expected:\n" + _infoVodAsset + "\n"
                  + " Found:\n" + _existingVodAsset);
        }
        // cu_tv_asset has three columns; only asset_id and the id key are required.
        final HashMap<String, TableInfo.Column> _columnsCuTvAsset = new HashMap<String, TableInfo.Column>(3);
        _columnsCuTvAsset.put("asset_id", new TableInfo.Column("asset_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCuTvAsset.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCuTvAsset.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCuTvAsset = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCuTvAsset = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCuTvAsset = new TableInfo("cu_tv_asset", _columnsCuTvAsset, _foreignKeysCuTvAsset, _indicesCuTvAsset);
        final TableInfo _existingCuTvAsset = TableInfo.read(_db, "cu_tv_asset");
        if (! _infoCuTvAsset.equals(_existingCuTvAsset)) {
          return new RoomOpenHelper.ValidationResult(false, "cu_tv_asset(com.uc.android.persistence.entity.CuTVAssetEntity).\n"
                  + " Expected:\n" + _infoCuTvAsset + "\n"
                  + " Found:\n" + _existingCuTvAsset);
        }
        // picture requires asset_id, height and width; path, size, type and mode may be null.
        final HashMap<String, TableInfo.Column> _columnsPicture = new HashMap<String, TableInfo.Column>(8);
        _columnsPicture.put("asset_id", new TableInfo.Column("asset_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPicture.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPicture.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPicture.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPicture.put("size", new TableInfo.Column("size", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPicture.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPicture.put("mode", new TableInfo.Column("mode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPicture.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPicture = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPicture = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPicture = new TableInfo("picture", _columnsPicture, _foreignKeysPicture, _indicesPicture);
        final TableInfo _existingPicture = TableInfo.read(_db, "picture");
        if (! _infoPicture.equals(_existingPicture)) {
          return new RoomOpenHelper.ValidationResult(false, "picture(com.uc.android.persistence.entity.PictureEntity).\n"
                  + " Expected:\n" + _infoPicture + "\n"
                  + " Found:\n" + _existingPicture);
        }
        // asset_download requires every column except series_id; progress is the only REAL column.
        final HashMap<String, TableInfo.Column> _columnsAssetDownload = new HashMap<String, TableInfo.Column>(8);
        _columnsAssetDownload.put("asset_id", new TableInfo.Column("asset_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssetDownload.put("profile_ids", new TableInfo.Column("profile_ids", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssetDownload.put("download_start_times", new TableInfo.Column("download_start_times", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssetDownload.put("bytes", new TableInfo.Column("bytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssetDownload.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssetDownload.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssetDownload.put("series_id", new TableInfo.Column("series_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssetDownload.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssetDownload = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAssetDownload = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAssetDownload = new TableInfo("asset_download", _columnsAssetDownload, _foreignKeysAssetDownload, _indicesAssetDownload);
        final TableInfo _existingAssetDownload = TableInfo.read(_db, "asset_download");
        if (! _infoAssetDownload.equals(_existingAssetDownload)) {
          return new RoomOpenHelper.ValidationResult(false, "asset_download(com.uc.android.persistence.entity.AssetDownloadEntity).\n"
                  + " Expected:\n" + _infoAssetDownload + "\n"
                  + " Found:\n" + _existingAssetDownload);
        }
        // asset_download_queue stores one required asset_id per row beside its id key.
        final HashMap<String, TableInfo.Column> _columnsAssetDownloadQueue = new HashMap<String, TableInfo.Column>(2);
        _columnsAssetDownloadQueue.put("asset_id", new TableInfo.Column("asset_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssetDownloadQueue.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssetDownloadQueue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAssetDownloadQueue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAssetDownloadQueue = new TableInfo("asset_download_queue", _columnsAssetDownloadQueue, _foreignKeysAssetDownloadQueue, _indicesAssetDownloadQueue);
        final TableInfo _existingAssetDownloadQueue = TableInfo.read(_db, "asset_download_queue");
        if (! _infoAssetDownloadQueue.equals(_existingAssetDownloadQueue)) {
          return new RoomOpenHelper.ValidationResult(false, "asset_download_queue(com.uc.android.persistence.entity.AssetDownloadQueueEntity).\n"
                  + " Expected:\n" + _infoAssetDownloadQueue + "\n"
                  + " Found:\n" + _existingAssetDownloadQueue);
        }
        // render_profile lists id first, but HashMap order plays no part in the comparison, only
        // names and attributes; core_stream_id and name are its only nullable columns.
        final HashMap<String, TableInfo.Column> _columnsRenderProfile = new HashMap<String, TableInfo.Column>(9);
        _columnsRenderProfile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRenderProfile.put("asset_id", new TableInfo.Column("asset_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRenderProfile.put("audio_bitrate", new TableInfo.Column("audio_bitrate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRenderProfile.put("core_stream_id", new TableInfo.Column("core_stream_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRenderProfile.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRenderProfile.put("render_profile_id", new TableInfo.Column("render_profile_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRenderProfile.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRenderProfile.put("video_bitrate", new TableInfo.Column("video_bitrate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRenderProfile.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRenderProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRenderProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRenderProfile = new TableInfo("render_profile", _columnsRenderProfile, _foreignKeysRenderProfile, _indicesRenderProfile);
        final TableInfo _existingRenderProfile = TableInfo.read(_db, "render_profile");
        if (! _infoRenderProfile.equals(_existingRenderProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "render_profile(com.uc.android.persistence.entity.RenderProfileEntity).\n"
                  + " Expected:\n" + _infoRenderProfile + "\n"
                  + " Found:\n" + _existingRenderProfile);
        }
        // publishing_point requires profile_ids and player_cfgs as TEXT; audio_language,
        // publishing_point_name and subtitle_language may be null.
        final HashMap<String, TableInfo.Column> _columnsPublishingPoint = new HashMap<String, TableInfo.Column>(7);
        _columnsPublishingPoint.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishingPoint.put("asset_id", new TableInfo.Column("asset_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishingPoint.put("audio_language", new TableInfo.Column("audio_language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishingPoint.put("publishing_point_name", new TableInfo.Column("publishing_point_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishingPoint.put("subtitle_language", new TableInfo.Column("subtitle_language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishingPoint.put("profile_ids", new TableInfo.Column("profile_ids", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishingPoint.put("player_cfgs", new TableInfo.Column("player_cfgs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPublishingPoint = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPublishingPoint = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPublishingPoint = new TableInfo("publishing_point", _columnsPublishingPoint, _foreignKeysPublishingPoint, _indicesPublishingPoint);
        final TableInfo _existingPublishingPoint = TableInfo.read(_db, "publishing_point");
        if (! _infoPublishingPoint.equals(_existingPublishingPoint)) {
          return new RoomOpenHelper.ValidationResult(false, "publishing_point(com.uc.android.persistence.entity.PublishingPointEntity).\n"
                  + " Expected:\n" + _infoPublishingPoint + "\n"
                  + " Found:\n" + _existingPublishingPoint);
        }
        // channel_id takes primary-key position 1 and no separate id column exists, matching
        // PRIMARY KEY(channel_id) in createAllTables; token is required.
        final HashMap<String, TableInfo.Column> _columnsDrmChannelPreAuthTokenCache = new HashMap<String, TableInfo.Column>(2);
        _columnsDrmChannelPreAuthTokenCache.put("channel_id", new TableInfo.Column("channel_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrmChannelPreAuthTokenCache.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDrmChannelPreAuthTokenCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDrmChannelPreAuthTokenCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDrmChannelPreAuthTokenCache = new TableInfo("drm_channel_pre_auth_token_cache", _columnsDrmChannelPreAuthTokenCache, _foreignKeysDrmChannelPreAuthTokenCache, _indicesDrmChannelPreAuthTokenCache);
        final TableInfo _existingDrmChannelPreAuthTokenCache = TableInfo.read(_db, "drm_channel_pre_auth_token_cache");
        if (! _infoDrmChannelPreAuthTokenCache.equals(_existingDrmChannelPreAuthTokenCache)) {
          return new RoomOpenHelper.ValidationResult(false, "drm_channel_pre_auth_token_cache(com.uc.android.persistence.entity.DrmChannelPreAuthTokenCacheEntity).\n"
                  + " Expected:\n" + _infoDrmChannelPreAuthTokenCache + "\n"
                  + " Found:\n" + _existingDrmChannelPreAuthTokenCache);
        }
        // Reached only when all eight tables match their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2f97ad0dc8bb1cd2024ba83608f1b7c9", "e2aa2d9b01361ce9eca574c576c415c7");
    // The helper takes the file name from the configuration and the callback above; the configured
    // factory decides which SQLite implementation actually opens the file.
    final SupportSQLiteOpenHelper.Configuration _builderSupport = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_builderSupport);
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, so the list is empty and no AutoMigrationSpec is required
    // either.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type-converter classes reported by its implementation's
    // static method, so Room can check that required converters were supplied when the database is
    // built.
    final HashMap<Class<?>, List<Class<?>>> _mapTypeConverters = new HashMap<Class<?>, List<Class<?>>>();
    _mapTypeConverters.put(AssetDownloadDao.class, AssetDownloadDaoImpl.emptyClassList());
    _mapTypeConverters.put(AssetStore2.class, AssetStore2Impl.getRequiredConverters());
    _mapTypeConverters.put(CuTvAssetDao.class, CuTvAssetDaoImpl.getRequiredConverters());
    _mapTypeConverters.put(AssetDownloadQueueDao.class, AssetDownloadQueueDaoImpl.getRequiredConverters());
    _mapTypeConverters.put(AssetStore.class, PictureDao.getRequiredConverters());
    _mapTypeConverters.put(AssetEntityStore.class, AssetEntityStoreImpl.getRequiredConverters());
    _mapTypeConverters.put(PublishingPointDao.class, PublishingPointDaoImpl.getRequiredConverters());
    _mapTypeConverters.put(TokenCacheDao.class, PreAuthTokenDao.getEmptyClassList());
    return _mapTypeConverters;
  }
}
