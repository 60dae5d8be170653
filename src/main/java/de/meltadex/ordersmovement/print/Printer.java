package de.meltadex.ordersmovement.print;

import android.annotation.SuppressLint;

import de.meltadex.ordersmovement.config.Constants;

import java.util.Arrays;
import java.util.Vector;

/*
 * Class to format data to print flow commands to printer.
 * 
 */
public class Printer {
	
	private static final boolean PRINT_LOG = false;
	private static String LOG_TAG = "Printer";
	
	// ------------------------------------------------------------
	// CHAR SETS
	public static int PC437_USA_STANDARD_EUROPE = 0;  // Codetable for USA & Europe 
	/**
	 * Table numbers sent as the single byte after SET_CHAR_SET_BYTES. Text is recoded only for
	 * PC437_USA_STANDARD_EUROPE, PC866_CYRILLIC_2 and GB2312, and under any other table printText
	 * queues nothing.
	 */
	public static int KATAKANA = 1;
	public static int PC850_MULTILINGUAL = 2;         // Codetable for Europe
	public static int PC860_PORTUGUESE = 3;
	public static int PC863_CANADIAN_FRENCH = 4; 
	public static int PC865_NORDIC = 5; 
	
	public static int WPC1252 = 16;
	public static int PC866_CYRILLIC_2 = 17;
	public static int PC852_LATIN_2 = 18; 
	public static int PC858_EURO = 19; 
	
	/**
	 * Sent as the byte 0xFF. When active, it routes text through the JDK "gb2312" encoder instead
	 * of a lookup table.
	 */
	public static int GB2312 = 255;                   // Chinese
	// ------------------------------------------------------------
	
	// ------------------------------------------------------------
	// TEXT ALIGN
	public static int TEXT_ALIGN_LEFT    = 0x30;
	public static int TEXT_ALIGN_CENTER  = 0x31;
	public static int TEXT_ALIGN_RIGHT   = 0x32;
	// ------------------------------------------------------------
	
	// ------------------------------------------------------------
	public static int PRINT_NV_IMAGE_NORMAL           = 0x30;
	/**
	 * Passed to printNVImage as the single byte after PRINT_NV_IMAGE_BYTES.
	 */
	public static int PRINT_NV_IMAGE_DOUBLE_WIDTH     = 0x31;
	public static int PRINT_NV_IMAGE_DOUBLE_HEIGHT    = 0x32;
	public static int PRINT_NV_IMAGE_QUADRUPLE        = 0x33;
	// ------------------------------------------------------------
	
	// ------------------------------------------------------------
	// CONTROL BYTES
	private byte[] LINE_FEED_BYTES;
	{
		// $0A
		LINE_FEED_BYTES = new byte[1];
		LINE_FEED_BYTES[0] = 0x0A;
	}
	// ------------------------------------------------------------
	
	// ------------------------------------------------------------
	private byte[] INIT_PRINTER_BYTES;
	{
		INIT_PRINTER_BYTES = new byte[2];
		INIT_PRINTER_BYTES[0] = 0x1B;
		INIT_PRINTER_BYTES[1] = 0x40;
	}
	// ------------------------------------------------------------
	
	// ------------------------------------------------------------
	private byte[] CUT_PAPER_BYTES;
	{
		CUT_PAPER_BYTES = new byte[2];
		CUT_PAPER_BYTES[0] = 0x1B;
		CUT_PAPER_BYTES[1] = 0x69;
	}
	// ------------------------------------------------------------
	
	// ------------------------------------------------------------
	private byte[] OPEN_CASHBOX_BYTES;
	{
		OPEN_CASHBOX_BYTES = new byte[5];
		OPEN_CASHBOX_BYTES[0] = 0x1B;
		OPEN_CASHBOX_BYTES[1] = 0x70;
		OPEN_CASHBOX_BYTES[2] = 0x00;
		OPEN_CASHBOX_BYTES[3] = 0x78;
		OPEN_CASHBOX_BYTES[4] = 0x78;
	}
	// ------------------------------------------------------------
	
	// ------------------------------------------------------------
	private byte[] SET_PRINT_MODE_BYTES;
	{
		SET_PRINT_MODE_BYTES = new byte[2];
		SET_PRINT_MODE_BYTES[0] = 0x1B;
		SET_PRINT_MODE_BYTES[1] = 0x21;
	}
	// ------------------------------------------------------------
	
	private byte[] SET_CHAR_SET_BYTES;
	{
		SET_CHAR_SET_BYTES = new byte[2];
		SET_CHAR_SET_BYTES[0] = 0x1B;
		SET_CHAR_SET_BYTES[1] = 0x74;
	}
	// ------------------------------------------------------------
	
	// ------------------------------------------------------------
	private byte[] SET_TEXT_ALIGN_BYTES;
	{
		SET_TEXT_ALIGN_BYTES = new byte[2];
		SET_TEXT_ALIGN_BYTES[0] = 0x1B;
		SET_TEXT_ALIGN_BYTES[1] = 0x61;
	}
	// ------------------------------------------------------------
	
	// ------------------------------------------------------------
	private byte[] SET_DEFAULT_LINE_SPACING_BYTES;
	{
		SET_DEFAULT_LINE_SPACING_BYTES = new byte[2];
		SET_DEFAULT_LINE_SPACING_BYTES[0] = 0x1B;
		SET_DEFAULT_LINE_SPACING_BYTES[1] = 0x32;
	}
	// ------------------------------------------------------------
	
	// ------------------------------------------------------------
	private byte[] SET_LINE_SPACING_BYTES;
	{
		SET_LINE_SPACING_BYTES = new byte[2];
		SET_LINE_SPACING_BYTES[0] = 0x1B;
		SET_LINE_SPACING_BYTES[1] = 0x33;
	}
	// ------------------------------------------------------------
	
	// ------------------------------------------------------------
	private byte[] PRINT_NV_IMAGE_BYTES;
	{
		PRINT_NV_IMAGE_BYTES = new byte[3];
		PRINT_NV_IMAGE_BYTES[0] = 0x1C;
		PRINT_NV_IMAGE_BYTES[1] = 0x70;
		// init() does not replace this array, so these three bytes always come before the mode
		// byte in printNVImage.
		PRINT_NV_IMAGE_BYTES[2] = 0x01;
	}
	// ------------------------------------------------------------
	
