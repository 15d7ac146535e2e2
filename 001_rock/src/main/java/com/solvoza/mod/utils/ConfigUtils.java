/*
 * Reads and writes boolean flags through a content provider whose authority is the app's package
 * name plus .provider.config. setFlag writes a key as true through update, isFlagSet reads that
 * key back as a column of the first row, and isCertificationVerified checks one fixed key.
 */
package com.solvoza.mod.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import rock.paper.scissors.Checks;

public final class ConfigUtils {

    /**
     * 向自己的产品进程发配置变动
     */
    public static final void setFlag(Context context, String key) {
        Checks.checkNotNullParameter(context, "context");

        ContentValues values = new ContentValues();
        values.put(key, true);
        // Any failure, such as no provider for the authority, is swallowed, so callers get no sign
        // that the flag was not stored.
        try {
            context.getContentResolver().update(
                    Uri.parse(String.format("content://%s.provider.config", context.getPackageName())),
                    values,
                    null,
                    null);
        } catch (Throwable e) {
        }
    }

    /**
     * 查询provider中的数据
     *
     * @param context
     * @param key     要查询的key
     */
    public static boolean isFlagSet(Context context, String key) {
        Checks.checkNotNullParameter(context, "context");

        boolean ans = false;
        String[] columns = new String[]{key};
        Cursor cursor = context.getContentResolver().query(
                Uri.parse(String.format("content://%s.provider.config", context.getPackageName())),
                columns, null, null, null, null);
        // A null cursor, which ContentResolver returns when it cannot reach the provider, leaves
        // the answer false.
        if (cursor != null) {
            try {
                // Only an integer 1 in the first row counts as set, and an empty cursor gives
                // false. A missing column throws from getColumnIndexOrThrow and is rethrown after
                // the cursor is closed.
                ans = cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndexOrThrow(key)) == 1;
            } catch (Throwable e) {
                // Close the cursor, keeping e as the primary failure, then rethrow
                Checks.closeFinally(cursor, e);
                throw e;
            }
            Checks.closeFinally(cursor, null);
        }
        return ans;
    }

    public static final boolean isCertificationVerified(Context context) {
        Checks.checkNotNullParameter(context, "context");

        return isFlagSet(context, "is_certification_verified");
    }
}
