/*
 * Wraps a Vector of OrderItem with index-based add, set, get and remove, lookup and removal by
 * name, a copy and text forms. A Vector passed to the constructor or to setOrderItems is stored as
 * is and not copied, so the caller and this object share it. totalPrice and totalProductCount are
 * only ever zeroed in this class.
 */
package de.meltadex.ordersmovement.bean;

import android.annotation.SuppressLint;
import android.util.Log;

import java.io.Serializable;
import java.util.Vector;

public class OrderItems implements Serializable {
	
	private static final String LOG_TAG = "OrderItems";
	private static final long serialVersionUID = 2L;
	
	private static final boolean PRINT_LOG = false;
	
	public OrderItems() {
		orderItemsList = new Vector<OrderItem>();
		totalPrice = 0;
	}
	
	public OrderItems(Vector<OrderItem> orderItems) {
		this.orderItemsList = orderItems;
		totalPrice = 0;
	}
	
	private float totalPrice;
	private int totalProductCount;
	private Vector<OrderItem> orderItemsList;
	
	/**
	 * An index out of range is logged and yields null instead of throwing, so callers must check
	 * for null.
	 */
	public OrderItem getOrderItem(int location) {
		OrderItem retOrderItem = null;
		try {
			retOrderItem = orderItemsList.get(location);
		} catch (Exception ex) {
			Log.e(LOG_TAG + " getOrderItem", ex.getMessage() + "");
		}
		
		return retOrderItem;
	}
	
	public int size() {
		return orderItemsList.size();
	}
	
	public void clear() {
		orderItemsList.clear();
		totalPrice = 0;
		totalProductCount = 0;
	}
	
	
	public void addOrderItem(OrderItem newOrderItem) {
		orderItemsList.add(newOrderItem);
	}
	
	public void setOrderItem(int index, OrderItem newOrderItem) {
		orderItemsList.set(index, newOrderItem);
	}
	
	/**
	 * A null argument counts as already present. Matching calls equals on the candidate, so a
	 * stored "12 " matches a candidate "12", but a stored "12" does not match a candidate "12 ".
	 */
	public boolean isInOrderItemsList(OrderItem newOrderItem) {
		if (newOrderItem == null) {
			return true;
		}
		
		for(int i = 0; i < orderItemsList.size(); i++) {
			OrderItem oi = orderItemsList.get(i);
			
			if (newOrderItem.equals(oi)) {
				return true;
				
			}
		}
		return false;
	}

	
	public void addOrderItem(int location, OrderItem newOrderItem) {
		orderItemsList.add(location, newOrderItem);
	}
	
	/**
	 * Matches names exactly, without trimming; a null or empty list is left as it is.
	 */
	public void removeItemsByOrderIdName(String orderIdName) {
		
		if (orderIdName == null) {
			return;
		}
		
		if (orderItemsList == null || orderItemsList.size() == 0) {
			return;
		}
		
		// After a removal, i steps back so the element that shifted into slot i is also checked:
		// for A, A, B, removing A deletes both A entries and keeps B.
		for (int i = 0;  i < orderItemsList.size(); i++) {
			OrderItem oi = orderItemsList.get(i);
			if (oi != null && oi.getOrderIdName().equals(orderIdName)) {
	    		orderItemsList.remove(i);
	    		i--;
	    	}
	    }
		
	}
	
	
	/**
	 * An invalid index is logged and ignored, and the list is left unchanged.
	 */
	@SuppressLint("LongLogTag")
	public void removeOrderItems(int deletedIndex) {
		try {
			
			orderItemsList.remove(deletedIndex);
		} catch (Exception ex) {
			Log.e(LOG_TAG + " removeOrderItems", ex.toString() + " deletedIndex=" + deletedIndex);
		} 
	}

	/**
	 * Returns the live Vector, so changes made through it act on this object's list directly.
	 */
	public Vector<OrderItem> getOrderItems() {
		return orderItemsList;
	}

	public void setOrderItems(Vector<OrderItem> orderItems) {
		this.orderItemsList = orderItems;
	}

	public float getTotalPrice() {
		return totalPrice;
	}
	
	public int getTotalProductCount() {
		return totalProductCount;
	}

	/**
	 * Builds a new Vector from cloneOrderItem copies and skips null entries and failed clones. The
	 * totals of the copy start at zero. If the list is null, the copy keeps the empty Vector from
	 * its constructor.
	 */
	@Override
	public OrderItems clone() {
		OrderItems clonedObj = new OrderItems();

		if (orderItemsList != null) {
			Vector<OrderItem> newOrderItemsList = new Vector<OrderItem>();
			for (int i = 0; i < orderItemsList.size(); i++) {
				OrderItem oi = orderItemsList.get(i);
				if (oi == null) {
					continue;
				}
				OrderItem clonedOi = oi.cloneOrderItem();
				if (clonedOi != null) {
					newOrderItemsList.add(clonedOi);
				}
			}
			clonedObj.setOrderItems(newOrderItemsList);
		} 
		return clonedObj;
	}
	
	@Override
	public String toString() {
		String retStr = "OrderItemList [totalPrice=" + totalPrice + "" +
	    		", totalProductCount=" + totalProductCount;
		for(int i = 0; i < orderItemsList.size(); i++) {
			OrderItem oi = orderItemsList.get(i);
		    retStr += "i=" + i + " " + oi.toString();
		}
		
		retStr += "]";
		return retStr;
	}
	
	/**
	 * Example: items 12 and 13 give "12;13;", and an empty list gives "".
	 */
	public String toCSV() {
		String retStr = "";
		
		for(int i = 0; i < orderItemsList.size(); i++) {
			OrderItem oi = orderItemsList.get(i);
			retStr += oi.toCSV();
		}
		
		return retStr;
	}

}
