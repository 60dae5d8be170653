package de.meltadex.ordersmovement.print;

/**
 * Sends one message to the customer display server. The display is reached over TCP like a
 * network printer, so the sending is PrintNetSocketUtil's.
 */
public class PrintCustomerDisplayUtil extends PrintNetSocketUtil {

	public PrintCustomerDisplayUtil(String serverIPORSerialPort, int serverPortORBoundRate, byte[] toSendData) {
		super(serverIPORSerialPort, serverPortORBoundRate, toSendData);
	}

}
