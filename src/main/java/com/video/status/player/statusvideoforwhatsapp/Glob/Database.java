/*
 * Keeps favourite video statuses in one SQLite table, bookmark, through SQLiteOpenHelper.
 * addFavouriteStatus inserts a row with is_fav set to "1", checkFavourite looks for such a row by
 * id, getAllFavouriteStatus reads every row back into ModelVideoList objects, and
 * deleteFavouriteStatus removes rows by id. Only id, name, imgurl, videourl and is_fav are written
 * by these methods; the other columns stay NULL.
 */
package com.video.status.player.statusvideoforwhatsapp.Glob;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.video.status.player.statusvideoforwhatsapp.Model.ModelVideoList;

import java.util.ArrayList;

public class Database extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 8;

    // Database Name
    private static final String DATABASE_NAME = "VideoStatus2018";

    // Table Name
    private static final String TABLE_BOOKMARK = "bookmark";


    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_IMAGE_URL = "imgurl";
    private static final String KEY_VIDEO_URL = "videourl";

    private static final String KEY_TAG = "tag";
    private static final String KEY_DOWNLOAD = "downloads";
    private static final String KEY_VIEW = "view";
    private static final String KEY_SHARE = "share";
    private static final String KEY_STATUS = "status";
    private static final String KEY_DATE_TIME = "datetime";
    private static final String KEY_IS_FAVOURITE = "is_fav";


    /**
     * id is INTEGER PRIMARY KEY, an alias of the SQLite rowid, so each id can appear at most once
     * and must be an integer.
     */
    private static final String CREATE_TABLE_BOOKMARK = "CREATE TABLE "
            + TABLE_BOOKMARK + "(" + KEY_ID + " INTEGER PRIMARY KEY,"
            + KEY_NAME + " TEXT,"
            + KEY_IMAGE_URL + " TEXT,"
            + KEY_VIDEO_URL + " TEXT," +
            KEY_TAG + " TEXT," +
            KEY_DOWNLOAD + " TEXT," +
            KEY_VIEW + " TEXT," +
            KEY_SHARE + " TEXT," +
            KEY_STATUS + " TEXT," +
            KEY_DATE_TIME + " TEXT," +
            KEY_IS_FAVOURITE + " TEXT" + ")";



    public Database(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_BOOKMARK);
    }

    /**
     * Runs when DATABASE_VERSION is higher than the stored version; dropping and recreating the
     * table deletes every saved favourite instead of migrating rows.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BOOKMARK);
        onCreate(db);
    }



    /**
     * Inserting an id that already exists, or text that cannot become an integer, makes the insert
     * fail; SQLiteDatabase.insert reports that by returning -1 rather than throwing, and the
     * result is ignored here.
     */
    public void addFavouriteStatus(ModelVideoList modelVideoList) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ID, modelVideoList.getId());
        values.put(KEY_NAME, modelVideoList.getName());
        values.put(KEY_IMAGE_URL, modelVideoList.getThumbnail());
        values.put(KEY_VIDEO_URL, modelVideoList.getVideoUrl());
        values.put(KEY_IS_FAVOURITE, "1");

        db.insert(TABLE_BOOKMARK, null, values);
        db.close();
    }

    // Getting all favourite statuses
    public ArrayList<ModelVideoList> getAllFavouriteStatus() {
        // Reads every row whatever is_fav holds; with no rows moveToFirst is false and an empty
        // list is returned. Without ORDER BY the order is whatever SQLite returns.
        ArrayList<ModelVideoList> bookmarkList = new ArrayList<ModelVideoList>();
        String selectQuery = "SELECT  * FROM " + TABLE_BOOKMARK;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                ModelVideoList modelVideoList = new ModelVideoList();
                modelVideoList.setId(c.getString(c.getColumnIndex(KEY_ID)));
                modelVideoList.setName(c.getString(c.getColumnIndex(KEY_NAME)));
                modelVideoList.setThumbnail(c.getString(c.getColumnIndex(KEY_IMAGE_URL)));
                modelVideoList.setVideoUrl(c.getString(c.getColumnIndex(KEY_VIDEO_URL)));

                // adding to list
                bookmarkList.add(modelVideoList);
            } while (c.moveToNext());
        }
        c.close();
        return bookmarkList;
    }

    public Boolean checkFavourite(String statusId) {
        // The id is bound as text; because the id column has integer affinity SQLite turns "12"
        // into 12 before comparing, and the text column is_fav matches the literal 1 through text
        // affinity.
        String selectQuery = "SELECT  * FROM " + TABLE_BOOKMARK + " where " + KEY_ID + "=? and " + KEY_IS_FAVOURITE + "=1" ;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(statusId)});
        int count = c.getCount();
        c.close();

        if (count > 0) {
            return true;
        } else return false;
    }


    /**
     * Deletes by id alone, whatever is_fav holds; an id with no row changes nothing.
     */
    public void deleteFavouriteStatus(String statusId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_BOOKMARK, KEY_ID + " = ?", new String[]{String.valueOf(statusId)});
    }



}
