package de.meltadex.ordersmovement.modul;

import android.annotation.SuppressLint;

import de.meltadex.ordersmovement.async.ServerSocketUtil;
import de.meltadex.ordersmovement.util.DevicesUtil;

/**
 * <strong>Class SynchronizeModul:</strong> SynchronizeModul ist 
 * das Hauptmodul fuer die Verwaltung aller Synchronisation Vorgaenge.
 */
public class SynchronizeModul {

	// Tag fuer Fehlerausgaben:
	private static final String LOG_TAG = "SynchronizeModul";

	// Soll alles geloggt werden ? :
	private static final boolean PRINT_LOG = false;

	
	
	@SuppressLint("LongLogTag")
	public static void getServerItemsFromServer(int port) {
		// Opens a listener on the port sent to the server. It blocks the calling thread until
		// ServerSocketUtil reports that it is finished, polling every OPEN_SOKET_WAIT_TIME.
		ServerSocketUtil serverSocketThread = new ServerSocketUtil(port);
		serverSocketThread.start();
		// Warten, bis der Server-Socket fertig ist:
		while (!serverSocketThread.isOpenSoketEndFlag()) {
			DevicesUtil.Sleep(ServerSocketUtil.OPEN_SOKET_WAIT_TIME);
		}	
	}

}
