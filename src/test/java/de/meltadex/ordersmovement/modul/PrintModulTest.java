/*
 * Prints one ticket from a template into a plain file and compares every byte. The template comes
 * from the templates folder under the data directory, and its placeholders and bracketed commands
 * are replaced. The "device:" target makes the printer bytes go into that file.
 */
package de.meltadex.ordersmovement.modul;

import static org.junit.Assert.assertArrayEquals;

import de.meltadex.ordersmovement.bean.OrderItem;
import de.meltadex.ordersmovement.config.Constants;
import de.meltadex.ordersmovement.print.PrinterTest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrintModulTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@Test
	public void ticketTemplateRunsCommandsAndFillsPlaceholders() throws Exception {
		Constants.BASE_DIR_PATH = temp.getRoot().getPath();
		File template = new File(temp.newFolder("templates"), Constants.PRINT_TIKET_FILE_NAME);
		// &uuml; turns into "ue", and <br> with its line break gives one line feed. [DOUBLELINE]
		// gives 42 equals signs, the unknown command vanishes and [({AB})] stays as text.
		Files.write(template.toPath(), ("[({ALIGN_RIGHT})]No. [TIKETNUMBER]&uuml;<br>\n"
				+ "[DOUBLELINE][({FONT_BPBDHDWU})]x[({UNKNOWN})]y[({AB})]z").getBytes(StandardCharsets.UTF_8));
		File device = new File(temp.getRoot(), "lp0");

		// The order number 12 fills [TIKETNUMBER].
		PrintModul.printTiket("device:" + device, 0, new OrderItem("12"));

		ByteArrayOutputStream expected = new ByteArrayOutputStream();
		expected.write(PrinterTest.bytes(0x1B, 0x40, 0x1B, 0x32, 0x1B, 0x33, 25, 0x1B, 0x74, 0x00));
		expected.write(PrinterTest.bytes(0x1B, 0x74, 0x00, 0x1B, 0x61, 0x32));
		expected.write(("No. 12ue\n" + "=".repeat(42)).getBytes(StandardCharsets.US_ASCII));
		expected.write(PrinterTest.bytes(0x1B, 0x21, 0xBF, 'x'));
		expected.write("y[({AB})]z".getBytes(StandardCharsets.US_ASCII));
		expected.write(PrinterTest.bytes(0x1B, 0x40, 0x1B, 0x32, 0x1B, 0x33, 25));
		expected.write(PrinterTest.bytes(0x0A, 0x0A, 0x0A, 0x0A, 0x0A, 0x0A, 0x0A, 0x1B, 0x69));
		assertArrayEquals(expected.toByteArray(), Files.readAllBytes(device.toPath()));
	}
}
