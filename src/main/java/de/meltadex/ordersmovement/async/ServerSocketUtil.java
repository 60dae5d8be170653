/*
 * Runs as a one-shot background thread that listens on the given port, accepts a single
 * connection, reads one line and turns it into a preparation list and a ready list saved through
 * OrdersModul. The line holds order names, then END_COMMAND, then statuses in the same order. An
 * entry whose status is "1" goes to the ready list and every other entry goes to preparation. On
 * both the normal path and the exception path the thread sets openSoketEndFlag, which a caller
 * polls through isOpenSoketEndFlag to learn that the wait is over.
 */
package de.meltadex.ordersmovement.async;

import android.util.Log;

import de.meltadex.ordersmovement.bean.OrderItem;
import de.meltadex.ordersmovement.bean.OrderItems;
import de.meltadex.ordersmovement.config.Constants;
import de.meltadex.ordersmovement.modul.OrdersModul;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * 
 * Socket-Server zum Empfangen der Kommandos Nummern zur Bildschirmanzeige via LAN 
 * 
 */
public class ServerSocketUtil extends Thread {

	private static final String LOG_TAG = "ServerSocketUtil";  
	private static final boolean PRINT_LOG = true;
	
	public static int OPEN_SOKET_WAIT_TIME = 100;
	// How long the server may take to connect back, so that a server that is off ends the wait.
	public static int OPEN_SOKET_TIMEOUT = 5000;
	   
	private int serverPort = 0;
	/**
	 * volatile so that a thread polling isOpenSoketEndFlag sees the write made on this thread
	 * without locking.
	 */
	public volatile boolean openSoketEndFlag = false;
	
	/**
	 * Holds the one line read from the connection and is only meaningful after run has read it.
	 */
	private String serverResponse = "";
	
	public ServerSocketUtil(int port) {
		this.serverPort = port;
	}

	@Override
	public void run() {
		
		ServerSocket server = null;
		Socket clientSocket = null;
		try {
			
			server = new ServerSocket(serverPort);
			// accept throws SocketTimeoutException once OPEN_SOKET_TIMEOUT milliseconds pass
			// without a connection; the catch block then ends the wait with no lists saved.
			server.setSoTimeout(OPEN_SOKET_TIMEOUT);
			if(PRINT_LOG) Log.i(LOG_TAG, "start server on port " + serverPort);
	        
			clientSocket = server.accept();
		    
		    BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
		    
		    // Reads up to the first line break, so all names and statuses must arrive on one line;
		    // if the peer closes without sending a line, the null result makes the trim in
		    // makeAndSaveOrderItemsLists throw, which the catch block handles.
		    serverResponse = in.readLine();
		    
		    if(PRINT_LOG) Log.i(LOG_TAG, "received response from server " + serverResponse);
			
			in.close();
	        clientSocket.close();
	        
	        server.close();
	        
	        // Parsing runs after all three sockets are closed, so the port is free while the lists
	        // are built and saved.
	        makeAndSaveOrderItemsLists();
	        
	        // Set only once the lists are saved, so the waiting caller reads the new lists file.
	        openSoketEndFlag = true;
	        
	        interrupt();
	        
		} catch (Exception ex) {
			// The sockets are closed here too, or the port stays bound.
			try {
				if (clientSocket != null) clientSocket.close();
				if (server != null) server.close();
			} catch (Exception closeEx) {
			}
			openSoketEndFlag = true;
			
			interrupt();
			Log.e(LOG_TAG, ex.getMessage());
		} 
		
	}
	
	
	private void makeAndSaveOrderItemsLists() { 
		
		String numberList = "";
		String statusList = "";
		
		// Antwort: Nummern-Liste, END_COMMAND, Status-Liste (1 = fertig)
		serverResponse = serverResponse.trim();
		int endIndex = serverResponse.indexOf(Constants.END_COMMAND);
		if (endIndex != Constants.NO_FIND_INDEX) {
			numberList = serverResponse.substring(0, endIndex);
			if(PRINT_LOG) Log.i(LOG_TAG, "numberList=" + numberList);
			
			statusList = serverResponse.substring(endIndex + Constants.END_COMMAND.length());
			if(PRINT_LOG) Log.i(LOG_TAG, "statusList=" + statusList);
			
		} else {
			return;
		}

		// split on "" still yields one empty entry, so a response of "#@" saves a single order
		// with an empty name in preparation.
		String[] numberListArray = numberList.split(Constants.STRING_ARRAYS_SEPARATER);
		String[] statusListArray = statusList.split(Constants.STRING_ARRAYS_SEPARATER);
		
		
		OrderItems newPreparationList = new OrderItems();
		OrderItems newReadyList = new OrderItems();
		
		for (int i = 0; i < numberListArray.length; i++) {
			OrderItem oi = new OrderItem();
			
			oi.setOrderIdName(numberListArray[i]);
			
			// The bounds check sends names beyond the status list to preparation; statuses are
			// trimmed but names are not, so a space after a comma stays part of the name.
			if(i < statusListArray.length && statusListArray[i].trim().equals("1")) {
				newReadyList.addOrderItem(oi);
			} else {
				newPreparationList.addOrderItem(oi);
			}
			
		}
		
		OrdersModul.saveOrdersLists(newPreparationList, newReadyList);
				
	} 


	public boolean isOpenSoketEndFlag() {
		return openSoketEndFlag;
	}

	
}
