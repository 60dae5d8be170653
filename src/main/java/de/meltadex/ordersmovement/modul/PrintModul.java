/*
 * Turns order tickets and cash-drawer requests into printer byte streams and sends them to a
 * printer chosen by an address string. printTiket loads the ticket template (copying it from the
 * assets if it reads as empty) and fills its placeholders. It then has parseTemplate turn embedded
 * command tags into Printer settings while the text between the tags is printed, with init bytes
 * placed before and feed-and-cut bytes after. startPrintThread routes the finished bytes by
 * address marker to Bluetooth, USB, a file or a network socket thread. Each byte block is built on
 * its own fresh Printer and joined with addBytes.
 */
package de.meltadex.ordersmovement.modul;

import android.annotation.SuppressLint;
import android.util.Log;

import de.meltadex.ordersmovement.bean.OrderItem;
import de.meltadex.ordersmovement.config.Constants;
import de.meltadex.ordersmovement.print.PrintBluetoothUtil;
import de.meltadex.ordersmovement.print.PrintNetSocketUtil;
import de.meltadex.ordersmovement.print.PrintUsbUtil;
import de.meltadex.ordersmovement.print.Printer;
import de.meltadex.ordersmovement.util.DateUtils;
import de.meltadex.ordersmovement.util.DevicesUtil;
import de.meltadex.ordersmovement.util.FileUtil;
import de.meltadex.ordersmovement.util.ParserUtils;
import de.meltadex.ordersmovement.util.StringsUtil;

import java.io.File;
import java.util.Date;

/**
 * <strong>Class PrintModul:</strong> PrintModul ist 
 * das Hauptmodul fuer die Verwaltung der Print Funktionen.
 */
public class PrintModul {

	// Tag fuer Fehlerausgaben:
	private static final String LOG_TAG = "PrintModul";

	// Soll alles geloggt werden ? :
	private static final boolean PRINT_LOG = false;

	
	/*
	 * startPrintThread
	 */
	public static void startPrintThread(String serverIPORSerialPort, 
			int serverPortORBoundRate,
			byte[] toSendData) {
		// Bei bt:, usb:, device: oder /dev wird nicht im Socket gedruckt
		if (serverIPORSerialPort!=null && serverIPORSerialPort.contains("bt:")) {
			// The checks use contains, not startsWith, and run in this order. So "device:/dev/x"
			// goes to the file branch, because "device:" is tested before "/dev". A null address
			// fails every guard and reaches the socket branch.
			String bluetoothAdress = serverIPORSerialPort.replace("bt:","");
			new PrintBluetoothUtil (bluetoothAdress, toSendData);
		} else if (serverIPORSerialPort!=null && serverIPORSerialPort.contains("usb:")) {
			// Vendor : 1155, Interface : 0, Endpoint : 2 usb:1155,0,2
			String usbParameterArray[] = serverIPORSerialPort.replace("usb:","").split(Constants.STRING_ARRAYS_SEPARATER);
			// More than three values start no USB job, and a single value such as "usb:1155" sets
			// only the vendor ID.
			if (usbParameterArray!=null && usbParameterArray.length<=3) {
				int vendorID = 0;
				int intefaceNumber = 0;
				int endPointNumber = 0;
				
				// Fehlende Parameter bleiben 0:
				if (usbParameterArray[0]!=null) vendorID = ParserUtils.getIntFromString(usbParameterArray[0]);
				if (usbParameterArray.length>1 && usbParameterArray[1]!=null) intefaceNumber = ParserUtils.getIntFromString(usbParameterArray[1]);
				if (usbParameterArray.length>2 && usbParameterArray[2]!=null) endPointNumber = ParserUtils.getIntFromString(usbParameterArray[2]);
				new PrintUsbUtil(
						vendorID, intefaceNumber, endPointNumber, toSendData);
			}
		} else if (serverIPORSerialPort!=null && serverIPORSerialPort.contains("device:")) {
			// Everything except the "device:" marker is kept as the file path, and the bytes are
			// written there on the calling thread.
			serverIPORSerialPort = serverIPORSerialPort.replace("device:", "");
			printToFile (serverIPORSerialPort, toSendData);
		} else if (serverIPORSerialPort!=null && serverIPORSerialPort.contains("/dev")) {
			// Direkte /dev-Geraete werden hier nicht bedient
		} else {
			// This is the only branch that starts a thread here (the Bluetooth and USB helpers are
			// only constructed), and the port argument is used only in this branch.
			PrintNetSocketUtil printSocketThread = new PrintNetSocketUtil(
					serverIPORSerialPort, serverPortORBoundRate, toSendData);
			new Thread(printSocketThread).start();
		}
	}	
	
