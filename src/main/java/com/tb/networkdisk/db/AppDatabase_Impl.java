/*
 * Defines and checks the SQLite schema behind AppDatabase at schema version 8. The schema has six
 * app tables (video actions, download records, play history, video manager records, user channels
 * and search records) plus Room's master table, which holds the identity hash. createOpenHelper
 * hands a RoomOpenHelper callback to the configured factory, and that callback creates, drops,
 * migrates and validates the tables as the database opens. On open it stores the handle and starts
 * the invalidation tracker built by createInvalidationTracker. clearAllTables empties all six
 * tables in one transaction and then compacts the file, and the five DAO accessors each build
 * their implementation once per database instance and return that same object afterwards.
 */
package com.tb.networkdisk.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.storage.DownloadRecordDao;
import app.storage.DownloadRecordDaoImpl;
import app.storage.PlayHistoryDao;
import app.storage.PlayHistoryDaoImpl;
import app.storage.ReservedDao;
import app.storage.UserChannelDao;
import app.storage.UserChannelDaoImpl;
import app.storage.VideoActionDao;
import app.storage.VideoActionDaoImpl;
import app.storage.VideoMgrRecordDao;
import app.storage.VideoMgrRecordDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The six table names appear as literal strings in createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables. Adding, renaming or removing a
 * table means changing every one of those places together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO returned by quaternaryDao, null until first requested. It is volatile so that a
  // thread reading it outside the lock sees a fully built object, which the double-checked locking
  // in the accessor depends on.
  public volatile VideoActionDaoImpl videoActionDao;

  // Cached DAO returned by primaryDao, filled on the first call under the same lock as the other
  // DAO fields.
  public volatile DownloadRecordDaoImpl downloadRecordDao;

  // Cached DAO returned by secondaryDao, filled lazily like the others.
  public volatile PlayHistoryDaoImpl playHistoryDao;

  // Cached DAO returned by quinaryDao, filled lazily like the others.
  public volatile VideoMgrRecordDaoImpl videoMgrRecordDao;

  // Cached DAO returned by tertiaryDao, filled lazily like the others.
  public volatile UserChannelDaoImpl userChannelDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // Delegate(8) declares schema version 8; if that number rises without a matching Migration or
    // destructive fallback on the builder, an older file can no longer be opened. The first string
    // after the delegate is the identity hash, and it must equal the value createAllTables writes
    // into room_master_table. If the stored hash differs, Room refuses to open the file as an
    // unverified schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(8) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_video_action` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `p_key` TEXT NOT NULL, `_oldPath` TEXT NOT NULL, `_action` INTEGER NOT NULL, `_replace_content` TEXT NOT NULL, `_modify_time` INTEGER NOT NULL)");
        // Every name here is backquoted, and this matters for the `from` column because FROM is an
        // SQL keyword and would otherwise break the statement.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_download_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `create_time` INTEGER NOT NULL, `name` TEXT NOT NULL, `fileid` TEXT NOT NULL, `url` TEXT NOT NULL, `size` INTEGER NOT NULL, `local_path` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `icon_url` TEXT NOT NULL, `status` INTEGER NOT NULL, `link_id` TEXT NOT NULL, `userId` TEXT NOT NULL, `channelId` TEXT NOT NULL, `privacy` INTEGER NOT NULL, `referer` TEXT NOT NULL, `from` INTEGER NOT NULL, `mime_type` TEXT NOT NULL, `duration` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_play_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_linkId` TEXT NOT NULL, `_fileId` TEXT NOT NULL, `_path` TEXT NOT NULL, `_thumbnail` TEXT NOT NULL, `_name` TEXT NOT NULL, `_resolution` TEXT NOT NULL, `_size` INTEGER NOT NULL, `_updateTime` INTEGER NOT NULL, `_duration` INTEGER NOT NULL, `_progress` INTEGER NOT NULL, `_type` INTEGER NOT NULL, `_from` INTEGER NOT NULL, `_userId` TEXT NOT NULL, `_channelId` TEXT NOT NULL, `mime_type` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_video_mgr_record` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_linkId` TEXT NOT NULL, `_userId` TEXT NOT NULL, `_channelId` TEXT NOT NULL, `_fileId` TEXT NOT NULL, `_name` TEXT NOT NULL, `_url` TEXT NOT NULL, `_size` INTEGER NOT NULL, `_time` INTEGER NOT NULL, `_updateTime` INTEGER NOT NULL, `_duration` INTEGER NOT NULL, `_resolution` TEXT NOT NULL, `_thumbnail` TEXT NOT NULL, `_like` INTEGER NOT NULL, `_like_from` INTEGER NOT NULL, `_privacy` INTEGER NOT NULL, `_privacy_from` INTEGER NOT NULL, `mime_type` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_user_channel` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_linkId` TEXT NOT NULL, `_userId` TEXT NOT NULL, `_channelId` TEXT NOT NULL, `_sub` INTEGER NOT NULL, `_name` TEXT NOT NULL, `_email` TEXT NOT NULL, `_avatar` TEXT NOT NULL, `_time` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_ytb_search_record` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_time` INTEGER NOT NULL, `_content` TEXT NOT NULL)");
        // room_master_table keeps a single row with id 42. INSERT OR REPLACE overwrites that row,
        // so recreating the tables refreshes the stored hash rather than adding a second row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '87d3a604e871014c992bbbdbdc1ca251')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `table_video_action`");
        _db.execSQL("DROP TABLE IF EXISTS `table_download_record`");
        _db.execSQL("DROP TABLE IF EXISTS `table_play_history`");
        _db.execSQL("DROP TABLE IF EXISTS `table_video_mgr_record`");
        _db.execSQL("DROP TABLE IF EXISTS `table_user_channel`");
        _db.execSQL("DROP TABLE IF EXISTS `table_ytb_search_record`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before anything else so that the tracker setup and the callbacks
        // below can query through this database.
        mDatabase = _db;
        // Installs the tracking that lets Room notice writes to the tables named in
        // createInvalidationTracker. The callbacks' onOpen then runs with tracking already active.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any Migration and drops Room's FTS content-sync triggers so they can be
        // rebuilt afterwards; this schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsTableVideoAction = new HashMap<String, TableInfo.Column>(6);
        // Column arguments are: name, SQLite type, not-null flag, position in the primary key,
        // default value (none here) and origin. The position is 1 for the single key column and 0
        // for every other column. The map capacity equals the column count, 6 for this table.
        _columnsTableVideoAction.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableVideoAction.put("p_key", new TableInfo.Column("p_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableVideoAction.put("_oldPath", new TableInfo.Column("_oldPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableVideoAction.put("_action", new TableInfo.Column("_action", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableVideoAction.put("_replace_content", new TableInfo.Column("_replace_content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableVideoAction.put("_modify_time", new TableInfo.Column("_modify_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The foreign key and index sets are empty, so the live table must also have no foreign
        // keys or indices to compare equal.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableVideoAction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableVideoAction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableVideoAction = new TableInfo("table_video_action", _columnsTableVideoAction, _foreignKeysTableVideoAction, _indicesTableVideoAction);
        final TableInfo _existingTableVideoAction = TableInfo.read(_db, "table_video_action");
        // TableInfo equality covers the name, the columns and their attributes, the foreign keys
        // and the indices. A difference in type or not-null flag on any one column is enough to
        // fail.
        if (!_infoTableVideoAction.equals(_existingTableVideoAction)) {
          return new RoomOpenHelper.ValidationResult(false, "table_video_action(com.tb.local.player.db.entity.VideoFileAction).\n"
                  + " Expected:\n" + _infoTableVideoAction + "\n"
                  + " Found:\n" + _existingTableVideoAction);
        }
        // 19 columns, matching the CREATE statement for table_download_record, keyed on id.
        final HashMap<String, TableInfo.Column> _columnsTableDownloadRecord = new HashMap<String, TableInfo.Column>(19);
        _columnsTableDownloadRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDownloadRecord.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDownloadRecord.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDownloadRecord.put("fileid", new TableInfo.Column("fileid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDownloadRecord.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDownloadRecord.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDownloadRecord.put("local_path", new TableInfo.Column("local_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDownloadRecord.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDownloadRecord.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDownloadRecord.put("icon_url", new TableInfo.Column("icon_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDownloadRecord.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDownloadRecord.put("link_id", new TableInfo.Column("link_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDownloadRecord.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDownloadRecord.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDownloadRecord.put("privacy", new TableInfo.Column("privacy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDownloadRecord.put("referer", new TableInfo.Column("referer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDownloadRecord.put("from", new TableInfo.Column("from", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDownloadRecord.put("mime_type", new TableInfo.Column("mime_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDownloadRecord.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableDownloadRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableDownloadRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableDownloadRecord = new TableInfo("table_download_record", _columnsTableDownloadRecord, _foreignKeysTableDownloadRecord, _indicesTableDownloadRecord);
        final TableInfo _existingTableDownloadRecord = TableInfo.read(_db, "table_download_record");
        if (!_infoTableDownloadRecord.equals(_existingTableDownloadRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "table_download_record(com.tb.local.player.db.entity.DownloadFileEntity).\n"
                  + " Expected:\n" + _infoTableDownloadRecord + "\n"
                  + " Found:\n" + _existingTableDownloadRecord);
        }
        // 16 columns for table_play_history, keyed on id.
        final HashMap<String, TableInfo.Column> _columnsTablePlayHistory = new HashMap<String, TableInfo.Column>(16);
        _columnsTablePlayHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePlayHistory.put("_linkId", new TableInfo.Column("_linkId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePlayHistory.put("_fileId", new TableInfo.Column("_fileId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePlayHistory.put("_path", new TableInfo.Column("_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePlayHistory.put("_thumbnail", new TableInfo.Column("_thumbnail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePlayHistory.put("_name", new TableInfo.Column("_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePlayHistory.put("_resolution", new TableInfo.Column("_resolution", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePlayHistory.put("_size", new TableInfo.Column("_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePlayHistory.put("_updateTime", new TableInfo.Column("_updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePlayHistory.put("_duration", new TableInfo.Column("_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePlayHistory.put("_progress", new TableInfo.Column("_progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePlayHistory.put("_type", new TableInfo.Column("_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePlayHistory.put("_from", new TableInfo.Column("_from", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePlayHistory.put("_userId", new TableInfo.Column("_userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePlayHistory.put("_channelId", new TableInfo.Column("_channelId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePlayHistory.put("mime_type", new TableInfo.Column("mime_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTablePlayHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTablePlayHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTablePlayHistory = new TableInfo("table_play_history", _columnsTablePlayHistory, _foreignKeysTablePlayHistory, _indicesTablePlayHistory);
        final TableInfo _existingTablePlayHistory = TableInfo.read(_db, "table_play_history");
        if (!_infoTablePlayHistory.equals(_existingTablePlayHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "table_play_history(com.tb.local.player.db.entity.PlayHistoryEntity).\n"
                  + " Expected:\n" + _infoTablePlayHistory + "\n"
                  + " Found:\n" + _existingTablePlayHistory);
        }
        // table_video_mgr_record is keyed on _id rather than id, as are the two tables after it.
        // Its 18 columns store the like and privacy values and their _from companions as INTEGER.
        final HashMap<String, TableInfo.Column> _columnsTableVideoMgrRecord = new HashMap<String, TableInfo.Column>(18);
        _columnsTableVideoMgrRecord.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableVideoMgrRecord.put("_linkId", new TableInfo.Column("_linkId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableVideoMgrRecord.put("_userId", new TableInfo.Column("_userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableVideoMgrRecord.put("_channelId", new TableInfo.Column("_channelId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableVideoMgrRecord.put("_fileId", new TableInfo.Column("_fileId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableVideoMgrRecord.put("_name", new TableInfo.Column("_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableVideoMgrRecord.put("_url", new TableInfo.Column("_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableVideoMgrRecord.put("_size", new TableInfo.Column("_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableVideoMgrRecord.put("_time", new TableInfo.Column("_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableVideoMgrRecord.put("_updateTime", new TableInfo.Column("_updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableVideoMgrRecord.put("_duration", new TableInfo.Column("_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableVideoMgrRecord.put("_resolution", new TableInfo.Column("_resolution", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableVideoMgrRecord.put("_thumbnail", new TableInfo.Column("_thumbnail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableVideoMgrRecord.put("_like", new TableInfo.Column("_like", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableVideoMgrRecord.put("_like_from", new TableInfo.Column("_like_from", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableVideoMgrRecord.put("_privacy", new TableInfo.Column("_privacy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableVideoMgrRecord.put("_privacy_from", new TableInfo.Column("_privacy_from", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableVideoMgrRecord.put("mime_type", new TableInfo.Column("mime_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableVideoMgrRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableVideoMgrRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableVideoMgrRecord = new TableInfo("table_video_mgr_record", _columnsTableVideoMgrRecord, _foreignKeysTableVideoMgrRecord, _indicesTableVideoMgrRecord);
        final TableInfo _existingTableVideoMgrRecord = TableInfo.read(_db, "table_video_mgr_record");
        if (!_infoTableVideoMgrRecord.equals(_existingTableVideoMgrRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "table_video_mgr_record(com.tb.local.player.db.entity.VideoMgrRecordEntity).\n"
                  + " Expected:\n" + _infoTableVideoMgrRecord + "\n"
                  + " Found:\n" + _existingTableVideoMgrRecord);
        }
        // 9 columns for table_user_channel, keyed on _id.
        final HashMap<String, TableInfo.Column> _columnsTableUserChannel = new HashMap<String, TableInfo.Column>(9);
        _columnsTableUserChannel.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableUserChannel.put("_linkId", new TableInfo.Column("_linkId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableUserChannel.put("_userId", new TableInfo.Column("_userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableUserChannel.put("_channelId", new TableInfo.Column("_channelId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableUserChannel.put("_sub", new TableInfo.Column("_sub", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableUserChannel.put("_name", new TableInfo.Column("_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableUserChannel.put("_email", new TableInfo.Column("_email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableUserChannel.put("_avatar", new TableInfo.Column("_avatar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableUserChannel.put("_time", new TableInfo.Column("_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableUserChannel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableUserChannel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableUserChannel = new TableInfo("table_user_channel", _columnsTableUserChannel, _foreignKeysTableUserChannel, _indicesTableUserChannel);
        final TableInfo _existingTableUserChannel = TableInfo.read(_db, "table_user_channel");
        if (!_infoTableUserChannel.equals(_existingTableUserChannel)) {
          return new RoomOpenHelper.ValidationResult(false, "table_user_channel(com.tb.local.player.db.entity.UserChannelEntity).\n"
                  + " Expected:\n" + _infoTableUserChannel + "\n"
                  + " Found:\n" + _existingTableUserChannel);
        }
        // 3 columns for table_ytb_search_record: the _id key, _time and _content.
        final HashMap<String, TableInfo.Column> _columnsTableYtbSearchRecord = new HashMap<String, TableInfo.Column>(3);
        _columnsTableYtbSearchRecord.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableYtbSearchRecord.put("_time", new TableInfo.Column("_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableYtbSearchRecord.put("_content", new TableInfo.Column("_content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableYtbSearchRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableYtbSearchRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableYtbSearchRecord = new TableInfo("table_ytb_search_record", _columnsTableYtbSearchRecord, _foreignKeysTableYtbSearchRecord, _indicesTableYtbSearchRecord);
        final TableInfo _existingTableYtbSearchRecord = TableInfo.read(_db, "table_ytb_search_record");
        if (!_infoTableYtbSearchRecord.equals(_existingTableYtbSearchRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "table_ytb_search_record(com.tb.local.player.db.entity.YtbSearchRecordEntity).\n"
                  + " Expected:\n" + _infoTableYtbSearchRecord + "\n"
                  + " Found:\n" + _existingTableYtbSearchRecord);
        }
        // Reached only after all six tables have matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "87d3a604e871014c992bbbdbdc1ca251", "586be575cf012d949480e7d20a3e48c2");
    // The open-helper configuration takes its context and file name from config. With the Android
    // framework SQLiteOpenHelper, a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory from config decides which SQLite implementation backs the helper.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty. The names that follow
    // are the tables whose writes observers can watch, and they must match the tables
    // createAllTables makes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_video_action","table_download_record","table_play_history","table_video_mgr_record","table_user_channel","table_ytb_search_record");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread, because the work below blocks on writes, a checkpoint and
    // a VACUUM.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The six DELETEs share one transaction. Either all tables are emptied, or, if a statement
      // throws before setTransactionSuccessful, none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `table_video_action`");
      _db.execSQL("DELETE FROM `table_download_record`");
      _db.execSQL("DELETE FROM `table_play_history`");
      _db.execSQL("DELETE FROM `table_video_mgr_record`");
      _db.execSQL("DELETE FROM `table_user_channel`");
      _db.execSQL("DELETE FROM `table_ytb_search_record`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is committed when marked successful and
      // rolled back otherwise, even after an exception.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead log content into the main file so the VACUUM below
      // can shrink it. The returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. When clearAllTables runs within an outer
      // transaction, the file is left uncompacted, and the deletions take effect only when that
      // outer transaction commits.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(VideoActionDao.class, Collections.emptyList());
    _typeConvertersMap.put(DownloadRecordDao.class, Collections.emptyList());
    _typeConvertersMap.put(PlayHistoryDao.class, Collections.emptyList());
    _typeConvertersMap.put(VideoMgrRecordDao.class, Collections.emptyList());
    _typeConvertersMap.put(UserChannelDao.class, Collections.emptyList());
    _typeConvertersMap.put(ReservedDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // There are no auto-migrations, so upgrades from older versions depend only on Migrations
    // added to the builder or on destructive fallback.
    return Arrays.asList();
  }

  @Override
  public VideoActionDao quaternaryDao() {
    if (videoActionDao != null) {
      return videoActionDao;
    } else {
      synchronized(this) {
        if(videoActionDao == null) {
          videoActionDao = new VideoActionDaoImpl(this);
        }
        return videoActionDao;
      }
    }
  }

  @Override
  public DownloadRecordDao primaryDao() {
    if (downloadRecordDao != null) {
      return downloadRecordDao;
    } else {
      synchronized(this) {
        if(downloadRecordDao == null) {
          downloadRecordDao = new DownloadRecordDaoImpl(this);
        }
        return downloadRecordDao;
      }
    }
  }

  @Override
  public PlayHistoryDao secondaryDao() {
    if (playHistoryDao != null) {
      return playHistoryDao;
    } else {
      synchronized(this) {
        if(playHistoryDao == null) {
          playHistoryDao = new PlayHistoryDaoImpl(this);
        }
        return playHistoryDao;
      }
    }
  }

  @Override
  public VideoMgrRecordDao quinaryDao() {
    if (videoMgrRecordDao != null) {
      return videoMgrRecordDao;
    } else {
      synchronized(this) {
        if(videoMgrRecordDao == null) {
          videoMgrRecordDao = new VideoMgrRecordDaoImpl(this);
        }
        return videoMgrRecordDao;
      }
    }
  }

  @Override
  public UserChannelDao tertiaryDao() {
    if (userChannelDao != null) {
      return userChannelDao;
    } else {
      synchronized(this) {
        if(userChannelDao == null) {
          userChannelDao = new UserChannelDaoImpl(this);
        }
        return userChannelDao;
      }
    }
  }
}
