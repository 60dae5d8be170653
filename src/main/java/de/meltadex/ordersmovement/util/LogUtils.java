/*
 * Appends text lines to log files on a background thread. saveToLog puts an action label in front
 * of the text and starts a new task with that single argument. doInBackground then picks one of
 * two appendToLog overloads, depending on whether a second argument names a file. With a file
 * name, the text is appended unchanged to that file in the external storage root. Without one, the
 * text is prefixed with a timestamp and appended to a dated file under Constants.BASE_DIR_PATH +
 * Constants.LOGS_DIR. Both paths write through FileUtil.appendContentToFile, which ends each entry
 * with a line break.
 */
package de.meltadex.ordersmovement.util;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import de.meltadex.ordersmovement.config.Constants;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Background task that appends order actions (add new order, move between lists,
 * delete from lists) to log files.
 * 
 */

public class LogUtils extends AsyncTask {

	private static final String LOG_TAG = "LogUtils";
	private static final boolean PRINT_LOG = false;

	/**
	 * These labels are passed as actionName to saveToLog, which joins each label to the text with
	 * a space.
	 */
	public static String ADD_NEW_ORDER_ACTION = "Add new order:";
	public static String MOVE_ORDER_TO_READY_LIST_ACTION = "Move to ready list:";
	public static String MOVE_ORDER_FROM_READY_LIST_TO_PREPARATION_LIST_ACTION = "Move from ready list to preparation list:";
	
	public static String DELETE_ORDER_FROM_PREPARATION_LIST_ACTION = "delete from preparation list:";	
	public static String DELETE_ORDER_FROM_READY_LIST_ACTION = "delete from ready list:";
	
	public LogUtils() {
		super();
	}

	@SuppressLint("NewApi")
	private boolean appendToLog(String logText, String fileName) {
		if (logText == null) {
			return false;
		}
		boolean saveLogFlag = true;
		try {
		    
		    String dirName = Environment.getExternalStorageDirectory().getAbsolutePath();
			File dir = new File(dirName);
			if (!dir.isDirectory()) {
				dir.mkdirs();
			}
			dir.setWritable(true);

			saveLogFlag = FileUtil.appendContentToFile(dir + File.separator + fileName, logText);
		} catch (Exception ex) {
			Log.e("LogUtils appendToLog", ex.toString());
		}
		return saveLogFlag;
	}

	@SuppressLint("NewApi")
	private boolean appendToLog(String logText) {

		if (logText == null) {
			return false;
		}
		
		boolean saveLogFlag = true;
		try {
		    
		    String dirName = Constants.BASE_DIR_PATH + Constants.LOGS_DIR;
			File dir = new File(dirName);
			
			if (!dir.isDirectory()) {
				dir.mkdirs();
			}
			dir.setWritable(true);

			// create file name
			SimpleDateFormat sdf = new SimpleDateFormat(Constants.LOG_FILE_DATE_FORMAT);
			String currentDate = sdf.format(new Date());
			String fileExtension = Constants.LOG_FILE_EXTENSION;
			// The name is built as "log_" + formatted date + "." + extension, so entries share a
			// file for as long as the formatted date stays the same.
			String fileName = dir + File.separator + "log_" + currentDate + "." + fileExtension;
			
			// prefix log message with current date and time
			sdf = new SimpleDateFormat(Constants.DB_DATETIME_FORMAT);
			// Each line is stored as "<timestamp> <label> <text>", with the timestamp formatted by
			// Constants.DB_DATETIME_FORMAT.
			String saveDate = sdf.format(new Date())+" ";
			saveLogFlag = FileUtil.appendContentToFile(fileName, saveDate + logText);
		} catch (Exception ex) {
			Log.e("LogUtils appendToLog", ex.toString());
		}
		return saveLogFlag;
	}

	@Override
	protected Object doInBackground(Object... args) {

		// args[0] is the text and args[1] is an optional file name. When args[0] is missing or
		// null, an empty text is logged rather than nothing.
		String logText = "";
		String fileName = null;
		if((args != null) && (args.length > 0)) {
			if(args[0] != null) {
				logText =args[0].toString();
			}
			if((args.length > 1) && (args[1] != null)) {
				fileName = args[1].toString();
			}
		}
		
		boolean returnValue;
		if(fileName != null) {
			returnValue = appendToLog(logText, fileName);
		} else {
			returnValue = appendToLog(logText);
		}
		
		return returnValue;
	}
	
	public static void saveToLog(String text, String actionName) {
		// For example, saveToLog("42", ADD_NEW_ORDER_ACTION) produces "Add new order: 42".
		String logText = actionName + " " + text;
		// A new task is created for each call, because an AsyncTask instance can be executed only
		// once. With a single argument, the entry always goes to the dated log file.
		LogUtils logger = new LogUtils();
		logger.execute( logText );
	}
	
}
