package de.meltadex.ordersmovement.print;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.util.Log;

import de.meltadex.ordersmovement.config.Constants;

/**
 * Receives the user's answer to PrintUsbUtil's permission request: when it is granted, the prints
 * that waited for it are sent.
 */
public class USBBroadcastReceiver extends BroadcastReceiver {

	private static final String LOG_TAG = "USBBroadcastReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Constants.ACTION_USB_PERMISSION.equals(intent.getAction())) {
			boolean granted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
			Log.i(LOG_TAG, "USB permission granted=" + granted);
			PrintUsbUtil.permissionAnswered(granted);
		}
	}

}