	/*
	 * printTiket
	 */
	@SuppressLint("LongLogTag")
	public static void printTiket(String serverIP, int serverPort, OrderItem tiket) {
		
		// The bytes go out in this order: init block, filled template, then feed-and-cut.
		// parseTemplate takes this Printer only to copy its character set.
		Printer printer =  new Printer();
		printer.addBytes(getInit());
		String bonTemplate = getTemplateFromFile(Constants.PRINT_TIKET_FILE_NAME);
		printer.addBytes(parseTemplate (replaceTiketTemplatePlaceHolders(bonTemplate, tiket), printer));
		printer.addBytes(getCutPaper());
	
		startPrintThread(serverIP, serverPort, printer.getBytes());
			
	}
	

	/* ********************************************************************
	 * printToFile
	 */
	public static void printToFile(String printerFileName, byte[] toSendData) {
		FileUtil.saveContentToFile(printerFileName, toSendData);
	}

	/* ********************************************************************
	 * replaceTiketTemplatePlaceHolders
	 */
	private static String replaceTiketTemplatePlaceHolders(String template, OrderItem tiket) {
		// Placeholders are replaced literally wherever they occur. The date becomes the current
		// time in DB_DATETIME_FORMAT, and [LINE] and [DOUBLELINE] become strings built from "_" or
		// "=" and the per-line character count; the ticket must be non-null.
		return template
				.replace("[TIKETNUMBER]", tiket.getOrderIdName())				
				.replace("[DATE]", DateUtils.getFormatedString(new Date(), Constants.DB_DATETIME_FORMAT))
				.replace("[LINE]", StringsUtil.getCopyString("_", Constants.DEFAULT_PRINTER_CHAR_COUNT_PRO_LINE))
				.replace("[DOUBLELINE]", StringsUtil.getCopyString("=", Constants.DEFAULT_PRINTER_CHAR_COUNT_PRO_LINE))
				.replace(Constants.LINE_END, Constants.TEMPLATE_LINE_END);
	}
	
	 

	/* ********************************************************************
	 * openCashbox
	 */	
	public static void openCashbox(String printServerIP, int printServerPort, String cashBoxPort) {
		// Mit eigenem Cash Box Port lokal oeffnen, sonst ueber den Drucker:
		if (cashBoxPort==null || cashBoxPort.trim().equals("")) {
			// A null or blank cashBoxPort sends the drawer command through the printer address;
			// any other value is treated as a local port path.
			openCashboxOnPrinter(printServerIP, printServerPort);
		} else {
			openLocalCashbox(cashBoxPort);
		}
	}

	/* ********************************************************************
	 * openLocalCashbox
	 */
	private static void openLocalCashbox(String cashBoxPort) {
		// open Cash Box
		try {
			// Writes a fixed two-byte sequence to the port path. Any exception is logged and
			// swallowed, so the caller is not told if writing to the port fails.
			FileUtil.saveContentToFile(cashBoxPort, new byte[]{0x31, 0x0d});     
	    } catch (Exception e) { 
	 	  	Log.e(LOG_TAG, "openLocalCashbox "+e.toString());
	    }
	}
	


