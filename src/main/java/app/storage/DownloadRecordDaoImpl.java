/*
 * A hand-written Room DAO for download records. Three entity adapters build their insert, update
 * and delete SQL from the one COLUMNS list, values flattens a record into bind order, and read
 * rebuilds a record from a row by column name. Every other method is one SQL string handed to
 * DaoSupport query or execute. COLUMNS and values must name the same 18 columns in the same order,
 * or fields are written into the wrong columns.
 */
package app.storage;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.storage.db.DownloadRecord;

import java.util.List;

/**
 * Room-backed access to table_download_record, running the SQL that DownloadRecordDao declares.
 */
public final class DownloadRecordDaoImpl implements DownloadRecordDao {
    /**
     * The names are backquoted because from is an SQL keyword; the adapters below build their
     * placeholders and SET clause from this string.
     */
    private static final String COLUMNS = "`create_time`,`name`,`fileid`,`url`,`size`,`local_path`,`width`,`height`,`icon_url`,`status`,`link_id`,`userId`,`channelId`,`privacy`,`referer`,`from`,`mime_type`,`duration`";
    public final RoomDatabase database;
    private final EntityInsertionAdapter<DownloadRecord> insertAdapter;
    private final EntityDeletionOrUpdateAdapter<DownloadRecord> updateAdapter;
    private final EntityDeletionOrUpdateAdapter<DownloadRecord> deleteAdapter;

