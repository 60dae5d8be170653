/*
 * Sets up the app's storage. createDirs builds the base directory with its image, log and template
 * subdirectories. The two copy methods then copy the properties file and the ticket template from
 * the assets into that tree. All paths come from Constants, and the context comes from
 * Constants.APPLICATION_CONTEXT.
 */
package de.meltadex.ordersmovement.modul;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import de.meltadex.ordersmovement.config.Constants;
import de.meltadex.ordersmovement.util.FileUtil;

import java.io.File;

/**
 * <strong>Class InstallModul:</strong> InstallModul ist 
 * das Hauptmodul fuer die Installation der Programms.
 */
public class InstallModul {

	// Tag fuer Fehlerausgaben:
	private static final String LOG_TAG = "InstallModul";

	// Immer auf true:
	private static final boolean PRINT_LOG = true;
	
	/* **********************************************************************************
	 * createDirs
	 */
	public static void createDirs() {
		if (PRINT_LOG) Log.i(LOG_TAG + " createDirs", Constants.BASE_DIR_PATH);
		String appDirName = Constants.BASE_DIR_PATH;
		
		// Create data directorys :
		// Shop main directory:
		FileUtil.createDir(appDirName);
		// The base directory is created before its subdirectories, and the subdirectory constants
		// are appended with no separator added here.
		FileUtil.createDir(appDirName + Constants.IMAGES_DIR);
		FileUtil.createDir(appDirName + Constants.LOGS_DIR);
		
		// Sub-directory templates:
		FileUtil.createDir(appDirName + Constants.TEMPLATE_DIR);
	}

	
	
	/* **********************************************************************************
	 * copyPropertyFiles
	 */
	@SuppressLint("LongLogTag")
	public static void copyPropertyFiles() {
		String appDirName = Constants.BASE_DIR_PATH;
		Context mContext = Constants.APPLICATION_CONTEXT;
		String assetsDirName = Constants.ASSET_DIR_NAME;
		// The properties file goes straight into the base directory, under the same name it has in
		// the assets.
		String propertyFileName =
				appDirName +
				File.separator + Constants.PROPERTYS_FILE_NAME;
		Log.d(LOG_TAG + " copyPropertyFiles", propertyFileName);
		FileUtil.copyFileFromAssets(
				mContext,
				assetsDirName + Constants.PROPERTYS_FILE_NAME,
				propertyFileName);
	}
			

	
	/* **********************************************************************************
	 * copyTemplates
	 * Kopiert die Templates aus den Assets in das Template-Verzeichnis.
	 */
	public static void copyTemplates() {
		String appDirName = Constants.BASE_DIR_PATH;
		// Templates are read from the templates/ subfolder of the assets and written into the
		// TEMPLATE_DIR directory that createDirs makes.
		String assetsDirName = Constants.ASSET_DIR_NAME + "templates/";
		Context mContext = Constants.APPLICATION_CONTEXT;
		
		// Template-Dateien aus den Assets:
		final String[] assetsTeplateFileNames = {
				Constants.PRINT_TIKET_FILE_NAME
		};
		
		String teplateDirName =
			appDirName +
			Constants.TEMPLATE_DIR + 
			File.separator;
			
		// Each file keeps its asset name at the target, so adding a name to the array above is
		// enough to copy another template.
		for (int i = 0; i < assetsTeplateFileNames.length; i++)
		{
			String teplateFileName = assetsTeplateFileNames[i];
			FileUtil.copyFileFromAssets(
					mContext,
					assetsDirName + teplateFileName,
					teplateDirName +
					teplateFileName);
		}
	}	
	
	
		

}
