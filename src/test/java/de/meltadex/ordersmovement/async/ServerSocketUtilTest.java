/*
 * Tests how ServerSocketUtil takes the display server's answer line. A helper starts the listener
 * on a free port and sends one line, another polls the end flag, and the lists are read back
 * through OrdersModul. Each test starts from lists holding only "99".
 */
package de.meltadex.ordersmovement.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.meltadex.ordersmovement.bean.OrderItem;
import de.meltadex.ordersmovement.bean.OrderItems;
import de.meltadex.ordersmovement.config.Constants;
import de.meltadex.ordersmovement.modul.OrdersModul;
import de.meltadex.ordersmovement.modul.OrdersModulTest;

import java.io.File;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerSocketUtilTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@Before
	public void savedLists() {
		// Point the data directory at the temporary folder and save "99" in both lists: an ignored
		// answer must leave this baseline as it is.
		Constants.BASE_DIR_PATH = temp.getRoot().getPath();
		OrderItems old = new OrderItems();
		old.addOrderItem(new OrderItem("99"));
		OrdersModul.saveOrdersLists(old, old);
	}

	@Test
	public void waitEndsOnlyOnceTheAnswerIsSavedAndStatusOneMeansReady() throws Exception {
		// The lists file is a pipe, so saving it blocks until this test reads it.
		File lists = new File(temp.getRoot(), Constants.ORDERS_LISTS_FILE_NAME);
		// The file saved before the test must be removed so a named pipe can take its path; mkfifo
		// exits with 0 on success.
		assertTrue(lists.delete());
		assertEquals(0, new ProcessBuilder("mkfifo", lists.getPath()).start().waitFor());

		// Numbers come before #@ and statuses after: 2 has status 1 and lands in ready, while 1
		// with 0 and 3 with no status land in preparation.
		ServerSocketUtil waiting = answer("1,2,3#@0,1\n");
		Thread.sleep(300);
		assertFalse("the wait ended before the lists were saved", waiting.isOpenSoketEndFlag());
		// Reading the pipe lets the blocked save finish, so the flag may rise only after this.
		String saved = new String(Files.readAllBytes(lists.toPath()), StandardCharsets.ISO_8859_1);

		waitForEnd(waiting);
		assertTrue(saved.contains("PREPARATION_ORDERS_LIST=1;3;"));
		assertTrue(saved.contains("READY_ORDERS_LIST=2;"));
	}

	@Test
	public void answerWithoutEndCommandChangesNothing() throws Exception {
		// Without #@ the wait still ends, but the lists keep the baseline.
		waitForEnd(answer("1,2,3\n"));

		assertEquals(Arrays.asList("99"), OrdersModulTest.numbers(OrdersModul.readPreparationOrdersLists()));
		assertEquals(Arrays.asList("99"), OrdersModulTest.numbers(OrdersModul.readReadyOrdersLists()));
	}

	/** Sends the server's answer line to a waiting ServerSocketUtil, as the server does. */
	private static ServerSocketUtil answer(String line) throws Exception {
		// Binding port 0 and closing again yields a port that was just free.
		ServerSocket free = new ServerSocket(0);
		int port = free.getLocalPort();
		free.close();
		ServerSocketUtil waiting = new ServerSocketUtil(port);
		waiting.start();
		// The listener opens on its own thread, so the connect is retried every 20 ms until it is
		// accepted.
		while (true) {
			try (Socket socket = new Socket("127.0.0.1", port)) {
				socket.getOutputStream().write(line.getBytes(StandardCharsets.UTF_8));
				return waiting;
			} catch (ConnectException notYet) {
				Thread.sleep(20);
			}
		}
	}

	private static void waitForEnd(ServerSocketUtil waiting) throws InterruptedException {
		// Up to 500 polls of 20 ms, about ten seconds.
		for (int i = 0; i < 500 && !waiting.isOpenSoketEndFlag(); i++) {
			Thread.sleep(20);
		}
		assertTrue(waiting.isOpenSoketEndFlag());
	}
}
