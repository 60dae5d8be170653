/*
 * Serializable, cloneable value that holds one order's name. Two items are equal when the other
 * item's trimmed name equals this item's name. toCSV writes the name followed by the CSV
 * separator.
 */
package de.meltadex.ordersmovement.bean;

import android.annotation.SuppressLint;
import android.util.Log;

import de.meltadex.ordersmovement.config.Constants;

import java.io.Serializable;

public class OrderItem implements Serializable, Cloneable {

	private static final String LOG_TAG = "OrderItem";
	private static final long serialVersionUID = 11L;
	
	
	public OrderItem() {
		init();
	}
	
	public OrderItem(String orderIdName) {
		init();
		this.orderIdName = orderIdName;
	}
	
	/**
	 * Sets the name to "" so that both constructors start from a non-null name; Id is left at its
	 * default.
	 */
	public void init() {
		orderIdName = "";
	}
	
	private long Id;
	private String orderIdName;
	
	
	public String getOrderIdName() {
		return orderIdName;
	}

	public void setOrderIdName(String orderIdName) {
		this.orderIdName = orderIdName;
	}

	/**
	 * Shallow copy through Object.clone; if clone throws, the error is logged and null is
	 * returned, and OrderItems.clone drops such nulls.
	 */
	@SuppressLint("LongLogTag")
	public OrderItem cloneOrderItem () {
		OrderItem clonedObj = null;
		try {
			clonedObj = (OrderItem) clone();
		} catch (Exception ex) {
			Log.e(LOG_TAG + " cloneOrderItem", ex.toString());
		} 
		return clonedObj;
	} 
	
	@Override
	public boolean equals(Object obj) { 
        if (this == obj) 
            return true; 
        
        
        try {
        	OrderItem o = (OrderItem) obj; 
            
            // Only the argument's name is trimmed: "12".equals(item "12 ") is true, but "12
            // ".equals(item "12") is false; a null or non-OrderItem argument throws inside the try
            // and yields false.
            if (o.getOrderIdName() != null && o.getOrderIdName().trim().equals(orderIdName)) {
            	return true;
            } else {
            	return false;
            }
        } catch (Exception ex) {
        	return false;
        }
       
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Override
	public String toString() {
		return "OrderItem [Id=" + Id + ", orderIdName=" + orderIdName + "]";
	}
	
	/**
	 * Example: name "12" with separator ";" gives "12;", so joined items end with a trailing
	 * separator.
	 */
	public String toCSV() {
		String csvString = "";
		
		String csv_s = Constants.CSV_SEPARATER;
		
		csvString += orderIdName + csv_s;

		return csvString;
	}
	
}
