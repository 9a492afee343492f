/*
 * Keeps private letters and per-conversation summaries in one SQLite database through
 * SQLiteOpenHelper. insertLetter appends to the letters table, while saveMessage rewrites the
 * summary row keyed by the signed-in user and the other user, reading the stored unread count
 * first so the new count builds on it. getLetters, getUnreadCount and queryByUid read these tables
 * back; markRead zeroes a count, and delete drops a summary together with the letters in both
 * directions. Callers share one instance from getInstance, tied to the current application
 * context.
 */
package com.live.fox.chatdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.live.fox.common.CommonApp;
import com.live.fox.entity.Letter;
import com.live.fox.entity.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Local store of private letters: every letter of every conversation, plus one summary row per
 * conversation of the signed-in user (the other user's name and avatar, the last text and time,
 * the unread count). Kept in SQLite; all values go in as query parameters.
 */
public class LetterStore extends SQLiteOpenHelper {
    private static final String DB_NAME = "letters.db";
    /**
     * Shared helper, replaced by getInstance whenever the application object differs from the one
     * it was built with.
     */
    private static LetterStore instance;

    private final Context appContext;

    private LetterStore(Context context) {
        // Schema version 1 with an empty onUpgrade, so the tables come only from onCreate on a new
        // database file.
        super(context, DB_NAME, null, 1);
        appContext = context;
    }

