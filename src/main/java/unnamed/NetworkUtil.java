/*
 * Reports the device's connection kind as one of a few fixed labels and answers connectivity
 * questions from it. updateConnectionType picks the label through NetworkCapabilities on API 23
 * and newer, or through NetworkInfo below that, and caches it in currentConnectionType. The
 * getters read that cache and fill it only while it is null, while isConnected refreshes it on
 * every call. isNetworkAvailable is a separate check that applies a bandwidth or subtype threshold
 * instead of using the label.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

public class NetworkUtil {
    /**
     * Shared by all static methods; null means no update has run yet. Once set it is never
     * cleared, so getters return the last label until isConnected or updateConnectionType runs
     * again.
     */
    public static String currentConnectionType = null;

    public static String describeNetworkCapabilities(ConnectivityManager cm) {
        String connectionType = "No Internet Connection";
        Network network = cm.getActiveNetwork();
        if (network != null) {
            NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(network);
            if (networkCapabilities != null) {
                // Transports are tested in this order, so a network reporting both WIFI and VPN is
                // labelled WIFI enabled; one with none of these five keeps the no-connection
                // label.
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                    connectionType =  "WIFI enabled";
                else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                    connectionType = "Mobile Data Enabled";
                else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                    connectionType = "Ethernet Enabled";
                else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
                    connectionType = "VPN Enabled";
                else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_USB))
                    connectionType = "USB Enabled";
            }
        }
        return connectionType;
    }

    public static String describeNetworkInfo(ConnectivityManager cm) {
        String connectionType = "No Internet Connection";
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null) {
            // Types other than these four, USB among them, keep the no-connection label on older
            // APIs.
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
                connectionType = "WIFI enabled";
            else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
                connectionType = "Mobile Data Enabled";
            else if (networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET)
                connectionType = "Ethernet Enabled";
            else if (networkInfo.getType() == ConnectivityManager.TYPE_VPN)
                connectionType = "VPN Enabled";
        }
        return connectionType;
    }

    public static String getCurrentConnectionType() {
        // Fills the cache from the application context on first use.
        if (currentConnectionType == null) {
            updateConnectionType(UcApplication.getInstance());
        }
        return currentConnectionType;
    }

    public static String getNetworkTypeName() {
        // Switches on the label text, so these cases must match the exact strings set by the
        // describe methods; VPN, USB, no connection and an empty label all map to the unknown raw
        // value.
        return switch (NetworkUtil.getCurrentConnectionType()) {
            case "WIFI enabled" -> RawConnType.CONN_TYPE_WIFI.getRawValue();
            case "Mobile Data Enabled" -> RawConnType.CONN_TYPE_MOBILE.getRawValue();
            case "Ethernet Enabled" -> RawConnType.CONN_TYPE_ETHERNET.getRawValue();
            default -> RawConnType.CONN_TYPE_UNKNOWN.getRawValue();
        };
    }

    public static boolean isConnected() {
        // Refreshes first, so the answer reflects the current network rather than the cached
        // label.
        updateConnectionType(UcApplication.getInstance());
        return !getCurrentConnectionType().equals("No Internet Connection");
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // getActiveNetwork needs API 23, so older devices go through the NetworkInfo check.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                return isConnectedOnLegacyApi(cm);
            return hasFastConnection(cm);
        }
        return false;
    }

    public static boolean hasFastConnection(ConnectivityManager cm) {
        Network network = cm.getActiveNetwork();
        if (network != null) {
            NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(network);
            // Needs a reported downstream bandwidth above 500 kbps; a link reporting exactly 500
            // counts as not available.
            if (networkCapabilities != null && networkCapabilities.getLinkDownstreamBandwidthKbps() > 500)
                return true;
        }
        return false;
    }

    public static boolean isConnectedOnLegacyApi(ConnectivityManager cm) {
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Requires an active, connected network whose type and subtype also pass
        // isAcceptedNetworkType.
        return info != null && info.isConnected() && isAcceptedNetworkType(info.getType(), info.getSubtype());
    }

    public static boolean isMobileDataEnabled() {
        return getCurrentConnectionType().equals("Mobile Data Enabled");
    }

    public static boolean isWifiEnabled() {
        return getCurrentConnectionType().equals("WIFI enabled");
    }

    public static boolean isAcceptedNetworkType(int type, int subtype) {
        if (type == NetworkCapabilities.TRANSPORT_WIFI) {
            return true;
        }

        // Mobile passes only for the listed subtypes; an unlisted one such as NETWORK_TYPE_EDGE
        // returns false, as does any type other than these two.
        if (type == ConnectivityManager.TYPE_MOBILE) {
            return switch (subtype) {
                case TelephonyManager.NETWORK_TYPE_EHRPD,
                     TelephonyManager.NETWORK_TYPE_UMTS,
                     TelephonyManager.NETWORK_TYPE_HSDPA,
                     TelephonyManager.NETWORK_TYPE_HSUPA,
                     TelephonyManager.NETWORK_TYPE_HSPA,
                     TelephonyManager.NETWORK_TYPE_EVDO_0,
                     TelephonyManager.NETWORK_TYPE_EVDO_A,
                     TelephonyManager.NETWORK_TYPE_EVDO_B,
                     TelephonyManager.NETWORK_TYPE_HSPAP,
                     TelephonyManager.NETWORK_TYPE_LTE -> true;
                default -> false;
            };
        }
        return false;
    }

    public static void updateConnectionType(Context context) {
        // Stays empty when no ConnectivityManager is available, which is neither a known label nor
        // the no-connection text.
        String connectionType = "";
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                connectionType = describeNetworkInfo(cm);
            } else {
                connectionType = describeNetworkCapabilities(cm);
            }
        }
        Logger4.log("NetworkUtil", "processCurrentConnection: " + connectionType);
        currentConnectionType = connectionType;
    }
}
