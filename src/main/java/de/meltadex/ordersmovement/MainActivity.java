/*
 * Main screen with two order lists: orders in preparation, called "to split", and ready orders,
 * called "splited". onCreate registers the USB permission receiver, loads each list through
 * OrdersModul, wires click listeners, renders the rows, sends each list to the customer display
 * and sets up the control buttons. Each list has a parallel ArrayList of row strings in
 * formValues, and every refresh binds a new ListAdapter over that string list. The listeners
 * receive this activity, which gives them access to formValues and the public refresh methods.
 */
package de.meltadex.ordersmovement;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import de.meltadex.ordersmovement.adapter.ListAdapter;
import de.meltadex.ordersmovement.bean.OrderItem;
import de.meltadex.ordersmovement.config.Constants;
import de.meltadex.ordersmovement.container.MainActivityFormValues;
import de.meltadex.ordersmovement.listener.OrderItemsSplitDialogControlButtonsListener;
import de.meltadex.ordersmovement.listener.OrderItemsSplitDialogSplitedListener;
import de.meltadex.ordersmovement.listener.OrderItemsSplitDialogToSplitListener;
import de.meltadex.ordersmovement.modul.CustomerDisplayModul;
import de.meltadex.ordersmovement.modul.OrdersModul;
import de.meltadex.ordersmovement.print.USBBroadcastReceiver;

import java.util.ArrayList;
import java.util.Vector;

public class MainActivity extends BaseActivity {
	public TextView messageBox;
	public EditText newOrderEditText;

	public ListView orderItemsListToSplitView;
	public ListView orderItemsListSplitedView;

	/**
	 * This receiver is static and so shared by all instances. It is registered in onCreate and
	 * unregistered in onDestroy, and the two calls must stay paired, because unregistering a
	 * receiver that is not registered throws IllegalArgumentException.
	 */
	private static BroadcastReceiver mUsbReceiver = new USBBroadcastReceiver();

	public MainActivityFormValues formValues = new MainActivityFormValues();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Runs first so that Constants, including DEVICE_WIDTH and the properties, are set before
		// showControlButtons and the modules use them.
		super.onCreate(savedInstanceState);

		// PrintUsbUtil's permission request is answered with this broadcast.
		registerReceiver(mUsbReceiver, new IntentFilter(Constants.ACTION_USB_PERMISSION));

		// Goes through BaseActivity's override, so a layout variant with the prefix appended is
		// used if one exists.
		setContentView(R.layout.main_activity);

		messageBox = findTextViewById(R.id.formFrame_messageBox);
		newOrderEditText = findEditTextById(R.id.formFrame_addNewOrder);

		orderItemsListToSplitView = findListViewById(R.id.formFrame_orderItemsListToSplitView);

		// The list must be loaded before showOrderItemsToSplitListView reads
		// formValues.orderItemsToSplitList.
		formValues.orderItemsToSplitList = OrdersModul.readPreparationOrdersLists();

	    orderItemsListToSplitView.setOnItemClickListener(new OrderItemsSplitDialogToSplitListener(this));

		// list behaviour on delete and insert
		orderItemsListToSplitView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		// Combined with always-scroll transcript mode, newly added rows appear at the bottom and
		// stay in view.
		orderItemsListToSplitView.setStackFromBottom(true);

		// list behaviour on onItemClick
		orderItemsListToSplitView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		showOrderItemsToSplitListView();

		CustomerDisplayModul.sendPreparationListToCustomerDisplay(formValues.orderItemsToSplitList);

		orderItemsListSplitedView = findListViewById(R.id.formFrame_orderItemsListSplitedView);

		formValues.orderItemsSplitedList = OrdersModul.readReadyOrdersLists();

		orderItemsListSplitedView.setOnItemClickListener(new OrderItemsSplitDialogSplitedListener(this));

	    // list behaviour on delete and insert
		orderItemsListSplitedView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		orderItemsListSplitedView.setStackFromBottom(true);

	    // list behaviour on onItemClick
		orderItemsListSplitedView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		showOrderItemsSplitedListView();

		CustomerDisplayModul.sendReadyListToCustomerDisplay(formValues.orderItemsSplitedList);

