/*
 * Holds the main screen's shared state: the list of orders waiting to be moved, the list already
 * moved, the text shown for each, and the current selection in each list. The item click listeners
 * fill the selection fields. The control button actions read them and call initTempValues after
 * each move, undo or delete.
 */
package de.meltadex.ordersmovement.container;

import de.meltadex.ordersmovement.bean.OrderItem;
import de.meltadex.ordersmovement.bean.OrderItems;
import de.meltadex.ordersmovement.config.Constants;

import java.util.ArrayList;

public class MainActivityFormValues {

	public OrderItems orderItemsToSplitList;
	public OrderItems orderItemsSplitedList;
	public ArrayList<String> orderItemsToSplitViewArrayList;
	public ArrayList<String> orderItemsSplitedViewArrayList;

	/**
	 * Index and item are set together by a list click; the move, undo and delete actions treat a
	 * list as selected only when its item, and for delete also its index, is set.
	 */
	public int selectedToSplitIndex = Constants.ORDER_ITEM_UNSELECTED;
	public OrderItem selectedToSplitOrderItem = null;
	public int selectedSplitedIndex = Constants.ORDER_ITEM_UNSELECTED;
	public OrderItem selectedSplitedOrderItem = null;

	public MainActivityFormValues() {
		init();
	}

	private void init() {
		orderItemsToSplitViewArrayList = new ArrayList<String>();
		orderItemsSplitedViewArrayList = new ArrayList<String>();
	}

	public void initTempValues() {
		selectedToSplitIndex = Constants.ORDER_ITEM_UNSELECTED;
		selectedToSplitOrderItem = null;
		selectedSplitedIndex = Constants.ORDER_ITEM_UNSELECTED;
		selectedSplitedOrderItem = null;
	}
}
