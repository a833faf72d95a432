/*
 * Holds app-wide settings in static fields with built-in defaults and copies them to and from the
 * default SharedPreferences file that PreferencesSaveRead also uses. saveAllSettings writes the
 * current values; loadAllSettings overwrites the fields with stored ones, falling back to literals
 * when a key was never saved. Both are instance methods acting on static state, so any instance
 * reads and writes the same values.
 */
package velnodex.com.notegenda.s_settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SettingsParameters {
     
    public static String _appVersionName = "4.4.5";
    public static int _applicationVersionNumber = 14;

    public static boolean _appIlkAcilis = true;

    public static int _appAcilisSayisi = 0;
    /**
     * _yenilikKontrol is neither saved nor loaded below, so it starts at 0 in each new process.
     */
    public static int _yenilikKontrol = 0;
    public static int _app_Degerlendirme = 0;
    public static boolean _appPurchased = false;

    public static int _notClickCounter = 1;

    public static int _idleTime = 2; 

    public static String _mainBackroundColor = "themeBack1";
    public static String _mainStatusBarColorName = "statusBarColor1";

    public static String note_kategori_name = "Home";
    public static String note_kategori_id = "ev2345db";

    public static boolean _helpPopupsVisible = true;

    /**
     * Keys are the field names themselves; each put goes through its own editor and apply(), so
     * values are written one at a time rather than as a single batch.
     */
    public void saveAllSettings(Context context) {

        PreferencesSaveRead.saveIntegersPref(context, "_applicationVersionNumber", _applicationVersionNumber);
        PreferencesSaveRead.saveStringsToPref(context, "_appVersionName", _appVersionName);
        PreferencesSaveRead.saveIntegersPref(context, "_appAcilisSayisi", _appAcilisSayisi);
        PreferencesSaveRead.saveBoolsToPref(context, "_appIlkAcilis", _appIlkAcilis);
        PreferencesSaveRead.saveIntegersPref(context, "_app_Degerlendirme", _app_Degerlendirme);
        PreferencesSaveRead.saveBoolsToPref(context, "_appPurchased", _appPurchased);
        PreferencesSaveRead.saveIntegersPref(context, "_notClickCounter", _notClickCounter);
        PreferencesSaveRead.saveIntegersPref(context, "_idleTime", _idleTime);
        PreferencesSaveRead.saveStringsToPref(context, "_mainBackroundColor", _mainBackroundColor);
        PreferencesSaveRead.saveStringsToPref(context, "_mainStatusBarColorName", _mainStatusBarColorName);
        PreferencesSaveRead.saveStringsToPref(context, "note_kategori_name", note_kategori_name);
        PreferencesSaveRead.saveStringsToPref(context, "note_kategori_id", note_kategori_id);

        PreferencesSaveRead.saveBoolsToPref(context, "_helpPopupsVisible", _helpPopupsVisible);

    }

    public void loadAllSettings(Context context) { //Load settings
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        // The version fields are read back too, so after a save the stored number and name replace
        // the compiled-in ones on the next load.
        SettingsParameters._applicationVersionNumber = preferences.getInt("_applicationVersionNumber", 14);
        SettingsParameters._appVersionName = preferences.getString("_appVersionName", "4.4.5");        
        SettingsParameters._appAcilisSayisi = preferences.getInt("_appAcilisSayisi", 0);
        SettingsParameters._appIlkAcilis = preferences.getBoolean("_appIlkAcilis", true);
        SettingsParameters._app_Degerlendirme = preferences.getInt("_app_Degerlendirme", 0);
        SettingsParameters._appPurchased = preferences.getBoolean("_appPurchased", false);
        SettingsParameters._notClickCounter = preferences.getInt("_notClickCounter", 1);
        SettingsParameters._idleTime = preferences.getInt("_idleTime", 2);
        SettingsParameters._mainBackroundColor = preferences.getString("_mainBackroundColor", "themeBack1");
        SettingsParameters._mainStatusBarColorName = preferences.getString("_mainStatusBarColorName", "statusBarColor1");
        SettingsParameters.note_kategori_name = preferences.getString("note_kategori_name", "Ev");
        SettingsParameters.note_kategori_id = preferences.getString("note_kategori_id", "ev2345db");

        // Must stay in step with saveAllSettings: a field saved but not loaded here, or loaded
        // under another key, quietly keeps its default.
        SettingsParameters._helpPopupsVisible = preferences.getBoolean("_helpPopupsVisible", true);
    }


}
