/*
 * Reports true only when the app is subject to battery optimization, meaning the system has not
 * exempted this package from power saving.
 */
package velnodex.com.notegenda.p_permissions.permission_queries;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

public class BatteryOptimizationDetection {
    public static boolean isNotIgnored(Context context) {
        // The exemption check exists only from API 23, so older versions and a null PowerManager
        // both return false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String packageName = context.getPackageName();
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (pm != null) {
                if (!pm.isIgnoringBatteryOptimizations(packageName))
                    return true;
            }
        }
        return false;
    }
}
