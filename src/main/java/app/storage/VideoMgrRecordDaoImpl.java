/*
 * Stores VideoMgrRecord rows in table_video_mgr_record and looks them up by _fileId or by _url,
 * optionally narrowed to _privacy=1 or _like=1. The constructor builds insert, update and delete
 * adapters, and the insert and update adapters share COLUMNS and values() so their placeholders
 * line up with the bound getters. Every finder goes through find(), which hands its SQL and
 * arguments to DaoSupport.query with read() as the row mapper. The like and privacy updates also
 * set _updateTime, which is the order the two listing queries use.
 */
package app.storage;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.storage.db.VideoMgrRecord;

import java.util.List;

/**
 * Room-backed access to table_video_mgr_record, running the SQL that VideoMgrRecordDao declares.
 */
public final class VideoMgrRecordDaoImpl implements VideoMgrRecordDao {
    /**
     * Seventeen columns, in the order values() binds them after the _id. An insert therefore has
     * 18 placeholders and an update has 19.
     */
    private static final String COLUMNS = "`_linkId`,`_userId`,`_channelId`,`_fileId`,`_name`,`_url`,`_size`,`_time`,`_updateTime`,`_duration`,`_resolution`,`_thumbnail`,`_like`,`_like_from`,`_privacy`,`_privacy_from`,`mime_type`";
    public final RoomDatabase database;
    private final EntityInsertionAdapter<VideoMgrRecord> insertAdapter;
    private final EntityDeletionOrUpdateAdapter<VideoMgrRecord> updateAdapter;
    private final EntityDeletionOrUpdateAdapter<VideoMgrRecord> deleteAdapter;