    public DownloadRecordDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new EntityInsertionAdapter<DownloadRecord>(roomDatabase) {
            @Override
            public String createQuery() {
                // The regex turns each backquoted name into ?, so `name`,`url` becomes ?,? and the
                // statement has 19 placeholders. nullif(?, 0) inserts an id of 0 as NULL, and OR
                // REPLACE replaces a row that clashes on a key instead of failing.
                return "INSERT OR REPLACE INTO `table_download_record` (`id`," + COLUMNS + ") VALUES (nullif(?, 0)," + COLUMNS.replaceAll("`[^`]*`", "?") + ")";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DownloadRecord entity) {
                // Binding goes through DaoSupport, so each getter must return a String, null or a
                // Number.
                DaoSupport.bind(statement, values(entity, false));
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<DownloadRecord>(roomDatabase) {
            @Override
            public String createQuery() {
                // replace adds = ? after every name followed by a comma, and the trailing " = ?"
                // covers duration, so `size`,`url` becomes `size` = ?,`url` = ?. With the id in
                // both SET and WHERE, the statement has 20 placeholders.
                return "UPDATE OR ABORT `table_download_record` SET `id` = ?," + COLUMNS.replace("`,", "` = ?,") + " = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DownloadRecord entity) {
                // The id binds both as the SET value and as the WHERE key, so the row keeps its
                // id.
                DaoSupport.bind(statement, values(entity, true));
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<DownloadRecord>(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `table_download_record` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DownloadRecord entity) {
                statement.bindLong(1, entity.getRecordId());
            }
        };
    }

    /** The id, then the columns in COLUMNS order; for an update the id once more for the WHERE. */
    static Object[] values(DownloadRecord e, boolean withKey) {
        Object[] values = {e.getRecordId(), e.getCreateTime(), e.getName(), e.getFileId(), e.getUrl(), e.getSize(),
                e.getLocalPath(), e.getWidth(), e.getHeight(), e.getIconUrl(), e.getStatus(), e.getLinkId(),
                e.getUserId(), e.getChannelId(), e.getPrivacy(), e.getReferer(), e.getFrom(), e.getMimeType(),
                e.getDuration(), e.getRecordId()};
        // The array has 20 entries, with the id first and last; an insert drops the last entry,
        // leaving 19.
        return withKey ? values : java.util.Arrays.copyOf(values, values.length - 1);
    }

    static DownloadRecord read(Cursor c) {
        // int fields are narrowed from long; NULL number columns read as 0 and NULL text columns
        // as null.
        return new DownloadRecord((int) DaoSupport.number(c, "id"), DaoSupport.number(c, "create_time"),
                DaoSupport.string(c, "name"), DaoSupport.string(c, "fileid"), DaoSupport.string(c, "url"),
                DaoSupport.number(c, "size"), DaoSupport.string(c, "local_path"), (int) DaoSupport.number(c, "width"),
                (int) DaoSupport.number(c, "height"), DaoSupport.string(c, "icon_url"), (int) DaoSupport.number(c, "status"),
                DaoSupport.string(c, "link_id"), DaoSupport.string(c, "userId"), DaoSupport.string(c, "channelId"),
                (int) DaoSupport.number(c, "privacy"), DaoSupport.string(c, "referer"), (int) DaoSupport.number(c, "from"),
                DaoSupport.string(c, "mime_type"), DaoSupport.number(c, "duration"));
    }

    @Override
    public List<DownloadRecord> findAll() {
        return DaoSupport.query(database, "select * from table_download_record order by create_time asc", DownloadRecordDaoImpl::read);
    }

    @Override
    public List<DownloadRecord> findByFileId(String fileId) {
        return DaoSupport.query(database, "select * from table_download_record where fileid=?", DownloadRecordDaoImpl::read, fileId);
    }

    @Override
    public List<DownloadRecord> findByName(String name) {
        return DaoSupport.query(database, "select * from table_download_record where name=?", DownloadRecordDaoImpl::read, name);
    }

    @Override
    public void insert(DownloadRecord... rows) {
        // All rows go in one transaction, so if any row fails, the exception rolls back every row.
        DaoSupport.inTransaction(database, () -> insertAdapter.insert(rows));
    }

    @Override
    public void update(DownloadRecord... rows) {
        // Rows are matched by id, and a row whose id is absent changes nothing; a constraint error
        // aborts the statement, and the exception rolls back the whole transaction.
        DaoSupport.inTransaction(database, () -> updateAdapter.handleMultiple(rows));
    }

    @Override
    public void delete(DownloadRecord... rows) {
        DaoSupport.inTransaction(database, () -> deleteAdapter.handleMultiple(rows));
    }

    @Override
    public void updateStatusByFileId(int status, String fileId) {
        DaoSupport.execute(database, "update table_download_record set status=? where fileid=?", status, fileId);
    }

    @Override
    public void updateStatus(int oldStatus, int status) {
        // The arguments bind as status then oldStatus, the reverse of the parameter order, to
        // match the SQL.
        DaoSupport.execute(database, "update table_download_record set status=? where status=?", status, oldStatus);
    }

    @Override
    public void deleteExceptInverted(int invertStatus) {
        // Keeps only rows whose status equals invertStatus; rows with a NULL status also stay,
        // because NULL != x is not true in SQL.
        DaoSupport.execute(database, "delete from table_download_record where status!=?", invertStatus);
    }

    @Override
    public void deleteByStatus(int status) {
        DaoSupport.execute(database, "delete from table_download_record where status=?", status);
    }

    @Override
    public void deleteByFileId(String fileId) {
        DaoSupport.execute(database, "delete from table_download_record where fileid=?", fileId);
    }

    @Override
    public void updateStatusExceptInverted(int status, int invertStatus) {
        // Every row not already at invertStatus gets the new status; rows with a NULL status are
        // skipped in the same way.
        DaoSupport.execute(database, "update table_download_record set status=? where status!=?", status, invertStatus);
    }

    @Override
    public List<DownloadRecord> findPublicRecords() {
        return DaoSupport.query(database, "select * from table_download_record where privacy=0 order by create_time asc", DownloadRecordDaoImpl::read);
    }

    @Override
    public void updateTimeAndPrivacy(int privacy, long time, String fileId) {
        // The arguments bind as time, privacy, fileId to follow the SQL rather than the parameter
        // list; fileId still matches the fileid column because SQLite column names ignore case.
        DaoSupport.execute(database, "update table_download_record set create_time=?,privacy=?  where fileId=?", time, privacy, fileId);
    }
}
