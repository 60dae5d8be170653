package de.meltadex.ordersmovement.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;

/**
 * Util for working with file system.
 * 
 */
@SuppressLint({ "NewApi", "LongLogTag" })
public class FileUtil {

	// log tag and log mode to activate log output
	private static final String LOG_TAG = "FileUtil";
	private static final boolean PRINT_LOG = false;

	/**
	 * Save content string to file.
	 * 
	 * @param fileName
	 * @param fileContentString
	 */
	public static boolean saveContentToFile(String fileName,
			String fileContentString) {

		File file = new File(fileName);
		// A null content string throws NullPointerException here. Only IOException is caught, so
		// this reaches the caller.
		byte[] fileContentArray = fileContentString.getBytes();

		try {

			// The file is created and made writable only when it is missing. An existing file is
			// truncated by the FileOutputStream below.
			if (!file.exists()) {
				file.createNewFile();
				file.setWritable(true);
			}

			FileOutputStream fileoutput = new FileOutputStream(file);
			BufferedOutputStream out = new BufferedOutputStream(fileoutput);

			for (int i = 0; i < fileContentArray.length; i++) {
				out.write(fileContentArray[i]);
			}
			// Closing flushes the buffer. The file is complete only after this line.
			out.close();
			return true;
		} catch (IOException e) {
			Log.e("FileUtilsaveContextToFile", "Could not write file "
					+ e.getMessage());
			return false;
		}
	}

	/**
	 * Append content to file.
	 * 
	 * @param fileName
	 * @param fileContentString
	 */
	public static boolean appendContentToFile(String fileName,
			String fileContentString) {

		File file = new File(fileName);

		try {

			if (!file.exists()) {
				file.createNewFile();
				file.setWritable(true);
			}

			// The true flag appends instead of truncating. println ends each entry with a line
			// separator, so one call gives one line.
			FileWriter filewriter = new FileWriter(file.getAbsolutePath(), true);

			BufferedWriter bout = new BufferedWriter(filewriter);
			PrintWriter out = new PrintWriter(bout);

			out.println(fileContentString);
			// PrintWriter does not throw on write errors. Only failures while opening the file
			// reach the catch and return false.
			out.close();
			return true;
		} catch (IOException e) {
			Log.e("FileUtilappendContentToFile", "Could not write file "
					+ e.getMessage());
			return false;
		}
	}

	/**
	 * Save content bytes to file.
	 * 
	 * @param fileName
	 * @param fileContentArray
	 */
	public static boolean saveContentToFile(String fileName,
			byte[] fileContentArray) {

		File file = new File(fileName);

		try {

			if (!file.exists()) {
				file.createNewFile();
				file.setWritable(true);
			}

			// FileOutputStream truncates existing content, so the file ends up holding exactly the
			// given bytes.
			FileOutputStream out = new FileOutputStream(file);
			out.write(fileContentArray);

			out.close();
			return true;
		} catch (IOException e) {
			Log.e("FileUtilsaveContextToFile", "Could not write file "
					+ e.getMessage());
			return false;
		}
	}

	/**
	 * Set dir attributes for application can use this dir.
	 * 
	 * @param dirPath
	 */
	public static void makeDirReadable(String dirPath) {

		try {

			File dir = new File(dirPath);
			// A missing path or a plain file is ignored silently.
			if (dir.isDirectory()) {
				dir.setReadable(true);
			}
		} catch (Exception ex) {
			Log.e("FileUtilmakeDirReadable", ex.toString());
		}
	}

	/**
	 * Set file attributes for application can use this file.
	 * 
	 * @param filePath
	 */
	public static void makeFileReadable(String filePath) {

		try {

			File file = new File(filePath);
			if (file.isFile()) {
				file.setReadable(true);
			}
		} catch (Exception ex) {
			Log.e("FileUtilmakeFileReadable", ex.toString());
		}
	}