    public VideoMgrRecordDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new EntityInsertionAdapter<VideoMgrRecord>(roomDatabase) {
            @Override
            public String createQuery() {
                // nullif turns an _id of 0 into NULL, so a record built with id 0 is inserted with
                // a fresh key. A record carrying an existing key replaces that row.
                return "INSERT OR REPLACE INTO `table_video_mgr_record` (`_id`," + COLUMNS + ") VALUES (nullif(?, 0)," + COLUMNS.replaceAll("`[^`]*`", "?") + ")";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, VideoMgrRecord entity) {
                DaoSupport.bind(statement, values(entity, false));
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<VideoMgrRecord>(roomDatabase) {
            @Override
            public String createQuery() {
                // Every column, including _id, is set from the entity, and the row is found by the
                // same _id, which is bound last.
                return "UPDATE OR ABORT `table_video_mgr_record` SET `_id` = ?," + COLUMNS.replace("`,", "` = ?,") + " = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, VideoMgrRecord entity) {
                DaoSupport.bind(statement, values(entity, true));
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<VideoMgrRecord>(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `table_video_mgr_record` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, VideoMgrRecord entity) {
                statement.bindLong(1, entity.getId());
            }
        };
    }

    /** The id, then the columns in COLUMNS order; for an update the id once more for the WHERE. */
    static Object[] values(VideoMgrRecord e, boolean withKey) {
        Object[] values = {e.getId(), e.getLinkId(), e.getUserId(), e.getChannelId(), e.getFileId(), e.getName(),
                e.getUrl(), e.getSize(), e.getTime(), e.getUpdateTime(), e.getDuration(), e.getResolution(),
                e.getThumbnail(), e.getLike(), e.getLikeFrom(), e.getPrivacy(), e.getPrivacyFrom(), e.getMimeType(),
                e.getId()};
        // For inserts the trailing id is cut off: 19 values become 18, matching the 18
        // placeholders.
        return withKey ? values : java.util.Arrays.copyOf(values, values.length - 1);
    }

    static VideoMgrRecord read(Cursor c) {
        return new VideoMgrRecord((int) DaoSupport.number(c, "_id"), DaoSupport.string(c, "_linkId"),
                DaoSupport.string(c, "_userId"), DaoSupport.string(c, "_channelId"), DaoSupport.string(c, "_fileId"),
                DaoSupport.string(c, "_name"), DaoSupport.string(c, "_url"), DaoSupport.number(c, "_size"),
                DaoSupport.number(c, "_time"), DaoSupport.number(c, "_updateTime"), DaoSupport.number(c, "_duration"),
                DaoSupport.string(c, "_resolution"), DaoSupport.string(c, "_thumbnail"), (int) DaoSupport.number(c, "_like"),
                (int) DaoSupport.number(c, "_like_from"), (int) DaoSupport.number(c, "_privacy"),
                (int) DaoSupport.number(c, "_privacy_from"), DaoSupport.string(c, "mime_type"));
    }

    /**
     * Because the arguments are varargs, finders with no placeholders, such as findPublicLiked,
     * pass no arguments at all.
     */
    private List<VideoMgrRecord> find(String sql, Object... args) {
        return DaoSupport.query(database, sql, VideoMgrRecordDaoImpl::read, args);
    }

    @Override
    public List<VideoMgrRecord> findRecordsByFileId(String fileId) {
        return find("select * from table_video_mgr_record where _fileId=?", fileId);
    }

    @Override
    public List<VideoMgrRecord> findByFileId(String fileId) {
        // Runs the same SQL as findRecordsByFileId.
        return find("select * from table_video_mgr_record where _fileId=?", fileId);
    }

    @Override
    public List<VideoMgrRecord> findPrivateByFileId(String fileId) {
        // Matches only a _privacy of exactly 1; other nonzero values are not treated as private.
        return find("select * from table_video_mgr_record where _fileId=? and _privacy=1", fileId);
    }

    @Override
    public List<VideoMgrRecord> findLikedByFileId(String fileId) {
        return find("select * from table_video_mgr_record where _fileId=? and _like=1", fileId);
    }

    @Override
    public List<VideoMgrRecord> findByPath(String path) {
        // Paths are matched against the _url column.
        return find("select * from table_video_mgr_record where _url=?", path);
    }

    @Override
    public List<VideoMgrRecord> findPrivateByPath(String path) {
        return find("select * from table_video_mgr_record where _url=? and _privacy=1", path);
    }

    @Override
    public List<VideoMgrRecord> findLikedByPath(String path) {
        return find("select * from table_video_mgr_record where _url=? and _like=1", path);
    }

    @Override
    public void updateNameAndDuration(String name, long duration, String path) {
        // Leaves _updateTime unchanged, so renaming does not reorder the listing queries.
        DaoSupport.execute(database, "update table_video_mgr_record set _name=?,_duration=? where _url=?", name, duration, path);
    }

    @Override
    public void updateLikeByFileId(int like, long time, String fileId) {
        // Changes every row with this _fileId and stamps each with the given time, which moves
        // those rows in findPublicLiked and findPrivateByTime.
        DaoSupport.execute(database, "update table_video_mgr_record set _like=?,_updateTime=? where _fileId=?", like, time, fileId);
    }

    @Override
    public void updateLikeByPath(int like, long time, String path) {
        DaoSupport.execute(database, "update table_video_mgr_record set _like=?,_updateTime=? where _url=?", like, time, path);
    }

    @Override
    public void updatePrivacyByFileId(int privacy, long time, String fileId) {
        DaoSupport.execute(database, "update table_video_mgr_record set _privacy=?,_updateTime=? where _fileId=?", privacy, time, fileId);
    }

    @Override
    public void updatePrivacyByPath(int privacy, long time, String path) {
        DaoSupport.execute(database, "update table_video_mgr_record set _privacy=?,_updateTime=? where _url=?", privacy, time, path);
    }

    @Override
    public List<VideoMgrRecord> findPrivateByTime() {
        // Every row with _privacy 1 is listed regardless of _like.
        return find("select * from table_video_mgr_record where _privacy=1 order by _updateTime desc");
    }

    @Override
    public List<VideoMgrRecord> findPublicLiked() {
        return find("select * from table_video_mgr_record where _privacy=0 and _like=1 order by _updateTime desc");
    }

    @Override
    public void deleteUnlikedPublic() {
        // Only rows where both flags are 0 are deleted. A row with _like 1, _privacy 1 or any
        // other value in either flag is kept.
        DaoSupport.execute(database, "delete from table_video_mgr_record where _privacy=0 and _like= 0");
    }

    @Override
    public void insert(VideoMgrRecord... rows) {
        DaoSupport.inTransaction(database, () -> insertAdapter.insert(rows));
    }

    @Override
    public void update(List<VideoMgrRecord> rows) {
        // Takes a List rather than varargs. handleMultiple accepts any Iterable and runs one
        // UPDATE per record.
        DaoSupport.inTransaction(database, () -> updateAdapter.handleMultiple(rows));
    }

    @Override
    public void delete(VideoMgrRecord... rows) {
        // Deletes by _id alone, so the other fields of each passed record are ignored.
        DaoSupport.inTransaction(database, () -> deleteAdapter.handleMultiple(rows));
    }
}
