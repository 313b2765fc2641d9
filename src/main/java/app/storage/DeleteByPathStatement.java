/*
 * Holds a reusable SQL delete that removes every table_video_action row matching both a given old
 * path and action.
 */
package app.storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByPathStatement extends SharedSQLiteStatement {
    public DeleteByPathStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // The caller binds the old path to placeholder 1 and the action to placeholder 2.
        return "delete from table_video_action where _oldPath=? and _action=?";
    }
}