	/**
	 * Find dir or file with name fileName in the direct subdirs of root dir.
	 * Returns its absolute path or an empty string if not found.
	 * 
	 * @param rootDirPath
	 * @param fileName
	 */
	public static String findDir(String rootDirPath, String fileName) {

		String searchDirAbsolutePath = "";

		try {

			File dir = new File(rootDirPath);
			// Searches one level deep only, and the root itself is not checked. For root /a with
			// child /a/b and name "x", only /a/b/x is tested.
			if (dir.isDirectory()) {
				File[] fileList = dir.listFiles();

				// The first match in listFiles() order wins. That order is not specified.
				for (int i = 0; i < fileList.length; i++) {
					File searchDir = new File(fileList[i].getAbsolutePath()
							+ File.separator + fileName);
					if (searchDir.exists()) {
						Log.d("FileUtil findDir", searchDir.toString());
						return searchDir.getAbsolutePath();
					}
				}
			}
		} catch (Exception ex) {
			Log.e("FileUtilfindDir", ex.toString());
		}
		return searchDirAbsolutePath;
	}

	/**
	 * Read file as string.
	 * 
	 * @param filePath
	 * @return
	 */
	public static String readFileAsString(String filePath) {
		String str = "";
		try {
			BufferedReader br = new BufferedReader(new FileReader(filePath));
			StringBuilder sb = new StringBuilder();
			String line = br.readLine();

			while (line != null) {
				// Lines are trimmed and joined without a separator, so line breaks are lost: "a \n
				// b" becomes "ab".
				sb.append(line.trim());
				line = br.readLine();
			}
			br.close();
			str = sb.toString();
		} catch (Exception ex) {
			Log.e("FileUtil readFileAsString", ex.toString());
		}
		return str;
	}

	/**
	 * Read file as byte array.
	 * 
	 * @param filePath
	 * @return
	 */
	public static byte[] readFileAsByteArray(String filePath) {
		byte[] buffer = new byte[] {};
		try {

			File file = new File(filePath);
			if (file == null) {
				return buffer;
			}
			// A missing file gives an empty array, not null.
			if (!file.exists()) {
				return buffer;
			}

			file.setReadable(true);
			// If reading fails after this allocation, the array is returned with its unread part
			// zero-filled.
			buffer = new byte[(int) file.length()];
			FileInputStream inputStream = new FileInputStream(file);
			inputStream.read(buffer);
			inputStream.close();

		} catch (Exception ex) {
			Log.e("FileUtil readFileAsByteArray", ex.toString());
		}
		return buffer;
	}

	/**
	 * Copy file from source path to target path.
	 * 
	 * @param sourceFilePath
	 * @param targetFilePath
	 */
	public static void copyFile(String sourceFilePath, String targetFilePath) {
		try {

			File sourceFile = new File(sourceFilePath);
			File targetFile = new File(targetFilePath);

			InputStream in = new FileInputStream(sourceFile);
			OutputStream out = new FileOutputStream(targetFile);

			// Transfer bytes from in to out
			byte[] buf = new byte[1024];
			int len;
			// read() returns -1 at end of stream, which ends the loop.
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			in.close();
			// An existing target is overwritten. Errors are only logged, and the caller gets no
			// signal.
			out.close();

		} catch (Exception ex) {
			Log.e("FileUtil copyFile", ex.toString());
		}
	}

	/**
	 * Copy file from assets dir to OS dir.
	 * 
	 * @param context
	 * @param assetsFileName
	 * @param outFileName
	 */
	public static void copyFileFromAssets(Context context,
			String assetsFileName, String outFileName) {

		try {
			Log.d("FileUtil copyFileFromAssets", "assets file:"
					+ assetsFileName);
			// The name is relative to the assets folder.
			InputStream myInput = context.getAssets().open(assetsFileName);
			OutputStream myOutput = new FileOutputStream(outFileName);
			Log.d("FileUtil copyFileFromAssets", "outFileName:" + outFileName);

			byte[] buffer = new byte[1024];
			int length;
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}

			myOutput.flush();
			myOutput.close();
			myInput.close();
		} catch (Exception ex) {
			Log.e("FileUtil copyFileFromAssets", ex.toString());
		}
	}

	/**
	 * Create dir and set access attributes for it.
	 * 
	 * @param dirPath
	 */
	public static void createDir(String dirPath) {

		try {

			Log.d("FileUtil createDir", dirPath);

			File dir = new File(dirPath);
			// mkdirs() also creates missing parents. Its result is ignored, so an existing
			// directory is fine.
			dir.mkdirs();
			dir.setReadable(true);
			dir.setWritable(true);

		} catch (Exception ex) {
			Log.e("FileUtil createDir", ex.toString());
		}
	}

}
