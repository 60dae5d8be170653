/*
 * Drives MainActivity through its buttons and list clicks, and after each step checks what the two
 * lists show, which messages reach the display listener, which tickets reach the printer listener,
 * and what the saved lists and the day's log file hold. Each test saves its starting lists with
 * OrdersModul before startMain, and the activity sends one display message per item as it starts.
 * Tests read those messages off first with displayMessages, so later asserts see only the messages
 * of the step under test. The settings dialog and the exit button are driven the same way.
 */
package de.meltadex.ordersmovement;

import static de.meltadex.ordersmovement.modul.OrdersModulTest.numbers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.os.Process;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import de.meltadex.ordersmovement.config.Constants;
import de.meltadex.ordersmovement.modul.OrdersModul;
import de.meltadex.ordersmovement.util.DateUtils;

import java.io.File;
import java.security.Permission;
import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

public class MainActivityTest extends AppTestBase {

	@Test
	public void mainScreenShowsSavedListsAndSendsThemToDisplay() throws Exception {
		// The first list is the preparation list and the second the ready list, as the asserts
		// below show.
		OrdersModul.saveOrdersLists(items("7"), items("5", "6"));

		MainActivity activity = startMain();

		assertEquals(list("7"), shown(activity.orderItemsListToSplitView));
		assertEquals(list("5", "6"), shown(activity.orderItemsListSplitedView));
		// One message for each saved item: 5 and 6 from the ready list, 7 from the preparation
		// list, sorted by text.
		assertEquals(list("533#@", "633#@", "711#@"), displayMessages(3));
	}

	@Test
	public void listsWithoutItemVectorShowEmpty() {
		MainActivity activity = startMain();
		// Lists whose items are null must show as empty, not fail.
		activity.formValues.orderItemsToSplitList.setOrderItems(null);
		activity.formValues.orderItemsSplitedList.setOrderItems(null);

		activity.showOrderItemsToSplitListView();
		activity.showOrderItemsSplitedListView();

		assertEquals(list(), shown(activity.orderItemsListToSplitView));
		assertEquals(list(), shown(activity.orderItemsListSplitedView));
	}

	@Test
	public void addOrderSendsPrintsLogsAndSavesLeavingOutBlankAndDuplicate() throws Exception {
		MainActivity activity = startMain();

		// " 13 " is trimmed to 13, blank input is ignored and the second 12 is not added again, so
		// only two items, two display messages and two tickets result.
		addOrder(activity, "12");
		addOrder(activity, " 13 ");
		addOrder(activity, "  ");
		addOrder(activity, "12");

		assertEquals(list("12", "13"), shown(activity.orderItemsListToSplitView));
		assertEquals(list("1211#@", "1311#@"), displayMessages(2));
		// A null here means no third message came from the blank or the duplicate.
		assertNull(display.nextIfAny());
		printer.next();
		printer.next();
		assertNull(printer.nextIfAny());
		assertEquals(list("12", "13"), numbers(OrdersModul.readPreparationOrdersLists()));
		// assertLogged polls because the line may reach the file after the touch returns.
		assertLogged("Add new order: 13");
	}

	@Test
	public void moveToReadyList() throws Exception {
		// With prefix R set, the messages expected below carry it, e.g. R833#@ after 8 is moved.
		saveSettings("R", display.port(), "127.0.0.1", printer.port());
		OrdersModul.saveOrdersLists(items("7", "8"), items());
		MainActivity activity = startMain();
		// Drops the two start-up messages for 7 and 8.
		displayMessages(2);

		// Position 1 selects the second item, 8; its row then shows the checked text colour.
		activity.orderItemsListToSplitView.performItemClick(null, 1, 1);
		TextView row = (TextView) activity.orderItemsListToSplitView.getAdapter()
				.getView(1, null, activity.orderItemsListToSplitView);
		assertEquals("checked row", activity.getColor(R.color.checked_list_item_textcolor), row.getCurrentTextColor());
		touch(activity, R.id.formFrame_toSplitedListButton);

		assertEquals(list("7"), shown(activity.orderItemsListToSplitView));
		assertEquals(list("8"), shown(activity.orderItemsListSplitedView));
		assertEquals(list("R833#@"), displayMessages(1));
		assertEquals(list("7"), numbers(OrdersModul.readPreparationOrdersLists()));
		assertEquals(list("8"), numbers(OrdersModul.readReadyOrdersLists()));
		assertLogged("Move to ready list: 8");
	}

