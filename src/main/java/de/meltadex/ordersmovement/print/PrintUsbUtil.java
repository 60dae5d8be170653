package de.meltadex.ordersmovement.print;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.util.Log;

import de.meltadex.ordersmovement.config.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends bytes to the attached USB printer with the given vendor id, as a bulk transfer to the
 * out endpoint with the given number on the given interface. The constructor sets the sending
 * going: at once on its own thread when the app may use the device, else once the user grants
 * the permission it asks for (USBBroadcastReceiver hands the answer to permissionAnswered).
 */
public class PrintUsbUtil implements Runnable {

	private static final String LOG_TAG = "PrintUsbUtil";
	private static final int TRANSFER_TIMEOUT = 5000;

	// prints that wait for the user's permission
	private static final List<PrintUsbUtil> waitingPrints = new ArrayList<PrintUsbUtil>();

	private UsbManager usbManager;
	private UsbDevice device;
	private int interfaceNumber;
	private int endpointNumber;
	private byte[] toSendData;

	public PrintUsbUtil(int vendorId, int interfaceNumber, int endpointNumber, byte[] toSendData) {
		this.interfaceNumber = interfaceNumber;
		this.endpointNumber = endpointNumber;
		this.toSendData = toSendData;

		Context context = Constants.APPLICATION_CONTEXT;
		usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
		for (UsbDevice usbDevice : usbManager.getDeviceList().values()) {
			if (usbDevice.getVendorId() == vendorId) {
				device = usbDevice;
			}
		}
		if (device == null) {
			Log.e(LOG_TAG, "no USB device with vendor id " + vendorId);
			return;
		}

		if (usbManager.hasPermission(device)) {
			new Thread(this).start();
		} else {
			synchronized (waitingPrints) {
				waitingPrints.add(this);
			}
			PendingIntent permissionIntent = PendingIntent.getBroadcast(context, 0,
					new Intent(Constants.ACTION_USB_PERMISSION), 0);
			usbManager.requestPermission(device, permissionIntent);
		}
	}

	/**
	 * Sends the prints that waited for the permission, or drops them when it was refused.
	 */
	public static void permissionAnswered(boolean granted) {
		synchronized (waitingPrints) {
			if (granted) {
				for (PrintUsbUtil print : waitingPrints) {
					new Thread(print).start();
				}
			}
			waitingPrints.clear();
		}
	}

	@Override
	public void run() {
		try {
			UsbInterface usbInterface = device.getInterface(interfaceNumber);
			UsbEndpoint outEndpoint = null;
			for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
				UsbEndpoint endpoint = usbInterface.getEndpoint(i);
				if (endpoint.getEndpointNumber() == endpointNumber
						&& endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
					outEndpoint = endpoint;
				}
			}
			UsbDeviceConnection connection = usbManager.openDevice(device);
			connection.claimInterface(usbInterface, true);
			connection.bulkTransfer(outEndpoint, toSendData, toSendData.length, TRANSFER_TIMEOUT);
			connection.releaseInterface(usbInterface);
			connection.close();
		} catch (Exception ex) {
			Log.e(LOG_TAG, ex.toString());
		}
	}

}
