/*
 * Checks that Constants.readProperties copies values from the properties file in the data folder
 * into the static fields and trims them. Empty values and ports that are not positive numbers
 * leave the previous value.
 */
package de.meltadex.ordersmovement.config;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConstantsTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@Test
	public void propertiesSetConstantsButNotEmptyValuesOrPortsThatAreNoPositiveNumber() throws Exception {
		Constants.BASE_DIR_PATH = temp.getRoot().getPath();
		// Known values are set first, so each line that must be ignored shows by leaving them
		// unchanged.
		Constants.CUSTOMER_DISPLAY_SERVER_IP = "127.0.0.1";
		Constants.CUSTOMER_DISPLAY_SERVER_PORT = 9100;
		Constants.PRINT_SERVER_PORT = 9100;
		// The doubled backslash writes \: into the file, and the properties format reads that as a
		// plain colon.
		Files.write(new File(temp.getRoot(), Constants.PROPERTYS_FILE_NAME).toPath(), (
				"CUSTOMER_DISPLAY_MESSAGE_PREFIX= R \n"
				+ "CUSTOMER_DISPLAY_SERVER_IP=\n"
				+ "CUSTOMER_DISPLAY_SERVER_PORT=abc\n"
				+ "PRINT_SERVER_IP=device\\:/dev/usb/lp0\n"
				+ "PRINT_SERVER_PORT=-1\n").getBytes(StandardCharsets.ISO_8859_1));

		Constants.readProperties(null);

		assertEquals("R", Constants.CUSTOMER_DISPLAY_MESSAGE_PREFIX);
		assertEquals("127.0.0.1", Constants.CUSTOMER_DISPLAY_SERVER_IP);
		assertEquals(9100, Constants.CUSTOMER_DISPLAY_SERVER_PORT);
		assertEquals("device:/dev/usb/lp0", Constants.PRINT_SERVER_IP);
		assertEquals(9100, Constants.PRINT_SERVER_PORT);
	}
}
