/*
 * Implements the base query hooks: it looks up the content providers that match an intent and
 * takes the ProviderInfo from each result.
 */
package rock.paper.scissors;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;

import java.util.List;

public class ProviderQuery extends ProviderQueryBase {

    @Override
    public final List queryProviders(PackageManager packageManager, Intent matchingIntents) {
        // Flags 0 asks for the default matching, with no extra filtering or metadata.
        return packageManager.queryIntentContentProviders(matchingIntents, 0);
    }

    @Override
    public final ProviderInfo getProviderInfo(ResolveInfo resolveInfo) {
        // For results from a content-provider query, providerInfo is the populated part of the
        // ResolveInfo.
        return resolveInfo.providerInfo;
    }

}
