/*
 * A single touch listener serves all of the main screen's control buttons. On ACTION_UP it picks
 * an action by the button's tag: add, move, undo, delete, synchronize, settings or close. All
 * state lives in activity.formValues, meaning the two order lists plus the current selection set
 * by the item click listeners. The add, move, undo and delete actions each change the in-memory
 * lists, redraw the affected views, notify the customer display server, write a log entry and save
 * both lists; only add also prints. Every path returns false, so touches are not consumed.
 */
package de.meltadex.ordersmovement.listener;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.ordersmovement.MainActivity;
import de.meltadex.ordersmovement.bean.OrderItem;
import de.meltadex.ordersmovement.config.Constants;
import de.meltadex.ordersmovement.dialogs.SettingsDialog;
import de.meltadex.ordersmovement.modul.CustomerDisplayModul;
import de.meltadex.ordersmovement.modul.OrdersModul;
import de.meltadex.ordersmovement.modul.PrintModul;
import de.meltadex.ordersmovement.util.LogUtils;

@SuppressLint("NewApi")
public class OrderItemsSplitDialogControlButtonsListener implements View.OnTouchListener {
	private static final String LOG_TAG = "OrderItemsSplitDialogControlButtonsListener";
	public MainActivity activity;

	public OrderItemsSplitDialogControlButtonsListener(MainActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("LongLogTag")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// The cast to TextView also covers Button, which extends it; the action is chosen by
			// tag, not by id or text.
			TextView button = (TextView) v;
			Log.i(LOG_TAG + " onTouch", "getId=" + button.getId());
			Log.i(LOG_TAG + " onTouch", "getText=" + button.getText());
			Log.i(LOG_TAG + " onTouch", "getTag=" + button.getTag());

			// Tags are compared as strings with the Constants values; an unmatched tag falls
			// through and does nothing.
			if (button.getTag().toString().equals(Constants.KEYBOARD_NO_BOTTON_TAG)) {
				doClose();
				return false;

			} else if (button.getTag().toString().equals(Constants.SETTINGS_BOTTON_TAG)) {
				showSettingsDialog();
				return false;

			} else if (button.getTag().toString().equals(Constants.KEYBOARD_OK_BOTTON_TAG)) {
				addToOrdersList();
				return false;

			} else if (button.getTag().toString().equals(Constants.ORDER_ITEMS_SPLIT_BOTTON_TAG)) {
				moveOrderItemToSplittedList();
				return false;
				
			} else if (button.getTag().toString().equals(Constants.ORDER_ITEMS_SINCHRONIZE_BOTTON_TAG)) {
				// The server is told to synchronize first. Then both lists are replaced by the
				// saved copies from OrdersModul, so unsaved in-memory changes are dropped, and
				// both views are redrawn.
				CustomerDisplayModul.sendSynchronizeCommandToServer();
				// load saved order lists
				activity.formValues.orderItemsToSplitList = OrdersModul.readPreparationOrdersLists();
				activity.formValues.orderItemsSplitedList = OrdersModul.readReadyOrdersLists();
				activity.showOrderItemsSplitedListView();
				activity.showOrderItemsToSplitListView();
				return false;

			} else if (button.getTag().toString().equals(Constants.ORDER_ITEMS_UNDO_SPLIT_BOTTON_TAG)) {
				undoSplitOrderItemList();
				return false;

			} else if (button.getTag().toString().equals(Constants.DELETE_FROM_PREPARATION_LIST_BOTTON_TAG)) {
				deleteSelectedItemFromPreparationList();
				return false;

			} else if (button.getTag().toString().equals(Constants.DELETE_FROM_READY_LIST_BOTTON_TAG)) {
				deleteSelectedItemFromReadyList();
				return false;
			}
		}
		return false;
	}

	private void moveOrderItemToSplittedList() {
		// Without a selection in the preparation list nothing happens.
		if (activity.formValues.selectedToSplitOrderItem != null) {

			// add order item to ready list
			OrderItem addedOrderItem = activity.formValues.selectedToSplitOrderItem;

			// The item is added to the ready list before removal by the stored index, which must
			// still match the item's position in the preparation list.
			activity.formValues.orderItemsSplitedList.addOrderItem(addedOrderItem);

			// The index is read into a local before initTempValues resets it to the unselected
			// marker.
			int deletedIndex = activity.formValues.selectedToSplitIndex;
			activity.formValues.orderItemsToSplitList.removeOrderItems(deletedIndex);

			// clean temp values
			activity.formValues.initTempValues();

			// show updated lists to split and splitted
			activity.showOrderItemsToSplitListView();
			// Both views are redrawn before the server call, log and save, so the screen updates
			// even if those are slow.
			activity.showOrderItemsSplitedListView();

			// send command for server
			CustomerDisplayModul.sendMoveFromPreparationListToReadyList(addedOrderItem.getOrderIdName());

			// mark in log
			LogUtils.saveToLog(addedOrderItem.getOrderIdName(), LogUtils.MOVE_ORDER_TO_READY_LIST_ACTION);

			// save orders lists
			OrdersModul.saveOrdersLists(activity.formValues.orderItemsToSplitList,
					activity.formValues.orderItemsSplitedList);

		}
	}

	private void undoSplitOrderItemList() {
		if (activity.formValues.selectedSplitedOrderItem != null) {
			// add order item to preparated list
			OrderItem undoedOrderItem = activity.formValues.selectedSplitedOrderItem;
			activity.formValues.orderItemsToSplitList.addOrderItem(undoedOrderItem);

			// remove order item from splited list
			int undoedIndex = activity.formValues.selectedSplitedIndex;
			// The index is taken before the reset below clears the selection.
			activity.formValues.orderItemsSplitedList.removeOrderItems(undoedIndex);

			// clean temp values
			activity.formValues.initTempValues();

			// show updated lists to split and splitted
			activity.showOrderItemsToSplitListView();
			activity.showOrderItemsSplitedListView();

			// send command for server
			CustomerDisplayModul.sendMoveFromReadyListToPreparationList(undoedOrderItem.getOrderIdName());

			// mark in log
			LogUtils.saveToLog(undoedOrderItem.getOrderIdName(),
					LogUtils.MOVE_ORDER_FROM_READY_LIST_TO_PREPARATION_LIST_ACTION);

			// save orders lists
			OrdersModul.saveOrdersLists(activity.formValues.orderItemsToSplitList,
					activity.formValues.orderItemsSplitedList);

		}
	}

	private void addToOrdersList() {
		// Blank input returns early, and the stored id is the trimmed text, e.g. " 42 " becomes
		// "42".
		String newOrderNumber = activity.newOrderEditText.getEditableText().toString();
		if (newOrderNumber == null || newOrderNumber.trim().equals("")) {
			return;
		}

		// add order to preparation list
		OrderItem newOrder = new OrderItem(newOrderNumber.trim());

		// Only the preparation list is checked, so a number already in the ready list is still
		// accepted. A duplicate returns before the field is cleared, leaving the typed text in
		// place.
		if (activity.formValues.orderItemsToSplitList.isInOrderItemsList(newOrder)) {
			return;
		}
		activity.formValues.orderItemsToSplitList.addOrderItem(newOrder);

		// clear text input fild
		activity.newOrderEditText.setText("");

		// show updated preparation lists
		activity.showOrderItemsToSplitListView();

		// send command for server
		CustomerDisplayModul.sendAddNewOrderToPreparationList(newOrder.getOrderIdName());

		// print order
		PrintModul.printTiket(Constants.PRINT_SERVER_IP, Constants.PRINT_SERVER_PORT, newOrder);

		// mark in log
		LogUtils.saveToLog(newOrder.getOrderIdName(), LogUtils.ADD_NEW_ORDER_ACTION);

		// save orders lists
		OrdersModul.saveOrdersLists(activity.formValues.orderItemsToSplitList,
				activity.formValues.orderItemsSplitedList);
	}

	@SuppressLint("NewApi")
	private void showSettingsDialog() {
		// show settings dialog
		DialogFragment newFragment = new SettingsDialog(activity);
		// The tag "SettingsDialog" names the fragment in the activity's FragmentManager.
		newFragment.show(activity.getFragmentManager(), "SettingsDialog");
	}

	@SuppressLint("LongLogTag")
	private void doClose() {
		Log.d(LOG_TAG + " doClose", " start doClose");
		activity.Exit();
	}

	private void deleteSelectedItemFromPreparationList() {
		int index = activity.formValues.selectedToSplitIndex;
		OrderItem item = activity.formValues.selectedToSplitOrderItem;
		// The index removes the entry. The item is kept in a local so its id is still available
		// for the server and the log after initTempValues clears the selection.
		if (index != Constants.ORDER_ITEM_UNSELECTED && item != null) {
			// remove selected item from preparation list
			activity.formValues.orderItemsToSplitList.removeOrderItems(index);
			// clean temp values
			activity.formValues.initTempValues();

			// update customer display server
			CustomerDisplayModul.deleteFromPreparationList(item.getOrderIdName());
			// mark in log
			LogUtils.saveToLog(item.getOrderIdName(), LogUtils.DELETE_ORDER_FROM_PREPARATION_LIST_ACTION);

			// save orders lists
			OrdersModul.saveOrdersLists(activity.formValues.orderItemsToSplitList,
					activity.formValues.orderItemsSplitedList);

			// show updated preparation list
			activity.showOrderItemsToSplitListView();
		}
	}

	private void deleteSelectedItemFromReadyList() {
		int index = activity.formValues.selectedSplitedIndex;
		OrderItem item = activity.formValues.selectedSplitedOrderItem;

		// Same rule as the preparation list: both the index and the item must be set. The item's
		// id outlives the reset of the selection.
		if (index != Constants.ORDER_ITEM_UNSELECTED && item != null) {
			// remove selected item from ready list
			activity.formValues.orderItemsSplitedList.removeOrderItems(index);
			// clean temp values
			activity.formValues.initTempValues();
			// update customer display server
			CustomerDisplayModul.deleteFromReadyList(item.getOrderIdName());
			// mark in log
			LogUtils.saveToLog(item.getOrderIdName(), LogUtils.DELETE_ORDER_FROM_READY_LIST_ACTION);
			// save orders lists
			OrdersModul.saveOrdersLists(activity.formValues.orderItemsToSplitList,
					activity.formValues.orderItemsSplitedList);
			// show updated splited order list
			activity.showOrderItemsSplitedListView();
		}
	}
}
