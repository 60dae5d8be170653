/*
 * Shows each string of a list as a newly built TextView in one colour, and gives the row that the
 * enclosing ListView reports as checked the checked-row text and background colours read from
 * resources.
 */
package de.meltadex.ordersmovement.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import de.meltadex.ordersmovement.R;
import de.meltadex.ordersmovement.config.Constants;

import java.util.ArrayList;

public class ListAdapter extends ArrayAdapter<String> {
	
	private static final String LOG_TAG = "ListAdapter";
	private static final boolean PRINT_LOG = false;
	
	private Context ctxt;
	private ArrayList<String> itemsList;
	/**
	 * Packed ARGB colour applied to every row's text before any checked-row colours are set.
	 */
	private int itemColor; 

	static class ViewHolder {
	    public TextView text;
	    public ImageView image;
	}
	
	/**
	 * The same list object goes to ArrayAdapter and into itemsList, so getView reads rows from the
	 * list whose size the adapter reports.
	 */
	public ListAdapter(final Context ctxt, int textViewResourceId, ArrayList<String> itemsList, int itemColor) {
		super(ctxt, textViewResourceId, itemsList);
		this.ctxt = ctxt;
		this.itemsList = itemsList;
		this.itemColor = itemColor;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent){

	     // A new view is built on each call, so each row starts from default styling and a row
	     // that is no longer checked loses the checked colours when it is redrawn.
	     TextView v = new TextView(ctxt);
	     // The list's colour comes first, so that a checked row keeps its own.
	     v.setTextColor(itemColor);
	     
	     // The cast requires the parent to be a ListView; getCheckedItemPosition gives
	     // ListView.INVALID_POSITION (-1) when no single row is checked, which matches no
	     // position.
	     ListView lv = (ListView) parent;
	     int checkedPosition = lv.getCheckedItemPosition();
	     if (checkedPosition == position) {
	    	 setViewColors(v);
	     }
	     
	     v.setTextSize(Constants.LISTVIEW_TEXT_SIZE);
	     v.setText(itemsList.get(position));
	     
	     return v;
		 
	}
	
	/**
	 * Both colour resources are read as strings and parsed with Color.parseColor; if either step
	 * fails, the error is logged and the row keeps the colours it already has.
	 */
	@SuppressLint({ "LongLogTag", "ResourceType" })
	private void setViewColors(TextView v) {
		
		
		try {
		    Resources resources= getContext().getApplicationContext().getResources();
			String backgroundColorStr = resources.getString(R.color.checked_list_item_background);
			String textColorStr = resources.getString(R.color.checked_list_item_textcolor);
			
			v.setTextColor(Color.parseColor(textColorStr));
			v.setBackgroundColor(Color.parseColor(backgroundColorStr));
			
		} catch (Exception ex) {
			Log.e(LOG_TAG + " setViewColors", ex.toString());
		} 
		
	}
			
}
