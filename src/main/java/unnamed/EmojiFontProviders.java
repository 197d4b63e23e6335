/*
 * Queries the package manager for content providers that answer the emoji font action. It wraps
 * the first one that belongs to a system app in a font request loader keyed by that provider's
 * authority.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;

/** Finds the emoji font provider that a system app on the device offers. */
public final class EmojiFontProviders {
    private EmojiFontProviders() {
    }

    /** null when no system app offers emoji fonts. */
    public static FontProviderHolder find(Context context) {
        for (ResolveInfo info : context.getPackageManager().queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)) {
            ProviderInfo provider = info.providerInfo;
            // Providers of apps that are not system apps are skipped, and the first system one in
            // the package manager's order wins.
            if (provider != null && provider.applicationInfo != null && (provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                return new FontProviderHolder(new FontRequestLoader(provider.authority));
            }
        }
        return null;
    }
}