	/* ********************************************************************
	 * openCashboxOnPrinter
	 */
	public static void openCashboxOnPrinter(String printServerIP, int printServerPort) {
		// open Cash Box on printer
		Printer printer =  new Printer();
		// getOpenCashbox already includes an init. The job is routed like any other, so the
		// address markers of startPrintThread apply here too.
		printer.addBytes(PrintModul.getOpenCashbox());
		PrintModul.startPrintThread(printServerIP, printServerPort, printer.getBytes());
	}

	
	/* ********************************************************************
	 * parseTemplate
	 */
	@SuppressLint("LongLogTag")
	private static byte[] parseTemplate(String templateString, Printer printerObj) {
		// Output goes into a fresh Printer rather than printerObj, and the caller appends the
		// returned bytes itself.
		Printer printer =  new Printer();
		printer.setCharSet(printerObj.getCharSet());
		
		try {

			String bevorTextStr;
			String command;
			boolean findCommands = true;
			
			// Platform line separators are removed first, so a template's own line breaks are not
			// printed.
			templateString = templateString.replace(System.getProperty("line.separator"), "");
			while (findCommands)
			{					
				// Find fist command:
				int startPos = -1,
					endPos = -1;
				
				startPos = templateString.indexOf(Constants.TEMPLATE_COMMAND_START_TAG);
				endPos = templateString.indexOf(Constants.TEMPLATE_COMMAND_END_TAG);
				
				// Stops when either tag is missing or when the start tag is not at least six
				// characters before the end tag. For example, start 10 and end 15 stops, since 10
				// >= 15 - 5. An end tag found before the start tag also stops the loop, and the
				// rest is printed as plain text.
				if (startPos==Constants.NO_FIND_INDEX || endPos==Constants.NO_FIND_INDEX ||
					(startPos >= (endPos - 5)))
					findCommands = false;

				if (findCommands)
				{
					command =
						templateString.substring(
							startPos + Constants.TEMPLATE_COMMAND_START_TAG.length(), endPos);

					bevorTextStr = templateString.substring(0, startPos);
					bevorTextStr = StringsUtil.replaceSpicialChars(bevorTextStr);
					
					// Text before the tag is printed with the settings left by the previous
					// command, so each command affects only what follows it.
					printer.printText(bevorTextStr);
					// Rest vom String behalten fuer den weiteren Durchgang:
					templateString = templateString.substring(endPos + Constants.TEMPLATE_COMMAND_END_TAG.length());
					printer = executeCommand (printer, command);
					// Restart search
				}
			}

			// Last String with no Commands:
			templateString = StringsUtil.replaceSpicialChars(templateString);
			printer.printText(templateString);

		} catch (Exception e) {			
			e.printStackTrace();
		}

		// After an exception the bytes built so far are still returned.
		return printer.getBytes();
	}
	
	
	/* **********************************************************************************
	 * getTemplateFromFile
	 */
	@SuppressLint("LongLogTag")
	public static String getTemplateFromFile(String fileName) {
		String dirName = Constants.BASE_DIR_PATH + Constants.TEMPLATE_DIR + File.separator;
		String fullFileName = dirName + fileName;
    	String templateString = FileUtil.readFileAsString(fullFileName);
    	Log.e(LOG_TAG + " getTemplateFromFile", templateString);
    	// An empty read counts as missing: the directory is created and the asset is copied. After
    	// a fixed 5 s pause that blocks the caller, the file is read again, and if it is still
    	// empty an empty template is returned.
    	if (templateString.equals("")) {
    		FileUtil.createDir(dirName);
    	    String assetsDirName = Constants.ASSET_DIR_NAME + "templates/";
    		FileUtil.copyFileFromAssets(
    	    		Constants.APPLICATION_CONTEXT, assetsDirName + fileName, fullFileName);
    		DevicesUtil.Sleep(5000L);
    		templateString = FileUtil.readFileAsString(fullFileName);
    	}
		// Umlauts are replaced here, before the placeholders are filled, so ticket values inserted
		// later do not go through replaceUmlauts.
		templateString = templateString.replace(System.getProperty("line.separator"), "");
		templateString = StringsUtil.replaceUmlauts(templateString);
		return templateString;
	}
	

