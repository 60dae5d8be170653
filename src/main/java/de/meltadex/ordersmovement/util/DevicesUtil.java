/*
 * Gathers device facts from Android system services for diagnostics. It builds a text report of
 * storage, build, identifier, Wi-Fi, battery, display and time values, and also offers separate
 * checks for network connectivity and the current Wi-Fi network name. getEnvironmentParams
 * combines the other helpers: it calls getBatteryStatus, turns the result into a name with
 * getBatteryStatusString, and calls getMetricsDisplay, which also writes display values to the
 * debug log. getDeviceID reads through the shared Constants.APPLICATION_CONTEXT, so that context
 * must be set before it is called. No state is kept between calls.
 */
package de.meltadex.ordersmovement.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;

import de.meltadex.ordersmovement.config.Constants;

import java.util.Date;
import java.util.List;

/**
 * Device related utils.
 *
 */
public class DevicesUtil {

    private static final String LOG_TAG = "DevicesUtil";

    /**
     * Collects storage, build, device, battery and display parameters into a text.
     */
    @SuppressLint("NewApi")
    public static String getEnvironmentParams(Activity activity) {

        // Every later entry begins with a newline and a space, so the report reads as one
        // "name=value" pair per line.
        String messageText = "getExternalStorageDirectory()=" + Environment.getExternalStorageDirectory().getAbsolutePath();
        messageText = messageText + "\n ExternalStorageRemovable=" + Environment.isExternalStorageRemovable();
        messageText = messageText + "\n getExternalStorageState()=" + Environment.getExternalStorageState();
        messageText = messageText + "\n android.os.Build.MANUFACTURER=" + Build.MANUFACTURER;
        messageText = messageText + "\n android.os.Build.DEVICE=" + Build.DEVICE;
        messageText = messageText + "\n android.os.Build.PRODUCT=" + Build.PRODUCT;
        messageText = messageText + "\n android.os.Build.MODEL=" + Build.MODEL;
        messageText = messageText + "\n android.os.Build.ID=" + Build.ID;

        // The ID is read through the activity's content resolver here, while getDeviceID reads it
        // through Constants.APPLICATION_CONTEXT.
        String androidID = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        messageText = messageText + "\n android_ID=" + androidID;

        WifiManager wm = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The MAC value is whatever the current connection info reports, appended as is.
        String macAddress = wm.getConnectionInfo().getMacAddress();
        messageText = messageText + "\n MAC=" + macAddress;

        // The raw status number becomes a readable name, and any value that matches no case keeps
        // the default "BATTERY_STATUS_UNKNOWN".
        int batteryStatus = getBatteryStatus(activity);
        String batteryStatusString = DevicesUtil.getBatteryStatusString(batteryStatus);
        messageText = messageText + "\n BATTERY_STATUS=" + batteryStatusString;

        DisplayMetrics displayMetrics = getMetricsDisplay(activity);
        messageText = messageText + "\n DisplayMetric=" + displayMetrics.toString();

        // The clock is read twice, once here and once for the formatted string, so the two values
        // can differ by a few milliseconds.
        long time = (new Date()).getTime();
        messageText = messageText + "\n Time=" + StringsUtil.getFormatedTimeNowString() + "(" + time + ")";

        return messageText;
    }

    /**
     * Get Android device id.
     *
     * @return string with device ID.
     */
    public static String getDeviceID() {

        // This needs Constants.APPLICATION_CONTEXT to be set first, because no context is passed
        // in.
        return Settings.Secure.getString(Constants.APPLICATION_CONTEXT.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isNetworkAvailable(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The result is false when there is no active network, and otherwise it follows
        // isConnected, so a network that is still connecting counts as unavailable.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return false;
        } else {
            return networkInfo.isConnected();
        }
    }

    public static String getConnectedNetworkSSID(Context context) {

        String connectedNetworkSSID = "";
        // The method scans the configured networks and returns the first SSID whose status is
        // CURRENT. It returns "" when none matches, when the list is empty, or when any exception
        // is thrown.
        try {
            WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
            List<WifiConfiguration> wifiConfigurationList = wifiManager.getConfiguredNetworks();
            for (WifiConfiguration i : wifiConfigurationList) {
                if((i.SSID != null) && (i.status == WifiConfiguration.Status.CURRENT)) {
                    connectedNetworkSSID = i.SSID;
                    break;
                }
            }
        } catch (Exception ex) { }

        return connectedNetworkSSID;
    }

    public static DisplayMetrics getMetricsDisplay(Activity activity) {

        DisplayMetrics metrics = new DisplayMetrics();
        // The metrics object is filled in place for the default display of the activity's window,
        // and then logged and returned.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Log.d(LOG_TAG, "resolution: " + metrics.widthPixels + " x " + metrics.heightPixels);
        Log.d(LOG_TAG, "density: " + metrics.scaledDensity + " x " + metrics.densityDpi);
        Log.d(LOG_TAG, "x/y dpi: " + metrics.xdpi + " x " + metrics.ydpi);
        return metrics;
    }

    public static int getBatteryStatus(Activity activity) {

        // Registering a null receiver registers nothing; it only returns the last sticky battery
        // intent. EXTRA_STATUS falls back to -1 when it is absent.
        Intent i = activity.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return i.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
    }

    public static String getBatteryStatusString(int battery_status) {

        // This default also covers any value that matches none of the cases below.
        String statusString = "BATTERY_STATUS_UNKNOWN";
        switch (battery_status) {
            case BatteryManager.BATTERY_STATUS_UNKNOWN:
                statusString = "BATTERY_STATUS_UNKNOWN";
                break;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                statusString = "BATTERY_STATUS_DISCHARGING";
                break;
            case BatteryManager.BATTERY_STATUS_FULL:
                statusString = "BATTERY_STATUS_FULL";
                break;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                statusString = "BATTERY_STATUS_NOT_CHARGING";
                break;
            case BatteryManager.BATTERY_STATUS_CHARGING:
                statusString = "BATTERY_STATUS_CHARGING";
                break;
            case BatteryManager.BATTERY_HEALTH_COLD:
                statusString = "BATTERY_HEALTH_COLD";
                break;
        }
        return statusString;
    }


    /**
     * Simple sleep worker.
     * @param sleepTime
     */
    public static void Sleep(long sleepTime) {

        // An interruption ends the sleep early, and the only handling is printing the stack trace.
        try {
            Thread.sleep( sleepTime );
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
