/*
 * Saves text with umlauts, ß and the euro sign through FileUtil.saveContentToFile and reads it
 * back as UTF-8, so equality shows the file is written in UTF-8.
 */
package de.meltadex.ordersmovement.util;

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
public class FileUtilTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@Test
	public void savedTextKeepsNonAsciiCharacters() throws Exception {
		File file = new File(temp.getRoot(), "text.txt");

		FileUtil.saveContentToFile(file.getPath(), "Grüße €");

		assertEquals("Grüße €", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
	}
}
