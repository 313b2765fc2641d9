/*
 * Reads and writes table_user_channel rows as UserChannel objects. Inserts bind the _id and then
 * the entity's getters in the order of COLUMNS, and the _id is turned into NULL when it is 0 so a
 * new key is assigned. Reads map each row back with read(). Both listing queries sort by _sub
 * descending and then by _time descending.
 */
package app.storage;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.storage.db.UserChannel;

import java.util.List;

/**
 * Room-backed access to table_user_channel, running the SQL that UserChannelDao declares.
 */
public final class UserChannelDaoImpl implements UserChannelDao {
    private static final String COLUMNS = "`_linkId`,`_userId`,`_channelId`,`_sub`,`_name`,`_email`,`_avatar`,`_time`";
    public final RoomDatabase database;
    private final EntityInsertionAdapter<UserChannel> insertAdapter;

    public UserChannelDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new EntityInsertionAdapter<UserChannel>(roomDatabase) {
            @Override
            public String createQuery() {
                // Eight columns plus the key give nine placeholders, matching the nine values
                // bound below. OR REPLACE overwrites any row that already holds the same _id.
                return "INSERT OR REPLACE INTO `table_user_channel` (`_id`," + COLUMNS + ") VALUES (nullif(?, 0)," + COLUMNS.replaceAll("`[^`]*`", "?") + ")";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UserChannel e) {
                DaoSupport.bind(statement, new Object[]{e.getId(), e.getLinkId(), e.getUserId(), e.getChannelId(),
                        e.getSub(), e.getName(), e.getEmail(), e.getAvatar(), e.getTime()});
            }
        };
    }

    static UserChannel read(Cursor c) {
        return new UserChannel((int) DaoSupport.number(c, "_id"), DaoSupport.string(c, "_linkId"),
                DaoSupport.string(c, "_userId"), DaoSupport.string(c, "_channelId"), (int) DaoSupport.number(c, "_sub"),
                DaoSupport.string(c, "_name"), DaoSupport.string(c, "_email"), DaoSupport.string(c, "_avatar"),
                DaoSupport.number(c, "_time"));
    }

    @Override
    public List<UserChannel> findAllOrdered() {
        // Higher _sub values come first, and ties go to the newest _time. For example, (sub 1,
        // time 100) comes before (1, 50), which comes before (0, 900).
        return DaoSupport.query(database, "select * from table_user_channel order by _sub desc,_time desc", UserChannelDaoImpl::read);
    }

    @Override
    public List<UserChannel> findByUserId(String userId) {
        return DaoSupport.query(database, "select * from table_user_channel where _userId=?", UserChannelDaoImpl::read, userId);
    }

    @Override
    public void updateSubAndTime(int sub, long time, String userId) {
        // Changes every row with this _userId, not just one.
        DaoSupport.execute(database, "update table_user_channel set _sub=?,_time=? where _userId=?", sub, time, userId);
    }

    @Override
    public List<UserChannel> findPage(int offset, int count) {
        // Uses the same order as findAllOrdered, so consecutive offsets page through that list
        // without gaps or repeats while the table is unchanged.
        return DaoSupport.query(database, "select * from table_user_channel order by _sub desc,_time desc limit?,?", UserChannelDaoImpl::read, offset, count);
    }

    @Override
    public void insert(UserChannel... rows) {
        DaoSupport.inTransaction(database, () -> insertAdapter.insert(rows));
    }

    @Override
    public int count() {
        List<Integer> rows = DaoSupport.query(database, "select count(*) from table_user_channel", c -> c.getInt(0));
        // Reads the first column of the first row; an empty result gives 0.
        return rows.isEmpty() ? 0 : rows.get(0);
    }
}
