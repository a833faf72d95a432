/*
 * Applies the saved theme to MainActivity: looks up the color resources named in
 * SettingsParameters, paints the main layout's background and, on API 21 and later, the status
 * bar.
 */
package velnodex.com.notegenda.s_settings;

import android.os.Build;
import android.view.Window;

import androidx.core.content.ContextCompat;

import velnodex.com.notegenda.a_activities.main_activity.MainActivity;

public class SetChangeThemes {
    public static void assignTheme(MainActivity mainActivity) {
        Window window = mainActivity.getWindow();
 
        // getIdentifier returns 0 for an unknown name and getColor then throws
        // Resources.NotFoundException, so the stored names must match color resources.
        int _mainBackroundColor = mainActivity.getResources().getIdentifier(SettingsParameters._mainBackroundColor, "color", mainActivity.getPackageName());
        int _mainStatusBarColor = mainActivity.getResources().getIdentifier(SettingsParameters._mainStatusBarColorName, "color", mainActivity.getPackageName());
        
        MainActivity.mainActivityParentLyt.setBackgroundColor(ContextCompat.getColor(MainActivity.getMainActivity(), _mainBackroundColor));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {             
            window.setStatusBarColor(ContextCompat.getColor(MainActivity.getMainActivity(), _mainStatusBarColor));
        }
    }
}
