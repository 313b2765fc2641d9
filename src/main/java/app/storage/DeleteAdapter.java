/*
 * Deletes a VideoFileAction row from table_video_action by matching its id column to the object's
 * recordId.
 */
package app.storage;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.storage.db.VideoFileAction;

public final class DeleteAdapter extends EntityDeletionOrUpdateAdapter<VideoFileAction> {
    public DeleteAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, VideoFileAction videoFileAction) {
        // Only recordId is bound, to the single placeholder, so the other fields of the object
        // play no part in which row goes.
        supportSQLiteStatement.bindLong(1, (long) videoFileAction.recordId);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `table_video_action` WHERE `id` = ?";
    }
}
