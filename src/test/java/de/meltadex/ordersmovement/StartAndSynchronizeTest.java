/*
 * Runs StartActivity and the synchronize button against a display server started as a separate
 * process for each test; the tests feed it order messages through DisplayServerStub.send before
 * the app asks for them. The start tests follow StartActivity to MainActivity and check the lists
 * it shows, both when the app reaches the server and when the saved display port is the test's
 * listener instead. The synchronize test checks that each press replaces the shown lists with the
 * server's.
 */
package de.meltadex.ordersmovement;

import static de.meltadex.ordersmovement.modul.OrdersModulTest.numbers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import de.meltadex.ordersmovement.config.Constants;
import de.meltadex.ordersmovement.modul.OrdersModul;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class StartAndSynchronizeTest extends AppTestBase {

	private DisplayServerStub server;

	@Before
	public void startServer() throws Exception {
		server = new DisplayServerStub();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void firstStartInstallsSynchronizesAndOpensMainScreen() throws Exception {
		// The server is fed before the app starts; once synchronized, 5 and 6 show as ready and 7
		// as in preparation.
		server.send("544#@");
		server.send("644#@");
		server.send("711#@");
		// An empty BASE_DIR_PATH and a fresh mount folder make StartActivity install the data
		// folder itself, under external storage as the asserts show.
		Constants.BASE_DIR_PATH = "";
		Constants.SYSTEM_MOUNT_DIR = temp.newFolder("mnt").getAbsolutePath();
		Constants.CUSTOMER_DISPLAY_SERVER_PORT = server.port;

		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		MainActivity main = followToMain(start);

		File dir = new File(Environment.getExternalStorageDirectory(), Constants.APP_CONFIG_DIR_NAME);
		assertEquals(dir.getAbsolutePath(), Constants.BASE_DIR_PATH);
		assertTrue(new File(dir, "images").isDirectory());
		assertTrue(new File(dir, "logs").isDirectory());
		assertTrue(new File(dir, "templates/Tiket.tpl").isFile());
		assertTrue(new File(dir, Constants.PROPERTYS_FILE_NAME).isFile());
		assertTrue(start.isFinishing());
		assertEquals(list("7"), shown(main.orderItemsListToSplitView));
		assertEquals(list("5", "6"), shown(main.orderItemsListSplitedView));
	}

	@Test
	public void startOpensMainScreenWhenDisplayServerDoesNotAnswer() throws Exception {
		// The settings still point the display at the listener rather than the server, so the
		// start shows the saved lists.
		OrdersModul.saveOrdersLists(items("7"), items("5"));

		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		MainActivity main = followToMain(start);

		assertEquals(list("7"), shown(main.orderItemsListToSplitView));
		assertEquals(list("5"), shown(main.orderItemsListSplitedView));
	}

	@Test
	public void synchronizeButtonShowsTheServerLists() throws Exception {
		saveSettings("", server.port, "127.0.0.1", printer.port());
		MainActivity main = startMain();
		server.send("911#@");
		server.send("844#@");
		server.send("1011#@");

		touch(main, R.id.formFrame_synchronizeButton);
		assertEquals(list("9", "10"), shown(main.orderItemsListToSplitView));
		assertEquals(list("8"), shown(main.orderItemsListSplitedView));

		// A new message for 9 moves it from preparation to ready at the next sync, and the saved
		// ready list follows.
		server.send("933#@");
		touch(main, R.id.formFrame_synchronizeButton);
		assertEquals(list("10"), shown(main.orderItemsListToSplitView));
		assertEquals(list("8", "9"), shown(main.orderItemsListSplitedView));
		assertEquals(list("8", "9"), numbers(OrdersModul.readReadyOrdersLists()));
	}
}
