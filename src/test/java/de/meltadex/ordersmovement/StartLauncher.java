package de.meltadex.ordersmovement;

import de.meltadex.ordersmovement.config.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: does the host's part of starting the app under Robolectric, its host here.
 * With the display server (or its stand-in) at 127.0.0.1:display.port, it starts StartActivity,
 * lets its start thread finish, follows the activity it started to MainActivity and prints what
 * the two lists show. Not part of the default test run:
 * mvn -q test -Dtest=StartLauncher -Ddisplay.port=9100
 */
@RunWith(RobolectricTestRunner.class)
public class StartLauncher {

	@Test
	public void start() throws Exception {
		Constants.CUSTOMER_DISPLAY_SERVER_IP = "127.0.0.1";
		Constants.CUSTOMER_DISPLAY_SERVER_PORT = Integer.getInteger("display.port", 9100);
		Constants.PRINT_SERVER_IP = "127.0.0.1";

		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		MainActivity main = AppTestBase.followToMain(start);

		System.out.println("data folder:      " + Constants.BASE_DIR_PATH);
		System.out.println("preparation list: " + AppTestBase.shown(main.orderItemsListToSplitView));
		System.out.println("ready list:       " + AppTestBase.shown(main.orderItemsListSplitedView));
	}
}
