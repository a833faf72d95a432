/*
 * Stores notes in a single SQLite table of nineteen text columns plus an autoincrement _id, and
 * serves every read and write the notes screens need. Writers set whole rows or single fields such
 * as archive state, favorite flag, order number, alarm time or the shared note_parola value. Most
 * readers return lists of "uniqueName&rowId" strings, ordered by a chosen column, which callers
 * split on '&'. note_unique_name holds a millisecond count: the day-grouping and today-scroll
 * methods parse it as a long, and the date-range query casts it to REAL. Deleting one or all
 * category notes also sets the "YedeklemeKapatAc" preference to false through MainActivity.
 */
package velnodex.com.notegenda.b_main_fragments.fragment_4_notes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import velnodex.com.notegenda.a_activities.main_activity.MainActivity;
import velnodex.com.notegenda.b_main_fragments.fragment_8_settings.F_Settings_Dlg_Ortak_Screen;
import velnodex.com.notegenda.f_helpers.DateTimeConverters;
import velnodex.com.notegenda.s_settings.PreferencesSaveRead;

/**
 * Each method opens its own connection through getWritableDatabase or getReadableDatabase instead
 * of using its SQLiteDatabase argument; SQLiteOpenHelper caches the open database, so repeated
 * calls return the same instance.
 */
public class NotlarDbHelper extends SQLiteOpenHelper {

    /**
     * Every query concatenates this name into its SQL text, so it must stay a plain identifier.
     */
    private String DB_TABLE_NAME = "table_notes";

    /**
     * True for null or ""; searchAllNotes uses it to refuse an empty search before compiling any
     * pattern.
     */
    private static boolean stringNullOrEmpty(String value){
        return value == null || value.isEmpty();
    }

    /**
     * Instance initializers run in textual order, so this string must stay below DB_TABLE_NAME, or
     * it would read "create table null(". Every column is text, including the numeric-looking
     * note_unique_name and note_siralama_no, so ORDER BY on them compares strings, where "10"
     * sorts before "9"; only getNotesBetweenDates casts to REAL.
     */
    String DATABASE_CREATE = "create table " +
            DB_TABLE_NAME + "(_id integer primary key autoincrement UNIQUE, " +
            "note_unique_name text," +
            "note_siralama_no text," +
            "note_change_date text," +
            "note_title text," +
            "note_kategori_id text," +
            "note_kategori_name text," +
            "note_sifre text," +
            "note_renk text," +
            "note_alarm_unique_name text," +
            "note_alarm_cinsi text," +
            "note_alarm_tekrar text," +
            "note_alarm_vakti text," +
            "note_archived text," +
            "note_parola text," +
            "note_yedek_alan text," +
            "note_favorites text," +
            "note_alarm_enabled text," +
            "note_type text," +
            "note_main_text text);";

    /**
     * Nothing is opened here; the file is created or upgraded on the first getReadableDatabase or
     * getWritableDatabase call, which triggers onCreate or onUpgrade.
     */
    public NotlarDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                          int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.e("ÇIKTI", "onClick: DATABASE AÇIK");
        // SQLiteOpenHelper calls onCreate only when the database file is first created, so later
        // changes to DATABASE_CREATE reach existing installs only through onUpgrade.
        db.execSQL(DATABASE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
        Log.w("ÇIKTI", "ÖNCEKİ SÜRÜM " + i
                + " DEN YENİ SÜRÜME" + i1
                + "YÜKSELTİLDİ, ESKİ DATALAR SİLİNECEK");
        // Dropping and recreating the table on a version rise deletes every stored note; an
        // SQLException from either statement is caught and ignored here.
        try {
            db.execSQL("DROP TABLE IF EXISTS " + DB_TABLE_NAME);
            onCreate(db);
        } catch (SQLException e) {
        }
    }


