/*
 * Stores favourite images in a SQLite table keyed by img_id. addFavItem, removeFavItem and
 * isFavItem each open the database for one statement. getAllFavItems reads every row back as
 * FavouriteModel objects. FullImageStyleActivity uses isFavItem to choose between add and remove.
 */
package com.dorterix.dbhelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorterix.models.HomeModel;
import com.dorterix.utils.Constants;

import java.util.ArrayList;

/**
 * Keeps the user's favourite images, one row per img_id.
 */
public class DatabaseHelper extends SQLiteOpenHelper
{

    private static final String TABLE_FAVOURITE = "favourite";

    public DatabaseHelper(Context context)
    {
        // The file name comes from Constants.APP_NAME, and the schema version is 1.
        super(context, Constants.APP_NAME + ".db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // img_id as the primary key allows at most one row per image.
        db.execSQL("CREATE TABLE " + TABLE_FAVOURITE + " (img_id TEXT PRIMARY KEY, img_thumb TEXT, image TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }

    public ArrayList<FavouriteModel> getAllFavItems()
    {
        ArrayList<FavouriteModel> favouriteModelArrayList = new ArrayList<>();
        // A query with every clause null selects all rows and columns, in no defined order.
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query(TABLE_FAVOURITE, null, null, null, null, null, null))
        {
            while (cursor.moveToNext())
            {
                FavouriteModel favouriteModel = new FavouriteModel();
                // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing,
                // rather than returning -1.
                favouriteModel.setImg_id(cursor.getString(cursor.getColumnIndexOrThrow("img_id")));
                favouriteModel.setImg_thumb(cursor.getString(cursor.getColumnIndexOrThrow("img_thumb")));
                favouriteModel.setImage(cursor.getString(cursor.getColumnIndexOrThrow("image")));
                favouriteModelArrayList.add(favouriteModel);
            }
        }
        return favouriteModelArrayList;
    }

    public void addFavItem(HomeModel homeModel)
    {
        ContentValues values = new ContentValues();
        values.put("img_id", homeModel.getImg_id());
        values.put("img_thumb", homeModel.getImg_thumb());
        values.put("image", homeModel.getImage());
        try (SQLiteDatabase db = getWritableDatabase())
        {
            // CONFLICT_REPLACE overwrites an existing row with the same img_id, so adding an image
            // twice leaves one row holding the latest fields.
            db.insertWithOnConflict(TABLE_FAVOURITE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public void removeFavItem(String imgId)
    {
        try (SQLiteDatabase db = getWritableDatabase())
        {
            // Deleting an img_id that has no row changes nothing.
            db.delete(TABLE_FAVOURITE, "img_id = ?", new String[]{imgId});
        }
    }

    public boolean isFavItem(String imgId)
    {
        try (SQLiteDatabase db = getReadableDatabase())
        {
            // Because of the primary key, the count is only ever 0 or 1.
            return DatabaseUtils.queryNumEntries(db, TABLE_FAVOURITE, "img_id = ?", new String[]{imgId}) > 0;
        }
    }
}
