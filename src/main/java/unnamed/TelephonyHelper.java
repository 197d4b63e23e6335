package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

/** Tells a 4G connection (code 5) from a 5G one (code 9) by the mobile data network type. */
public final class TelephonyHelper {
    private TelephonyHelper() {
    }

    public static void detectNetworkType(Context context, NetworkStateSink sink) {
        int networkType = TelephonyManager.NETWORK_TYPE_UNKNOWN;
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            if (telephony != null) {
                networkType = telephony.getDataNetworkType();
            }
        } catch (SecurityException e) {
            // Without the phone-state permission the mobile connection counts as 4G.
        }
        sink.updateNetworkType(networkType == TelephonyManager.NETWORK_TYPE_NR ? 9 : 5);
    }
}