		// Runs last because it reads messageBox and the button views found from the layout above.
		showControlButtons();

	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(mUsbReceiver);
		super.onDestroy();
	}

	public void showControlButtons() {
		
		// Every button gets its own listener built with the same argument, so the tag set beside
		// each one is what distinguishes them here.
		Button settingsButton = findButtonById(R.id.formFrame_settingsButton);
		settingsButton.setTag(Constants.SETTINGS_BOTTON_TAG);
		settingsButton.setOnTouchListener( new OrderItemsSplitDialogControlButtonsListener(this));

		Button okButton = findButtonById(R.id.formFrame_OKButton);
		okButton.setTag(Constants.KEYBOARD_OK_BOTTON_TAG);
		okButton.setOnTouchListener( new OrderItemsSplitDialogControlButtonsListener(this));

		Button exitButton = findButtonById(R.id.formFrame_exitButton);
		exitButton.setTag(Constants.KEYBOARD_NO_BOTTON_TAG);
		exitButton.setOnTouchListener( new OrderItemsSplitDialogControlButtonsListener(this));

		Button toSplitedListButton = findButtonById(R.id.formFrame_toSplitedListButton);
		toSplitedListButton.setTag(Constants.ORDER_ITEMS_SPLIT_BOTTON_TAG);
		toSplitedListButton.setOnTouchListener( new OrderItemsSplitDialogControlButtonsListener(this));
		
		Button synchronizeButton = findButtonById(R.id.formFrame_synchronizeButton);
		synchronizeButton.setTag(Constants.ORDER_ITEMS_SINCHRONIZE_BOTTON_TAG);
		synchronizeButton.setOnTouchListener( new OrderItemsSplitDialogControlButtonsListener(this));

		Button undoSplitButton = findButtonById(R.id.formFrame_undoSplitButton);
		undoSplitButton.setTag(Constants.ORDER_ITEMS_UNDO_SPLIT_BOTTON_TAG);
		undoSplitButton.setOnTouchListener( new OrderItemsSplitDialogControlButtonsListener(this));

		Button deleteFromPreparationListButton = findButtonById(R.id.formFrame_deleteFromPreparationListButton);
		deleteFromPreparationListButton.setTag(Constants.DELETE_FROM_PREPARATION_LIST_BOTTON_TAG);
		deleteFromPreparationListButton.setOnTouchListener( new OrderItemsSplitDialogControlButtonsListener(this));

		Button deleteFromReadyListButton = findButtonById(R.id.formFrame_deleteFromReadyListButton);
		deleteFromReadyListButton.setTag(Constants.DELETE_FROM_READY_LIST_BOTTON_TAG);
		deleteFromReadyListButton.setOnTouchListener( new OrderItemsSplitDialogControlButtonsListener(this));

		// small screens: hide the button captions
		if (Constants.DEVICE_WIDTH < 500) {
			// DEVICE_WIDTH is in density-independent units, so a 480-unit screen clears these
			// captions while a 600-unit screen keeps them. The OK button's caption is left as it
			// is in both cases.
			messageBox.setText("");

			settingsButton.setText("");

			exitButton.setText("");

			toSplitedListButton.setText("");
			
			synchronizeButton.setText("");

			undoSplitButton.setText("");

			deleteFromPreparationListButton.setText("");

			deleteFromReadyListButton.setText("");
		}

	}

	public void showOrderItemsToSplitListView() {

		// The row strings are rebuilt from scratch each time, so stale rows do not survive a
		// reload.
		formValues.orderItemsToSplitViewArrayList = new ArrayList<String>();

		Vector<OrderItem> listFromOrderItems = formValues.orderItemsToSplitList.getOrderItems();
		// A null or empty list still binds an adapter over the new empty string list, so earlier
		// rows disappear.
		if ((listFromOrderItems == null) || (listFromOrderItems.size() == 0))
			refreshOrdersListToSplitView();

		// An empty, non-null preparation list also rebinds the ready list's adapter.
		if ((listFromOrderItems != null) && (listFromOrderItems.size() == 0))
			refreshOrdersListSplitedView();

		for (int i = 0; listFromOrderItems != null && i < listFromOrderItems.size(); i++) {

			OrderItem orderItem = listFromOrderItems.get(i);
			if (orderItem == null) {
				continue;
			}

			// Each add rebinds a whole new adapter, so n items create n adapters, and the last one
			// shows all rows.
			refreshOrdersListToSplitViewByAdd(orderItem);

		}

	    orderItemsListToSplitView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}

	public void refreshOrdersListToSplitViewByAdd(OrderItem orderItem) {

		String itemText = makeOrderItemText(this, orderItem);
		formValues.orderItemsToSplitViewArrayList.add(itemText);

		refreshOrdersListToSplitView();

	}

	public void refreshOrdersListToSplitView() {
		// This looks the view up with the plain findViewById, not the helper with a fallback, so
		// the layout must contain the view.
		orderItemsListToSplitView = (ListView) findViewById(R.id.formFrame_orderItemsListToSplitView);

		// Preparation rows are drawn in blue and ready rows in green, as set below.
		orderItemsListToSplitView.setAdapter(new ListAdapter(this,
				android.R.layout.simple_list_item_1,
				formValues.orderItemsToSplitViewArrayList, Color.BLUE));

	}

	public void showOrderItemsSplitedListView() {

		// Same rebuild as for the preparation list, but an empty ready list does not touch the
		// other list.
		formValues.orderItemsSplitedViewArrayList = new ArrayList<String>();

		Vector<OrderItem> listFromOrderItems = formValues.orderItemsSplitedList.getOrderItems();
		if ((listFromOrderItems == null) || (listFromOrderItems.size() == 0))
			refreshOrdersListSplitedView();

		for (int i = 0; listFromOrderItems != null && i < listFromOrderItems.size(); i++) {

			OrderItem orderItem = listFromOrderItems.get(i);
			if (orderItem == null) {
				continue;
			}

			// Nulls are skipped before this call, because makeOrderItemText dereferences the item.
			refreshOrdersListSplitedViewByAdd(this, orderItem);

		}

		orderItemsListSplitedView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

	}

	public void refreshOrdersListSplitedViewByAdd(MainActivity activity,
			OrderItem orderItem) {

		// The activity argument is only passed through to makeOrderItemText.
		String itemText = makeOrderItemText(activity, orderItem);
		formValues.orderItemsSplitedViewArrayList.add(itemText);

		refreshOrdersListSplitedView();

	}

	public void refreshOrdersListSplitedView() {
			orderItemsListSplitedView = (ListView) findViewById(R.id.formFrame_orderItemsListSplitedView);

			orderItemsListSplitedView.setAdapter(new ListAdapter(this,
					android.R.layout.simple_list_item_1,
					formValues.orderItemsSplitedViewArrayList, Color.GREEN));
	}

	public static String makeOrderItemText(MainActivity activity,
			OrderItem orderItem) {

		// The row text is just the order's id name, with no further formatting.
		return orderItem.getOrderIdName();
	}

}
