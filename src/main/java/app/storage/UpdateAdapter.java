/*
 * Overwrites an existing table_video_action row with all six fields of a VideoFileAction, locating
 * the row by its recordId.
 */
package app.storage;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.storage.db.VideoFileAction;

public final class UpdateAdapter extends EntityDeletionOrUpdateAdapter<VideoFileAction> {
    public UpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, VideoFileAction videoFileAction) {
        // Placeholders 1 to 6 follow the SET list order: id, p_key, _oldPath, _action,
        // _replace_content, _modify_time.
        supportSQLiteStatement.bindLong(1, (long) videoFileAction.recordId);
        if (videoFileAction.key == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, videoFileAction.key);
        }
        if (videoFileAction.oldPath == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, videoFileAction.oldPath);
        }
        supportSQLiteStatement.bindLong(4, (long) videoFileAction.action);
        if (videoFileAction.newContent == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, videoFileAction.newContent);
        }
        supportSQLiteStatement.bindLong(6, videoFileAction.time);
        // recordId is bound a second time for the WHERE clause. Because it matches the value at
        // placeholder 1, the row keeps its id; a recordId with no matching row changes nothing.
        supportSQLiteStatement.bindLong(7, (long) videoFileAction.recordId);
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint violation stop this statement and undo its changes, instead
        // of skipping or replacing rows.
        return "UPDATE OR ABORT `table_video_action` SET `id` = ?,`p_key` = ?,`_oldPath` = ?,`_action` = ?,`_replace_content` = ?,`_modify_time` = ? WHERE `id` = ?";
    }
}