	/**
	 * Maps one tag name to a Printer setting. Names are matched exactly and case-sensitively, so
	 * an unknown name changes nothing and the tag simply disappears from the output.
	 */
	private static Printer executeCommand(Printer printer, String command)
	{
		/*
		 * Ausrichtung
		 */
		if ( command.equals("ALIGN_LEFT") )
			printer.setTextAlign(Printer.TEXT_ALIGN_LEFT);
		if ( command.equals("ALIGN_CENTER") )
			printer.setTextAlign(Printer.TEXT_ALIGN_CENTER);
		if ( command.equals("ALIGN_RIGHT") )
			printer.setTextAlign(Printer.TEXT_ALIGN_RIGHT);

		/*
		 * PRINT_NV_IMAGE
		 */
		if ( command.equals("PRINT_NV_IMAGE_NORMAL") )
			printer.printNVImage(Printer.PRINT_NV_IMAGE_NORMAL);
		if ( command.equals("PRINT_NV_IMAGE_DOUBLE_WIDTH") )
			printer.printNVImage(Printer.PRINT_NV_IMAGE_DOUBLE_WIDTH);
		if ( command.equals("PRINT_NV_IMAGE_DOUBLE_HEIGHT") )
			printer.printNVImage(Printer.PRINT_NV_IMAGE_DOUBLE_HEIGHT);
		if ( command.equals("PRINT_NV_IMAGE_QUADRUPLE") )
			printer.printNVImage(Printer.PRINT_NV_IMAGE_QUADRUPLE);
		
		
		/*
		 * FONT
		 */															   // FONT_A_P
		if ( command.equals("FONT_AP") )
			printer.setPrintMode(
					false, true, false, false);
		// Each FONT_B command sets the same flags as its FONT_A counterpart, except that the first
		// argument is true.
		if ( command.equals("FONT_APC") )
			printer.setPrintMode(
					false,true,true,false,false,false,false,false);
		if ( command.equals("FONT_APB") )
			printer.setPrintMode(
					false,true,true,false
				);
		if ( command.equals("FONT_APBU") )
			printer.setPrintMode(
					false,true,true,true
				);
		
			                                       // B_P
		if ( command.equals("FONT_BP") )
			printer.setPrintMode(
					true, true, false, false);
		if ( command.equals("FONT_BPC") )
			printer.setPrintMode(
					true,true,true,false,false,false,false,false);
		if ( command.equals("FONT_BPB") )
			printer.setPrintMode(
					true,true,true,false
				);
		if ( command.equals("FONT_BPBU") )
			printer.setPrintMode(
					true,true,true,true
				);
		
		/*
		 * Doppelte Hoehe / doppelte Breite:
		 */
		if ( command.equals("FONT_APDH") )
			printer.setPrintMode(
					false,true,true,false,true,false,false,false);
		// In the eight-argument form, the fourth, fifth, sixth and last arguments follow the B,
		// DH, DW and trailing U parts of the name. For example, FONT_APBDHU is FONT_APBDH with the
		// last argument set to true.
		if ( command.equals("FONT_APBDH") )
			printer.setPrintMode(
					false,true,true,true,true,false,false,false);
		if ( command.equals("FONT_APBDHU") )
			printer.setPrintMode(
					false,true,true,true,true,false,false,true);
		if ( command.equals("FONT_APDW") )
			printer.setPrintMode(
					false,true,true,false,false,true,false,false);
		if ( command.equals("FONT_APBDW") )
			printer.setPrintMode(
					false,true,true,true,false,true,false,false);
		if ( command.equals("FONT_APBDWU") )
			printer.setPrintMode(
					false,true,true,true,false,true,false,true);
		if ( command.equals("FONT_APBDHDW") )
			printer.setPrintMode(
					false,true,true,true,true,true,false,false);
		if ( command.equals("FONT_APBDHDWU") )
			printer.setPrintMode(
					false,true,true,true,true,true,false,true);
		
		if ( command.equals("FONT_BPDH") )
			printer.setPrintMode(
					true,true,true,false,true,false,false,false);
		if ( command.equals("FONT_BPBDH") )
			printer.setPrintMode(
					true,true,true,true,true,false,false,false);
		if ( command.equals("FONT_BPBDHU") )
			printer.setPrintMode(
					true,true,true,true,true,false,false,true);
		if ( command.equals("FONT_BPDW") )
			printer.setPrintMode(
					true,true,true,false,false,true,false,false);
		if ( command.equals("FONT_BPBDW") )
			printer.setPrintMode(
					true,true,true,true,false,true,false,false);
		if ( command.equals("FONT_BPBDWU") )
			printer.setPrintMode(
					true,true,true,true,false,true,false,true);
		if ( command.equals("FONT_BPBDHDW") )
			printer.setPrintMode(
					true,true,true,true,true,true,false,false);
		if ( command.equals("FONT_BPBDHDWU") )
			printer.setPrintMode(
					true,true,true,true,true,true,false,true);
		
		
		
		
		// Returns the same Printer, because parseTemplate reassigns its variable from this result.
		return printer;
	}

	
	// ******************************************************************************* //
	// Basic print values:
	// ******************************************************************************* //
	
	/* **********************************************************************************
	 * getInit
	 */
	private static byte[] getInit() {
		return getInit(Constants.DEFAULT_LINE_SPACING, Constants.DEFAULT_CHARSET);
	}
	
	/* **********************************************************************************
	 * getInit
	 */
	private static byte[] getInit(int lineSpacing, int charSet )
	{
		Printer printer =  new Printer();
		try {
			
			printer.initPrinter();
			printer.setDefaultLineSpacing();
			// A lineSpacing of 0 or less keeps the default spacing set just before; a positive
			// value overrides it.
			if (lineSpacing > 0) {
				printer.setLineSpacing(lineSpacing);
			}
			printer.setCharSet(charSet);
		} catch (Exception e) {            
			e.printStackTrace();
		}
		return printer.getBytes();
	}
	
		
	
	/* *******************************************************************************************************
	 * getOpenCashbox
	 */
	public static byte[] getOpenCashbox() {
		Printer printer =  new Printer();
		try {
			printer.initPrinter();
			printer.openKassenLade();
		} catch (Exception e) {            
			e.printStackTrace();
		}
		return printer.getBytes();
	}
	
	
	/* *******************************************************************************************************
	 * getCutPaper
	 */
	public static byte[] getCutPaper() {
		Printer printer =  new Printer();
		try {
			
			printer.initPrinter();
			printer.setDefaultLineSpacing();
			// Feeds 7 lines at the default line spacing before cutting. Changing either value
			// changes how much paper comes before the cut.
			printer.setLineSpacing(Constants.DEFAULT_LINE_SPACING);
			printer.printLF( 7);
			printer.doCutPaper();
		} catch (Exception e) {            
			e.printStackTrace();
		}
		return printer.getBytes();
	}
	
	
}
