/*
 * Static helpers for text handling and error alerts. They pad, cut and align strings, convert
 * German umlauts between characters, escaped sequences and HTML entities, and build number lists,
 * byte CSV lines and timestamps. cutString and getTemplatedAllignedString pad by repeating a
 * filler with getCopyString. The alert methods show a long toast near the top of the screen and
 * then call playErrorSound. playErrorSound and showMessageInThread both read the shared
 * Constants.APPLICATION_CONTEXT, so it has to be set before they run.
 */
package de.meltadex.ordersmovement.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import de.meltadex.ordersmovement.R;
import de.meltadex.ordersmovement.config.Constants;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

public class StringsUtil 
{
	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = "StringsUtil";

	/**
	 * Alignment modes accepted by getTemplatedAllignedString; any other value is treated like
	 * ALIGN_MODE_LEFT.
	 */
	public static final int ALIGN_MODE_LEFT = 1;

	public static final int ALIGN_MODE_RIGHT = 2;

	public static final int ALIGN_MODE_CENTER = 3;
	
	
	/**
	 * Cut the String on the end by length symbols
	 */
	public static String cutString( String str, int stringLength )
	{
		if ( str == null )
		{
			return "";
		}
		
		// Trimming comes first, so the result has exactly stringLength characters: "  ab " with 4
		// becomes "ab" and is then padded to "ab  ".
		str = str.trim();
		
		if ( str.length() > stringLength )
		{
			str = str.substring( 0, stringLength );
		}
		else
		if ( str.length() < stringLength )
		{
			str += getCopyString( " ", stringLength - str.length() );
		}
		
		return str;
	}
	
	
	/**
	 * Den Teilsting bis zum rightString ermittlen.
	 * aus "aaa.bbb.ccc" wird z.B. bei rightString = "bbb" der SubString 
	 * "aaa." zurückgegeben.
	 */
	public static String leftSubStringToRightString( String str, String rightString )
	{
		if ( str == null || rightString == null)
		{
			return str;
		}
		
		try 
		{
			// Only the first occurrence counts, so "aaa.bbb.bbb" with "bbb" still gives "aaa."; an
			// empty rightString matches at 0 and yields "".
			int index  = str.indexOf( rightString );			
			if ( index != Constants.NO_FIND_INDEX )
			{				
				str = str.substring(0, index);
			}
			
		}
		catch (Exception e)
		{
			Log.e(LOG_TAG, e.toString());
		}
		return str;
	}
	
	
	/**
	 * Replace escaped umlauts and HTML entities with the umlaut characters
	 */
	public static String replaceSpicialChars( String str )
	{
		str = str.replace("\\u00e4", "ä");
		str = str.replace("\\u00c4", "Ä");
		str = str.replace("\\u00f6","ö");
		str = str.replace("\\u00d6","Ö");
		str = str.replace("\\u00fc","ü");
		str = str.replace("\\u00dc","Ü");
		str = str.replace("\\u00df","ß");
		
		str = str.replace("&auml;", "ä");
		str = str.replace("&Auml;", "Ä");
		str = str.replace("&ouml;","ö");
		str = str.replace("&Ouml;","Ö");
		str = str.replace("&uuml;","ü");
		str = str.replace("&Uuml;","Ü");
		str = str.replace("&szlig;","ß");
		
		
		// Template line-end markers become the platform line separator; a null str fails at the
		// first replace.
		str = str.replace(Constants.TEMPLATE_LINE_END, System.getProperty("line.separator"));
		
		
		
		return str;
	}
	
	
	/**
	 * Replace umlaut characters with HTML entities
	 */
	public static String setSpicialChars( String str )
	{
		str = str.replace("ä", "&auml;" );
		str = str.replace("Ä", "&Auml;");
		str = str.replace("ö", "&ouml;" );
		str = str.replace("Ö", "&Ouml;");
		str = str.replace("ü", "&uuml;");
		str = str.replace("Ü", "&Uuml;");
		str = str.replace("ß","&szlig;");
		
		
		return str;
	}
	/**
	 * Replace "&" with "%amp;"
	 */
	public static String setXMLSpicialChars( String str )
	{
		// Only "&" is rewritten, and the result is "%amp;", not "&amp;".
		str = str.replace("&", "%amp;");
		return str;
	}
	public static String getNormirtColorString( String colorString )
	{
		String newColorString = colorString; 
		// Only strings shorter than Constants.MIN_STRING_COLOR_LENGTH are rewritten: trimmed,
		// every '#' removed and one '#' put in front, so " #ff0 " becomes "#ff0"; longer strings
		// and null come back unchanged.
		if ( colorString != null && colorString.length() < Constants.MIN_STRING_COLOR_LENGTH )
		{
			newColorString = "#" + colorString.trim().replace("#", "");
		}
		return newColorString;
	}
	
	 
	public static String getFormatedStringFromResource( Activity activity, int stringResourceId, String[] valuesArray )
	{
		 // The array is padded to five slots so String.format always gets five arguments. More
		 // than five values, or a null array, makes arraycopy throw, and unused slots are null.
		 final int MAX_VALUES_COUNT = 5;
		 String[] values = new String[MAX_VALUES_COUNT];
		 System.arraycopy( valuesArray, 0, values, 0, valuesArray.length);
		 
		 
		 String resourcesString = activity.getResources().getString(stringResourceId);
		return String.format(resourcesString, values[0], values[1], values[2], values[3], values[4]);
	}
	