    /**
     * Each parameter maps to the column of the same name, except note_kategori_idler, which fills
     * note_kategori_id, and note_kategori_names, which fills note_kategori_name. A null argument
     * is stored as SQL NULL.
     */
    public void insertToDb(SQLiteDatabase db, String note_unique_name, String note_siralama_no,
                           String note_change_date,
                           String note_title, String note_kategori_idler, String note_kategori_names,
                           String note_sifre, String note_renk,
                           String note_alarm_unique_name, String note_alarm_cinsi,
                           String note_alarm_tekrar,
                           String note_alarm_vakti, String note_archived, String note_parola,
                           String note_yedek_alan, String note_favorites, String note_alarm_enabled,
                           String note_type, String note_main_text) {

        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("note_unique_name", note_unique_name); //text
        contentValues.put("note_siralama_no", note_siralama_no); //text
        contentValues.put("note_change_date", note_change_date); //text
        contentValues.put("note_title", note_title); //text
        contentValues.put("note_kategori_id", note_kategori_idler); //text
        contentValues.put("note_kategori_name", note_kategori_names); //text
        contentValues.put("note_sifre", note_sifre); //text
        contentValues.put("note_renk", note_renk); //text
        contentValues.put("note_alarm_unique_name", note_alarm_unique_name); //text
        contentValues.put("note_alarm_cinsi", note_alarm_cinsi); //text
        contentValues.put("note_alarm_tekrar", note_alarm_tekrar); //text
        contentValues.put("note_alarm_vakti", note_alarm_vakti); //text
        contentValues.put("note_archived", note_archived); //text
        contentValues.put("note_parola", note_parola); //text
        contentValues.put("note_yedek_alan", note_yedek_alan); //text
        contentValues.put("note_favorites", note_favorites); //text
        contentValues.put("note_alarm_enabled", note_alarm_enabled); //text
        contentValues.put("note_type", note_type); //text
        contentValues.put("note_main_text", note_main_text); //text
        // insert returns the new _id, or -1 on failure, but the value is discarded, so a caller
        // that needs the row id must query for it afterwards.
        database.insert(DB_TABLE_NAME, null, contentValues);

    }


    /**
     * Overwrites all nineteen note columns of one row at once; any argument passed as null becomes
     * NULL in the table, so callers must pass the current values of fields they do not mean to
     * change.
     */
    public void updateDb(SQLiteDatabase db, String rowIndex, String note_unique_name,
                         String note_siralama_no,
                         String note_change_date, String note_title, String note_kategori_id,
                         String note_kategori_name, String note_sifre,
                         String note_renk, String note_alarm_unique_name, String note_alarm_cinsi,
                         String note_alarm_tekrar, String note_alarm_vakti, String note_archived,
                         String note_parola, String note_yedek_alan, String note_favorites,
                         String note_alarm_enabled, String note_type, String note_main_text) {

        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("note_unique_name", note_unique_name); //text
        contentValues.put("note_siralama_no", note_siralama_no); //text
        contentValues.put("note_change_date", note_change_date); //text
        contentValues.put("note_title", note_title); //text
        contentValues.put("note_kategori_id", note_kategori_id); //text
        contentValues.put("note_kategori_name", note_kategori_name); //text
        contentValues.put("note_sifre", note_sifre); //text
        contentValues.put("note_renk", note_renk); //text
        contentValues.put("note_alarm_unique_name", note_alarm_unique_name); //text
        contentValues.put("note_alarm_cinsi", note_alarm_cinsi); //text
        contentValues.put("note_alarm_tekrar", note_alarm_tekrar); //text
        contentValues.put("note_alarm_vakti", note_alarm_vakti); //text
        contentValues.put("note_archived", note_archived); //text
        contentValues.put("note_parola", note_parola); //text
        contentValues.put("note_yedek_alan", note_yedek_alan); //text
        contentValues.put("note_favorites", note_favorites); //text
        contentValues.put("note_alarm_enabled", note_alarm_enabled); //text
        contentValues.put("note_type", note_type); //text
        contentValues.put("note_main_text", note_main_text); //text

        // rowIndex is bound as text; SQLite applies the integer affinity of _id to it, so "5"
        // matches row 5. When no row has that id, nothing changes and no error is raised.
        database.update(DB_TABLE_NAME, contentValues, "_id = ? ", new String[]{rowIndex});

    }

