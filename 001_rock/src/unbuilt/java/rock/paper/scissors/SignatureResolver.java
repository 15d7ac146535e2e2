/*
 * Returns the signing signatures of an installed package from its PackageInfo.
 */
package rock.paper.scissors;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

public final class SignatureResolver extends ProviderQuery {
    @Override
    public final Signature[] getSignatures(PackageManager packageManager, String packageName)
            throws PackageManager.NameNotFoundException {
        // 64 is PackageManager.GET_SIGNATURES, needed for the signatures field to be filled; an
        // unknown package throws NameNotFoundException.
        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 64);
        return packageInfo.signatures;
    }
}
