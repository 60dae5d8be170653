/*
 * Holds the app's shared settings as static fields, most of them public and mutable: sizes,
 * colours, file and directory names, network endpoints and the command codes of a list protocol.
 * readProperties loads a properties file from BASE_DIR_PATH and can overwrite five fields: the
 * customer display prefix, host and port, and the print server host and port. saveProperties
 * writes those same five back. BASE_DIR_PATH starts empty, so it must be set before either call,
 * or the path becomes just the separator plus the file name.
 */
package de.meltadex.ordersmovement.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import de.meltadex.ordersmovement.util.ParserUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class Constants {
	
	private static final String LOG_TAG = "Constants";
	private static final boolean PRINT_LOG = false;
	public static final String ACTION_USB_PERMISSION = "de.meltadex.ordersmovement.config.USB_PERMISSION";
	
	public static String SOFTWARE_BUILD_NUMBER = "v.1.12.06.18";
	
	/**
	 * Null until some caller assigns it, so readers must handle null before then.
	 */
	public static Context APPLICATION_CONTEXT = null;
	
	/**
	 * These start at 0 and hold only what callers store; nothing in this class measures the
	 * screen.
	 */
	public static int DEVICE_WIDTH = 0;
	public static int DEVICE_HIGHT = 0;
	
	public static int DISPLAY_WIDTH = 0;
	public static int DISPLAY_HIGHT = 0;
	
	public static String LAYOUT_PREFIX = "_blank";
	
	/**
	 * TextView.setTextSize reads this as scaled pixels (sp); ListAdapter uses it for every row.
	 */
	public static int LISTVIEW_TEXT_SIZE = 40; 
	public static int MESSAGE_TEXT_SIZE = 20; 
	
	public static String DEFAULT_BUTTON_TEXT_COLOR = "#000000";
	/**
	 * Colour ints are packed ARGB: 0xff000000 is opaque black, the int form of
	 * DEFAULT_BUTTON_TEXT_COLOR.
	 */
	public static int DEFAULT_BUTTON_TEXT_COLOR_INT = 0xff000000;
	public static int DEFAULT_BACK_BUTTON_TEXT_COLOR = 0xffff0000;
	public static int DEFAULT_BACK_BUTTON_BACKGROUND_COLOR = Color.parseColor("#3b3b3b");
	
	public static String PROPERTYS_FILE_NAME = "meltadex_ordersmovement.properties";
	public static String ORDERS_LISTS_FILE_NAME = "meltadex_ordersmovement_orderslists.lst";
	
	public static int NEW_ORDER_ITEM_DEFAULT_COUNT = 1;

	public static int ORDER_ITEM_UNSELECTED = -1;
	
	/**
	 * Equals the -1 that String.indexOf returns when nothing is found, which ServerSocketUtil
	 * compares against.
	 */
	public static int NO_FIND_INDEX = -1;
	public static int COLOR_UNSET = 0;
	public static long MAX_BON_FAR_FUTURE_DAYS_VALUE = 0;
	
	public static boolean ORDER_ITEMS_INVERT_VIEW = false;
	
	/**
	 * Written after every name by OrderItem.toCSV, so joined CSV text ends with it.
	 */
	public static String CSV_SEPARATER = ";";
	/**
	 * Separates entries within each half of the list message that ServerSocketUtil receives.
	 */
	public static String STRING_ARRAYS_SEPARATER = ",";
	
	public static final boolean DEBUG_LOG = false;
	
	// DIR konstants ******************************************************************************************
	// !!! wichtig die Dir sind nix und haben fuehrende zeichen
	public static String SYSTEM_MOUNT_DIR = "/mnt"; 
	public static String APP_CONFIG_DIR_NAME = "meltadex_ordersmovement";
	public static String ASSET_DIR_NAME = "meltadex_ordersmovement/";
	/**
	 * Prefixed to the properties file name with File.separator; the directory names below already
	 * start with File.separator, so they can be appended to this path directly.
	 */
	public static String BASE_DIR_PATH = "";
	public static String BONS_DIR = File.separator + "bons";
	public static String LOGS_DIR = File.separator + "logs";
	public static String SETTINGS_DIR = File.separator + "settings";
	public static String SALES_DIR = File.separator + "sales";
	public static String IMAGES_DIR = File.separator + "images";
	public static String IMPORT_DIR = File.separator + "import";
	public static String EXPORT_DIR = File.separator + "export";
	public static String UPLOAD_DIR = File.separator + "upload";
	public static String BACKUP_DIR = File.separator + "backup";
	
	public static String TEMPLATE_DIR = File.separator + "templates";
	public static String PRINT_TIKET_FILE_NAME = "Tiket.tpl";
	public static String PROGRAMM_PROGRAMM_LOGO = "programm_logo.png";
	
	public static String LOG_FILE_EXTENSION = "log";
	// ***********************************************************************************************
	
	public static String  DATE_FORMAT = "dd.MM.yyyy";
	public static String  HOUR_MINUTE_FORMAT = "HH:mm";
	public static String  DB_DATETIME_FORMAT = "dd.MM.yyyy HH:mm:ss";
	public static String  LOG_FILE_DATE_FORMAT = "dd_MM_yyyy";
	public static String  DATABASE_LIST_SEPARATOR = ",";
	
	public static String LINE_END = "\n";
	public static String HACK_MARK = "\u2713";
	public static String RESERV_MARK = "\u2713";
	
	public static String TEMPLATE_LINE_END = "<br>";
	public static String TEMPLATE_COMMAND_START_TAG = "[({";
	public static String TEMPLATE_COMMAND_END_TAG = "})]";
	
	public static String BLANK_SPACE = " ";
	public static int MIN_STRING_COLOR_LENGTH = 6; 
	
    public static String SETTINGS_BOTTON_TAG = "cmdSettings";
    
    public static String ADD_NEW_ORDER_ITEM_BOTTON_TAG = "cmdAddNewOrderItem";
    public static String ORDER_ITEMS_SPLIT_BOTTON_TAG = "cmdSplit";
    public static String ORDER_ITEMS_SINCHRONIZE_BOTTON_TAG = "cmdSynchronize";
    public static String ORDER_ITEMS_UNDO_SPLIT_BOTTON_TAG = "cmdUndoSplit";
    public static String DELETE_FROM_PREPARATION_LIST_BOTTON_TAG = "cmdDeleteFromPreparationList";
    public static String DELETE_FROM_READY_LIST_BOTTON_TAG = "cmdDeleteFromReadyList";
    
    
    public static String KEYBOARD_OK_BOTTON_TAG = "cmdOk";
    public static String KEYBOARD_NO_BOTTON_TAG = "cmdNo";
	
    // Print konstants
 	public static String PRINT_SERVER_IP = "192.168.60.10";
 	/**
 	 * Defaults that setConstantsFromProperties replaces when the file gives a non-empty host or a
 	 * port above 0.
 	 */
 	public static int PRINT_SERVER_PORT = 9100;
 	
 	
 	public static int DEFAULT_PRINTER_CHAR_COUNT_PRO_LINE = 42;
 	
    public static int DEFAULT_LINE_SPACING = 25;
	public static int DEFAULT_CHARSET = 0;
	
    
    public static int TEXT_ALIGN_LEFT = 0x30;
    public static int TEXT_ALIGN_CENTER = 0x31;
    public static int TEXT_ALIGN_RIGHT = 0x32;
    
    public static byte[] LINE_FEED = {0x0A};
	public static byte[] INIT_PRINTER = {0x1b, 0x40};
	public static byte[] CUT_PAPER = {0x1b, 0x69};
	public static byte[] OPEN_CASHBOX = {0x1b, 0x70, 0x00, 0x78, 0x78};
	public static byte[] SET_PRINT_MODE = {0x1b, 0x21};
	public static byte[] SET_CHAR_SET = {0x1b, 0x74};
	public static byte[] SET_TEXT_ALIGN = {0x1b, 0x61};
	public static byte[] SET_DEFAULT_LINE_SPACING = {0x1b, 0x32};
	public static byte[] SET_LINE_SPACING = {0x1b, 0x33};
    
    
    /**
     * Prefix, host and port can come from the properties file; CUSTOMER_DISPLAY_ITEMS_COUNT is not
     * read from it.
     */
    public static String CUSTOMER_DISPLAY_MESSAGE_PREFIX = "";
	public static int CUSTOMER_DISPLAY_ITEMS_COUNT = 10;
	public static String CUSTOMER_DISPLAY_SERVER_IP = "192.168.1.22";
	public static int CUSTOMER_DISPLAY_SERVER_PORT = 9100; 

	/**
	 * ServerSocketUtil splits at the first occurrence only, so this marker must not appear inside
	 * an order name.
	 */
	public static String END_COMMAND = "#@";
    
    // Protokoll
 	public static String ADD_TO_PREPARATION_LIST_COMMAND = "11";
 	public static String ADD_TO_READY_LIST_COMMAND = "44";
 	public static String DELETE_FROM_PREPARATION_LIST_COMMAND = "22";
 	public static String DELETE_FROM_READY_LIST_COMMAND = "55";
 	public static String MOVE_TO_READY_LIST_FROM_PREPARATION_LIST_COMMAND = "33";
 	public static String MOVE_TO_PREPARATION_LIST_FROM_READY_LIST_COMMAND = "66";
 	public static String GET_LIST_FROM_SERVER_COMMAND = "77";

    
	/**
	 * If the file cannot be opened or read, the IOException is logged and every field keeps its
	 * current value.
	 */
	public static void readProperties (Context context) {
		
        try {
        	// ================ Properties ===========================================================
        	String fileName = Constants.BASE_DIR_PATH + File.separator + Constants.PROPERTYS_FILE_NAME;
  
        	FileInputStream propInput = new FileInputStream(fileName);
        	
        	Properties props = new Properties();
        	// Properties.load reads the stream as ISO 8859-1 key=value lines.
        	props.load(propInput);
        	propInput.close();
        	
        	setConstantsFromProperties(props);
        } catch (IOException e) {
        	Log.e(LOG_TAG + "readProperties", "Failed to open property file " + e.toString());
        	
        	e.printStackTrace();
        }
		
	}
	
	/**
	 * Writes exactly the five keys that setConstantsFromProperties reads, so they round-trip,
	 * except that an empty value is skipped on reading; FileOutputStream replaces the file, so any
	 * other keys in it are lost.
	 */
	public static void saveProperties () {
		
        try {
        	
        	Properties props = new Properties();
        	
        	props.setProperty("CUSTOMER_DISPLAY_MESSAGE_PREFIX", CUSTOMER_DISPLAY_MESSAGE_PREFIX);
        	
        	props.setProperty("CUSTOMER_DISPLAY_SERVER_IP", CUSTOMER_DISPLAY_SERVER_IP);
        	props.setProperty("CUSTOMER_DISPLAY_SERVER_PORT", "" + CUSTOMER_DISPLAY_SERVER_PORT);
        	
        	props.setProperty("PRINT_SERVER_IP", "" + PRINT_SERVER_IP);
        	props.setProperty("PRINT_SERVER_PORT", "" + PRINT_SERVER_PORT);
        	
        	String fileName = Constants.BASE_DIR_PATH + File.separator + Constants.PROPERTYS_FILE_NAME;
        	
        	FileOutputStream propOutput = new FileOutputStream(fileName);
        	
        	// store writes the given comment and a timestamp comment above the keys.
        	props.store(propOutput, "Properties");
        	propOutput.close();
        	
        } catch (IOException e) {
        	Log.e(LOG_TAG + "readProperties", "Failed to open property file " + e.toString());
        	
        	e.printStackTrace();
        }
		
	}
	
	/**
	 * A missing key and a blank value both come back as "", so callers treat "" as unset; "  "
	 * therefore counts as unset.
	 */
	public static String getPropertyValue(Properties props, String propertyName) {
		String value = props.getProperty(propertyName);
		if (value == null) {
			return "";
		}
		return value.trim();
	}

	/**
	 * Each field changes only when its trimmed value is non-empty; a port changes only when
	 * ParserUtils.getIntFromString returns more than 0, so a result of 0 or below keeps the
	 * current port.
	 */
	@SuppressLint("LongLogTag")
	private static void setConstantsFromProperties(Properties props) {

		// =====================================================================================
		if (!getPropertyValue(props, "CUSTOMER_DISPLAY_MESSAGE_PREFIX").equals("")) {
			Constants.CUSTOMER_DISPLAY_MESSAGE_PREFIX = getPropertyValue(props, "CUSTOMER_DISPLAY_MESSAGE_PREFIX");
		}
		
		// =====================================================================================
		if (!getPropertyValue(props, "CUSTOMER_DISPLAY_SERVER_IP").equals("")) {
			Constants.CUSTOMER_DISPLAY_SERVER_IP = getPropertyValue(props, "CUSTOMER_DISPLAY_SERVER_IP");
		}
		
		if (!getPropertyValue(props, "CUSTOMER_DISPLAY_SERVER_PORT").equals("")) {
			String CUSTOMER_DISPLAY_SERVER_PORT_Str = getPropertyValue(props, "CUSTOMER_DISPLAY_SERVER_PORT");
			int portInt = ParserUtils.getIntFromString(CUSTOMER_DISPLAY_SERVER_PORT_Str);
			if (portInt > 0) {
				Constants.CUSTOMER_DISPLAY_SERVER_PORT = portInt;
			}
		}

		// =====================================================================================
		if (!getPropertyValue(props, "PRINT_SERVER_IP").equals("")) {
			Constants.PRINT_SERVER_IP = getPropertyValue(props, "PRINT_SERVER_IP");
		}
		
		if (!getPropertyValue(props, "PRINT_SERVER_PORT").equals("")) {
			String printServerTCPPortStr = getPropertyValue(props, "PRINT_SERVER_PORT");
			int portInt = ParserUtils.getIntFromString(printServerTCPPortStr);
			if (portInt > 0) {
				Constants.PRINT_SERVER_PORT = portInt;
			}
		}
		
	}
		
}