	public static String getTemplatedAllignedString( String value, int length, int alignmode, String blankString )
	{
		if ( value == null )
		{
			return null;
		}
		
		// A value already as long as length or longer is returned unchanged, never cut.
		if ( length <= value.length() )
		{
			return value;
		}
		
		int lengthDifference = length - value.length();
		
		String templatedString;
		switch( alignmode )
		{
		
			case ALIGN_MODE_LEFT:
			{
				templatedString = value + getCopyString( blankString, lengthDifference );
			}	
			break;

			case ALIGN_MODE_RIGHT:
			{
				templatedString = getCopyString( blankString, lengthDifference ) + value;
			}	
			break;
			
			case ALIGN_MODE_CENTER:
			{
				// For an odd difference the extra filler goes to the right: difference 5 gives 2
				// copies before and 3 after.
				String leftBlank  = getCopyString( blankString, (lengthDifference / 2));
				String rightBlank = getCopyString( blankString, lengthDifference - (lengthDifference / 2 ));
				templatedString = leftBlank + value + rightBlank;
			}	
			break;

			default:
			{
				templatedString = value + getCopyString( blankString, lengthDifference );
			}	
			break;

		}
		
		return templatedString;
	}
	
	
	/**
	 * Repeats value count times; count zero or negative gives "". The result grows by
	 * value.length() per copy, so a multi-character filler makes padded strings longer than the
	 * target length.
	 */
	public static String getCopyString( String value, int count )
	{
		if ( value == null )
		{
			return null;
		}
		
		String copyString = "";
		for( int i = 0; i < count; i++ )
		{
			copyString += value;		
		}
		return copyString;
	}
	
	public static String getStringFromResource( Context context, int stringResourceId )
	{
		return context.getResources().getString(stringResourceId);
	}
	
	public static String getStringFromResource( Activity activity, int stringResourceId )
	{
		return activity.getResources().getString(stringResourceId);
	}
	
	public static void showAlertMessage( Context context, String messageText )
	{
		// The cast decides the layout. For an Activity the inflated toast layout is used. Any
		// exception, including a ClassCastException for a plain Context or one thrown inside the
		// Activity overload, falls back to a programmatic red-on-dark-grey TextView toast.
		Activity activity = null;
		try
		{
			 activity = (Activity)context;
			 
			 showAlertMessage( activity, messageText );
		}
		catch( Exception e )
		{
			Toast messageToast = new Toast(context);

			int xOffset = 0;
			int yOffset = 120;
			messageToast.setGravity( Gravity.TOP | Gravity.CENTER_HORIZONTAL, xOffset, yOffset );

			TextView v = new TextView( context );
			v.setText ( messageText );
			v.setTextSize( Constants.MESSAGE_TEXT_SIZE );
			v.setBackgroundColor( Color.DKGRAY );
			v.setTextColor(Color.RED);

			messageToast.setView(v);

			messageToast.setDuration(Toast.LENGTH_LONG);
			messageToast.show();	
			
			playErrorSound();
		 
		}
	}
	
	public static void showAlertMessageFromResource( Context context, int messageTextStringResource )
	{
		String errorMessage = context.getResources().getString(messageTextStringResource);
		showAlertMessage( context, errorMessage );
	}
	
	public static void showAlertMessage( Activity activity, String messageText )
	{
		 // The toast itself uses the application context, while the layout is inflated with the
		 // activity's inflater and R.id.toastLayoutContainer from its current view tree.
		 final Toast messageToast = new Toast(activity.getApplicationContext());

		 int xOffset = 0;
		 int yOffset = 120;
		 messageToast.setGravity( Gravity.TOP | Gravity.CENTER_HORIZONTAL, xOffset, yOffset );
		
		 LayoutInflater inflater = activity.getLayoutInflater();
		 View layout = inflater.inflate(R.layout.toast, (ViewGroup) activity.findViewById(R.id.toastLayoutContainer));
		 
		 TextView v = (TextView)layout.findViewById(R.id.toastLayoutContainer_messageText);
		 v.setText ( messageText );
		 v.setTextSize( Constants.MESSAGE_TEXT_SIZE );
		 messageToast.setView(layout);
		 
		messageToast.setDuration(Toast.LENGTH_LONG);
		messageToast.show();
		
		// The sound starts right after show, so every alert is paired with the error sound.
		playErrorSound();
	}
	
	public static void showAlertMessageFromResource( Activity activity, int messageTextStringResource )
	{
		String errorMessage = StringsUtil.getStringFromResource( activity, messageTextStringResource);
		showAlertMessage( activity, errorMessage );
	}
	
