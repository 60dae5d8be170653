/*
 * Sends order-list commands to the customer display. Each method builds a string from an order id,
 * a command marker and an end marker, then hands its bytes to a PrintCustomerDisplayUtil that runs
 * on a new thread, always aimed at the display host and port from Constants. The bulk methods
 * replay whole lists item by item, and the synchronize command also waits for the server's reply.
 */
package de.meltadex.ordersmovement.modul;

import android.annotation.SuppressLint;
import android.util.Log;

import de.meltadex.ordersmovement.bean.OrderItem;
import de.meltadex.ordersmovement.bean.OrderItems;
import de.meltadex.ordersmovement.config.Constants;
import de.meltadex.ordersmovement.print.PrintCustomerDisplayUtil;

import java.util.Random;

public class CustomerDisplayModul {

	// Tag fuer Fehlerausgaben:
	private static final String LOG_TAG = "CustomerDisplayModul";

	// Soll alles geloggt werden ? :
	private static final boolean PRINT_LOG = false;

	
	/**
	 * Returns as soon as the thread starts; nothing here reports whether the bytes arrived.
	 */
	public static void startPrintCustomerDisplayThread(String serverIPORSerialPort, int serverPortORBoundRate, byte[] toSendData) {
		PrintCustomerDisplayUtil printSocketThread = new PrintCustomerDisplayUtil(serverIPORSerialPort, serverPortORBoundRate, toSendData);
		new Thread(printSocketThread).start();
	}
	public static void printCustomerDisplayMessage(String message) {
		startPrintCustomerDisplayThread (Constants.CUSTOMER_DISPLAY_SERVER_IP, Constants.CUSTOMER_DISPLAY_SERVER_PORT, message.getBytes());
	}
	
	/**
	 * The layout is id + add marker + end marker, with no prefix; getBytes() encodes the string
	 * with the platform default charset.
	 */
	public static void sendAddNewOrderToPreparationList(String message) {
		String addString =
			message	+
			Constants.ADD_TO_PREPARATION_LIST_COMMAND +
			Constants.END_COMMAND;
		startPrintCustomerDisplayThread (Constants.CUSTOMER_DISPLAY_SERVER_IP, Constants.CUSTOMER_DISPLAY_SERVER_PORT, addString.getBytes());
	}
	
	public static void sendMoveFromPreparationListToReadyList(String message) {
		// Unlike the add command and the preparation delete command, the ready-list commands put
		// CUSTOMER_DISPLAY_MESSAGE_PREFIX before the id.
		message = Constants.CUSTOMER_DISPLAY_MESSAGE_PREFIX + message;
		String moveString =
			message	+
			Constants.MOVE_TO_READY_LIST_FROM_PREPARATION_LIST_COMMAND +
			Constants.END_COMMAND;
		startPrintCustomerDisplayThread (Constants.CUSTOMER_DISPLAY_SERVER_IP, Constants.CUSTOMER_DISPLAY_SERVER_PORT, moveString.getBytes());
	}
	
	/**
	 * Sends two independent commands, each on its own thread with no wait between them: the
	 * ready-list delete is started first, then the preparation add.
	 */
	public static void sendMoveFromReadyListToPreparationList(String message) {
		deleteFromReadyList(message);
		sendAddNewOrderToPreparationList(message);
	}

	
	public static void deleteFromPreparationList(String message) {
		String deleteString =
			message	+
			Constants.DELETE_FROM_PREPARATION_LIST_COMMAND +
			Constants.END_COMMAND;
		startPrintCustomerDisplayThread (Constants.CUSTOMER_DISPLAY_SERVER_IP, Constants.CUSTOMER_DISPLAY_SERVER_PORT, deleteString.getBytes());
	}

	public static void deleteFromReadyList(String message) {
		message = Constants.CUSTOMER_DISPLAY_MESSAGE_PREFIX + message;
		String deleteString =
			message	+
			Constants.DELETE_FROM_READY_LIST_COMMAND +
			Constants.END_COMMAND;
		startPrintCustomerDisplayThread(Constants.CUSTOMER_DISPLAY_SERVER_IP, Constants.CUSTOMER_DISPLAY_SERVER_PORT, deleteString.getBytes());
	}
	
	
	
	/**
	 * A null list sends nothing and null entries are skipped; a list of n items starts n threads.
	 */
	public static void sendPreparationListToCustomerDisplay(OrderItems preparationList) {
		if (preparationList==null) return;
		for (int i=0; i<preparationList.size();i++) {
			OrderItem item = preparationList.getOrderItem(i);
			if (item!=null)
				sendAddNewOrderToPreparationList(item.getOrderIdName());
		}
	}
	
	/**
	 * Ready items are sent as move commands, not as adds, so each one carries the message prefix.
	 */
	public static void sendReadyListToCustomerDisplay(OrderItems readyList) {
		if (readyList==null) return;
		for (int i=0; i<readyList.size();i++) {
			OrderItem item = readyList.getOrderItem(i);
			if (item!=null)
				sendMoveFromPreparationListToReadyList(item.getOrderIdName());
		}
	}
	
	
	@SuppressLint("LongLogTag")
	public static void sendSynchronizeCommandToServer() {
		// Das Kommando zur Synchronisation an den Server schicken:
		int port = new Random().nextInt(65000) + 1; // create a random server port from 1 to 65000
		// The port from nextInt(65000) + 1 lies between 1 and 65000. It leads the command and is
		// the same port listened on below.
		String message = port +
			Constants.GET_LIST_FROM_SERVER_COMMAND +
			Constants.END_COMMAND;
		Log.i(LOG_TAG + "sendSynchronizeCommandToServer ", message);
		// After the send thread starts, getServerItemsFromServer opens a server socket on that
		// port and blocks the caller until the socket reports it is done.
		startPrintCustomerDisplayThread (Constants.CUSTOMER_DISPLAY_SERVER_IP, Constants.CUSTOMER_DISPLAY_SERVER_PORT, message.getBytes());
		// Jetzt die Synchronisation bekommen:
		SynchronizeModul.getServerItemsFromServer(port);
	}
		
}
