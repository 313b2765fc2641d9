/*
 * Reads and writes table_video_action through hand-bound Room statements. Each finder acquires a
 * pooled RoomSQLiteQuery, binds its arguments, opens a cursor and maps every row into a
 * VideoFileAction. It then closes the cursor and releases the query in a finally block. Writes use
 * the adapters and the shared delete statement built once in the constructor. The three filtered
 * finders differ only in which column they match alongside _action, and getAll applies no filter.
 */
package app.storage;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.storage.db.VideoFileAction;

import java.util.ArrayList;

/**
 * Room-backed access to table_video_action. Every read maps the same six columns into
 * VideoFileAction, and every write runs inside its own transaction.
 */
public final class VideoActionDaoImpl implements VideoActionDao {
    /**
     * The database that every adapter and query here runs against. Every blocking call asserts
     * first that it is not inside a suspending transaction.
     */
    public final RoomDatabase database;
    public final InsertAdapter insertAdapter;
    public final UpdateAdapter updateAdapter;
    public final DeleteByPathStatement deleteByPathStatement;

    /**
     * The adapters are created once here and kept for the life of this object, so writes reuse
     * them instead of building new ones per call.
     */
    public VideoActionDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new InsertAdapter(roomDatabase);
        new DeleteAdapter(roomDatabase);
        this.updateAdapter = new UpdateAdapter(roomDatabase);
        // One prepared delete is shared by every deleteByOldPath call; acquire and release bracket
        // each use.
        this.deleteByPathStatement = new DeleteByPathStatement(roomDatabase);
    }

    @Override
    public final ArrayList findByKeyAndAction(int action, String key) {
        // The SQL takes the key first and the action second, the reverse of the argument order. A
        // null key binds SQL NULL, and "p_key = NULL" is never true, so a null key always returns
        // an empty list.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from table_video_action where p_key=? and _action=?", 2);
        if (key == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, key);
        }
        acquire.bindLong(2, (long) action);
        // These calls block, so they must not be made from inside a suspending (coroutine)
        // transaction.
        this.database.assertNotSuspendingTransaction();
        // The cursor is read in place rather than copied, and it has no cancellation signal.
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // Columns are looked up by name, so a renamed column throws here rather than reading
            // the wrong data.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "p_key");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "_oldPath");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "_action");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "_replace_content");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "_modify_time");
            // The cursor's row count sizes the list up front, so the list never has to grow while
            // rows are added.
            ArrayList arrayList = new ArrayList(query.getCount());
            // The cursor starts before the first row, so moveToNext visits every row once and the
            // loop ends when it returns false.
            while (query.moveToNext()) {
                // id and _action are read without a null check, so a NULL in either comes back as
                // 0.
                int i2 = query.getInt(columnIndexOrThrow);
                // Text columns are checked with isNull first, so a NULL column yields a null
                // field.
                String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String string2 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                int i3 = query.getInt(columnIndexOrThrow4);
                String string3 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                // _modify_time is also read without a null check, like id and _action.
                long j = query.getLong(columnIndexOrThrow6);
                // The constructor order is (id, action, time, key, oldPath, replace content),
                // which does not match the column order.
                arrayList.add(new VideoFileAction(i2, i3, j, string, string2, string3));
            }
            // Returning from inside try still runs the finally block, so the cursor is closed and
            // the query released before the caller gets the list.
            return arrayList;
        } finally {
            // The cursor is closed before the query goes back to the pool. After release, the
            // query object may be handed to another caller, so it must not be touched again.
            query.close();
            acquire.release();
        }
    }

    /**
     * Unlike findByKeyAndAction, the arguments arrive in the same order that the SQL binds them:
     * the content string first and the action second.
     */
    @Override
    public final ArrayList findByReplaceContent(String name, int action) {
        // A name matches only rows whose _replace_content equals it exactly and whose _action is
        // the same.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from table_video_action where _replace_content=? and _action=?", 2);
        acquire.bindString(1, name);
        acquire.bindLong(2, (long) action);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        // Declared outside try so it can be returned after finally has closed the cursor.
        ArrayList arrayList;
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "p_key");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "_oldPath");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "_action");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "_replace_content");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "_modify_time");
            arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                int i = query.getInt(columnIndexOrThrow);
                String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String string2 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                int i2 = query.getInt(columnIndexOrThrow4);
                String string3 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                long j = query.getLong(columnIndexOrThrow6);
                arrayList.add(new VideoFileAction(i, i2, j, string, string2, string3));
            }
        } finally {
            query.close();
            acquire.release();
        }
        return arrayList;
    }

    @Override
    public final void update(VideoFileAction... videoFileActionArr) {
        // All updates commit together. If one statement aborts, setTransactionSuccessful is
        // skipped and endTransaction rolls back the whole batch. An empty array commits nothing.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handleMultiple runs the UPDATE once per element, in array order, and its summed row
            // count is not used.
            this.updateAdapter.handleMultiple(videoFileActionArr);
            this.database.setTransactionSuccessful();
        } finally {
            // endTransaction runs even if an update throws, so no transaction is left open after
            // this call.
            this.database.endTransaction();
        }
    }

    /**
     * Takes the action first and the path second, the reverse of the SQL binding order. A null
     * path binds NULL and so matches no rows.
     */
    @Override
    public final ArrayList findByOldPath(int action, String path) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from table_video_action where _oldPath=? and _action=?", 2);
        if (path == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, path);
        }
        acquire.bindLong(2, (long) action);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        ArrayList arrayList;
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "p_key");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "_oldPath");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "_action");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "_replace_content");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "_modify_time");
            arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                int i2 = query.getInt(columnIndexOrThrow);
                String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String string2 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                int i3 = query.getInt(columnIndexOrThrow4);
                String string3 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                long j = query.getLong(columnIndexOrThrow6);
                arrayList.add(new VideoFileAction(i2, i3, j, string, string2, string3));
            }
        } finally {
            query.close();
            acquire.release();
        }
        return arrayList;
    }

    @Override
    public final void deleteByOldPath(int action, String path) {
        this.database.assertNotSuspendingTransaction();
        final DeleteByPathStatement deleteByPathStatement = this.deleteByPathStatement;
        // The statement is shared and reused, so it is bound here and handed back in finally after
        // the transaction ends. A null path binds NULL and deletes nothing.
        SupportSQLiteStatement acquire = deleteByPathStatement.acquire();
        if (path == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, path);
        }
        // The path fills the first placeholder and the action fills the second.
        acquire.bindLong(2, (long) action);
        this.database.beginTransaction();
        try {
            // The number of deleted rows is discarded, so a delete that matches nothing still
            // commits.
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Release happens after endTransaction, so the statement stays reserved for this call
            // until the delete has committed or rolled back.
            deleteByPathStatement.release(acquire);
        }
    }

    @Override
    public final void insert(VideoFileAction... videoFileActionArr) {
        // One transaction covers the whole array, so either every row is written or none are.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Each element is bound and executed in turn on one reused statement.
            this.insertAdapter.insert(videoFileActionArr);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final ArrayList getAll() {
        // Returns every row. An empty table gives an empty list, never null.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from table_video_action", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        ArrayList arrayList;
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "p_key");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "_oldPath");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "_action");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "_replace_content");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "_modify_time");
            arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                int i = query.getInt(columnIndexOrThrow);
                String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String string2 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                int i2 = query.getInt(columnIndexOrThrow4);
                String string3 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                long j = query.getLong(columnIndexOrThrow6);
                arrayList.add(new VideoFileAction(i, i2, j, string, string2, string3));
            }
        } finally {
            query.close();
            acquire.release();
        }
        return arrayList;
    }
}