	public static int getIndexOfString( String[] stringArray, String searchString )
	{
		if ( searchString == null || stringArray == null )
		{
			return Constants.NO_FIND_INDEX;
		}
		
		int index = Constants.NO_FIND_INDEX;
		
		// Both the search text and each element are trimmed before comparing, so " 12" matches "12
		// "; the first match wins, and a null element would throw.
		searchString = searchString.trim();
		
		for( int i = 0; i < stringArray.length; i++ )
		{
			if ( stringArray[i].trim().equals( searchString ) )
			{
				index = i;
				break;
			}
		}
		
		return index;
	}
	
	
	/**
	 * Numbers from startNumber to endNumber (inclusive) as strings
	 */
	public static String[] getNumbersStringArray( int startNumber, int endNumber )
	{
		// Both ends are inclusive: 3 and 5 give {"3","4","5"}; endNumber one below startNumber
		// gives an empty array, and lower values make the array size negative and throw.
		int length = endNumber - startNumber + 1;
		String[] array = new String[length];
		
		for( int i = 0; i<length; i++ )
		{
			array[i] = (startNumber + i) + "";
		}
		return array;
	}
	
	
	/**
	 * Current time formatted with the DB datetime format
	 */
	public static String getFormatedTimeNowString()
	{
		GregorianCalendar date = new GregorianCalendar();  

		// A new formatter is built each call in the default locale and time zone, so no formatter
		// state is shared across threads.
		SimpleDateFormat dateFormat = new SimpleDateFormat( Constants.DB_DATETIME_FORMAT );
		return dateFormat.format( date.getTime() );
		 
	}
	
	/**
	 * play standart error (alert) sound
	 */
	public static void playErrorSound()
	{
		try
		{
		    // MediaPlayer.create can return null; the catch block swallows that and any other
		    // failure, so a missing sound never stops the caller.
		    MediaPlayer mp = MediaPlayer.create( Constants.APPLICATION_CONTEXT, R.raw.error_sound);
		    // The player is released once the sound has played.
		    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
		        public void onCompletion(MediaPlayer player) {
		            // Releasing in the completion callback frees each player once its sound ends,
		            // since no reference to it is kept elsewhere.
		            player.release();
		        }
		    });
		    mp.start();
	    }
		catch( Exception e )
		{
		}
	}
	
	/**
	 * Byte values as numbers, each followed by the separator unless the array has one element
	 */
	public static String getCSVFromByteArray( byte[] byteArray, String separator  )
	{
		String csvLine = "";
		if( byteArray == null )
		{
			return csvLine ;
		}
		for( int i = 0; i < byteArray.length; i++ )
		{
			// Bytes are signed, so 0xFF prints as -1. For {1,2} with "," the result is "1,2,"
			// while {7} gives just "7".
			csvLine += byteArray[i];
			if( byteArray.length != 1 )
			{
				csvLine += separator;
			}

		}
		
		return csvLine ;
	}
	
    public static String formatString( String value, Object... args )
    {
        String text = "";
        try 
        {
			// A bad pattern or mismatched arguments is logged and turns into "", so callers never
			// see a format exception.
			text = String.format( value, args );
		} 
        catch (Exception e)
		{
			Log.e(LOG_TAG, e.toString());
		}
        
        return text;
    }
	
    /**
	 * Umlaute ersetzen
	 */
	public static String replaceUmlauts( String str )
	{
		// Plain characters are replaced before entities; both end up as ASCII pairs, so
		// "M&uuml;ller" and "Müller" both become "Mueller".
		str = str.replace("ä", "ae");
		str = str.replace("Ä", "Ae");
		str = str.replace("ö","oe");
		str = str.replace("Ö","Oe");
		str = str.replace("ü","ue");
		str = str.replace("Ü","Ue");
		str = str.replace("ß","ss");
		
		str = str.replace("&auml;", "ae");
		str = str.replace("&Auml;", "Ae");
		str = str.replace("&ouml;","oe");
		str = str.replace("&Ouml;","Oe");
		str = str.replace("&uuml;","ue");
		str = str.replace("&Uuml;","Ue");
		str = str.replace("&szlig;","ss");
		return str;
	}
	
	/**
	 * Show alert toast on the UI thread of the given activity
	 */
	public static void showMessageInThread( Activity activity, final String message )
	{
		if ( activity == null )
		{ 
			return;
		}
		
		// Toasts must be created on the UI thread, so this variant can be called from worker
		// threads; it builds the same red-on-dark-grey view as the Context fallback, using the
		// application context.
		activity.runOnUiThread
		(	
			new Runnable() 
			{
		        public void run() 
		        {
		        	Toast messageToast = new Toast( Constants.APPLICATION_CONTEXT );
		        	messageToast.setGravity( Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 120 );
		            messageToast.setDuration(Toast.LENGTH_LONG);
					
					TextView v = new TextView( Constants.APPLICATION_CONTEXT );
					v.setText ( message );
					v.setTextSize( Constants.MESSAGE_TEXT_SIZE );
					v.setBackgroundColor( Color.DKGRAY );
					v.setTextColor(Color.RED);

					messageToast.setView( v );
					messageToast.show();
					
					StringsUtil.playErrorSound();
		        }
			}
		);
	}
}
