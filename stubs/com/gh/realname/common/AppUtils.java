// Stand-in for the game center's real-name SDK (com.gh.realname), which no registry serves: what
// the package manager says of this app and of the game center.
package com.gh.realname.common;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppUtils {
    private AppUtils() {
    }

    /** This app's label. */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static boolean isGameCenterInstalled(Context context) {
        return getVersionCode(context, "com.gh.gamecenter") >= 0;
    }

    /** The version code of an installed package, -1 when it isn't installed. */
    public static long getVersionCode(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
