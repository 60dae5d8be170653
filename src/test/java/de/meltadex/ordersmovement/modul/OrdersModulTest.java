/*
 * Round-trips the preparation and ready lists through OrdersModul's lists file in a temporary data
 * folder, and checks how hand-written files are read. The numbers helper turns a list into its
 * order numbers; ServerSocketUtilTest uses it too.
 */
package de.meltadex.ordersmovement.modul;

import static org.junit.Assert.assertEquals;

import de.meltadex.ordersmovement.bean.OrderItem;
import de.meltadex.ordersmovement.bean.OrderItems;
import de.meltadex.ordersmovement.config.Constants;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrdersModulTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@Before
	public void dataFolder() {
		Constants.BASE_DIR_PATH = temp.getRoot().getPath();
	}

	@Test
	public void listsFileRoundTrip() {
		OrderItems preparation = new OrderItems();
		preparation.addOrderItem(new OrderItem("1"));
		preparation.addOrderItem(new OrderItem("2"));
		OrderItems ready = new OrderItems();
		ready.addOrderItem(new OrderItem("3"));

		// Both lists go into one file, and each is read back in saved order by its own reader.
		OrdersModul.saveOrdersLists(preparation, ready);

		assertEquals(Arrays.asList("1", "2"), numbers(OrdersModul.readPreparationOrdersLists()));
		assertEquals(Arrays.asList("3"), numbers(OrdersModul.readReadyOrdersLists()));
	}

	@Test
	public void blankEntriesAreSkippedAndMissingFileGivesEmptyLists() throws Exception {
		// With no file yet, the reader gives an empty list instead of failing.
		assertEquals(Arrays.asList(), numbers(OrdersModul.readPreparationOrdersLists()));

		// "7;;8; ;" holds an empty and a blank entry, and both are dropped; the missing ready key
		// gives an empty ready list.
		Files.write(new File(temp.getRoot(), Constants.ORDERS_LISTS_FILE_NAME).toPath(),
				"PREPARATION_ORDERS_LIST=7;;8; ;\n".getBytes(StandardCharsets.ISO_8859_1));

		assertEquals(Arrays.asList("7", "8"), numbers(OrdersModul.readPreparationOrdersLists()));
		assertEquals(Arrays.asList(), numbers(OrdersModul.readReadyOrdersLists()));
	}

	public static List<String> numbers(OrderItems list) {
		List<String> numbers = new ArrayList<String>();
		for (OrderItem item : list.getOrderItems()) {
			numbers.add(item.getOrderIdName());
		}
		return numbers;
	}
}
