/*
 * Maps PlayHistory objects to and from rows of table_play_history. The constructor builds three
 * Room adapters for insert, update and delete, and the insert and update SQL are both built from
 * COLUMNS. Their placeholders therefore line up with the values that values() binds. Writes go
 * through DaoSupport.inTransaction, and reads go through DaoSupport.query with read() as the row
 * mapper. The id always binds first, and an update binds it a second time for its WHERE clause.
 * Adding a column means changing COLUMNS, values() and read() together.
 */
package app.storage;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.storage.db.PlayHistory;

import java.util.List;

/**
 * Room-backed access to table_play_history, running the SQL that PlayHistoryDao declares.
 */
public final class PlayHistoryDaoImpl implements PlayHistoryDao {
    /**
     * Backtick-quoted column list shared by the insert and update SQL. Its order must match the
     * getters in values() after the id. It holds 15 columns, so an insert has 16 placeholders and
     * an update has 17.
     */
    private static final String COLUMNS = "`_linkId`,`_fileId`,`_path`,`_thumbnail`,`_name`,`_resolution`,`_size`,`_updateTime`,`_duration`,`_progress`,`_type`,`_from`,`_userId`,`_channelId`,`mime_type`";
    public final RoomDatabase database;
    private final EntityInsertionAdapter<PlayHistory> insertAdapter;
    private final EntityDeletionOrUpdateAdapter<PlayHistory> updateAdapter;
    private final EntityDeletionOrUpdateAdapter<PlayHistory> deleteAdapter;

    public PlayHistoryDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new EntityInsertionAdapter<PlayHistory>(roomDatabase) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh key. A
                // PlayHistory built with id 0 becomes a new row, while one carrying an existing id
                // replaces that row under OR REPLACE. The regex swaps each quoted name for ?,
                // giving one placeholder per column.
                return "INSERT OR REPLACE INTO `table_play_history` (`id`," + COLUMNS + ") VALUES (nullif(?, 0)," + COLUMNS.replaceAll("`[^`]*`", "?") + ")";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PlayHistory entity) {
                DaoSupport.bind(statement, values(entity, false));
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<PlayHistory>(roomDatabase) {
            @Override
            public String createQuery() {
                // The replace turns every `name`, into `name` = ?, and the trailing " = ?" covers
                // mime_type, which is the last column. The id is bound both as the first SET value
                // and as the WHERE key, which is why values() is called with true.
                return "UPDATE OR ABORT `table_play_history` SET `id` = ?," + COLUMNS.replace("`,", "` = ?,") + " = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PlayHistory entity) {
                DaoSupport.bind(statement, values(entity, true));
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<PlayHistory>(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `table_play_history` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PlayHistory entity) {
                statement.bindLong(1, entity.getId());
            }
        };
    }

    /** The id, then the columns in COLUMNS order; for an update the id once more for the WHERE. */
    static Object[] values(PlayHistory e, boolean withKey) {
        Object[] values = {e.getId(), e.getLinkId(), e.getFileId(), e.getPath(), e.getThumbnail(), e.getName(),
                e.getResolution(), e.getSize(), e.getUpdateTime(), e.getDuration(), e.getProgress(), e.getType(),
                e.getFrom(), e.getUserId(), e.getChannelId(), e.getMimeType(), e.getId()};
        // Cutting off the last element drops the second id for inserts: 17 values become 16, one
        // for nullif(?, 0) and one per column.
        return withKey ? values : java.util.Arrays.copyOf(values, values.length - 1);
    }

    static PlayHistory read(Cursor c) {
        return new PlayHistory((int) DaoSupport.number(c, "id"), DaoSupport.string(c, "_linkId"),
                DaoSupport.string(c, "_fileId"), DaoSupport.string(c, "_path"), DaoSupport.string(c, "_thumbnail"),
                DaoSupport.string(c, "_name"), DaoSupport.string(c, "_resolution"), DaoSupport.number(c, "_size"),
                DaoSupport.number(c, "_updateTime"), DaoSupport.number(c, "_duration"), DaoSupport.number(c, "_progress"),
                (int) DaoSupport.number(c, "_type"), (int) DaoSupport.number(c, "_from"), DaoSupport.string(c, "_userId"),
                DaoSupport.string(c, "_channelId"), DaoSupport.string(c, "mime_type"));
    }

    @Override
    public List<PlayHistory> findRecent(int offset, int count) {
        // Only rows with _type 0 are returned, newest _updateTime first. SQLite reads "limit ?,?"
        // as offset then count, so offset 20 and count 10 return the 21st to 30th rows.
        return DaoSupport.query(database, "select * from table_play_history where _type=0 order by _updateTime desc limit?,?", PlayHistoryDaoImpl::read, offset, count);
    }

    @Override
    public List<PlayHistory> findByPathAndType(String path, int type) {
        return DaoSupport.query(database, "select * from table_play_history where _path=? and _type=?", PlayHistoryDaoImpl::read, path, type);
    }

    @Override
    public List<PlayHistory> findByFileIdAndType(String fileId, int type) {
        return DaoSupport.query(database, "select * from table_play_history where _fileId=? and _type=?", PlayHistoryDaoImpl::read, fileId, type);
    }

    @Override
    public void insert(PlayHistory... rows) {
        DaoSupport.inTransaction(database, () -> insertAdapter.insert(rows));
    }

    @Override
    public void update(PlayHistory... rows) {
        DaoSupport.inTransaction(database, () -> updateAdapter.handleMultiple(rows));
    }

    @Override
    public void delete(PlayHistory... rows) {
        DaoSupport.inTransaction(database, () -> deleteAdapter.handleMultiple(rows));
    }

    @Override
    public void deleteByPath(String path) {
        DaoSupport.execute(database, "delete from table_play_history where _path=?", path);
    }

    @Override
    public void deleteByFileId(String fileId) {
        DaoSupport.execute(database, "delete from table_play_history where _fileId=?", fileId);
    }

    @Override
    public void deleteByFrom(String from) {
        DaoSupport.execute(database, "delete from table_play_history where _from=?", from);
    }

    @Override
    public void deleteAll() {
        DaoSupport.execute(database, "delete from table_play_history");
    }
}
