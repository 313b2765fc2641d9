/*
 * Static helpers that the DAO implementations call. query runs a select and maps each cursor row
 * through a RowMapper, execute runs one write statement, inTransaction wraps a block, and string
 * and number read a named column, throwing if the column is missing. Every statement and query
 * gets its arguments through bind.
 */
package app.storage;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Query and statement plumbing shared by the hand-written Dao implementations. Arguments are bound
 * in order as parameters: a String binds as text, a null as NULL, any Number as a long.
 */
final class DaoSupport {
    interface RowMapper<T> {
        T map(Cursor cursor);
    }

    private DaoSupport() {
    }

    static void bind(SupportSQLiteProgram program, Object[] args) {
        // Placeholders are 1-based, so args[0] binds to index 1.
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                program.bindNull(i + 1);
            } else if (arg instanceof String) {
                program.bindString(i + 1, (String) arg);
            } else {
                // Any other type must be a Number or the cast throws ClassCastException; longValue
                // truncates fractions.
                program.bindLong(i + 1, ((Number) arg).longValue());
            }
        }
    }

    static <T> List<T> query(RoomDatabase database, String sql, RowMapper<T> mapper, Object... args) {
        // Room pools this query object and sizes it for the arguments; the finally block returns
        // it to the pool.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sql, args.length);
        bind(acquire, args);
        database.assertNotSuspendingTransaction();
        // The cursor is used directly rather than copied, and no cancellation signal is passed.
        Cursor cursor = DBUtil.query(database, acquire, false, null);
        try {
            // An empty result gives an empty list, never null.
            List<T> list = new ArrayList<T>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(mapper.map(cursor));
            }
            return list;
        } finally {
            cursor.close();
            acquire.release();
        }
    }

    /** Runs an update or delete statement in its own transaction. */
    static void execute(RoomDatabase database, String sql, Object... args) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = database.compileStatement(sql);
        bind(statement, args);
        database.beginTransaction();
        try {
            // The affected-row count is discarded, so a statement that matches no rows is not an
            // error.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // Rolls back unless setTransactionSuccessful was reached.
            database.endTransaction();
        }
    }

    /** Runs the block in one transaction, so either every row is written or none are. */
    static void inTransaction(RoomDatabase database, Runnable block) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            block.run();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    static String string(Cursor cursor, String column) {
        int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    static long number(Cursor cursor, String column) {
        // SQL NULL reads as 0 through getLong on Android cursors.
        return cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, column));
    }
}
