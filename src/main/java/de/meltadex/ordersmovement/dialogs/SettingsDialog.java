/*
 * Settings dialog for the customer display message prefix, the display server address and the
 * print server address, all held in static Constants fields. onCreateDialog inflates the form and
 * fills each field from the current values. It wires the save and cancel buttons through touch
 * listeners that act only on ACTION_UP. Save validates, writes the values back into Constants and
 * persists them, then closes the dialog; cancel only closes it.
 */
package de.meltadex.ordersmovement.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import de.meltadex.ordersmovement.MainActivity;
import de.meltadex.ordersmovement.R;
import de.meltadex.ordersmovement.config.Constants;
import de.meltadex.ordersmovement.util.ParserUtils;

@SuppressLint({ "ValidFragment", "NewApi" })
public class SettingsDialog extends BaseDialog {
	private static final String LOG_TAG = "SettingsDialog";

	// Supplies the builder context and the inflater; it is set only through the constructor.
	private MainActivity activity;

	EditText messagePrefix;
	EditText serverIP;
	EditText serverPort;
	EditText printerIP;
	EditText printerPort;

	@SuppressLint("ValidFragment")
	public SettingsDialog(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		LayoutInflater inflater = activity.getLayoutInflater();

		View settingsDialogForm = inflater.inflate(R.layout.settings_dialog, null);

		messagePrefix = (EditText) settingsDialogForm.findViewById(R.id.settingsDialogForm_messagePrefix);
		// An empty prefix leaves the layout's own text in the field instead of overwriting it with
		// nothing.
		if (!Constants.CUSTOMER_DISPLAY_MESSAGE_PREFIX.equals("")) {
			messagePrefix.setText(Constants.CUSTOMER_DISPLAY_MESSAGE_PREFIX);
		}
		serverIP = (EditText) settingsDialogForm.findViewById(R.id.settingsDialogForm_serverIP);
		serverIP.setText(Constants.CUSTOMER_DISPLAY_SERVER_IP);
		serverPort = (EditText) settingsDialogForm.findViewById(R.id.settingsDialogForm_serverPort);
		// Ports are ints, so they are concatenated with an empty string to get text, e.g. 8080
		// becomes "8080".
		serverPort.setText("" + Constants.CUSTOMER_DISPLAY_SERVER_PORT);
		printerIP = (EditText) settingsDialogForm.findViewById(R.id.settingsDialogForm_printerIP);
		printerIP.setText(Constants.PRINT_SERVER_IP);
		printerPort = (EditText) settingsDialogForm.findViewById(R.id.settingsDialogForm_printerPort);
		printerPort.setText("" + Constants.PRINT_SERVER_PORT);

		Button saveSettingsButton = (Button) settingsDialogForm.findViewById(R.id.settingsDialogForm_saveSettingsButton);
		Button cancelNoButton = (Button) settingsDialogForm.findViewById(R.id.settingsDialogForm_cancelButton);

		cancelNoButton.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("LongLogTag")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					Log.d(LOG_TAG + " setOnTouchListener.onTouch NO", event.toString());
					dismiss();
				}

				// Returning false leaves the touch unconsumed, so the button's normal press
				// handling still runs.
				return false;
			}
		});

		saveSettingsButton.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("LongLogTag")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					Log.d(LOG_TAG + " setOnTouchListener.onTouch OK", event.toString());
					// The dialog closes even when the save is rejected for an empty server IP or
					// port, so those edits are lost.
					setAndSaveProperties();
					dismiss();
				}

				return false;
			}
		});

		builder.setView(settingsDialogForm);
		return builder.create();
	}

	// Server IP and port must both be non-empty, or nothing is saved at all, including prefix and
	// printer values. A port that is not a positive number keeps the old port, as on loading.
	private void setAndSaveProperties() {

		// Every value is trimmed first, so a field holding only spaces counts as empty in the
		// check below.
		String newMessagePrefixStr = messagePrefix.getText().toString().trim();
		String newIPStr = serverIP.getText().toString().trim();
		String newPortStr = serverPort.getText().toString().trim();
		String newPrinterIPStr = printerIP.getText().toString().trim();
		String newPrinterPortStr = printerPort.getText().toString().trim();

		if (newIPStr == null || newIPStr.equals("") || newPortStr == null || newPortStr.equals("")) {
			return;
		}

		// set and save properties
		Constants.CUSTOMER_DISPLAY_MESSAGE_PREFIX = newMessagePrefixStr;
		Constants.CUSTOMER_DISPLAY_SERVER_IP = newIPStr;
		// Any parsed result of zero or below leaves the current port in place.
		int newPort = ParserUtils.getIntFromString(newPortStr);
		if (newPort > 0) {
			Constants.CUSTOMER_DISPLAY_SERVER_PORT = newPort;
		}
		// The printer IP is not checked, so an empty field stores an empty address.
		Constants.PRINT_SERVER_IP = newPrinterIPStr;
		int newPrinterPort = ParserUtils.getIntFromString(newPrinterPortStr);
		if (newPrinterPort > 0) {
			Constants.PRINT_SERVER_PORT = newPrinterPort;
		}

		// Persists once, after every static value has been updated in memory.
		Constants.saveProperties();
	}

}
