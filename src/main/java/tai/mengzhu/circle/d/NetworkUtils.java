/*
 * Reads connectivity state, the device model and the current Wi-Fi network name. getWifiSsid tries
 * three sources in turn: the WifiManager connection info, then the active network's extra info
 * from getNetworkInfo, then the configured networks through getWifiSsidFromConfigs, moving on
 * whenever the result is empty or the unknown-SSID value.
 */
package tai.mengzhu.circle.d;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.List;

public class NetworkUtils {
    /**
     * Returns null when the ConnectivityManager is unavailable or the lookup throws; otherwise the
     * active network info, which can itself be null.
     */
    public static NetworkInfo getNetworkInfo(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                return connectivityManager.getActiveNetworkInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    private static String getWifiSsidFromConfigs(Context context) {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wm == null) return WifiManager.UNKNOWN_SSID;

        int curNetId = wm.getConnectionInfo().getNetworkId();
        // The configured networks can only be read while fine location is granted
        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION))
            return WifiManager.UNKNOWN_SSID;
        // Matches the current connection's network id against each configured network and returns
        // that entry's SSID; no match, or no list while Wi-Fi is off, gives the unknown-SSID value.
        List<WifiConfiguration> configs = wm.getConfiguredNetworks();
        if (configs == null) return WifiManager.UNKNOWN_SSID;
        for (WifiConfiguration config : configs) {
            if (config.networkId == curNetId) return config.SSID;
        }
        return WifiManager.UNKNOWN_SSID;
    }

    public static String getWifiSsid(Context context) {
        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String wifiSSid = null;
        if (null != wifiInfo) {
            wifiSSid = wifiInfo.getSSID();
        }
        if (wifiSSid != null) {
            wifiSSid = wifiSSid.trim();
        }

        // Drops one pair of surrounding double quotes, so "\"HomeNet\"" becomes HomeNet; a name
        // without them is kept as is.
        if (!TextUtils.isEmpty(wifiSSid) && wifiSSid.charAt(0) == '"' && wifiSSid.charAt(wifiSSid.length() - 1) == '"') {
            wifiSSid = wifiSSid.substring(1, wifiSSid.length() - 1);
        }

        // The unknown check trims and ignores case, so padding or letter case still triggers the
        // fallback; the extra info loses every quote, not only the outer pair.
        if(TextUtils.isEmpty(wifiSSid) || WifiManager.UNKNOWN_SSID.equalsIgnoreCase(wifiSSid.trim())){
            NetworkInfo info = getNetworkInfo(context);
            if (info != null && info.isConnected() && info.getExtraInfo() != null) {
                wifiSSid = info.getExtraInfo().replace("\"", "");
            }
        }

        if(TextUtils.isEmpty(wifiSSid) || WifiManager.UNKNOWN_SSID.equalsIgnoreCase(wifiSSid.trim())){
            wifiSSid = getWifiSsidFromConfigs(context);
        }

        return wifiSSid;
    }


}
