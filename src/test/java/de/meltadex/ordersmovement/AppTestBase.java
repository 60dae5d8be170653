/*
 * Gives each test a fresh data folder installed in a temporary directory, with the customer
 * display and the network printer both pointed at loopback TcpListeners, plus the helpers that
 * drive the main screen the way a user does. installDataFolder runs before each test and sets the
 * static Constants that the app reads, so a test that saves lists or settings must do so before
 * startMain builds the activity. The app sends its messages from its own threads, so tests read
 * them back through the listeners, and waitFor polls for other results while running the main
 * looper.
 */
package de.meltadex.ordersmovement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import de.meltadex.ordersmovement.bean.OrderItem;
import de.meltadex.ordersmovement.bean.OrderItems;
import de.meltadex.ordersmovement.config.Constants;
import de.meltadex.ordersmovement.modul.InstallModul;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An installed data folder whose settings point the display and the printer at listeners on
 * 127.0.0.1, and the steps a user takes on the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * Their ports are written into the settings; each display.next() is read as one message's
	 * bytes.
	 */
	protected TcpListener display;
	protected TcpListener printer;
	protected File baseDir;

	@Before
	public void installDataFolder() throws IOException {
		display = new TcpListener();
		printer = new TcpListener();
		baseDir = temp.newFolder(Constants.APP_CONFIG_DIR_NAME);
		// Constants are statics shared by every test in the JVM, so they are set afresh here
		// before the install steps run.
		Constants.APPLICATION_CONTEXT = RuntimeEnvironment.getApplication();
		Constants.BASE_DIR_PATH = baseDir.getAbsolutePath();
		InstallModul.createDirs();
		InstallModul.copyTemplates();
		// Empty prefix, with display and printer on the two listeners; a test that needs a prefix
		// or another printer target calls saveSettings again before startMain.
		saveSettings("", display.port(), "127.0.0.1", printer.port());
	}

	@After
	public void closeListeners() throws IOException {
		display.close();
		printer.close();
	}

	/**
	 * The display server IP is always loopback and only its port varies; saveProperties writes the
	 * values to the properties file.
	 */
	protected static void saveSettings(String prefix, int displayPort, String printerIP, int printerPort) {
		Constants.CUSTOMER_DISPLAY_MESSAGE_PREFIX = prefix;
		Constants.CUSTOMER_DISPLAY_SERVER_IP = "127.0.0.1";
		Constants.CUSTOMER_DISPLAY_SERVER_PORT = displayPort;
		Constants.PRINT_SERVER_IP = printerIP;
		Constants.PRINT_SERVER_PORT = printerPort;
		Constants.saveProperties();
	}

	protected static OrderItems items(String... numbers) {
		OrderItems list = new OrderItems();
		for (String number : numbers) {
			list.addOrderItem(new OrderItem(number));
		}
		return list;
	}

	protected static MainActivity startMain() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** The display messages that arrive next; they are sent on threads of their own, so sorted. */
	protected List<String> displayMessages(int count) throws InterruptedException {
		List<String> messages = new ArrayList<String>();
		for (int i = 0; i < count; i++) {
			messages.add(new String(display.next(), StandardCharsets.UTF_8));
		}
		// Sorting hides the order of arrival: if 711#@ arrives before 533#@, the result still
		// equals list("533#@", "633#@", "711#@").
		Collections.sort(messages);
		return messages;
	}

	/** Waits for the activity that the start screen starts, and opens it as the host does. */
	static MainActivity followToMain(StartActivity start) throws InterruptedException {
		waitFor("the start to open the next screen", () -> shadowOf(start).peekNextStartedActivity() != null);
		Intent next = shadowOf(start).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// Building with the recorded intent gives MainActivity whatever StartActivity put into it.
		return Robolectric.buildActivity(MainActivity.class, next).setup().get();
	}

	static List<String> shown(ListView list) {
		ListAdapter adapter = list.getAdapter();
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			texts.add((String) adapter.getItem(i));
		}
		return texts;
	}

	/** Lifts a finger from the button, as the app's touch listeners wait for. */
	protected static void touch(View button) {
		long now = SystemClock.uptimeMillis();
		// Only an ACTION_UP at (0,0) is dispatched, with no ACTION_DOWN; idling the main looper
		// then runs the work the listener posted.
		button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void touch(MainActivity activity, int buttonId) {
		touch(activity.findViewById(buttonId));
	}

	protected static void addOrder(MainActivity activity, String number) {
		// The text goes in exactly as typed, so trimming and the blank and duplicate checks are
		// left to the app.
		activity.newOrderEditText.setText(number);
		touch(activity, R.id.formFrame_OKButton);
	}

	protected static String read(File file) throws IOException {
		// ISO-8859-1 maps every byte to one char, so any file content can be searched with
		// contains.
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
	}

	static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		// Fails through the assert after 15 seconds; each round idles the main looper so posted UI
		// work can run, then sleeps 50 ms.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			assertTrue("waited in vain for " + what, System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}

	protected static List<String> list(String... texts) {
		return Arrays.asList(texts);
	}
}
