package com.google.android.gms.dynamic;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.lang.reflect.Method;

/**
 * Reaches the Wi-Fi hotspot through WifiManager's hidden methods (isWifiApEnabled,
 * getWifiApConfiguration, setWifiApEnabled). A release without them gives no helper.
 */
public final class WifiHelper {
    private final WifiManager wifiManager;
    private final Method isWifiApEnabled;
    private final Method getWifiApConfiguration;
    private final Method setWifiApEnabled;

    private WifiHelper(WifiManager wifiManager) throws NoSuchMethodException {
        this.wifiManager = wifiManager;
        Class<?> type = wifiManager.getClass();
        isWifiApEnabled = type.getMethod("isWifiApEnabled");
        getWifiApConfiguration = type.getMethod("getWifiApConfiguration");
        setWifiApEnabled = type.getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
    }

    /** Null when there is no manager or the release lacks the hidden hotspot methods. */
    public static WifiHelper from(WifiManager wifiManager) {
        if (wifiManager == null) return null;
        try {
            return new WifiHelper(wifiManager);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    public static WifiHelper create(WifiManager wifiManager) {
        return from(wifiManager);
    }

    public boolean isWifiApEnabled() throws ReflectiveOperationException {
        return (Boolean) isWifiApEnabled.invoke(wifiManager);
    }

    /** The hotspot tile's state; false when the platform refuses the call. */
    public boolean isEnabled() {
        try {
            return isWifiApEnabled();
        } catch (ReflectiveOperationException | RuntimeException e) {
            return false;
        }
    }

    public WifiConfiguration getWifiApConfiguration() throws ReflectiveOperationException {
        return (WifiConfiguration) getWifiApConfiguration.invoke(wifiManager);
    }

    public boolean setWifiApEnabled(WifiConfiguration configuration, boolean enabled) throws ReflectiveOperationException {
        return (Boolean) setWifiApEnabled.invoke(wifiManager, configuration, enabled);
    }
}
