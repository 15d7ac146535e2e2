package rock.paper.scissors;

import android.content.Context;

import com.solvoza.mod.utils.ConfigUtils;

/**
 * Whether this install passed real-name certification. The verification is kept in the mod tool's
 * prefs, so it outlasts the process that ConfigProvider's flag lives in.
 */
public final class CertificationRegistry {
    public static boolean verified = AppHolder.prefs().getBoolean("is_certification_verified", false);

    private CertificationRegistry() {
    }

    public static void markVerified(Context context) {
        verified = true;
        AppHolder.prefs().edit().putBoolean("is_certification_verified", true).apply();
        ConfigUtils.setFlag(context, "is_certification_verified");
    }
}