	// ------------------------------------------------------------
	// INSTANCE DATA
	private int aktiveCharSet = 0;
	// ------------------------------------------------------------
	private Vector<Byte> byteArray;
	
	
	/**
	 * Each instance gets its own buffer, but construction also resets the shared static
	 * TEXT_ALIGN_* fields.
	 */
	public Printer() {
		
		init();
		
	} // public Printer() {
	
	
	private void init() {
		
		// New empty buffer. Every command method appends to it in call order.
		byteArray = new Vector<Byte>();
		
		// These public static fields are rewritten by every constructor and are shared by all
		// instances. Once any Printer exists, callers read the Constants values instead of the
		// 0x30 to 0x32 initializers.
		TEXT_ALIGN_LEFT   = Constants.TEXT_ALIGN_LEFT;
		TEXT_ALIGN_CENTER = Constants.TEXT_ALIGN_CENTER;
		TEXT_ALIGN_RIGHT  = Constants.TEXT_ALIGN_RIGHT;
		
		// Instance initializer blocks run before the constructor body, so these assignments
		// replace the inline arrays above. Each field then refers to the same array object as the
		// Constants field. PRINT_NV_IMAGE_BYTES is not reassigned and keeps its inline bytes.
		LINE_FEED_BYTES                = Constants.LINE_FEED;
		INIT_PRINTER_BYTES             = Constants.INIT_PRINTER;
		CUT_PAPER_BYTES                = Constants.CUT_PAPER;
		OPEN_CASHBOX_BYTES             = Constants.OPEN_CASHBOX;
		SET_PRINT_MODE_BYTES           = Constants.SET_PRINT_MODE;
		SET_CHAR_SET_BYTES             = Constants.SET_CHAR_SET;
		SET_TEXT_ALIGN_BYTES           = Constants.SET_TEXT_ALIGN;
		SET_DEFAULT_LINE_SPACING_BYTES = Constants.SET_DEFAULT_LINE_SPACING;
		SET_LINE_SPACING_BYTES         = Constants.SET_LINE_SPACING;
		
		// Only the recorded table changes here, and no bytes are queued. The table number reaches
		// the printer only through setCharSet.
		aktiveCharSet = Constants.DEFAULT_CHARSET;
		
	} // private void init() {
	
	
	public void printLF(int linesCount) {
		
		// Zero or negative counts queue nothing.
		for (int i = 0; i < linesCount; i++) {
			
			printLF();
			
		} // for (int i = 0; i < linesCount; i++) {
		
	} // public void printLF(int linesCount) {
	
	
	public void printLF() {
		
		addBytes(LINE_FEED_BYTES);
		
	} // public void printLF() {
	
	
	public void initPrinter() {
		
		// Clearing first drops anything queued before and makes the init command the start of the
		// stream. Call this before adding content.
		byteArray.clear();
		
		addBytes(INIT_PRINTER_BYTES);
		
	} // public void initPrinter() {
	
	
	public void setDefaultLineSpacing() {
		
    	addBytes(SET_DEFAULT_LINE_SPACING_BYTES);
		
	} // public void setDefaultLineSpacing() {
	
	
	public void setLineSpacing(int lineSpacingPercent) {
		
    	addBytes(SET_LINE_SPACING_BYTES);
    	
    	// Only the low 8 bits are sent, so 300 becomes 44 (0x12C to 0x2C) and -1 becomes 0xFF.
    	addByte((byte) lineSpacingPercent);
		
	} // public void setLineSpacing(int lineSpacingPercent) {
	
	
	/**
	 * Records the table before queuing the command. printText chooses its recoding from this
	 * recorded value, so text must be queued after the matching setCharSet. Only the low byte of
	 * charTable is sent, so GB2312's 255 goes out as 0xFF.
	 */
	public void setCharSet(int charTable) {
		
		// Asign activ char set
		aktiveCharSet = charTable;
		
		addBytes(SET_CHAR_SET_BYTES);
		addByte((byte)charTable);
	
	} // public void setCharSet(int charTable) {
	
	
	public int getCharSet() {
		
		return aktiveCharSet;
		
	} // public int getCharSet() {
	
	
	/**
	 * Expects one of the TEXT_ALIGN_* fields, which hold the Constants values after construction.
	 * It is cast to one byte.
	 */
	public void setTextAlign(int textAlign) {
		
		addBytes(SET_TEXT_ALIGN_BYTES);
		addByte((byte)textAlign);
	
	} // public void setTextAlign(int textAlign) {
	
	
	public void setPrintMode(boolean selectFontB, boolean selectUnunformatedMode, boolean isBlodMode, boolean isUnderlined) {
		
	    // Each flag is a distinct bit, so += works as a bitwise OR. The compound assignment
	    // narrows to byte, so adding 0x80 still leaves the right bit pattern. Font B, bold and
	    // underlined give 0x01 + 0x08 + 0x80 = 0x89, which is -119 as a Java byte.
	    byte printMode = 0;
	    
		if( selectFontB ) 
	    	printMode += 0x01;
	    
	    if( selectUnunformatedMode ) 
	    	printMode += 0x02;
	    
	    if( isBlodMode ) 
	    	printMode += 0x08;
	    
	    if( isUnderlined ) 
	    	printMode += 0x80;
	    
	    // The whole mode byte is sent. Bits this overload has no flag for (0x04, 0x10, 0x20, 0x40)
	    // always go out as 0.
	    addBytes(SET_PRINT_MODE_BYTES);
    	addByte(printMode);
	    
	} // public void setPrintMode(boolean selectFontB, boolean selectUnunformatedMode, boolean isBlodMode, boolean isUnderlined) {
	
	
	public void setPrintMode(boolean selectFontB
			               , boolean selectUnunformatedMode
						   , boolean selectCondensed
						   , boolean isBlodMode
						   , boolean isDoubleHight
						   , boolean isDoubleWidth
						   , boolean isItalic
						   , boolean isUnderlined) {
		
	    // Same bit scheme as the four-flag overload, with all eight bits. Double height plus
	    // double width gives 0x10 + 0x20 = 0x30.
	    byte printMode = 0;
	    
		if( selectFontB )
	    	printMode += 0x01;
	    
	    if( selectUnunformatedMode ) 
	    	printMode += 0x02;
	    
	    if( selectCondensed )  
	    	printMode += 0x04;
	    
	    if( isBlodMode ) 
	    	printMode += 0x08;
	    
	    if( isDoubleHight ) 
	    	printMode += 0x10;
	    
	    if( isDoubleWidth ) 
	    	printMode += 0x20;
	    
	    if( isItalic ) 
	    	printMode += 0x40;
	    
	    if( isUnderlined ) 
	    	printMode += 0x80;
	    
	    addBytes(SET_PRINT_MODE_BYTES);
    	addByte(printMode);
	    
	} // public void setPrintMode(boolean selectFontB, ...
	
	
	public void doCutPaper() {
		
		addBytes(CUT_PAPER_BYTES);
		
	} // public void doCutPaper() {
	
	
	public void openKassenLade() {
		
		addBytes(OPEN_CASHBOX_BYTES);
	
	} // public void openKassenLade() {
	
	
	public void printNVImage(int printMode) {
		
		addBytes(PRINT_NV_IMAGE_BYTES);
		// Only the low byte of printMode is sent, and all PRINT_NV_IMAGE_* values fit in one byte.
		addByte((byte)printMode);
		
	} // public void printNVImage(int printMode) {
	
	
	public void printText(String text) {
		
        try {
        	
            // Conversion finishes before anything is appended, so a failure leaves the buffer
            // unchanged. The exception is only printed, never rethrown.
            byte[] recodedTextByteArray = getByteArrayFromText(text);
            addBytes(recodedTextByteArray);
            
        } // try {

        catch (Exception e) {
            
			e.printStackTrace();
			
        } // catch (Exception e) {
        
	} // public void printText(String text) {
	
	
    @SuppressLint("LongLogTag")
	private byte[] createByteArrayFromVector(Vector bytesVector) {
    	
    	  // Every element must be a Byte. Another type throws ClassCastException, and a null
    	  // element throws NullPointerException when unboxed.
    	  byte[] bytesArray = new byte[bytesVector.size()];
    	  for (int i = 0; i < bytesVector.size(); i++) {
    		  
    		Byte convertedByte = (Byte) bytesVector.get(i);
    		bytesArray[i] = convertedByte.byteValue();
          	
    	  } // for (int i = 0; i < bytesVector.size(); i++) {
    	  
    	  return bytesArray;
    	  
    } // private byte[] createByteArrayFromVector(Vector bytesVector) {
	
	
	public void addByte(byte addedByte) {
		
		byteArray.add(new Byte(addedByte));
		
	} // public void addByte(byte addedByte) {
	
	
	public void addBytes(byte[] addedBytes) {
		
		// addedBytes must not be null. Bytes are appended in array order after whatever is already
		// queued.
		for( int i = 0; i < addedBytes.length; i++ ) {
			
			byteArray.add(new Byte(addedBytes[i]));
			
		} // for( int i = 0; i < addedBytes.length; i++ ) {
		
	} // public void addBytes(byte[] addedBytes) {
	
	
	public byte[] getBytes() {
		
	    // Returns a new array holding the current contents. The buffer is not cleared, so later
	    // calls repeat everything queued since the last initPrinter or setByteArray.
	    byte[] bytesArray = new byte[byteArray.size()];
	
		for( int i = 0; i < byteArray.size(); i++ ) {
			
			Byte convertedByte = byteArray.get(i);
			bytesArray[ i ] = convertedByte.byteValue();
			
		} // for( int i = 0; i < byteArray.size(); i++ ) {
		
		return bytesArray;
		
	} // public byte[] getBytes() {
	
	
	private byte[] getByteArrayFromText(String text) {
		
		// Empty default, so a char set with no branch below adds no bytes. The branches compare
		// against the non-final static char-set fields, so reassigning one of them changes which
		// recoding runs.
		byte[] recodedByteArray = new byte[0];
		
		// ------------------------------------------------------------------------------------
		// Distinguish the aktive char set/code page and recode data
		if(aktiveCharSet == PC437_USA_STANDARD_EUROPE) {
			
			recodedByteArray = getByteArrayFromUTF8TextToPC437(text);
			
		} // if(aktiveCharSet == PC437_USA_STANDARD_EUROPE) {

        if(aktiveCharSet == PC866_CYRILLIC_2) {
			
			recodedByteArray = getByteArrayFromUTF8TextToPC866(text);
			
		} // if(aktiveCharSet == PC866_CYRILLIC_2) {
		
        if(aktiveCharSet == GB2312) {
			
			recodedByteArray = getByteArrayFromUTF8TextToGB2312(text);
			
		} // if(aktiveCharSet == GB2312) {
		
		return recodedByteArray;
		
	} // private byte[] getByteArrayFromText(String text) {
	
	
	private byte[] getByteArrayFromUTF8TextToGB2312(String text) {
		
		// This value is returned if encoding throws. An unsupported "gb2312" charset or null text
		// therefore queues a single 0x00 byte.
		byte[] textBytes = {0};
		
		try {

			// Line separators pass through as the encoder's own bytes. They are not replaced by
			// LINE_FEED_BYTES as in the table-based methods.
			textBytes = text.getBytes("gb2312");
			
		} catch (Exception e) {
		} // catch (Exception e) {
		
		return textBytes;
		
	} // private byte[] getByteArrayFromUTF8TextToGB2312(String text) {
	
	
	public Vector<Byte> getByteArray() {
		// Returns the live Vector, not a copy. Changes made through it alter what getBytes
		// returns.
		return byteArray;
	}
	
	
	public void setByteArray(Vector<Byte> byteArray) {
		// Replaces the buffer entirely. A null vector makes the next append or getBytes throw
		// NullPointerException.
		this.byteArray = byteArray;
	}
	
	
    /**
     * Recodes text one char at a time into single bytes for the PC437 path. i walks the input and
     * k is the write index, and k only moves for chars that matched. Null text throws
     * NullPointerException at text.length(), and printText catches it.
     */
    @SuppressLint("LongLogTag")
	private byte[] getByteArrayFromUTF8TextToPC437(String text) {
		
		// One slot per UTF-16 char. Each table entry writes exactly one byte, so only line
		// separators need extra room.
		byte[] textBytes = new byte[text.length()];
		String textChar = "";
		boolean replaceFlag = false;
		
		// k falls behind i by one for each skipped character and runs ahead of it by the extra
		// bytes of each line feed.
		int k = 0;

		for (int i = 0; i < text.length(); i++) {
			

			// textChar is always the one char at i, because at the last index substring(i) also
			// yields exactly one char. Characters outside the BMP arrive as two surrogate chars,
			// neither of which has an entry, so both are skipped.
			textChar = text.substring(i);
			if(i < (textBytes.length - 1)) {
				textChar = text.substring(i, (i + 1));
			}

			// The flag is reset for each character. It stops later branches from overwriting
			// textBytes[k] and decides whether k advances at the bottom of the loop.
			replaceFlag = false;
			
			    // Printable ASCII 0x20 to 0x7E maps to the same byte value. A character with no
			    // entry writes nothing and does not advance k, so it is dropped from the output.
			    if( replaceFlag == false && textChar.equals(" ")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x20;
			
			    } // if( replaceFlag == false && textChar.equals(" ") ) {
			    
			    if( replaceFlag == false && textChar.equals("!")  ) {
			    	
				    replaceFlag = true;
			        textBytes[k] = (byte)0x21;
			
			    } // if( replaceFlag == false && textChar.equals("!") ) {
			    
			    if( replaceFlag == false && textChar.equals("\"")  ) {
			    	
				    replaceFlag = true;
			        textBytes[k] = (byte)0x22;
			
			    } // if( replaceFlag == false && textChar.equals("\"") ) {
			    
			    if( replaceFlag == false && textChar.equals("#")  ) {
			    	
				    replaceFlag = true;
			        textBytes[k] = (byte)0x23;
			
			    } // if( replaceFlag == false && textChar.equals("#") ) {
			    
			    if( replaceFlag == false && textChar.equals("$")  ) {
			    	
				    replaceFlag = true;
			        textBytes[k] = (byte)0x24;
			
			    } // if( replaceFlag == false && textChar.equals("$") ) {
			    
			    if( replaceFlag == false && textChar.equals("%")  ) {
			    	
				    replaceFlag = true;
			        textBytes[k] = (byte)0x25;
			
			    } // if( replaceFlag == false && textChar.equals("%") ) {
			    
			    if( replaceFlag == false && textChar.equals("&")  ) {
			    	
				    replaceFlag = true;
			        textBytes[k] = (byte)0x26;
			
			    } // if( replaceFlag == false && textChar.equals("&") ) {
			    
			    if( replaceFlag == false && textChar.equals("'")  ) {
			    	
				    replaceFlag = true;
			        textBytes[k] = (byte)0x27;
			
			    } // if( replaceFlag == false && textChar.equals("'") ) {
			    
			    if( replaceFlag == false && textChar.equals("(")  ) {
			    	
				    replaceFlag = true;
			        textBytes[k] = (byte)0x28;
			
			    } // if( replaceFlag == false && textChar.equals("(") ) {
			    
			    if( replaceFlag == false && textChar.equals(")")  ) {
			    	
				    replaceFlag = true;
			        textBytes[k] = (byte)0x29;
			
			    } // if( replaceFlag == false && textChar.equals(")") ) {
			    
			    if( replaceFlag == false && textChar.equals("*")  ) {
			    	
				    replaceFlag = true;
			        textBytes[k] = (byte)0x2A;
			
			    } // if( replaceFlag == false && textChar.equals("*") ) {
			    
			    if( replaceFlag == false && textChar.equals("+")  ) {
			    	
				    replaceFlag = true;
			        textBytes[k] = (byte)0x2B;
			
			    } // if( replaceFlag == false && textChar.equals("+") ) {
			    
			    if( replaceFlag == false && textChar.equals(",")  ) {
			    	
				    replaceFlag = true;
			        textBytes[k] = (byte)0x2C;
			
			    } // if( replaceFlag == false && textChar.equals(",") ) {
			    
			    if( replaceFlag == false && textChar.equals("-")  ) {
			    	
				    replaceFlag = true;
			        textBytes[k] = (byte)0x2D;
			
			    } // if( replaceFlag == false && textChar.equals("-") ) {
			    
			    if( replaceFlag == false && textChar.equals(".")  ) {
			    	
				    replaceFlag = true;
			        textBytes[k] = (byte)0x2E;
			
			    } // if( replaceFlag == false && textChar.equals(".") ) {
			    
			    if( replaceFlag == false && textChar.equals("/")  ) {
			    	
				    replaceFlag = true;
			        textBytes[k] = (byte)0x2F;
			
			    } // if( replaceFlag == false && textChar.equals("/") ) {
			    
			    if( replaceFlag == false && textChar.equals("0")  ) {
			    	
				    replaceFlag = true;
			        textBytes[k] = (byte)0x30;
			
			    } // if( replaceFlag == false && textChar.equals("0") ) {
			    
			    if( replaceFlag == false && textChar.equals("1")  ) {
			    	
				    replaceFlag = true;
			        textBytes[k] = (byte)0x31;
			
			    } // if( replaceFlag == false && textChar.equals("1") ) {
			    
			    if( replaceFlag == false && textChar.equals("2")  ) {
			    	
				    replaceFlag = true;
			        textBytes[k] = (byte)0x32;
			
			    } // if( replaceFlag == false && textChar.equals("2") ) {
			    
			    if( replaceFlag == false && textChar.equals("3")  ) {
			    	
				    replaceFlag = true;
			        textBytes[k] = (byte)0x33;
			
			    } // if( replaceFlag == false && textChar.equals("3") ) {
			    
			    if( replaceFlag == false && textChar.equals("4")  ) {
			    	
				    replaceFlag = true;
			        textBytes[k] = (byte)0x34;
			
			    } // if( replaceFlag == false && textChar.equals("4") ) {
			    
			    if( replaceFlag == false && textChar.equals("5")  ) {
			    	
				    replaceFlag = true;
			        textBytes[k] = (byte)0x35;
			
			    } // if( replaceFlag == false && textChar.equals("5") ) {
			    
			    if( replaceFlag == false && textChar.equals("6")  ) {
			    	
				    replaceFlag = true;
			        textBytes[k] = (byte)0x36;
			
			    } // if( replaceFlag == false && textChar.equals("6") ) {
			    
			    if( replaceFlag == false && textChar.equals("7")  ) {
			    	
				    replaceFlag = true;
			        textBytes[k] = (byte)0x37;
			
			    } // if( replaceFlag == false && textChar.equals("7") ) {
			    
			    if( replaceFlag == false && textChar.equals("8")  ) {
			    	
				    replaceFlag = true;
			        textBytes[k] = (byte)0x38;
			
			    } // if( replaceFlag == false && textChar.equals("8") ) {
			    
			    if( replaceFlag == false && textChar.equals("9")  ) {
			    	
				    replaceFlag = true;
			        textBytes[k] = (byte)0x39;
			
			    } // if( replaceFlag == false && textChar.equals("9") ) {
			    
			    if( replaceFlag == false && textChar.equals(":")  ) {
			    	
				    replaceFlag = true;
			        textBytes[k] = (byte)0x3A;
			
			    } // if( replaceFlag == false && textChar.equals(":") ) {
			    
			    if( replaceFlag == false && textChar.equals(";")  ) {
			    	
				    replaceFlag = true;
			        textBytes[k] = (byte)0x3B;
			
			    } // if( replaceFlag == false && textChar.equals(";") ) {
			    
			    if( replaceFlag == false && textChar.equals("<")  ) {
			    	
				    replaceFlag = true;
			        textBytes[k] = (byte)0x3C;
			
			    } // if( replaceFlag == false && textChar.equals("<") ) {
			    
			    if( replaceFlag == false && textChar.equals("=")  ) {
			    	
				    replaceFlag = true;
			        textBytes[k] = (byte)0x3D;
			
			    } // if( replaceFlag == false && textChar.equals("=") ) {
			    
			    if( replaceFlag == false && textChar.equals(">")  ) {
			    	
				    replaceFlag = true;
			        textBytes[k] = (byte)0x3E;
			
			    } // if( replaceFlag == false && textChar.equals(">") ) {
			    
			    if( replaceFlag == false && textChar.equals("?")  ) {
			    	
				    replaceFlag = true;
			        textBytes[k] = (byte)0x3F;
			
			    } // if( replaceFlag == false && textChar.equals("?") ) {
			    
			    /////////////////////////////////////////////////////////////////
			    if( replaceFlag == false && textChar.equals("@")  ) {
			    	
				    replaceFlag = true;
			        textBytes[k] = (byte)0x40;
			
			    } // if( replaceFlag == false && textChar.equals("@") ) {
			    
			    if( replaceFlag == false && textChar.equals("A")  ) {
			    	
				    replaceFlag = true;
			        textBytes[k] = (byte)0x41;
			
			    } // if( replaceFlag == false && textChar.equals("A") ) {
			    
			    if( replaceFlag == false && textChar.equals("B")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x42;
			
			    } // if( replaceFlag == false && textChar.equals("B") ) {
			    
            if( replaceFlag == false && textChar.equals("C")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x43;
			
			    } // if( replaceFlag == false && textChar.equals("C") ) {
            
            if( replaceFlag == false && textChar.equals("D")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x44;
			
			    } // if( replaceFlag == false && textChar.equals("D") ) {
            
            if( replaceFlag == false && textChar.equals("E")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x45;
			
			    } // if( replaceFlag == false && textChar.equals("E") ) {
            
            if( replaceFlag == false && textChar.equals("F")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x46;
			
			    } // if( replaceFlag == false && textChar.equals("F") ) {
            
            if( replaceFlag == false && textChar.equals("G")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x47;
			
			    } // if( replaceFlag == false && textChar.equals("G") ) {
            
            if( replaceFlag == false && textChar.equals("H")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x48;
			
			    } // if( replaceFlag == false && textChar.equals("H") ) {
            
            if( replaceFlag == false && textChar.equals("I")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x49;
			
			    } // if( replaceFlag == false && textChar.equals("I") ) {
            
            if( replaceFlag == false && textChar.equals("J")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x4A;
			
			    } // if( replaceFlag == false && textChar.equals("J") ) {
            
            if( replaceFlag == false && textChar.equals("K")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x4B;
			
			    } // if( replaceFlag == false && textChar.equals("K") ) {
            
            if( replaceFlag == false && textChar.equals("L")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x4C;
			
			    } // if( replaceFlag == false && textChar.equals("L") ) {
            
            if( replaceFlag == false && textChar.equals("M")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x4D;
			
			    } // if( replaceFlag == false && textChar.equals("M") ) {
            
            if( replaceFlag == false && textChar.equals("N")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x4E;
			
			    } // if( replaceFlag == false && textChar.equals("N") ) {
            
            if( replaceFlag == false && textChar.equals("O")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x4F;
			
			    } // if( replaceFlag == false && textChar.equals("O") ) {
            
            if( replaceFlag == false && textChar.equals("P")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x50;
			
			    } // if( replaceFlag == false && textChar.equals("P") ) {
            
            if( replaceFlag == false && textChar.equals("Q")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x51;
			
			    } // if( replaceFlag == false && textChar.equals("Q") ) {
            
            if( replaceFlag == false && textChar.equals("R")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x52;
			
			    } // if( replaceFlag == false && textChar.equals("R") ) {
            
            if( replaceFlag == false && textChar.equals("S")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x53;
			
			    } // if( replaceFlag == false && textChar.equals("S") ) {
            
            if( replaceFlag == false && textChar.equals("T")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x54;
			
			    } // if( replaceFlag == false && textChar.equals("T") ) {
            
            if( replaceFlag == false && textChar.equals("U")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x55;
			
			    } // if( replaceFlag == false && textChar.equals("U") ) {
            
            if( replaceFlag == false && textChar.equals("V")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x56;
			
			    } // if( replaceFlag == false && textChar.equals("V") ) {
            
            if( replaceFlag == false && textChar.equals("W")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x57;
			
			    } // if( replaceFlag == false && textChar.equals("W") ) {
            
            if( replaceFlag == false && textChar.equals("X")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x58;
			
			    } // if( replaceFlag == false && textChar.equals("X") ) {
            
            if( replaceFlag == false && textChar.equals("Y")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x59;
			
			    } // if( replaceFlag == false && textChar.equals("Y") ) {
            
            if( replaceFlag == false && textChar.equals("Z")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x5A;
			
			    } // if( replaceFlag == false && textChar.equals("Z") ) {
            
            if( replaceFlag == false && textChar.equals("[")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x5B;
			
			    } // if( replaceFlag == false && textChar.equals("[") ) {
            
            if( replaceFlag == false && textChar.equals("\\")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x5C;
			
			    } // if( replaceFlag == false && textChar.equals("\\") ) {
            
            if( replaceFlag == false && textChar.equals("]")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x5D;
			
			    } // if( replaceFlag == false && textChar.equals("]") ) {
            
            if( replaceFlag == false && textChar.equals("^")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x5E;
			
			    } // if( replaceFlag == false && textChar.equals("^") ) {
            
            if( replaceFlag == false && textChar.equals("_")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x5F;
			
			    } // if( replaceFlag == false && textChar.equals("_") ) {
            
            if( replaceFlag == false && textChar.equals("`")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x60;
			
			    } // if( replaceFlag == false && textChar.equals("`") ) {
            
            if( replaceFlag == false && textChar.equals("a")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x61;
			
			    } // if( replaceFlag == false && textChar.equals("a") ) {
            
            if( replaceFlag == false && textChar.equals("b")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x62;
			
			    } // if( replaceFlag == false && textChar.equals("b") ) {
            
            if( replaceFlag == false && textChar.equals("c")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x63;
			
			    } // if( replaceFlag == false && textChar.equals("c") ) {
            
            if( replaceFlag == false && textChar.equals("d")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x64;
			
			    } // if( replaceFlag == false && textChar.equals("d") ) {
            
            if( replaceFlag == false && textChar.equals("e")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x65;
			
			    } // if( replaceFlag == false && textChar.equals("e") ) {
            
            if( replaceFlag == false && textChar.equals("f")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x66;
			
			    } // if( replaceFlag == false && textChar.equals("f") ) {
            
            if( replaceFlag == false && textChar.equals("g")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x67;
			
			    } // if( replaceFlag == false && textChar.equals("g") ) {
            
            if( replaceFlag == false && textChar.equals("h")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x68;
			
			    } // if( replaceFlag == false && textChar.equals("h") ) {
            
            if( replaceFlag == false && textChar.equals("i")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x69;
			
			    } // if( replaceFlag == false && textChar.equals("i") ) {
            
            if( replaceFlag == false && textChar.equals("j")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x6A;
			
			    } // if( replaceFlag == false && textChar.equals("j") ) {
            
            if( replaceFlag == false && textChar.equals("k")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x6B;
			
			    } // if( replaceFlag == false && textChar.equals("k") ) {
            
            if( replaceFlag == false && textChar.equals("l")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x6C;
			
			    } // if( replaceFlag == false && textChar.equals("l") ) {
            
            if( replaceFlag == false && textChar.equals("m")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x6D;
			
			    } // if( replaceFlag == false && textChar.equals("m") ) {
            
            if( replaceFlag == false && textChar.equals("n")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x6E;
			
			    } // if( replaceFlag == false && textChar.equals("n") ) {
            
            if( replaceFlag == false && textChar.equals("o")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x6F;
			
			    } // if( replaceFlag == false && textChar.equals("o") ) {
            
            if( replaceFlag == false && textChar.equals("p")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x70;
			
			    } // if( replaceFlag == false && textChar.equals("p") ) {
            
            if( replaceFlag == false && textChar.equals("q")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x71;
			
			    } // if( replaceFlag == false && textChar.equals("q") ) {
            
            if( replaceFlag == false && textChar.equals("r")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x72;
			
			    } // if( replaceFlag == false && textChar.equals("r") ) {
            
            if( replaceFlag == false && textChar.equals("s")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x73;
			
			    } // if( replaceFlag == false && textChar.equals("s") ) {
            
            if( replaceFlag == false && textChar.equals("t")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x74;
			
			    } // if( replaceFlag == false && textChar.equals("t") ) {
            
            if( replaceFlag == false && textChar.equals("u")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x75;
			
			    } // if( replaceFlag == false && textChar.equals("u") ) {
            
            if( replaceFlag == false && textChar.equals("v")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x76;
			
			    } // if( replaceFlag == false && textChar.equals("v") ) {
            
            if( replaceFlag == false && textChar.equals("w")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x77;
			
			    } // if( replaceFlag == false && textChar.equals("w") ) {
            
            if( replaceFlag == false && textChar.equals("x")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x78;
			
			    } // if( replaceFlag == false && textChar.equals("x") ) {
            
            if( replaceFlag == false && textChar.equals("y")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x79;
			
			    } // if( replaceFlag == false && textChar.equals("y") ) {
            
            if( replaceFlag == false && textChar.equals("z")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x7A;
			
			    } // if( replaceFlag == false && textChar.equals("z") ) {
            
            if( replaceFlag == false && textChar.equals("{")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x7B;
			
			    } // if( replaceFlag == false && textChar.equals("{") ) {
            
            if( replaceFlag == false && textChar.equals("|")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x7C;
			
			    } // if( replaceFlag == false && textChar.equals("|") ) {
            
            if( replaceFlag == false && textChar.equals("}")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x7D;
			
			    } // if( replaceFlag == false && textChar.equals("}") ) {
            
            if( replaceFlag == false && textChar.equals("~")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x7E;
			
			    } // if( replaceFlag == false && textChar.equals("~") ) {
            
            // Beyond ASCII, only U+00C4, U+00E4, U+00D6, U+00F6, U+00DC, U+00FC, U+00DF and the
            // euro sign U+20AC are mapped. Every other accented letter is dropped.
            if( replaceFlag == false && textChar.equals("\u00c4")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x8E;
			
			    } // if( replaceFlag == false && textChar.equals("\u00c4") ) {
            
            if( replaceFlag == false && textChar.equals("\u00e4")  ) {
                 
				    replaceFlag = true;
			        textBytes[k] = (byte)0x84;
			
			    } // if( replaceFlag == false && textChar.equals("\u00e4") ) {
            
            if( replaceFlag == false && textChar.equals("\u00d6")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x99;
			
			    } // if( replaceFlag == false && textChar.equals("\u00d6") ) {
            
            if( replaceFlag == false && textChar.equals("\u00f6")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x94;
			
			    } // if( replaceFlag == false && textChar.equals("\u00f6") ) {
            
            if( replaceFlag == false && textChar.equals("\u00dc")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x9A;
			
			    } // if( replaceFlag == false && textChar.equals("\u00dc") ) {
            
            if( replaceFlag == false && textChar.equals("\u00fc")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0x81;
			
			    } // if( replaceFlag == false && textChar.equals("\u00fc") ) {
            
            if( replaceFlag == false && textChar.equals("\u00df")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0xE1;
			
			    } // if( replaceFlag == false && textChar.equals("\u00df") ) {
            
            if( replaceFlag == false && textChar.equals("\u20ac")  ) {
			
				    replaceFlag = true;
			        textBytes[k] = (byte)0xEE;
			
			    } // if( replaceFlag == false && textChar.equals("\u20ac") ) {

			// -------------------------------------------------------------------
			// LINE_SEPERATOR
			// -------------------------------------------------------------------
		    if( replaceFlag == false && textChar.equals(System.getProperty("line.separator")) ) {
		    	
			      // One char is compared against line.separator, so this only matches when the
			      // separator is a single character, as "\n" is on Android. A '\r' has no entry
			      // and is skipped.
			      replaceFlag = true;
			      
			      // The array grows by the full LINE_FEED_BYTES.length, even though the
			      // separator's own slot is already counted in text.length(). With a one-byte line
			      // feed, "abc\n" grows from 4 to 5 slots.
			      int plusLength = LINE_FEED_BYTES.length;
			      textBytes = Arrays.copyOf(textBytes, textBytes.length + plusLength);
			      for ( int j = 0; j < plusLength; j++) {
			    	  
			    	  textBytes[k + j] = LINE_FEED_BYTES[j];
			    	  
			      } // for ( int j = 0; j < plusLength; j++) {
			      
			      // k is left one short here because the k++ at the bottom of the loop adds the
			      // last step. With a two-byte line feed and k = 5, bytes go to slots 5 and 6, k
			      // becomes 6, and the k++ makes it 7 for the next character.
			      k = k + plusLength - 1;
		    	
		    } // if( replaceFlag == false && textChar.equals(System.getProperty("line.separator")) ) {
			// -------------------------------------------------------------------
		    
		    if( replaceFlag == true )   k++;
				
		} // for (int i = 0; i < text.length(); i++) {
		
		// Trimmed to the k bytes written, so skipped chars and line separators leave no 0x00.
		return Arrays.copyOf(textBytes, k);
		
	} // private byte[] getByteArrayFromUTF8TextToPC437(String text) {
	
	
    /**
     * Same algorithm as getByteArrayFromUTF8TextToPC437, with a Cyrillic table. Each mapped char
     * becomes one byte, line separators expand to LINE_FEED_BYTES, unmapped chars are skipped, and
     * the array is trimmed to the bytes written.
     */
    @SuppressLint("LongLogTag")
	private byte[] getByteArrayFromUTF8TextToPC866(String text) {
		
		byte[] textBytes = new byte[text.length()];
		String textChar = "";
		boolean replaceFlag = false;
		
		int k = 0;

		for (int i = 0; i < text.length(); i++) {
			

			// As in the PC437 method, textChar is always the single char at i.
			textChar = text.substring(i);
			if(i < (textBytes.length - 1)) {
				textChar = text.substring(i, (i + 1));
			}

			replaceFlag = false;
			
			// ASCII 0x20 to 0x7E maps to itself, exactly as on the PC437 path.
			if( replaceFlag == false && textChar.equals(" ")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x20;
			
			} // if( replaceFlag == false && textChar.equals(" ") ) {
			    
			if( replaceFlag == false && textChar.equals("!")  ) {
			    	
				replaceFlag = true;
			    textBytes[k] = (byte)0x21;
			
			} // if( replaceFlag == false && textChar.equals("!") ) {
			    
			if( replaceFlag == false && textChar.equals("\"")  ) {
			    	
				replaceFlag = true;
			    textBytes[k] = (byte)0x22;
			
			} // if( replaceFlag == false && textChar.equals("\"") ) {
			    
			if( replaceFlag == false && textChar.equals("#")  ) {
			    	
				replaceFlag = true;
			    textBytes[k] = (byte)0x23;
			
			} // if( replaceFlag == false && textChar.equals("#") ) {
			    
			if( replaceFlag == false && textChar.equals("$")  ) {
			    	
				replaceFlag = true;
			    textBytes[k] = (byte)0x24;
			
			} // if( replaceFlag == false && textChar.equals("$") ) {
			    
			if( replaceFlag == false && textChar.equals("%")  ) {
			    	
				replaceFlag = true;
			    textBytes[k] = (byte)0x25;
			
			} // if( replaceFlag == false && textChar.equals("%") ) {
			    
			if( replaceFlag == false && textChar.equals("&")  ) {
			    	
				replaceFlag = true;
			    textBytes[k] = (byte)0x26;
			
			} // if( replaceFlag == false && textChar.equals("&") ) {
			    
			if( replaceFlag == false && textChar.equals("'")  ) {
			    	
				replaceFlag = true;
			    textBytes[k] = (byte)0x27;
			
			} // if( replaceFlag == false && textChar.equals("'") ) {
			    
			if( replaceFlag == false && textChar.equals("(")  ) {
			    	
				replaceFlag = true;
			    textBytes[k] = (byte)0x28;
			
			} // if( replaceFlag == false && textChar.equals("(") ) {
			    
			if( replaceFlag == false && textChar.equals(")")  ) {
			    	
				replaceFlag = true;
			    textBytes[k] = (byte)0x29;
			
			} // if( replaceFlag == false && textChar.equals(")") ) {
			    
			if( replaceFlag == false && textChar.equals("*")  ) {
			    	
				replaceFlag = true;
			    textBytes[k] = (byte)0x2A;
			
			} // if( replaceFlag == false && textChar.equals("*") ) {
			    
			if( replaceFlag == false && textChar.equals("+")  ) {
			    	
				replaceFlag = true;
			    textBytes[k] = (byte)0x2B;
			
			} // if( replaceFlag == false && textChar.equals("+") ) {
			    
			if( replaceFlag == false && textChar.equals(",")  ) {
			    	
				replaceFlag = true;
			    textBytes[k] = (byte)0x2C;
			
			} // if( replaceFlag == false && textChar.equals(",") ) {
			    
			if( replaceFlag == false && textChar.equals("-")  ) {
			    	
				replaceFlag = true;
			    textBytes[k] = (byte)0x2D;
			
			} // if( replaceFlag == false && textChar.equals("-") ) {
			    
			if( replaceFlag == false && textChar.equals(".")  ) {
			    	
				replaceFlag = true;
			    textBytes[k] = (byte)0x2E;
			
			} // if( replaceFlag == false && textChar.equals(".") ) {
			    
			if( replaceFlag == false && textChar.equals("/")  ) {
			    	
				replaceFlag = true;
			    textBytes[k] = (byte)0x2F;
			
			} // if( replaceFlag == false && textChar.equals("/") ) {
			    
			if( replaceFlag == false && textChar.equals("0")  ) {
			    	
				replaceFlag = true;
			    textBytes[k] = (byte)0x30;
			
			} // if( replaceFlag == false && textChar.equals("0") ) {
			    
			if( replaceFlag == false && textChar.equals("1")  ) {
			    	
				replaceFlag = true;
			    textBytes[k] = (byte)0x31;
			
			} // if( replaceFlag == false && textChar.equals("1") ) {
			    
			if( replaceFlag == false && textChar.equals("2")  ) {
			    	
				replaceFlag = true;
			    textBytes[k] = (byte)0x32;
			
			} // if( replaceFlag == false && textChar.equals("2") ) {
			    
			if( replaceFlag == false && textChar.equals("3")  ) {
			    	
				replaceFlag = true;
			    textBytes[k] = (byte)0x33;
			
			} // if( replaceFlag == false && textChar.equals("3") ) {
			    
			if( replaceFlag == false && textChar.equals("4")  ) {
			    	
				replaceFlag = true;
			    textBytes[k] = (byte)0x34;
			
			} // if( replaceFlag == false && textChar.equals("4") ) {
			    
			if( replaceFlag == false && textChar.equals("5")  ) {
			    	
				replaceFlag = true;
			    textBytes[k] = (byte)0x35;
			
			} // if( replaceFlag == false && textChar.equals("5") ) {
			    
			if( replaceFlag == false && textChar.equals("6")  ) {
			    	
				replaceFlag = true;
			    textBytes[k] = (byte)0x36;
			
			} // if( replaceFlag == false && textChar.equals("6") ) {
			    
			if( replaceFlag == false && textChar.equals("7")  ) {
			    	
				replaceFlag = true;
			    textBytes[k] = (byte)0x37;
			
			} // if( replaceFlag == false && textChar.equals("7") ) {
			    
			if( replaceFlag == false && textChar.equals("8")  ) {
			    	
				replaceFlag = true;
			    textBytes[k] = (byte)0x38;
			
			} // if( replaceFlag == false && textChar.equals("8") ) {
			    
			if( replaceFlag == false && textChar.equals("9")  ) {
			    	
				replaceFlag = true;
			    textBytes[k] = (byte)0x39;
			
			} // if( replaceFlag == false && textChar.equals("9") ) {
			    
			if( replaceFlag == false && textChar.equals(":")  ) {
			    	
				replaceFlag = true;
			    textBytes[k] = (byte)0x3A;
			
			} // if( replaceFlag == false && textChar.equals(":") ) {
			    
			if( replaceFlag == false && textChar.equals(";")  ) {
			    	
				replaceFlag = true;
			    textBytes[k] = (byte)0x3B;
			
			} // if( replaceFlag == false && textChar.equals(";") ) {
			    
			if( replaceFlag == false && textChar.equals("<")  ) {
			    	
				replaceFlag = true;
			    textBytes[k] = (byte)0x3C;
			
			} // if( replaceFlag == false && textChar.equals("<") ) {
			    
			if( replaceFlag == false && textChar.equals("=")  ) {
			    	
				replaceFlag = true;
			    textBytes[k] = (byte)0x3D;
			
			} // if( replaceFlag == false && textChar.equals("=") ) {
			    
			if( replaceFlag == false && textChar.equals(">")  ) {
			    	
				replaceFlag = true;
			    textBytes[k] = (byte)0x3E;
			
			} // if( replaceFlag == false && textChar.equals(">") ) {
			    
			if( replaceFlag == false && textChar.equals("?")  ) {
			    	
				replaceFlag = true;
			    textBytes[k] = (byte)0x3F;
			
            } // if( replaceFlag == false && textChar.equals("?") ) {
			    /////////////////////////////////////////////////////////////////
			    
            if( replaceFlag == false && textChar.equals("@")  ) {
			    	
				replaceFlag = true;
			    textBytes[k] = (byte)0x40;
			
			} // if( replaceFlag == false && textChar.equals("@") ) {
			    
			if( replaceFlag == false && textChar.equals("A")  ) {
			    	
				replaceFlag = true;
			    textBytes[k] = (byte)0x41;
			
			} // if( replaceFlag == false && textChar.equals("A") ) {
			    
			if( replaceFlag == false && textChar.equals("B")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x42;
			
			} // if( replaceFlag == false && textChar.equals("B") ) {
			    
            if( replaceFlag == false && textChar.equals("C")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x43;
			
			} // if( replaceFlag == false && textChar.equals("C") ) {
            
            if( replaceFlag == false && textChar.equals("D")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x44;
			
			} // if( replaceFlag == false && textChar.equals("D") ) {
            
            if( replaceFlag == false && textChar.equals("E")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x45;
			
			} // if( replaceFlag == false && textChar.equals("E") ) {
            
            if( replaceFlag == false && textChar.equals("F")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x46;
			
			} // if( replaceFlag == false && textChar.equals("F") ) {
            
            if( replaceFlag == false && textChar.equals("G")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x47;
			
			} // if( replaceFlag == false && textChar.equals("G") ) {
            
            if( replaceFlag == false && textChar.equals("H")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x48;
			
			} // if( replaceFlag == false && textChar.equals("H") ) {
            
            if( replaceFlag == false && textChar.equals("I")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x49;
			
			} // if( replaceFlag == false && textChar.equals("I") ) {
            
            if( replaceFlag == false && textChar.equals("J")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x4A;
			
			} // if( replaceFlag == false && textChar.equals("J") ) {
            
            if( replaceFlag == false && textChar.equals("K")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x4B;
			
			} // if( replaceFlag == false && textChar.equals("K") ) {
            
            if( replaceFlag == false && textChar.equals("L")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x4C;
			
			} // if( replaceFlag == false && textChar.equals("L") ) {
            
            if( replaceFlag == false && textChar.equals("M")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x4D;
			
			} // if( replaceFlag == false && textChar.equals("M") ) {
            
            if( replaceFlag == false && textChar.equals("N")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x4E;
			
			} // if( replaceFlag == false && textChar.equals("N") ) {
            
            if( replaceFlag == false && textChar.equals("O")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x4F;
			
			} // if( replaceFlag == false && textChar.equals("O") ) {
            
            if( replaceFlag == false && textChar.equals("P")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x50;
			
			} // if( replaceFlag == false && textChar.equals("P") ) {
            
            if( replaceFlag == false && textChar.equals("Q")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x51;
			
			} // if( replaceFlag == false && textChar.equals("Q") ) {
            
            if( replaceFlag == false && textChar.equals("R")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x52;
			
			} // if( replaceFlag == false && textChar.equals("R") ) {
            
            if( replaceFlag == false && textChar.equals("S")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x53;
			
			} // if( replaceFlag == false && textChar.equals("S") ) {
            
            if( replaceFlag == false && textChar.equals("T")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x54;
			
			} // if( replaceFlag == false && textChar.equals("T") ) {
            
            if( replaceFlag == false && textChar.equals("U")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x55;
			
			} // if( replaceFlag == false && textChar.equals("U") ) {
            
            if( replaceFlag == false && textChar.equals("V")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x56;
			
			} // if( replaceFlag == false && textChar.equals("V") ) {
            
            if( replaceFlag == false && textChar.equals("W")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x57;
			
			} // if( replaceFlag == false && textChar.equals("W") ) {
            
            if( replaceFlag == false && textChar.equals("X")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x58;
			
			} // if( replaceFlag == false && textChar.equals("X") ) {
            
            if( replaceFlag == false && textChar.equals("Y")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x59;
			
			} // if( replaceFlag == false && textChar.equals("Y") ) {
            
            if( replaceFlag == false && textChar.equals("Z")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x5A;
			
			} // if( replaceFlag == false && textChar.equals("Z") ) {
            
            if( replaceFlag == false && textChar.equals("[")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x5B;
			
			} // if( replaceFlag == false && textChar.equals("[") ) {
            
            if( replaceFlag == false && textChar.equals("\\")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x5C;
			
			} // if( replaceFlag == false && textChar.equals("\\") ) {
            
            if( replaceFlag == false && textChar.equals("]")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x5D;
			
			} // if( replaceFlag == false && textChar.equals("]") ) {
            
            if( replaceFlag == false && textChar.equals("^")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x5E;
			
			} // if( replaceFlag == false && textChar.equals("^") ) {
            
            if( replaceFlag == false && textChar.equals("_")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x5F;
			
			} // if( replaceFlag == false && textChar.equals("_") ) {
            
            if( replaceFlag == false && textChar.equals("`")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x60;
			
			} // if( replaceFlag == false && textChar.equals("`") ) {
            
            if( replaceFlag == false && textChar.equals("a")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x61;
			
			} // if( replaceFlag == false && textChar.equals("a") ) {
            
            if( replaceFlag == false && textChar.equals("b")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x62;
			
			} // if( replaceFlag == false && textChar.equals("b") ) {
            
            if( replaceFlag == false && textChar.equals("c")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x63;
			
			} // if( replaceFlag == false && textChar.equals("c") ) {
            
            if( replaceFlag == false && textChar.equals("d")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x64;
			
			} // if( replaceFlag == false && textChar.equals("d") ) {
            
            if( replaceFlag == false && textChar.equals("e")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x65;
			
			} // if( replaceFlag == false && textChar.equals("e") ) {
            
            if( replaceFlag == false && textChar.equals("f")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x66;
			
			} // if( replaceFlag == false && textChar.equals("f") ) {
            
            if( replaceFlag == false && textChar.equals("g")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x67;
			
			} // if( replaceFlag == false && textChar.equals("g") ) {
            
            if( replaceFlag == false && textChar.equals("h")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x68;
			
			} // if( replaceFlag == false && textChar.equals("h") ) {
            
            if( replaceFlag == false && textChar.equals("i")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x69;
			
			} // if( replaceFlag == false && textChar.equals("i") ) {
            
            if( replaceFlag == false && textChar.equals("j")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x6A;
			
			} // if( replaceFlag == false && textChar.equals("j") ) {
            
            if( replaceFlag == false && textChar.equals("k")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x6B;
			
			} // if( replaceFlag == false && textChar.equals("k") ) {
            
            if( replaceFlag == false && textChar.equals("l")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x6C;
			
			} // if( replaceFlag == false && textChar.equals("l") ) {
            
            if( replaceFlag == false && textChar.equals("m")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x6D;
			
			} // if( replaceFlag == false && textChar.equals("m") ) {
            
            if( replaceFlag == false && textChar.equals("n")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x6E;
			
			} // if( replaceFlag == false && textChar.equals("n") ) {
            
            if( replaceFlag == false && textChar.equals("o")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x6F;
			
			} // if( replaceFlag == false && textChar.equals("o") ) {
            
            if( replaceFlag == false && textChar.equals("p")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x70;
			
			} // if( replaceFlag == false && textChar.equals("p") ) {
            
            if( replaceFlag == false && textChar.equals("q")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x71;
			
			} // if( replaceFlag == false && textChar.equals("q") ) {
            
            if( replaceFlag == false && textChar.equals("r")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x72;
			
			} // if( replaceFlag == false && textChar.equals("r") ) {
            
            if( replaceFlag == false && textChar.equals("s")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x73;
			
			} // if( replaceFlag == false && textChar.equals("s") ) {
            
            if( replaceFlag == false && textChar.equals("t")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x74;
			
			} // if( replaceFlag == false && textChar.equals("t") ) {
            
            if( replaceFlag == false && textChar.equals("u")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x75;
			
			} // if( replaceFlag == false && textChar.equals("u") ) {
            
            if( replaceFlag == false && textChar.equals("v")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x76;
			
			} // if( replaceFlag == false && textChar.equals("v") ) {
            
            if( replaceFlag == false && textChar.equals("w")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x77;
			
			} // if( replaceFlag == false && textChar.equals("w") ) {
            
            if( replaceFlag == false && textChar.equals("x")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x78;
			
			} // if( replaceFlag == false && textChar.equals("x") ) {
            
            if( replaceFlag == false && textChar.equals("y")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x79;
			
			} // if( replaceFlag == false && textChar.equals("y") ) {
            
            if( replaceFlag == false && textChar.equals("z")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x7A;
			
			} // if( replaceFlag == false && textChar.equals("z") ) {
            
            if( replaceFlag == false && textChar.equals("{")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x7B;
			
			} // if( replaceFlag == false && textChar.equals("{") ) {
            
            if( replaceFlag == false && textChar.equals("|")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x7C;
			
			} // if( replaceFlag == false && textChar.equals("|") ) {
            
            if( replaceFlag == false && textChar.equals("}")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x7D;
			
			} // if( replaceFlag == false && textChar.equals("}") ) {
            
            if( replaceFlag == false && textChar.equals("~")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x7E;
			
			} // if( replaceFlag == false && textChar.equals("~") ) {
            
            // Capitals U+0410 to U+042F map in order to 0x80 to 0x9F.
            if( replaceFlag == false && textChar.equals("\u0410")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x80;
			
			} // if( replaceFlag == false && textChar.equals("\u0410") ) {
            
            if( replaceFlag == false && textChar.equals("\u0411")  ) {
                 
				replaceFlag = true;
			    textBytes[k] = (byte)0x81;
			
			} // if( replaceFlag == false && textChar.equals("\u0411") ) {
            
            if( replaceFlag == false && textChar.equals("\u0412")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x82;
			
			} // if( replaceFlag == false && textChar.equals("\u0412") ) {
            
            if( replaceFlag == false && textChar.equals("\u0413")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x83;
			
			} // if( replaceFlag == false && textChar.equals("\u0413") ) {
            
            if( replaceFlag == false && textChar.equals("\u0414")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x84;
			
			} // if( replaceFlag == false && textChar.equals("\u0414") ) {
            
            if( replaceFlag == false && textChar.equals("\u0415")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x85;
			
			} // if( replaceFlag == false && textChar.equals("\u0415") ) {
            
            if( replaceFlag == false && textChar.equals("\u0416")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x86;
			
			} // if( replaceFlag == false && textChar.equals("\u0416") ) {
            
            if( replaceFlag == false && textChar.equals("\u0417")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x87;
			
			} // if( replaceFlag == false && textChar.equals("\u0417") ) {
            
            if( replaceFlag == false && textChar.equals("\u0418")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x88;
			
			} // if( replaceFlag == false && textChar.equals("\u0418") ) {
            
            if( replaceFlag == false && textChar.equals("\u0419")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x89;
			
			} // if( replaceFlag == false && textChar.equals("\u0419") ) {
            
            if( replaceFlag == false && textChar.equals("\u041a")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x8A;
			
			} // if( replaceFlag == false && textChar.equals("\u041a") ) {
            
            if( replaceFlag == false && textChar.equals("\u041b")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x8B;
			
			} // if( replaceFlag == false && textChar.equals("\u041b") ) {
            
            if( replaceFlag == false && textChar.equals("\u041c")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x8C;
			
			} // if( replaceFlag == false && textChar.equals("\u041c") ) {
            
            if( replaceFlag == false && textChar.equals("\u041d")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x8D;
			
			} // if( replaceFlag == false && textChar.equals("\u041d") ) {
            
            if( replaceFlag == false && textChar.equals("\u041e")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x8E;
			
			} // if( replaceFlag == false && textChar.equals("\u041e") ) {
            
            if( replaceFlag == false && textChar.equals("\u041f")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x8F;
			
			} // if( replaceFlag == false && textChar.equals("\u041f") ) {
            
            // -----------------------------------------------------
            if( replaceFlag == false && textChar.equals("\u0420")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x90;
			
			} // if( replaceFlag == false && textChar.equals("\u0420") ) {
            
            if( replaceFlag == false && textChar.equals("\u0421")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x91;
			
			} // if( replaceFlag == false && textChar.equals("\u0421") ) {
            
            if( replaceFlag == false && textChar.equals("\u0422")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x92;
			
			} // if( replaceFlag == false && textChar.equals("\u0422") ) {
            
            if( replaceFlag == false && textChar.equals("\u0423")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x93;
			
			} // if( replaceFlag == false && textChar.equals("\u0423") ) {
            
            if( replaceFlag == false && textChar.equals("\u0424")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x94;
			
			} // if( replaceFlag == false && textChar.equals("\u0424") ) {
            
            if( replaceFlag == false && textChar.equals("\u0425")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x95;
			
			} // if( replaceFlag == false && textChar.equals("\u0425") ) {
            
            if( replaceFlag == false && textChar.equals("\u0426")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x96;
			
			} // if( replaceFlag == false && textChar.equals("\u0426") ) {
            
            if( replaceFlag == false && textChar.equals("\u0427")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x97;
			
			} // if( replaceFlag == false && textChar.equals("\u0427") ) {
            
            if( replaceFlag == false && textChar.equals("\u0428")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x98;
			
			} // if( replaceFlag == false && textChar.equals("\u0428") ) {
            
            if( replaceFlag == false && textChar.equals("\u0429")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x99;
			
			} // if( replaceFlag == false && textChar.equals("\u0429") ) {
            
            if( replaceFlag == false && textChar.equals("\u042a")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x9A;
			
			} // if( replaceFlag == false && textChar.equals("\u042a") ) {
            
            if( replaceFlag == false && textChar.equals("\u042b")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x9B;
			
			} // if( replaceFlag == false && textChar.equals("\u042b") ) {
            
            if( replaceFlag == false && textChar.equals("\u042c")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x9C;
			
			} // if( replaceFlag == false && textChar.equals("\u042c") ) {
            
            if( replaceFlag == false && textChar.equals("\u042d")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x9D;
			
			} // if( replaceFlag == false && textChar.equals("\u042d") ) {
            
            if( replaceFlag == false && textChar.equals("\u042e")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x9E;
			
			} // if( replaceFlag == false && textChar.equals("\u042e") ) {
            
            if( replaceFlag == false && textChar.equals("\u042f")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0x9F;
			
			} // if( replaceFlag == false && textChar.equals("\u042f") ) {
            // -----------------------------------------------------
            
            // -----------------------------------------------------
            if( replaceFlag == false && textChar.equals("\u0430")  ) {
			
				// Lowercase U+0430 to U+043F map in order to 0xA0 to 0xAF.
				replaceFlag = true;
			    textBytes[k] = (byte)0xA0;
			
			} // if( replaceFlag == false && textChar.equals("\u0430") ) {
            
            if( replaceFlag == false && textChar.equals("\u0431")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0xA1;
			
			} // if( replaceFlag == false && textChar.equals("\u0431") ) {
            
            if( replaceFlag == false && textChar.equals("\u0432")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0xA2;
			
			} // if( replaceFlag == false && textChar.equals("\u0432") ) {
            
            if( replaceFlag == false && textChar.equals("\u0433")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0xA3;
			
			} // if( replaceFlag == false && textChar.equals("\u0433") ) {
            
            if( replaceFlag == false && textChar.equals("\u0434")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0xA4;
			
			} // if( replaceFlag == false && textChar.equals("\u0434") ) {
            
            if( replaceFlag == false && textChar.equals("\u0435")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0xA5;
			
			} // if( replaceFlag == false && textChar.equals("\u0435") ) {
            
            if( replaceFlag == false && textChar.equals("\u0436")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0xA6;
			
			} // if( replaceFlag == false && textChar.equals("\u0436") ) {
            
            if( replaceFlag == false && textChar.equals("\u0437")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0xA7;
			
			} // if( replaceFlag == false && textChar.equals("\u0437") ) {
            
            if( replaceFlag == false && textChar.equals("\u0438")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0xA8;
			
			} // if( replaceFlag == false && textChar.equals("\u0438") ) {
            
            if( replaceFlag == false && textChar.equals("\u0439")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0xA9;
			
			} // if( replaceFlag == false && textChar.equals("\u0439") ) {
            
            if( replaceFlag == false && textChar.equals("\u043a")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0xAA;
			
			} // if( replaceFlag == false && textChar.equals("\u043a") ) {
            
            if( replaceFlag == false && textChar.equals("\u043b")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0xAB;
			
			} // if( replaceFlag == false && textChar.equals("\u043b") ) {
            
            if( replaceFlag == false && textChar.equals("\u043c")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0xAC;
			
			} // if( replaceFlag == false && textChar.equals("\u043c") ) {
            
            if( replaceFlag == false && textChar.equals("\u043d")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0xAD;
			
			} // if( replaceFlag == false && textChar.equals("\u043d") ) {
            
            if( replaceFlag == false && textChar.equals("\u043e")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0xAE;
			
			} // if( replaceFlag == false && textChar.equals("\u043e") ) {
            
            if( replaceFlag == false && textChar.equals("\u043f")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0xAF;
			
			} // if( replaceFlag == false && textChar.equals("\u043f") ) {
            
            // From U+0440 the lowercase run continues at 0xE0 rather than 0xB0, so this table
            // never produces 0xB0 to 0xDF.
            if( replaceFlag == false && textChar.equals("\u0440")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0xE0;
			
			} // if( replaceFlag == false && textChar.equals("\u0440") ) {
            
            if( replaceFlag == false && textChar.equals("\u0441")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0xE1;
			
			} // if( replaceFlag == false && textChar.equals("\u0441") ) {
            
            if( replaceFlag == false && textChar.equals("\u0442")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0xE2;
			
			} // if( replaceFlag == false && textChar.equals("\u0442") ) {
            
            if( replaceFlag == false && textChar.equals("\u0443")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0xE3;
			
			} // if( replaceFlag == false && textChar.equals("\u0443") ) {
            
            if( replaceFlag == false && textChar.equals("\u0444")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0xE4;
			
			} // if( replaceFlag == false && textChar.equals("\u0444") ) {
            
            if( replaceFlag == false && textChar.equals("\u0445")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0xE5;
			
			} // if( replaceFlag == false && textChar.equals("\u0445") ) {
            
            if( replaceFlag == false && textChar.equals("\u0446")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0xE6;
			
			} // if( replaceFlag == false && textChar.equals("\u0446") ) {
            
            if( replaceFlag == false && textChar.equals("\u0447")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0xE7;
			
			} // if( replaceFlag == false && textChar.equals("\u0447") ) {
            
            if( replaceFlag == false && textChar.equals("\u0448")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0xE8;
			
			} // if( replaceFlag == false && textChar.equals("\u0448") ) {
            
            if( replaceFlag == false && textChar.equals("\u0449")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0xE9;
			
			} // if( replaceFlag == false && textChar.equals("\u0449") ) {
            
            if( replaceFlag == false && textChar.equals("\u044a")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0xEA;
			
			} // if( replaceFlag == false && textChar.equals("\u044a") ) {
            
            if( replaceFlag == false && textChar.equals("\u044b")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0xEB;
			
			} // if( replaceFlag == false && textChar.equals("\u044b") ) {
            
            if( replaceFlag == false && textChar.equals("\u044c")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0xEC;
			
			} // if( replaceFlag == false && textChar.equals("\u044c") ) {
            
            if( replaceFlag == false && textChar.equals("\u044d")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0xED;
			
			} // if( replaceFlag == false && textChar.equals("\u044d") ) {
            
            if( replaceFlag == false && textChar.equals("\u044e")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0xEE;
			
			} // if( replaceFlag == false && textChar.equals("\u044e") ) {
            
            if( replaceFlag == false && textChar.equals("\u044f")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0xEF;
			
			} // if( replaceFlag == false && textChar.equals("\u044f") ) {
            // -----------------------------------------------------
            
            // -----------------------------------------------------
            if( replaceFlag == false && textChar.equals("\u0401")  ) {
			
				// U+0401/U+0451, U+0404/U+0454, U+0407/U+0457 and U+040E/U+045E map as
				// capital/small pairs to 0xF0 through 0xF7. Other Cyrillic letters such as U+0406
				// have no entry and are dropped.
				replaceFlag = true;
			    textBytes[k] = (byte)0xF0;
			
			} // if( replaceFlag == false && textChar.equals("\u0401") ) {
            
            if( replaceFlag == false && textChar.equals("\u0451")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0xF1;
			
			} // if( replaceFlag == false && textChar.equals("\u0451") ) {
            
            if( replaceFlag == false && textChar.equals("\u0404")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0xF2;
			
			} // if( replaceFlag == false && textChar.equals("\u0404") ) {
            
            if( replaceFlag == false && textChar.equals("\u0454")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0xF3;
			
			} // if( replaceFlag == false && textChar.equals("\u0454") ) {
            
            if( replaceFlag == false && textChar.equals("\u0407")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0xF4;
			
			} // if( replaceFlag == false && textChar.equals("\u0407") ) {
            
            if( replaceFlag == false && textChar.equals("\u0457")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0xF5;
			
			} // if( replaceFlag == false && textChar.equals("\u0457") ) {
            
            if( replaceFlag == false && textChar.equals("\u040e")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0xF6;
			
			} // if( replaceFlag == false && textChar.equals("\u040e") ) {
            
            if( replaceFlag == false && textChar.equals("\u045e")  ) {
			
				replaceFlag = true;
			    textBytes[k] = (byte)0xF7;
			
			} // if( replaceFlag == false && textChar.equals("\u045e") ) {
            // -----------------------------------------------------

			// -------------------------------------------------------------------
			// LINE_SEPERATOR
			// -------------------------------------------------------------------
		    if( replaceFlag == false && textChar.equals(System.getProperty("line.separator")) ) {
		    	
			      replaceFlag = true;
			      
			      // Same growth as the PC437 method: the array gets LINE_FEED_BYTES.length more
			      // slots for each separator.
			      int plusLength = LINE_FEED_BYTES.length;
			      textBytes = Arrays.copyOf(textBytes, textBytes.length + plusLength);
			      for ( int j = 0; j < plusLength; j++) {
			    	  
			    	  textBytes[k + j] = LINE_FEED_BYTES[j];
			    	  
			      } // for ( int j = 0; j < plusLength; j++) {
			      
			      // Together with the k++ below, this moves k just past the last line-feed byte
			      // written.
			      k = k + plusLength - 1;
		    	
		    } // if( replaceFlag == false && textChar.equals(System.getProperty("line.separator")) ) {
			// -------------------------------------------------------------------
		    
		    if( replaceFlag == true )   k++;
				
		} // for (int i = 0; i < text.length(); i++) {
		
		// Trimmed to the k bytes written, as in the PC437 method.
		return Arrays.copyOf(textBytes, k);
		
	} // private byte[] getByteArrayFromUTF8TextToPC866(String text) {
	
	
}
