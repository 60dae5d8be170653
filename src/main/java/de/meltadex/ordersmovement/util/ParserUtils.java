package de.meltadex.ordersmovement.util;

import android.annotation.SuppressLint;
import android.util.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

@SuppressLint("LongLogTag")
public class ParserUtils {

    // log tag and log mode to activate log output
    private static final String LOG_TAG = "ParserUtils";
    private static final boolean PRINT_LOG = false;

    /**
     * Parsing float value from string.
     * @param stringValue
     * @return
     */
    public static float getFloatFromString(String stringValue) {

        float floatValue = 0;
        try {
            // A comma is turned into a dot, so "3,5" gives 3.5. A null or unparsable string gives
            // 0, which cannot be told apart from "0".
            floatValue = Float.parseFloat(stringValue.replace(",", "."));
        } catch (Exception ex) {
            Log.i("ParserUtils getFloatFromString", ex.toString());
            floatValue = 0;
        }
        return floatValue;
    }

    /**
     * Check if a string is float string.
     * @param stringValue
     * @return
     */
    public static boolean isFloatString(String stringValue) {

        boolean floatValueFlag = false;
        try {
            // Uses the same rules as getFloatFromString, so "NaN" and "1e3" also count as float
            // strings.
            Float.parseFloat(stringValue.replace(",", "."));
            floatValueFlag = true;
        } catch (Exception ex) {
            Log.i("ParserUtils getFloatFromString", ex.toString());
            floatValueFlag = false;
        }
        return floatValueFlag;
    }

    /**
     * Parsing byte value from string.
     * @param stringValue
     * @return
     */
    public static byte getByteFromString(String stringValue) {

        byte byteValue = 0;
        try {
            // The range is -128 to 127, so "200" gives 0.
            byteValue = Byte.parseByte(stringValue);
        } catch (Exception ex) {
            byteValue = 0;
        }
        return byteValue;
    }

    /**
     * Parsing integer value from string.
     * @param stringValue
     * @return
     */
    public static int getIntFromString(String stringValue) {

        int intValue = 0;
        try {
            // There is no comma replacement here, so "1,5" gives 0. Overflow, as in "3000000000",
            // also gives 0.
            intValue = Integer.parseInt(stringValue);
        } catch (Exception ex) {
            Log.i("ParserUtils getIntFromString", ex.toString());
            intValue = 0;
        }
        return intValue;
    }

    /**
     * Parsing long value from string.
     * @param stringValue
     * @return
     */
    public static long getLongFromString(String stringValue) {

        long longValue = 0;
        try {
            longValue = Long.parseLong(stringValue);
        } catch (Exception ex) {
            Log.i("ParserUtils getLongFromString", ex.toString());
            longValue = 0;
        }
        return longValue;
    }

    /**
     * Check if a string is int string.
     * @param stringValue
     * @return
     */
    public static boolean isIntString(String stringValue) {

        boolean intValueFlag = false;
        try {
            // After replacement "1,5" becomes "1.5". parseInt rejects that too, so the result
            // matches parsing the original string.
            Integer.parseInt(stringValue.replace(",", "."));
            intValueFlag = true;
        } catch (Exception ex) {
            Log.i("ParserUtils getFloatFromString", ex.toString());
            intValueFlag = false;
        }
        return intValueFlag;
    }

    /**
     * Round float value to given scale.
     * @param floatValue
     * @param scale
     * @return
     */
    public static float roundFloat(float floatValue, int scale) {

        // BigDecimal(float) uses the exact binary value. 2.675f is slightly below 2.675 and rounds
        // to 2.67 at scale 2. Only exact ties use HALF_EVEN, so 0.125 gives 0.12. The result is a
        // float again.
        BigDecimal bd = new BigDecimal(floatValue);
        bd = bd.setScale(scale, RoundingMode.HALF_EVEN);
        return bd.floatValue();
    }

    /**
     * Round double value to given scale.
     * @param doubleValue
     * @param scale
     * @return
     */
    public static double roundDouble(double doubleValue, int scale) {

        // Works as roundFloat does. 0.125 gives 0.12 and 0.375 gives 0.38, since ties go to the
        // even digit.
        BigDecimal bd = new BigDecimal(doubleValue);
        bd = bd.setScale(scale, RoundingMode.HALF_EVEN);
        return bd.doubleValue();
    }

    /**
     * Parsing date from string with the given format. Returns null if parsing fails.
     *
     * @param dateString
     * @param dateFormat
     * @return
     */
    public static Calendar parseDateFromString(String dateString, String dateFormat) {

        // Returns null, not a calendar, when either argument is null or parsing fails.
        Calendar calenderDate = new GregorianCalendar();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            // The parser is lenient by default, so out-of-range fields roll over instead of
            // failing. Trailing text after a match is ignored.
            Date date = sdf.parse(dateString);
            calenderDate.setTime(date);
        } catch (Exception ex) {
            calenderDate = null;
        }
        return calenderDate;
    }

}