	@Test
	public void undoMovesBackToPreparationList() throws Exception {
		saveSettings("R", display.port(), "127.0.0.1", printer.port());
		OrdersModul.saveOrdersLists(items("7"), items("5"));
		MainActivity activity = startMain();
		displayMessages(2);

		activity.orderItemsListSplitedView.performItemClick(null, 0, 0);
		touch(activity, R.id.formFrame_undoSplitButton);

		// The item moved back goes to the end of the preparation list, after 7.
		assertEquals(list("7", "5"), shown(activity.orderItemsListToSplitView));
		assertEquals(list(), shown(activity.orderItemsListSplitedView));
		// The undo sends two messages, one without the prefix and one with it; digits sort before
		// R, so 511#@ comes first.
		assertEquals(list("511#@", "R555#@"), displayMessages(2));
		assertEquals(list("7", "5"), numbers(OrdersModul.readPreparationOrdersLists()));
		assertEquals(list(), numbers(OrdersModul.readReadyOrdersLists()));
		assertLogged("Move from ready list to preparation list: 5");
	}

	@Test
	public void deleteFromPreparationList() throws Exception {
		OrdersModul.saveOrdersLists(items("7", "8"), items("5"));
		MainActivity activity = startMain();
		displayMessages(3);

		touch(activity, R.id.formFrame_deleteFromPreparationListButton);
		// With nothing selected the button sends nothing, and nextIfAny checks that straight away.
		assertNull("nothing selected, nothing deleted", display.nextIfAny());
		activity.orderItemsListToSplitView.performItemClick(null, 0, 0);
		touch(activity, R.id.formFrame_deleteFromPreparationListButton);

		assertEquals(list("8"), shown(activity.orderItemsListToSplitView));
		assertEquals(list("722#@"), displayMessages(1));
		assertEquals(list("8"), numbers(OrdersModul.readPreparationOrdersLists()));
		assertLogged("delete from preparation list: 7");
	}

	@Test
	public void deleteFromReadyList() throws Exception {
		saveSettings("R", display.port(), "127.0.0.1", printer.port());
		OrdersModul.saveOrdersLists(items("7"), items("5", "6"));
		MainActivity activity = startMain();
		displayMessages(3);

		activity.orderItemsListSplitedView.performItemClick(null, 1, 1);
		touch(activity, R.id.formFrame_deleteFromReadyListButton);

		assertEquals(list("5"), shown(activity.orderItemsListSplitedView));
		// Deleting from the ready list leaves the preparation list unchanged.
		assertEquals(list("7"), shown(activity.orderItemsListToSplitView));
		assertEquals(list("R655#@"), displayMessages(1));
		assertEquals(list("5"), numbers(OrdersModul.readReadyOrdersLists()));
		assertLogged("delete from ready list: 6");
	}

