/*
 * Base class for the app's dialog fragments, with view helpers. setDialogPosition moves an
 * AlertDialog's window by rewriting the x and y of its layout attributes. Each find*ById helper
 * looks up a child of the given view and never returns null. A failed cast is logged, and a
 * missing id or failed cast yields a new, unattached widget of the requested type, built from the
 * view's context. Callers can then configure the result without null checks, though such a
 * fallback widget is never shown.
 */
package de.meltadex.ordersmovement.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

@SuppressLint({ "ValidFragment", "NewApi", "LongLogTag" })

public class BaseDialog extends DialogFragment {
	private static final String LOG_TAG = "BaseDialog";

	@SuppressLint("NewApi")
	public static AlertDialog setDialogPosition(AlertDialog dialog, int xPosition, int yPosition) {
		Window window = dialog.getWindow();
		// The attributes object only takes effect once it is passed back through setAttributes; x
		// and y are offsets read relative to the window's gravity.
		WindowManager.LayoutParams param = dialog.getWindow().getAttributes();
		param.x = xPosition; // x position
		param.y = yPosition; // y position
		window.setAttributes(param);
		return dialog;
	}
	

	public EditText findEditTextById(View view, int layoutID) {
		EditText editText = null;
		try {
			editText = (EditText) view.findViewById(layoutID);
		} catch (Exception e) {
			Log.e(LOG_TAG + " findEditTextById", "layoutID=" + layoutID + " "+ e.toString());
		}
		// Reached both when the id is not in the layout and when the cast above threw.
		if (editText == null) {
			editText =  new EditText(view.getContext());
		}
		// The Done keyboard action is applied to fallback widgets as well as found ones.
		editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		return editText;
	}

	public TextView findTextViewById(View view, int layoutID) {
		TextView textView = null;
		try {
			textView = (TextView) view.findViewById(layoutID);
		} catch (Exception e) {
			Log.e(LOG_TAG + " findTextViewById", "layoutID=" + layoutID + " "+ e.toString());
		}
		if (textView == null) {
			textView =  new TextView(view.getContext());
		}
		return textView;
	}
	
	public Button findButtonById(View view, int layoutID) {
		Button button = null;
		try {
			button = (Button) view.findViewById(layoutID);
		} catch (Exception e) {
			Log.e(LOG_TAG + " findButtonById", "layoutID=" + layoutID + " "+ e.toString());
		}
		if (button == null) {
			button =  new Button(view.getContext());
		}
		return button;
	}

	public ListView findListViewById(View view, int layoutID) {
		ListView listView = null;
		try {
			listView = (ListView) view.findViewById(layoutID);
		} catch (Exception e) {
			Log.e(LOG_TAG + " findListViewById", "layoutID=" + layoutID + " "+ e.toString());
		}
		if (listView == null) {
			listView =  new ListView(view.getContext());
		}
		return listView;
	}
	
}
