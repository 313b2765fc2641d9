/*
 * Writes a VideoFileAction into table_video_action, binding its six fields in column order; a row
 * with a clashing key is replaced rather than rejected.
 */
package app.storage;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.storage.db.VideoFileAction;

public final class InsertAdapter extends EntityInsertionAdapter<VideoFileAction> {
    public InsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, VideoFileAction videoFileAction) {
        // Binding 0 here makes nullif(?, 0) turn it into NULL, so a recordId of 0 is stored as
        // NULL and not as id 0.
        supportSQLiteStatement.bindLong(1, (long) videoFileAction.recordId);
        // Each nullable string field is bound explicitly as SQL NULL when absent, keeping
        // placeholder positions 2, 3 and 5 aligned with the column list.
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
        // The time is already a long, so it is bound with no cast, unlike the int-based fields.
        supportSQLiteStatement.bindLong(6, videoFileAction.time);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `table_video_action` (`id`,`p_key`,`_oldPath`,`_action`,`_replace_content`,`_modify_time`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }
}
