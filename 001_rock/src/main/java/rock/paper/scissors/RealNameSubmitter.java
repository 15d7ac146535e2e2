package rock.paper.scissors;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import com.gh.realname.common.AppUtils;

/**
 * Hands a certified real name and ID to the game center through its provider.
 */
public final class RealNameSubmitter {
    public final Context context;
    public final String idCard;
    public final String realName;

    public RealNameSubmitter(Context context, String realName, String idCard) {
        this.context = context;
        this.realName = realName;
        this.idCard = idCard;
    }

    /** Throws IllegalStateException when the game center is missing or older than 534. */
    public void execute() {
        // The install check runs before the version check, so a missing app always reports
        // that it is not installed.
        if (!AppUtils.isGameCenterInstalled(context)) {
            throw new IllegalStateException("the game center is not installed");
        } else if (AppUtils.getVersionCode(context, "com.gh.gamecenter") < 534L) {
            throw new IllegalStateException("the game center is too old");
        } else {
            Uri uri = Uri.parse("content://com.gh.gamecenter.provider/certification");
            // getBytes uses the platform default charset.
            byte[] realNameBytes = this.realName.getBytes();
            // Base64.DEFAULT wraps lines and ends with a newline.
            String encodedName = Base64.encodeToString(realNameBytes, Base64.DEFAULT);
            String encodedIdCard = Base64.encodeToString(this.idCard.getBytes(), Base64.DEFAULT);
            ContentValues values = new ContentValues();
            values.put("real_name", encodedName);
            values.put("id_card", encodedIdCard);
            // The insert result is ignored.
            context.getContentResolver().insert(uri, values);
        }
    }
}
