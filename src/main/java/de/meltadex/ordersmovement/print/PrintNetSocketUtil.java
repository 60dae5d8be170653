package de.meltadex.ordersmovement.print;

import android.util.Log;

import java.io.OutputStream;
import java.net.Socket;

/**
 * Sends one block of bytes over a new TCP connection: connect, write, close. Run it on its own
 * thread; errors are only logged.
 */
public class PrintNetSocketUtil implements Runnable {

	private static final String LOG_TAG = "PrintNetSocketUtil";

	private String serverIP;
	private int serverPort;
	private byte[] toSendData;

	public PrintNetSocketUtil(String serverIP, int serverPort, byte[] toSendData) {
		this.serverIP = serverIP;
		this.serverPort = serverPort;
		this.toSendData = toSendData;
	}

	@Override
	public void run() {
		try {
			Socket socket = new Socket(serverIP, serverPort);
			OutputStream out = socket.getOutputStream();
			out.write(toSendData);
			out.flush();
			socket.close();
		} catch (Exception ex) {
			Log.e(LOG_TAG, serverIP + ":" + serverPort + " " + ex.toString());
		}
	}

}
