/*
 * Item click listener for the preparation list. It stores the tapped position and a clone of the
 * item there from orderItemsToSplitList as the preparation-list selection, then marks the row
 * checked. The move and delete actions read that selection.
 */
package de.meltadex.ordersmovement.listener;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import de.meltadex.ordersmovement.MainActivity;

public class OrderItemsSplitDialogToSplitListener implements AdapterView.OnItemClickListener {
	private static final String LOG_TAG = "OrderItemsSplitDialogToSplitListener";
	public MainActivity activity;

	public OrderItemsSplitDialogToSplitListener(MainActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("LongLogTag")
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		try {
			activity.formValues.selectedToSplitIndex = position;
			// If the lookup throws, the index stays set while the item keeps its previous value;
			// the exception is only logged.
			activity.formValues.selectedToSplitOrderItem = activity.formValues.orderItemsToSplitList.getOrderItem(position).cloneOrderItem();
			Log.d(LOG_TAG + " onItemClick", "selectedToSplitIndex=" + position);
		} catch (Exception e) {
			Log.d(LOG_TAG + " onItemClick", "selectedToSplitIndex=" + position + " " + e.toString());
		}
		
		// Checking runs outside the try, so the row is highlighted even when storing the item
		// failed.
		activity.orderItemsListToSplitView.setItemChecked(position, true);
		Log.d(LOG_TAG + " onItemClick", "selectedToSplitIndex=" + activity.formValues.selectedToSplitIndex);
	}
}
