/*
 * Item click listener for the ready list. It stores the tapped position and a clone of the item at
 * that position in orderItemsSplitedList as the ready-list selection, then marks the row checked.
 * The undo and delete actions read that selection.
 */
package de.meltadex.ordersmovement.listener;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import de.meltadex.ordersmovement.MainActivity;

public class OrderItemsSplitDialogSplitedListener implements AdapterView.OnItemClickListener {
	private static final String LOG_TAG = "OrderItemsSplitDialogSplitedListener";
	public MainActivity activity;

	public OrderItemsSplitDialogSplitedListener(MainActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("LongLogTag")
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		try {
			activity.formValues.selectedSplitedIndex = position;
			// If the lookup throws, the position is already stored but the item keeps its previous
			// value; the row below is checked either way.
			activity.formValues.selectedSplitedOrderItem = activity.formValues.orderItemsSplitedList.getOrderItem(position).cloneOrderItem();
		} catch (Exception e) {
			Log.d(LOG_TAG + " onItemClick", "selectedSplitedIndex=" + position + " " + e.toString());
		}
		activity.orderItemsListSplitedView.setItemChecked(position, true);
		
		Log.d(LOG_TAG + " onItemClick", "selectedSplitedIndex=" + activity.formValues.selectedSplitedIndex);
	}
}
