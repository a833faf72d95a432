/*
 * Stores note categories in one SQLite table, one row per category with a text id, a name and a
 * text order number, and offers insert, update, rename, delete and query helpers over it. Each
 * write method opens its own writable database and afterwards stores false under the
 * YedeklemeKapatAc preference. Updates and deletes match rows by note_kategori_id rather than by
 * the autoincrement _id. Reads either build a list of '&'-joined strings or return an open Cursor
 * that the caller must close.
 */
package velnodex.com.notegenda.b_main_fragments.fragment_4_notes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import velnodex.com.notegenda.a_activities.main_activity.MainActivity;
import velnodex.com.notegenda.s_settings.PreferencesSaveRead;

public class KategoriDbHelper extends SQLiteOpenHelper {

    private String DB_TABLE_NAME = "table_notes"; //Ana tablo adı
    /**
     * All three data columns are text, and note_kategori_id has no unique constraint. Duplicate
     * ids can therefore be inserted, and update, rename and delete then act on every row sharing
     * that id.
     */
    String DATABASE_CREATE = "create table " + DB_TABLE_NAME + "(_id integer primary key autoincrement, "
            + "note_kategori_id text,"
            + "note_kategori_name text,"
            + "note_kategori_order_number text" //kaçıncı sırada olduğu
            + ");";

    private static boolean stringNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public KategoriDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        Log.e("ÇIKTI", "onClick: DATABASE AÇIK");
        db.execSQL(DATABASE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        Log.w("ÇIKTI", "ÖNCEKİ SÜRÜM " + oldVersion + " DEN YENİ SÜRÜME" + newVersion + "YÜKSELTİLDİ, ESKİ DATALAR SİLİNECEK");

        try {
            // Any version change drops the table and recreates it empty, so every stored category
            // is lost on upgrade.
            db.execSQL("DROP TABLE IF EXISTS " + DB_TABLE_NAME);
            onCreate(db);
        } catch (SQLException e) {

        }
    }


    /**
     * The db argument is not used; the row goes through getWritableDatabase(). _id comes from
     * autoincrement, and the -1 that insert returns on failure is not checked, so the preference
     * write below runs either way.
     */
    public void insertToDb(SQLiteDatabase db, String note_kategori_id, String note_kategori_name, String note_kategori_order_number) {
        SQLiteDatabase database = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("note_kategori_id", note_kategori_id);
        values.put("note_kategori_name", note_kategori_name);
        values.put("note_kategori_order_number", note_kategori_order_number);

        database.insert(DB_TABLE_NAME, null, values);

        PreferencesSaveRead.saveBoolsToPref( MainActivity.getMainActivity(),"YedeklemeKapatAc",false);


    }

    public void updateDb(SQLiteDatabase db, String note_kategori_id, String note_kategori_name, String note_kategori_order_number) {
        SQLiteDatabase database = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("note_kategori_id", note_kategori_id);
        values.put("note_kategori_name", note_kategori_name);
        values.put("note_kategori_order_number", note_kategori_order_number);

        // Overwrites all three columns of rows whose note_kategori_id equals the given id. Because
        // the id is written back unchanged, this cannot move a row to a new id. If no row matches,
        // zero rows change and nothing reports it.
        database.update(DB_TABLE_NAME, values, "note_kategori_id = ? ", new String[]{note_kategori_id});

        PreferencesSaveRead.saveBoolsToPref( MainActivity.getMainActivity(),"YedeklemeKapatAc",false);

    }
    public void renameKategoriDb(SQLiteDatabase db, String note_kategori_id, String note_kategori_name) {
        SQLiteDatabase database = getWritableDatabase();

        ContentValues values = new ContentValues();
        // Only the name is put in the values, so the id and order number stay as they are.
        values.put("note_kategori_name", note_kategori_name);

        database.update(DB_TABLE_NAME, values, "note_kategori_id = ? ", new String[]{note_kategori_id});

        PreferencesSaveRead.saveBoolsToPref( MainActivity.getMainActivity(),"YedeklemeKapatAc",false);

    }


    /**
     * Removes every row with this id; an id that has no rows deletes nothing.
     */
    public void deleteFromDb(SQLiteDatabase db, String kategori_id) {
        SQLiteDatabase database = getWritableDatabase();
        database.delete(DB_TABLE_NAME, "note_kategori_id = ? ", new String[]{kategori_id});

        PreferencesSaveRead.saveBoolsToPref( MainActivity.getMainActivity(),"YedeklemeKapatAc",false);

    }

    public List<String> getAllKategorilerToList(SQLiteDatabase db){

        List<String> allKategorilerList=new ArrayList<>();

        SQLiteDatabase database=getReadableDatabase();
        // The sort is on a text column, so the order is lexicographic: order numbers 1, 10 and 2
        // come back in that order, not as 1, 2, 10.
        Cursor cursor= database.rawQuery("select * from " + DB_TABLE_NAME + " order by note_kategori_order_number ASC",null);

        cursor.moveToFirst();
        // On an empty table moveToFirst leaves the cursor after the last row, the loop does not
        // run, and an empty list is returned.
        while (!cursor.isAfterLast()){

            // Each row becomes one string of id, name and order number joined by '&', for example
            // 5&Work&2.
            allKategorilerList.add(cursor.getString(cursor.getColumnIndex("note_kategori_id"))+"&"
                    + cursor.getString(cursor.getColumnIndex("note_kategori_name"))+"&"
                    + cursor.getString(cursor.getColumnIndex("note_kategori_order_number")));

            cursor.moveToNext();
        }
        cursor.close();
        return  allKategorilerList;

    }



    public Cursor getSingleNoteDataFromDb(SQLiteDatabase db, String kategori_id) {


        SQLiteDatabase database = getReadableDatabase();
        //null id hiçbir satırla eşleşmez; diğer değerler parametre olarak bağlanır
        String selection = kategori_id == null ? " where note_kategori_id = null" : " where note_kategori_id = ?";
        String[] selectionArgs = kategori_id == null ? null : new String[]{kategori_id};
        Cursor cursor = database.rawQuery("select * from " + DB_TABLE_NAME + selection, selectionArgs);


        // The cursor comes back open and positioned before the first row, so the caller must move
        // it before reading and close it afterwards.
        return cursor;
    }

    //sıradaki veriyi okumak için gereken metod
    public Cursor getEachNoteFromDatabaseWithDbNumber(SQLiteDatabase db, int number) {

        SQLiteDatabase database = getReadableDatabase();
        // There is no ORDER BY, so the row at a given position follows SQLite's scan order, not
        // note_kategori_order_number.
        Cursor cursor = database.rawQuery("select * from " + DB_TABLE_NAME, null);

        // number counts from 0. For a value below 0, or not less than the row count,
        // moveToPosition returns false and leaves the cursor before the first row or after the
        // last one. The caller should check the position before reading and must close the
        // returned cursor.
        cursor.moveToPosition(number);
        if (cursor.getPosition() == number) {
        }

        return cursor;
    }
}
