package de.meltadex.ordersmovement.print;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.OutputStream;
import java.util.UUID;

/**
 * Sends bytes to a Bluetooth printer through an RFCOMM socket to its serial port service. The
 * constructor starts the sending on its own thread; errors are only logged.
 */
public class PrintBluetoothUtil implements Runnable {

	private static final String LOG_TAG = "PrintBluetoothUtil";

	// Serial Port Profile
	private static final UUID SERIAL_PORT_SERVICE_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	private String bluetoothAddress;
	private byte[] toSendData;

	public PrintBluetoothUtil(String bluetoothAddress, byte[] toSendData) {
		this.bluetoothAddress = bluetoothAddress;
		this.toSendData = toSendData;
		new Thread(this).start();
	}

	@Override
	public void run() {
		try {
			BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(bluetoothAddress);
			BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT_SERVICE_UUID);
			socket.connect();
			OutputStream out = socket.getOutputStream();
			out.write(toSendData);
			out.flush();
			socket.close();
		} catch (Exception ex) {
			Log.e(LOG_TAG, bluetoothAddress + " " + ex.toString());
		}
	}

}
