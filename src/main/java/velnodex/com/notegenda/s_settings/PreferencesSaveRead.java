/*
 * Static wrappers over the app's default SharedPreferences file: each save method opens an editor,
 * writes one typed value under the given key and commits with apply(), and each read method
 * returns the stored value or a fixed default when the key is absent. Reading a key as a different
 * type than it was saved with throws ClassCastException.
 */
package velnodex.com.notegenda.s_settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Objects;

public class PreferencesSaveRead {

    //Stringlerin kaydı için
    public static void saveStringsToPref(Context context, String key, String data) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after already sees the new value.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, data);
        editor.apply();
    }

    /**
     * The boxed parameter is unboxed for putLong, so passing null throws NullPointerException; the
     * same holds for the Float, Integer and Boolean savers.
     */
    public static void saveLongsToPref(Context context, String key, Long data) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, data);
        editor.apply();
    }    

    public static void saveFloatsToPref(Context context, String key, Float data) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(key, data);
        editor.apply();
    }

    //Integrelerin kaydı için
    public static void saveIntegersPref(Context context, String key, Integer value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }



    public static void saveBoolsToPref(Context context, String key, Boolean bool) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, bool);
        editor.apply();
    }

    //Stringlerin okunmas için
    public static String readStringsFromSharedPrefs(Context context, String key) { 
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key yields "", so callers get an empty string rather than null.
        String mString = prefs.getString(key, "");
        Objects.requireNonNull(mString);
        return new String(mString);
    }


    //Booleanların okunması için
    public static Boolean readBooleansFromSharedPrefs(Context context, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean(key, false);
    }


    //Integerların okunması için
    public static Integer readIntegersFromSharedPrefs(Context context, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getInt(key, 0);
    }


    public static Long readLongsFromSharedPrefs(Context context, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getLong(key, 0L); 
    }

    public static Float readFloatsFromSharedPrefs(Context context, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Unlike the other readers, whose defaults are false, 0 and 0L, a missing float key reads
        // as 40.
        return prefs.getFloat(key, 40f); 
    }

}
