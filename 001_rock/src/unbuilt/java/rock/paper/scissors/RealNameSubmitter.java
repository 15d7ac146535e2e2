package rock.paper.scissors;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import com.gh.realname.common.AppUtils;

public final class RealNameSubmitter extends CertificationAction {
    public final RealNameCallback callback;
    public final Context context;
    public final String idCard;
    public final String realName;

    public RealNameSubmitter(Context context, String realName, String idCard, RealNameCallback callback) {
        this.context = context;
        this.realName = realName;
        this.idCard = idCard;
        this.callback = callback;
    }

    @Override
    public CertificationResult execute() throws AppNotInstalledException, AppVersionTooLowException {
        Context context = this.context;
        // The install check runs before the version check, so a missing app always reports
        // AppNotInstalledException.
        if (!AppUtils.isGameCenterInstalled(context)) {
            throw new AppNotInstalledException();
        } else if (AppUtils.getVersionCode(context, "com.gh.gamecenter") < 534L) {
            throw new AppVersionTooLowException();
        } else {
            Uri uri = Uri.parse("content://com.gh.gamecenter.provider/certification");
            // getBytes uses the platform default charset.
            byte[] realNameBytes = this.realName.getBytes();
            // Flag 0 is Base64.DEFAULT, which wraps lines and ends with a newline.
            String encodedName = Base64.encodeToString(realNameBytes, 0);
            String encodedIdCard = Base64.encodeToString(this.idCard.getBytes(), 0);
            ContentValues values = new ContentValues();
            values.put("real_name", encodedName);
            values.put("id_card", encodedIdCard);
            // The insert result is ignored.
            context.getContentResolver().insert(uri, values);
            return new CertificationResult(this.callback);
        }
    }
}
