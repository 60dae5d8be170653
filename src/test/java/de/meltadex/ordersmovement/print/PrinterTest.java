/*
 * Checks the bytes Printer buffers for print modes, character sets, init, line spacing, feeds,
 * cutting and the drawer, read back with getBytes. The bytes helper also builds the expected
 * arrays in PrintModulTest.
 */
package de.meltadex.ordersmovement.print;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrinterTest {

	@Test
	public void printModesSetOneBitPerFlag() {
		Printer printer = new Printer();
		printer.setPrintMode(true, false, true, true);
		// Each call adds its own mode command, one bit per true flag: three give 0x89, two give
		// 0x30.
		printer.setPrintMode(false, false, false, false, true, true, false, false);

		assertArrayEquals(bytes(0x1B, 0x21, 0x89, 0x1B, 0x21, 0x30), printer.getBytes());
	}

	@Test
	public void pc437RecodesUmlautsAndLineFeedsAndOtherCharSetsPrintNothing() {
		Printer printer = new Printer();
		printer.setCharSet(Printer.PC850_MULTILINGUAL);
		printer.printText("abc");
		printer.setCharSet(Printer.PC437_USA_STANDARD_EUROPE);
		printer.printText("Grüße\n");

		assertArrayEquals(bytes(0x1B, 0x74, 0x02, 0x1B, 0x74, 0x00,
				'G', 'r', 0x81, 0xE1, 'e', 0x0A), printer.getBytes());
	}

	@Test
	public void initClearsAndFeedCutDrawerAndSpacingBytes() {
		Printer printer = new Printer();
		printer.printText("lost");
		printer.initPrinter();
		// 300 does not fit a byte and comes out as 0x2C, its low eight bits (300 − 256 = 44).
		printer.setLineSpacing(300);
		printer.printLF(2);
		printer.doCutPaper();
		printer.openKassenLade();

		assertArrayEquals(bytes(0x1B, 0x40, 0x1B, 0x33, 0x2C, 0x0A, 0x0A, 0x1B, 0x69,
				0x1B, 0x70, 0x00, 0x78, 0x78), printer.getBytes());
	}

	/**
	 * The cast keeps values above 0x7F, such as 0x89, as their byte pattern.
	 */
	public static byte[] bytes(int... values) {
		byte[] bytes = new byte[values.length];
		for (int i = 0; i < values.length; i++) {
			bytes[i] = (byte) values[i];
		}
		return bytes;
	}
}