    /**
     * Selection uses LIKE '%id%', a substring match: for kategoriId "3" it also selects notes
     * whose note_kategori_id is "13". The loop runs once per selected row, and each pass issues
     * the same update restricted to rows whose note_kategori_id equals kategoriId exactly.
     */
    public void updateAfterRenameKategori(SQLiteDatabase db, String kategoriId, String yeni_kategori_name) {

        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        String selectQuery = "select * from " + DB_TABLE_NAME + " where note_kategori_id like ?";
        Cursor cursor = database.rawQuery(selectQuery, new String[]{"%" + kategoriId + "%"});


        // When the LIKE query finds nothing, moveToFirst leaves the cursor after the end and the
        // body never runs.
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            contentValues.put("note_kategori_name", yeni_kategori_name); //text
            database.update(DB_TABLE_NAME, contentValues, "note_kategori_id = ? ", new String[]{kategoriId});
        }
        cursor.close();
    }

    /**
     * Follows the same pattern as updateAfterRenameKategori: a substring LIKE chooses how many
     * passes run, while each update writes note_archived only where note_kategori_id equals
     * kategoriId exactly.
     */
    public void allNotesUnderKategoriMoveToArchive(SQLiteDatabase db, String kategoriId, String isArchived) {

        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        String selectQuery = "select * from " + DB_TABLE_NAME + " where note_kategori_id like ?";
        Cursor cursor = database.rawQuery(selectQuery, new String[]{"%" + kategoriId + "%"});


        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            contentValues.put("note_archived", isArchived); //text
            database.update(DB_TABLE_NAME, contentValues, "note_kategori_id = ? ", new String[]{kategoriId});
        }
        cursor.close();
    }

    /**
     * Returns note_parola from the first row whose note_sifre is 'true' or 'false', or null when
     * no such row exists. LIKE without wildcards is a case-insensitive equality for ASCII in
     * SQLite, so 'TRUE' also qualifies; with no ORDER BY, which row counts as first is whatever
     * SQLite returns.
     */
    public String getCurrentParolaFromDb(SQLiteDatabase db) {

        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        String selectQuery = "select * from " + DB_TABLE_NAME + " where note_sifre like 'true' OR note_sifre like 'false'";
        Cursor cursor = database.rawQuery(selectQuery, null);
        String currentParola = null;


        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            currentParola = cursor.getString(cursor.getColumnIndex("note_parola"));
            // Only the first row is needed, so the loop stops after one read.
            break;
        }
        cursor.close();
        return currentParola;
    }

    /**
     * Writes newParola into note_parola on every row whose note_sifre equals "false" or "true"
     * exactly; the update clause covers all such rows on its first pass, and the loop repeats it
     * once per row found by the case-insensitive select.
     */
    public void updateAllParolaFields(SQLiteDatabase db, String newParola) {

        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        String selectQuery = "select * from " + DB_TABLE_NAME + " where note_sifre like 'true' OR note_sifre like 'false'";
        Cursor cursor = database.rawQuery(selectQuery, null);

        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            contentValues.put("note_parola", newParola); //text
            database.update(DB_TABLE_NAME, contentValues, "note_sifre = ? OR note_sifre = ?", new String[]{"false", "true"});
        }
        cursor.close();
    }

    /**
     * Sets note_archived for one _id to the caller's value; the list queries treat a value LIKE
     * 'archived' as archived and anything else as active.
     */
    public void singleNotMoveToArchive(SQLiteDatabase db, String rowID, String isArchived) {

        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("note_archived", isArchived); //text
        database.update(DB_TABLE_NAME, contentValues, "_id = ? ", new String[]{rowID});

    }

    /**
     * Same statement as singleNotMoveToArchive; the direction depends only on the isArchived value
     * the caller passes.
     */
    public void singleNotGetBackFromArchive(SQLiteDatabase db, String rowID, String isArchived) {

        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("note_archived", isArchived); //text
        database.update(DB_TABLE_NAME, contentValues, "_id = ? ", new String[]{rowID});

    }

    /**
     * Writes the alarm time and the note's unique name together. Because note_unique_name drives
     * creation-date ordering and day grouping, changing it moves the note within those lists.
     */
    public void updateDbAlarmTarih(SQLiteDatabase db, String rowIndex, String note_alarm_vakti, String uniqueName) {

        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("note_alarm_vakti", note_alarm_vakti); //text
        contentValues.put("note_unique_name", uniqueName); //text
        database.update(DB_TABLE_NAME, contentValues, "_id = ? ", new String[]{rowIndex});

    }

    public void updateFavoritesField(SQLiteDatabase db, String rowIndex, String value) {

        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("note_favorites", value); //text
        database.update(DB_TABLE_NAME, contentValues, "_id = ? ", new String[]{rowIndex});

    }

    /**
     * The order number is stored as text, so lists sorted by it place "10" before "2" unless
     * callers pad the numbers.
     */
    public void updateNoteSiralamaNumber(SQLiteDatabase db, String rowIndex, String siralamaNumarasi) {

        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("note_siralama_no", siralamaNumarasi); //text
        database.update(DB_TABLE_NAME, contentValues, "_id = ? ", new String[]{rowIndex});

    }

    /**
     * Deletes by _id and then sets the "YedeklemeKapatAc" preference to false through
     * MainActivity.getMainActivity(), so the main activity instance must be available when this
     * runs. The preference is written even when no row matched.
     */
    public void deleteFromDb(SQLiteDatabase db, String rowIndex) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete(DB_TABLE_NAME, "_id = ? ", new String[]{rowIndex});

        //yedeklemeyi kapat
        PreferencesSaveRead.saveBoolsToPref(MainActivity.getMainActivity(), "YedeklemeKapatAc", false);
    }

    /**
     * Returns the cursor already moved to its first row; the caller owns it and must close it. For
     * an unknown id the cursor is empty, and reading a column from it throws.
     */
    public Cursor getSingleNoteDataFromDb(SQLiteDatabase db, String id_numarasi) {

        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "select * from " + DB_TABLE_NAME + " where _id = ?";
        Cursor cursor = database.rawQuery(selectQuery, new String[]{id_numarasi});

        cursor.moveToFirst();

        return cursor;
    }

    /**
     * Same query as getSingleNoteDataFromDb, taking the id as an int and binding its decimal
     * string.
     */
    public Cursor getEachNoteFromDatabaseWithId(SQLiteDatabase db, int clicked_id_number) {

        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "select * from " + DB_TABLE_NAME + " where _id = ?";
        Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(clicked_id_number)});

        cursor.moveToFirst();

        return cursor;
    }


    /**
     * Lists active notes whose note_kategori_id contains kategori_id as a substring, ordered by
     * note_siralama_no as text. A note with unique name "1650000000000" and _id 12 becomes the
     * entry "1650000000000&12".
     */
    public List<String> getNotesAccordingToKategori(SQLiteDatabase db, String kategori_id) {

        List<String> list = new ArrayList<>();

        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "select * from " + DB_TABLE_NAME + " where note_kategori_id like ? and note_archived not like 'archived' order by note_siralama_no ASC";
        Cursor cursor = database.rawQuery(selectQuery, new String[]{"%" + kategori_id + "%"});

        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {

            String dbTitle = cursor.getString(cursor.getColumnIndex("note_unique_name"));
            // _id is read as an int and rendered back to decimal, so the part after '&' is always
            // digits.
            String dbRowId = String.valueOf(cursor.getInt(cursor.getColumnIndex("_id")));
            String dbNoteType = dbTitle + "&" + dbRowId;
            list.add(dbNoteType);

        }
        cursor.close();
        return list;
    }

    /**
     * Runs one pass per note whose category id contains kategoriId; each pass deletes the rows
     * whose note_kategori_id equals kategoriId exactly, so rows left after the first pass are ones
     * the equality does not match.
     */
    public void deleteAllNotesUnderKategori(SQLiteDatabase db, String kategoriId) {

        List<String> list = new ArrayList<>();

        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "select * from " + DB_TABLE_NAME + " where note_kategori_id like ?";
        Cursor cursor = database.rawQuery(selectQuery, new String[]{"%" + kategoriId + "%"});

        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {

            database.delete(DB_TABLE_NAME, "note_kategori_id = ? ", new String[]{kategoriId});

        }
        cursor.close();

        //yedeklemeyi kapat
        PreferencesSaveRead.saveBoolsToPref(MainActivity.getMainActivity(), "YedeklemeKapatAc", false);

    }

    /**
     * Active notes only. A row whose note_archived is NULL makes NOT LIKE yield NULL, so it
     * appears neither here nor in getAllArchivedNotes.
     */
    public List<String> getAllNotes(SQLiteDatabase db) {

        List<String> list = new ArrayList<>();

        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "select * from " + DB_TABLE_NAME + " where note_archived not like 'archived'" + " order by note_siralama_no ASC";
        Cursor cursor = database.rawQuery(selectQuery, null);

        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {

            String dbTitle = cursor.getString(cursor.getColumnIndex("note_unique_name"));
            String dbRowId = String.valueOf(cursor.getInt(cursor.getColumnIndex("_id")));
            String dbNoteType = dbTitle + "&" + dbRowId;
            list.add(dbNoteType);

        }
        cursor.close();
        return list;
    }

    /**
     * Returns note_main_text of the first row the query yields. The finally block closes the
     * cursor after getString has produced its value, or when getString throws because no row was
     * found.
     */
    public String getBirlesmisNoteFromDatabaseWithId(SQLiteDatabase db, int clicked_id_number) {

        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "select * from " + DB_TABLE_NAME + " where _id like '%" + clicked_id_number + "%'";
        Cursor cursor = database.rawQuery(selectQuery, null);

        cursor.moveToFirst();

        try {
            return cursor.getString(cursor.getColumnIndex("note_main_text"));
        } finally {
            cursor.close();
        }

    }


    /**
     * Walks active notes newest first by note_unique_name text and adds a third field: "true" when
     * a note's calendar day differs from the previous kept note's day, "false" otherwise. Days on
     * the 5th, 5th and 4th give true, false and true.
     */
    public List<String> getNotesAccordingToday(SQLiteDatabase db) {

        List<String> list = new ArrayList<>();
        Date date;
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "select * from " + DB_TABLE_NAME + " where note_archived not like 'archived' order by note_unique_name" + " DESC";
        Cursor cursor = database.rawQuery(selectQuery, null);

        // Starts at the epoch, so the first parsable note almost always gets "true".
        Date firstDateMillis = new Date(0);
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            try {
                // A non-numeric unique name throws here; the outer catch skips that row without
                // adding it or changing the tracked day.
                long millisFromDb = Long.parseLong(cursor.getString(cursor.getColumnIndex("note_unique_name")));
                String myDate = DateTimeConverters.showDateAsString(millisFromDb);

                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                    // Formatting then reparsing with dd/MM/yyyy drops the time of day, leaving
                    // local midnight; this relies on showDateAsString producing that pattern, and
                    // a parse failure skips the row.
                    date = new Date(sdf.parse(myDate).getTime());
                    // "true" marks the first note of a new day
                    if (firstDateMillis.compareTo(date) != 0) {
                        final String day = DateTimeConverters.showDateAsString(sdf.parse(myDate).getTime());
                        String dbTitle = cursor.getString(cursor.getColumnIndex("note_unique_name"));
                        String dbRowId = String.valueOf(cursor.getInt(cursor.getColumnIndex("_id")));
                        String dbNoteType = dbTitle + "&" + dbRowId + "&" + "true";
                        list.add(dbNoteType);
                        // Remembers this day so the following notes of the same day get "false".
                        firstDateMillis = date;
                    } else {
                        firstDateMillis = date;
                        final String day = DateTimeConverters.showDateAsString(sdf.parse(myDate).getTime());
                        String dbTitle = cursor.getString(cursor.getColumnIndex("note_unique_name"));
                        String dbRowId = String.valueOf(cursor.getInt(cursor.getColumnIndex("_id")));
                        String dbNoteType = dbTitle + "&" + dbRowId + "&" + "false";
                        list.add(dbNoteType);
                    }

                } catch (Exception e) {
                }

            } catch (Exception e) {
            }


        }
        cursor.close();

        return list;
    }

    /**
     * Uses the same filter and ordering as getNotesAccordingToday and returns a 1-based scroll
     * target for the first note dated today. scrollNumber starts at 1 and rises after every row
     * that is not today, including rows that fail to parse, so a first match in the third row
     * returns 4. Returns 0 when no note is dated today.
     */
    public int findTodayGetScrollNumber(SQLiteDatabase db) {

        Date date, todayDateFromMillis;
        int scrollNumber = 1;
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        long nowMillis = DateTimeConverters.dateTimeNow();
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "select * from " + DB_TABLE_NAME + " where note_archived not like 'archived' order by note_unique_name" + " DESC";
        Cursor cursor = database.rawQuery(selectQuery, null);

        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            try {
                long millisFromDb = Long.parseLong(cursor.getString(cursor.getColumnIndex("note_unique_name")));
                String myDate = DateTimeConverters.showDateAsString(millisFromDb);
                String todayDate = DateTimeConverters.showDateAsString(nowMillis);

                try {
                    date = new Date(sdf.parse(myDate).getTime());
                    todayDateFromMillis = new Date(sdf.parse(todayDate).getTime());
                    // Both sides were truncated to midnight by the same format round trip, so
                    // equality means the same calendar day.
                    if (date.compareTo(todayDateFromMillis) == 0) {
                        // The cursor is closed here because the return that follows bypasses the
                        // close after the loop.
                        cursor.close();
                        return scrollNumber + 1;
                    }
                } catch (Exception e) {
                }
            } catch (Exception e) {
            }

            scrollNumber++;

        }
        cursor.close();

        // no note for today
        return 0;
    }

    /**
     * Archived notes only, in note_siralama_no text order, in the same "uniqueName&rowId" form as
     * getAllNotes.
     */
    public List<String> getAllArchivedNotes(SQLiteDatabase db) {

        List<String> list = new ArrayList<>();

        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "select * from " + DB_TABLE_NAME + " where note_archived like 'archived'" + " order by note_siralama_no ASC";
        Cursor cursor = database.rawQuery(selectQuery, null);

        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {

            String dbTitle = cursor.getString(cursor.getColumnIndex("note_unique_name"));
            String dbRowId = String.valueOf(cursor.getInt(cursor.getColumnIndex("_id")));
            String dbNoteType = dbTitle + "&" + dbRowId;
            list.add(dbNoteType);

        }
        cursor.close();
        return list;
    }

    /**
     * Selects active notes whose note_alarm_enabled contains "true" and packs five fields:
     * "uniqueName&rowId&cinsi&tekrar&vakti". A NULL column is concatenated as the text "null", so
     * callers splitting on '&' always get five parts unless a value itself contains '&'.
     */
    public List<String> getNotesAlarmsForAlarmSet(SQLiteDatabase db) {

        List<String> list = new ArrayList<>();

        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "select * from " + DB_TABLE_NAME + " where note_alarm_enabled like '%true%' and note_archived not like 'archived'";
        Cursor cursor = database.rawQuery(selectQuery, null);

        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {

            String dbTitle = cursor.getString(cursor.getColumnIndex("note_unique_name"));
            String dbRowId = String.valueOf(cursor.getInt(cursor.getColumnIndex("_id")));
            String dbAlarmCins = cursor.getString(cursor.getColumnIndex("note_alarm_cinsi"));
            String dbAlarmTekrar = cursor.getString(cursor.getColumnIndex("note_alarm_tekrar"));
            String dbAlarmVakti = cursor.getString(cursor.getColumnIndex("note_alarm_vakti"));
            String dbNoteType = dbTitle + "&" + dbRowId + "&" + dbAlarmCins + "&" + dbAlarmTekrar + "&" + dbAlarmVakti;
            list.add(dbNoteType);

        }
        cursor.close();

        return list;
    }

    /**
     * Returns "uniqueName&rowId" entries for active notes matching the search, or null for an
     * empty search. searchText must not be null, since split is called on it before the emptiness
     * check.
     */
    public List<String> searchAllNotes(SQLiteDatabase db, String searchText) {

        List<String> listOriginal = new ArrayList<>();

        /** sorgu yapmak için veritabanını yükle */
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "select * from " + DB_TABLE_NAME + " where note_archived not like 'archived' order by note_siralama_no ASC";
        Cursor cursor = database.rawQuery(selectQuery, null);
        cursor.moveToFirst();


        String orjinalTitle;
        String orjinalText;
        // Splits on a literal '|': "cat|dog" gives ["cat", "dog"].
        String[] words = searchText.split("\\|");

        if (!stringNullOrEmpty(searchText)) {
            // searchText is compiled as a regular expression, so characters such as '(' or '*'
            // keep their regex meaning, and a malformed expression throws PatternSyntaxException.
            Pattern pattern = Pattern.compile(searchText);
            /** for döngüsü ile veri tabanındaki başlık ve metinleri tara */
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {

                /** başlık ve metni al */
                orjinalTitle = cursor.getString(cursor.getColumnIndex("note_title"));
                orjinalText = cursor.getString(cursor.getColumnIndex("note_main_text"));
                // Matching runs on the text returned by deControl, not on the stored
                // note_main_text.
                orjinalText = F_Settings_Dlg_Ortak_Screen.deControl(orjinalText);
                // A NULL title or text is concatenated as "null", so the combined string is never
                // empty.
                String originalTogether = orjinalTitle + " " + orjinalText;

                /** aranan metin başlık ve metinde var mı kontrol et */
                Matcher matcher = pattern.matcher(originalTogether);

                /** yukarıdaki sonuç doğru ise, başlık ve metinde aranan metin geçiyor. Bulunanları listeye ekle */
                if (!stringNullOrEmpty(originalTogether)) {
                    // The whole pattern treats '|' as alternation and finds any one word; the loop
                    // below then requires every word. For "cat|dog", a note must contain both
                    // "cat" and "dog" to be listed.
                    if (matcher.find()) {
                        int count = 0;
                        for (int i = 0; i < words.length; i++) {

                            Pattern patternNew = Pattern.compile(words[i]);
                            Matcher matcherNew = patternNew.matcher(originalTogether);

                            if (matcherNew.find()) {
                                count++;
                            }

                        }

                        // Entry is added only when every split word was found in the combined
                        // title and text.
                        if (count == words.length && !listOriginal.contains(cursor.getString(cursor.getColumnIndex("note_unique_name")))) {
                            String dbTitle = cursor.getString(cursor.getColumnIndex("note_unique_name"));
                            String dbRowId = String.valueOf(cursor.getInt(cursor.getColumnIndex("_id")));
                            String dbNoteType = dbTitle + "&" + dbRowId;
                            listOriginal.add(dbNoteType);
                        }

                    }
                }

            }
            cursor.close();
            return listOriginal;
            /** aranan metin boş ise sonuçları döndürme */
        } else {
            cursor.close();
            return null;
        }

    }

    /**
     * Loads categories from KategoriDbHelper's "notes_kategori_db.db" and lists, category by
     * category, the active notes whose note_kategori_id contains that category's id. Each category
     * entry is split on '&' into id and name, so an entry without '&' throws
     * ArrayIndexOutOfBoundsException. A note matching several category ids appears once for each.
     */
    public List<String> sortKategorilereGore(SQLiteDatabase db) {
        String kategoriId;
        String singleKategori;
        List<String> kategoriler = new ArrayList<>();
        KategoriDbHelper kategoriDbHelper = new KategoriDbHelper(MainActivity.getMainActivity(),
                "notes_kategori_db.db", null, 1);
        kategoriler = kategoriDbHelper.getAllKategorilerToList(null);
        List<String> originalList = new ArrayList<>();
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = null;
        for (int i = 0; i < kategoriler.size(); i++) {
            String[] categories = kategoriler.get(i).split("&");
            kategoriId = categories[0];
            singleKategori = categories[1];

            String selectQuery = "select * from " + DB_TABLE_NAME + " where note_kategori_id like ? AND note_archived not like" +
                    " 'archived'" + " order by note_kategori_name like ? ASC";
            if (cursor != null) {
                // The previous category's cursor is closed before the variable is reused; the last
                // one is closed after the loop.
                cursor.close();
            }
            cursor = database.rawQuery(selectQuery, new String[]{"%" + kategoriId + "%", "%" + singleKategori + "%"});


            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {

                String dbTitle = cursor.getString(cursor.getColumnIndex("note_unique_name"));
                String dbRowId = String.valueOf(cursor.getInt(cursor.getColumnIndex("_id")));
                String dbNoteType = dbTitle + "&" + dbRowId;
                originalList.add(dbNoteType);

            }


        }
        if (cursor != null) {
            cursor.close();
        }

        return originalList;
    }

    /**
     * Newest first by note_unique_name compared as text, which matches numeric order only while
     * every value has the same number of digits: "999" sorts above "1000".
     */
    public List<String> sortOlusturmaTarihineGore(SQLiteDatabase db) {

        List<String> listOriginal = new ArrayList<>();

        /** sorgu yapmak için veritabanını yükle */
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "select * from " + DB_TABLE_NAME + " where note_archived not like 'archived' order by note_unique_name" + " DESC";
        Cursor cursor = database.rawQuery(selectQuery, null);
        cursor.moveToFirst();

        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {

            String dbTitle = cursor.getString(cursor.getColumnIndex("note_unique_name"));
            String dbRowId = String.valueOf(cursor.getInt(cursor.getColumnIndex("_id")));

            String dbNoteType = dbTitle + "&" + dbRowId;
            listOriginal.add(dbNoteType);
        }
        cursor.close();
        return listOriginal;
    }

    /**
     * Descending string comparison of note_change_date, so the order is chronological only if that
     * column's format sorts lexically.
     */
    public List<String> sortDegistirmeTarihineGore(SQLiteDatabase db) {

        List<String> listOriginal = new ArrayList<>();

        /** sorgu yapmak için veritabanını yükle */
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "select * from " + DB_TABLE_NAME + " where note_archived not like 'archived' order by note_change_date" + " DESC";
        Cursor cursor = database.rawQuery(selectQuery, null);
        cursor.moveToFirst();

        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {

            String dbTitle = cursor.getString(cursor.getColumnIndex("note_unique_name"));
            String dbRowId = String.valueOf(cursor.getInt(cursor.getColumnIndex("_id")));

            String dbNoteType = dbTitle + "&" + dbRowId;
            listOriginal.add(dbNoteType);
        }
        cursor.close();
        return listOriginal;
    }

    /**
     * Ascending string order of note_renk, grouping notes that store the same colour value.
     */
    public List<String> sortRengeGore(SQLiteDatabase db) {

        List<String> listOriginal = new ArrayList<>();

        /** sorgu yapmak için veritabanını yükle */
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "select * from " + DB_TABLE_NAME + " where note_archived not like 'archived' order by note_renk" + " ASC";
        Cursor cursor = database.rawQuery(selectQuery, null);
        cursor.moveToFirst();

        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {

            String dbTitle = cursor.getString(cursor.getColumnIndex("note_unique_name"));
            String dbRowId = String.valueOf(cursor.getInt(cursor.getColumnIndex("_id")));

            String dbNoteType = dbTitle + "&" + dbRowId;
            listOriginal.add(dbNoteType);
        }
        cursor.close();
        return listOriginal;
    }

    /**
     * Sorts by title with SQLite's default BINARY collation, so uppercase letters come before
     * lowercase: "Zebra" precedes "apple".
     */
    public List<String> sortAlfabetikGore(SQLiteDatabase db) {

        List<String> listOriginal = new ArrayList<>();

        /** sorgu yapmak için veritabanını yükle */
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "select * from " + DB_TABLE_NAME + " where note_archived not like 'archived' order by note_title" + " ASC";
        Cursor cursor = database.rawQuery(selectQuery, null);
        cursor.moveToFirst();

        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {

            String dbTitle = cursor.getString(cursor.getColumnIndex("note_unique_name"));
            String dbRowId = String.valueOf(cursor.getInt(cursor.getColumnIndex("_id")));

            String dbNoteType = dbTitle + "&" + dbRowId;
            listOriginal.add(dbNoteType);
        }
        cursor.close();
        return listOriginal;
    }

    /**
     * Truncates a Date to local midnight in the default time zone and returns the result as
     * decimal milliseconds; 14:30 on a day becomes 00:00:00.000 of that day.
     */
    private static String dateOnly(Date date) {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return Long.toString(cal.getTimeInMillis());
    }

    /**
     * firstDate and secondDate are pasted into the SQL text, so each must be a plain number
     * string; an empty value produces invalid SQL. Both bounds are exclusive.
     */
    public List<String> getNotesBetweenDates(SQLiteDatabase db, String firstDate, String secondDate) {

        List<String> list = new ArrayList<>();

        SQLiteDatabase database = this.getReadableDatabase();
        String[] simpleQ = {"note_unique_name"};
        // Because note_unique_name has TEXT affinity, SQLite compares it with these numeric
        // literals as text, while the ORDER BY casts to REAL to sort numerically, newest first.
        String selectQuery = "select * from " + DB_TABLE_NAME + " where note_unique_name > " + firstDate +
                " AND note_unique_name < " + secondDate + " AND note_archived not like 'archived' order by CAST (note_unique_name" +
                " as REAL) DESC";
        Cursor cursor = database.rawQuery(selectQuery, null);

        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {

            String dbTitle = cursor.getString(cursor.getColumnIndex("note_unique_name"));
            String dbRowId = String.valueOf(cursor.getInt(cursor.getColumnIndex("_id")));
            String dbNoteType = dbTitle + "&" + dbRowId;
            list.add(dbNoteType);

        }
        cursor.close();
        return list;
    }

    /**
     * Descending string order of note_alarm_vakti; rows with NULL alarm time sort last in
     * descending order.
     */
    public List<String> sortAlarmaGore(SQLiteDatabase db) {

        List<String> listOriginal = new ArrayList<>();

        /** sorgu yapmak için veritabanını yükle */
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "select * from " + DB_TABLE_NAME + " where note_archived not like 'archived' order by note_alarm_vakti" + " DESC";
        Cursor cursor = database.rawQuery(selectQuery, null);
        cursor.moveToFirst();

        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {

            String dbTitle = cursor.getString(cursor.getColumnIndex("note_unique_name"));
            String dbRowId = String.valueOf(cursor.getInt(cursor.getColumnIndex("_id")));

            String dbNoteType = dbTitle + "&" + dbRowId;
            listOriginal.add(dbNoteType);
        }
        cursor.close();
        return listOriginal;
    }

    /**
     * Active notes whose note_favorites contains "true", in note_siralama_no text order, as
     * "uniqueName&rowId" entries.
     */
    public List<String> favorileriGetir(SQLiteDatabase db) {

        List<String> list = new ArrayList<>();

        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "select * from " + DB_TABLE_NAME + " where note_favorites like '%true%' and " +
                "note_archived not like 'archived' order by note_siralama_no ASC";
        Cursor cursor = database.rawQuery(selectQuery, null);

        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {

            String dbTitle = cursor.getString(cursor.getColumnIndex("note_unique_name"));
            String dbRowId = String.valueOf(cursor.getInt(cursor.getColumnIndex("_id")));
            String dbNoteType = dbTitle + "&" + dbRowId;
            list.add(dbNoteType);

        }
        cursor.close();
        return list;
    }
}