	@Test
	public void settingsDialogShowsSavesAndCancels() throws Exception {
		MainActivity activity = startMain();

		View form = openSettings(activity);
		// The dialog fields start from the settings saved in installDataFolder.
		assertEquals("127.0.0.1", text(form, R.id.settingsDialogForm_serverIP));
		assertEquals("" + display.port(), text(form, R.id.settingsDialogForm_serverPort));
		assertEquals("" + printer.port(), text(form, R.id.settingsDialogForm_printerPort));
		setText(form, R.id.settingsDialogForm_messagePrefix, "A");
		setText(form, R.id.settingsDialogForm_serverPort, "9200");
		setText(form, R.id.settingsDialogForm_printerIP, "device:/tmp/printer");
		touch(form.findViewById(R.id.settingsDialogForm_saveSettingsButton));

		assertEquals(9200, Constants.CUSTOMER_DISPLAY_SERVER_PORT);
		assertEquals("A", Constants.CUSTOMER_DISPLAY_MESSAGE_PREFIX);
		String properties = read(new File(baseDir, Constants.PROPERTYS_FILE_NAME));
		assertTrue(properties.contains("CUSTOMER_DISPLAY_SERVER_PORT=9200"));
		// The properties file holds the colon of the printer target escaped with a backslash.
		assertTrue(properties.contains("PRINT_SERVER_IP=device\\:/tmp/printer"));

		form = openSettings(activity);
		assertEquals("A", text(form, R.id.settingsDialogForm_messagePrefix));
		// A blank port makes the whole save fail, so prefix B is not taken either and A stays.
		setText(form, R.id.settingsDialogForm_serverPort, " ");
		setText(form, R.id.settingsDialogForm_messagePrefix, "B");
		touch(form.findViewById(R.id.settingsDialogForm_saveSettingsButton));
		assertEquals("A", Constants.CUSTOMER_DISPLAY_MESSAGE_PREFIX);

		form = openSettings(activity);
		setText(form, R.id.settingsDialogForm_messagePrefix, "C");
		// Cancel closes the dialog and leaves both Constants and the properties file as they were
		// after the first save.
		touch(form.findViewById(R.id.settingsDialogForm_cancelButton));
		assertEquals("A", Constants.CUSTOMER_DISPLAY_MESSAGE_PREFIX);
		assertNull("closed", dialog(activity));
		assertEquals(properties, read(new File(baseDir, Constants.PROPERTYS_FILE_NAME)));
	}

	@Test
	public void exitFinishesAndEndsTheProcess() {
		MainActivity activity = startMain();
		SecurityManager before = System.getSecurityManager();
		// An array, because the anonymous class can only capture effectively final locals but must
		// record the status.
		int[] exitStatus = {-1};
		// checkExit records the status and throws, so System.exit cannot end the test JVM;
		// checkPermission allows everything else.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				exitStatus[0] = status;
				throw new SecurityException("the test run goes on");
			}
		});
		try {
			touch(activity, R.id.formFrame_exitButton);
		} finally {
			// The previous manager is put back even if the touch throws, so later tests run
			// without this one.
			System.setSecurityManager(before);
		}

		assertTrue(activity.isFinishing());
		// Under Robolectric, ShadowProcess records the kill instead of ending the process.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertEquals(0, exitStatus[0]);
	}

	private void assertLogged(String line) throws InterruptedException {
		// The log file is named by today's date in the app's log date format, inside logs under
		// the data folder.
		String day = DateUtils.getFormatedString(new Date(), Constants.LOG_FILE_DATE_FORMAT);
		File log = new File(baseDir, "logs/log_" + day + ".log");
		waitFor("log line " + line, () -> {
			try {
				return log.exists() && read(log).contains(line);
			} catch (Exception ex) {
				// A read error while the file is being written counts as not there yet, and
				// polling goes on.
				return false;
			}
		});
	}

	private static DialogFragment dialog(MainActivity activity) {
		// The fragment is found by its tag; the null assert after Cancel relies on this returning
		// null once the dialog is dismissed.
		return (DialogFragment) activity.getFragmentManager().findFragmentByTag("SettingsDialog");
	}

	private static View openSettings(MainActivity activity) {
		touch(activity, R.id.formFrame_settingsButton);
		// The root view of one field gives the whole dialog form to look up the other fields.
		return dialog(activity).getDialog().findViewById(R.id.settingsDialogForm_serverIP).getRootView();
	}

	private static String text(View form, int id) {
		return ((EditText) form.findViewById(id)).getText().toString();
	}

	private static void setText(View form, int id, String text) {
		((EditText) form.findViewById(id)).setText(text);
	}
}
