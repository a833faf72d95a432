package velnodex.com.notegenda.a_activities.purchase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Holds the purchase state in one row. Only "true" in uygulama_purc_onay counts as purchased. Every
 * method opens its own database, and the db argument is not used.
 */
public class PrDbHelper extends SQLiteOpenHelper {

    private String DB_TABLE_NAME = "table_purchase";

    String DATABASE_CREATE = "create table " +
            DB_TABLE_NAME + "(_id integer primary key autoincrement UNIQUE, " +
            "uygulama_purc_id text," +
            "uygulama_purc_onay text," +
            "uygulama_purc_yedek text);";

    public PrDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                      int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DATABASE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
        Log.w("ÇIKTI", "ÖNCEKİ SÜRÜM " + i
                + " DEN YENİ SÜRÜME" + i1
                + "YÜKSELTİLDİ, ESKİ DATALAR SİLİNECEK");
        try {
            db.execSQL("DROP TABLE IF EXISTS " + DB_TABLE_NAME);
            onCreate(db);
        } catch (SQLException e) {
        }
    }

    public void insertToDb(SQLiteDatabase db, String uygulama_purc_id, String uygulama_purc_onay,
                           String uygulama_purc_yedek) {

        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("uygulama_purc_id", uygulama_purc_id); //text
        contentValues.put("uygulama_purc_onay", uygulama_purc_onay); //text
        contentValues.put("uygulama_purc_yedek", uygulama_purc_yedek); //text
        database.insert(DB_TABLE_NAME, null, contentValues);

    }

    /**
     * Package-private: only PurchaseActivity writes here, after the billing service confirms a
     * purchase.
     */
    void updatePurcOnay(SQLiteDatabase db, String rowIndex, String uygulama_purc_onay) {

        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("uygulama_purc_onay", uygulama_purc_onay); //text
        database.update(DB_TABLE_NAME, contentValues, "_id = ? ", new String[]{rowIndex});

    }

    /**
     * Returns the cursor already moved to its first row. The caller owns it and must close it.
     */
    public Cursor getSingleNoteDataFromDb(SQLiteDatabase db, String id_numarasi) {

        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "select * from " + DB_TABLE_NAME + " where _id = ?";
        Cursor cursor = database.rawQuery(selectQuery, new String[]{id_numarasi});

        cursor.moveToFirst();

        return cursor;
    }
}
