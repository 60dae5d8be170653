/*
 * Stores the preparation and ready order lists in one properties file under the base directory,
 * with one property per list holding its orders as a single CSV line. saveOrdersLists writes both
 * lists together. Each read method loads the whole file, parses only its own property back into
 * OrderItem objects and returns them.
 */
package de.meltadex.ordersmovement.modul;

import android.annotation.SuppressLint;
import android.util.Log;

import de.meltadex.ordersmovement.bean.OrderItem;
import de.meltadex.ordersmovement.bean.OrderItems;
import de.meltadex.ordersmovement.config.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * <strong>Class OrdersModul:</strong> OrdersModul ist 
 * das Hauptmodul fuer die Verwaltung der Listen mit den Warenzeugs.
 */
@SuppressLint("LongLogTag")
public class OrdersModul {

	// Tag fuer Fehlerausgaben:
	private static final String LOG_TAG = "OrdersModul";

	// Soll alles geloggt werden ? :
	private static final boolean PRINT_LOG = false;
	
	// Debug mit Konsole - Logausgabe ausgeschaltet:
	public static final boolean DEBUG_LOG = false;

	/* *******************************************************************************************************
	 * readPreparationOrdersLists
	 */
	public static OrderItems readPreparationOrdersLists() {
		return readOrdersLists("PREPARATION_ORDERS_LIST");
	}
	
	/* *******************************************************************************************************
	 * readReadyOrdersLists
	 */
	public static OrderItems readReadyOrdersLists() {
		return readOrdersLists("READY_ORDERS_LIST");
	}
	
	/* *******************************************************************************************************
	 * readOrdersLists
	 */
	private static OrderItems readOrdersLists(String propertyName) {
		OrderItems ordersList = new OrderItems();
		try {
			String filePath = Constants.BASE_DIR_PATH +
					File.separator + Constants.ORDERS_LISTS_FILE_NAME;
		    // Open the file:
			FileInputStream in = new FileInputStream(filePath);
			Properties props = new Properties();
		    // Read the property:
	        props.load(in);
	        in.close();
	        // A missing or empty property leaves the list empty. Otherwise line ends are removed,
	        // the value is split on CSV_SEPARATER, and each non-blank entry becomes one OrderItem,
	        // so two separators in a row add no empty item.
	        if (!Constants.getPropertyValue(props, propertyName).equals("")) {
	        	String listsString = Constants.getPropertyValue(props, propertyName);
	        	listsString = listsString.replace(Constants.LINE_END, "");
	        	String[] listArray = listsString.split(Constants.CSV_SEPARATER);
	        	for (int i=0; i<listArray.length; i++) {
	        		if (!listArray[i].trim().equals("")) {
	        			OrderItem newItem = new OrderItem(listArray[i]);
	        			ordersList.addOrderItem(newItem);
	        		}
	        	}
	        }
	    } catch (IOException e) {
			// A missing or unreadable file is logged rather than thrown, and the items collected
			// so far are returned, which is none if the file could not be opened.
			Log.e(LOG_TAG + "readOrdersLists ", e.toString());
	    }
		// The caller gets a clone of the list built here.
		return ordersList.clone();
	}	
	
	
	
	
	/* *******************************************************************************************************
	 * saveOrdersLists
	 */
	public static void saveOrdersLists(OrderItems preparationList, OrderItems readyList) {
		try {
			Properties prop = new Properties();
			// Line ends are stripped so each list stays a single property value, the format
			// readOrdersLists splits. Both lists must be non-null, because a null list throws
			// outside the IOException catch.
			prop.setProperty("PREPARATION_ORDERS_LIST",
				preparationList.toCSV().replace(Constants.LINE_END, ""));
			prop.setProperty("READY_ORDERS_LIST",
				readyList.toCSV().replace(Constants.LINE_END, ""));
			Log.e(LOG_TAG + " saveOrdersLists", readyList.toCSV().replace(Constants.LINE_END, ""));
	
			String filePath = Constants.BASE_DIR_PATH +
					File.separator + Constants.ORDERS_LISTS_FILE_NAME;
			// The stream is opened without append, so the whole file is replaced by these two
			// properties.
			FileOutputStream out = new FileOutputStream(filePath);
			
			prop.store(out, "Preparation/Ready lists");
			out.close();
		} catch (IOException e) {
	    	Log.e(LOG_TAG + " readProperties", e.toString());
			e.printStackTrace();
		}
	}
	
}
