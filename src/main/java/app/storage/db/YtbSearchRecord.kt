package app.storage.db

import androidx.room.Entity

/**
 * This class declares no properties, so each instance equals only itself.
 */
@Entity(tableName = "table_ytb_search_record")
class YtbSearchRecord