    /** The store of the running application. */
    public static synchronized LetterStore getInstance() {
        Context app = CommonApp.getInstance();
        // A new CommonApp instance gets its own helper instead of one holding the earlier context.
        if (instance == null || instance.appContext != app) {
            instance = new LetterStore(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // letter_id is not unique, so storing the same letter twice keeps two rows; the
        // autoincrement _id gives getLetters a stable tie-breaker.
        db.execSQL("CREATE TABLE letters (_id INTEGER PRIMARY KEY AUTOINCREMENT, letter_id INTEGER,"
                + " send_uid INTEGER, other_uid INTEGER, type INTEGER, message_type INTEGER,"
                + " nickname TEXT, avatar TEXT, sex INTEGER, user_level INTEGER, content TEXT,"
                + " timestamp INTEGER)");
        // The composite key allows one row per (login_uid, other_uid) pair, which the
        // CONFLICT_REPLACE write in saveMessage depends on.
        db.execSQL("CREATE TABLE conversations (login_uid INTEGER, other_uid INTEGER, nickname TEXT,"
                + " avatar TEXT, letter_id INTEGER, content TEXT, time INTEGER, unread INTEGER,"
                + " message_type INTEGER, PRIMARY KEY (login_uid, other_uid))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores one letter; sendUid wrote it to otherUid. */
    public void insertLetter(Letter letter) {
        ContentValues v = new ContentValues();
        v.put("letter_id", letter.getLetterId());
        v.put("send_uid", letter.getSendUid());
        v.put("other_uid", letter.getOtherUid());
        v.put("type", letter.getType());
        v.put("message_type", letter.getMessageType());
        v.put("nickname", letter.getNickname());
        v.put("avatar", letter.getAvatar());
        v.put("sex", letter.getSex());
        v.put("user_level", letter.getUserLevel());
        v.put("content", letter.getContent());
        v.put("timestamp", letter.getTimestamp());
        getWritableDatabase().insert("letters", null, v);
    }

    /**
     * Updates the summary of loginUid's conversation with other to this last letter; an unread
     * letter adds one to its unread count.
     */
    public void saveMessage(User other, long loginUid, int letterId, String content, long time,
                            boolean read, int messageType) {
        SQLiteDatabase db = getWritableDatabase();
        // The count is read before the write: a stored 2 with read false becomes 3, with read true
        // stays 2, and a pair with no row starts from 0.
        int unread = getUnreadCount(other.getUid(), loginUid) + (read ? 0 : 1);
        ContentValues v = new ContentValues();
        v.put("login_uid", loginUid);
        v.put("other_uid", other.getUid());
        v.put("nickname", other.getNickname());
        v.put("avatar", other.getAvatar());
        v.put("letter_id", letterId);
        v.put("content", content);
        v.put("time", time);
        v.put("unread", unread);
        v.put("message_type", messageType);
        // A replace removes the old row and inserts this one, so every column, nickname and avatar
        // included, comes from these arguments.
        db.insertWithOnConflict("conversations", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Letters between the two users, oldest first; loginUid's own get layout 1, the others 0. */
    public List<Letter> getLetters(long otherUid, long loginUid) {
        List<Letter> out = new ArrayList<>();
        String a = String.valueOf(loginUid);
        String b = String.valueOf(otherUid);
        // The parameters a, b, b, a match both directions, login user to other and other to login
        // user; equal timestamps fall back to insertion order.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT letter_id, send_uid, other_uid, type,"
                        + " message_type, nickname, avatar, sex, user_level, content, timestamp FROM letters"
                        + " WHERE (send_uid = ? AND other_uid = ?) OR (send_uid = ? AND other_uid = ?)"
                        + " ORDER BY timestamp, _id",
                new String[]{a, b, b, a})) {
            while (c.moveToNext()) {
                Letter l = new Letter();
                l.setLetterId(c.getInt(0));
                l.setSendUid(c.getLong(1));
                l.setOtherUid(c.getLong(2));
                l.setType(c.getInt(3));
                l.setMessageType(c.getInt(4));
                l.setNickname(c.getString(5));
                l.setAvatar(c.getString(6));
                l.setSex(c.getInt(7));
                l.setUserLevel(c.getInt(8));
                l.setContent(c.getString(9));
                l.setTimestamp(c.getLong(10));
                // The letter's sender is compared with the signed-in user: with loginUid 5, a row
                // whose send_uid is 5 gets layout 1, any other sender 0.
                l.setLayout(c.getLong(1) == loginUid ? 1 : 0);
                out.add(l);
            }
        }
        return out;
    }

    public int getUnreadCount(long otherUid, long loginUid) {
        try (Cursor c = getReadableDatabase().rawQuery(
                "SELECT unread FROM conversations WHERE login_uid = ? AND other_uid = ?",
                new String[]{String.valueOf(loginUid), String.valueOf(otherUid)})) {
            // A pair without a summary row counts as 0 unread.
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public void markRead(long otherUid, long loginUid) {
        ContentValues v = new ContentValues();
        v.put("unread", 0);
        // Only an existing summary row changes; with no row nothing is written, and the letters
        // table is untouched.
        getWritableDatabase().update("conversations", v, "login_uid = ? AND other_uid = ?",
                new String[]{String.valueOf(loginUid), String.valueOf(otherUid)});
    }

    /** loginUid's conversations, latest first. */
    public List<Conversation> queryByUid(long loginUid) {
        List<Conversation> out = new ArrayList<>();
        // Newest summary first, by the time last passed to saveMessage.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT other_uid, nickname, avatar, content,"
                        + " time, unread FROM conversations WHERE login_uid = ? ORDER BY time DESC",
                new String[]{String.valueOf(loginUid)})) {
            while (c.moveToNext()) {
                // Column order follows the SELECT list; loginUid is taken from the argument, not
                // from the row.
                out.add(new Conversation(loginUid, c.getLong(0), c.getString(1), c.getString(2),
                        c.getString(3), c.getLong(4), c.getInt(5)));
            }
        }
        return out;
    }

    /** Removes loginUid's conversation with otherUid and its letters. */
    public void delete(long otherUid, long loginUid) {
        String a = String.valueOf(loginUid);
        String b = String.valueOf(otherUid);
        SQLiteDatabase db = getWritableDatabase();
        // Only the summary of this signed-in user is removed; other accounts' rows for the same
        // other user stay.
        db.delete("conversations", "login_uid = ? AND other_uid = ?", new String[]{a, b});
        // Letters carry no login_uid column, so every stored letter between the two users goes,
        // whichever account wrote it.
        db.delete("letters", "(send_uid = ? AND other_uid = ?) OR (send_uid = ? AND other_uid = ?)",
                new String[]{a, b, b, a});
    }

    /** Summary row of one conversation. */
    public static class Conversation {
        private final long loginUid;
        private final long otherUid;
        private final String nickname;
        private final String avatar;
        private final String content;
        private final long time;
        private final int unread;

        /**
         * Built only from query rows inside this class; all fields are fixed at construction.
         */
        Conversation(long loginUid, long otherUid, String nickname, String avatar, String content,
                     long time, int unread) {
            this.loginUid = loginUid;
            this.otherUid = otherUid;
            this.nickname = nickname;
            this.avatar = avatar;
            this.content = content;
            this.time = time;
            this.unread = unread;
        }

        public long getLoginUid() {
            return loginUid;
        }

        public long getOtherUid() {
            return otherUid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public long getTime() {
            return time;
        }

        public int getUnread() {
            return unread;
        }
    }
}
