/*
 * Launch screen that shows an indeterminate progress dialog while setup runs on a background
 * thread. On first start, when no base directory is known, it sets the directory on external
 * storage and installs default directories, property files and templates. It then reloads the
 * properties, sends a synchronize command to the server and opens MainActivity, and it does so
 * even when an exception occurs. startOtherActivity also finishes this activity, so it leaves the
 * back stack.
 */
package de.meltadex.ordersmovement;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import de.meltadex.ordersmovement.config.Constants;
import de.meltadex.ordersmovement.modul.CustomerDisplayModul;
import de.meltadex.ordersmovement.modul.InstallModul;
import de.meltadex.ordersmovement.util.DevicesUtil;
import de.meltadex.ordersmovement.util.StringsUtil;

import java.io.File;

@SuppressLint("NewApi")
public class StartActivity extends BaseActivity {

	private final static String LOG_TAG = "StartActivity";
	private final static boolean PRINT_LOG = true;

	public static String START_LOG_ERROR = "";
	public static final String ERROR_CHECK_DATABASE = "Check Database error";
	public static final String ERROR_CHECK_SEC_KEY  = "Check sec.key file false";
	public static final String ERROR_SYSTEMDATE     = "Systemdate is false";
	
	public Bundle bundleSavedInstanceState;

	// References to the various views the Activity uses
	public TextView messageBoxView;
	public View formView;

	// Dialog used to display status/warning messages to the user
	private ProgressDialog progressDialog;
	
	/** Called when the activity is first created. */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This passes this class's own field, which hides BaseActivity's field of the same name
		// and is still null here. BaseActivity therefore replaces it with an empty Bundle.
		super.onCreate(bundleSavedInstanceState);

		Constants.readProperties(Constants.APPLICATION_CONTEXT);
		
		setContentView(R.layout.start);

		formView = findViewById(R.id.startForm);
		messageBoxView = (TextView) findViewById(R.id.startForm_messageBox);

		Log.i(LOG_TAG, "start ");

		showMainActivity();
	}
	
	public void showMainActivity(){

		String toastAnnotation = StringsUtil.getStringFromResource(this, R.string.app_name);
		String toastMessage = StringsUtil.getStringFromResource(this, R.string.app_system_check);
		// The dialog stays up until the background thread dismisses it on both the success path
		// and the error path.
		progressDialog = ProgressDialog.show(this, toastAnnotation, 
				toastMessage, true);
		
		START_LOG_ERROR = "";
		
		checkSystemOK      = true;
		
		// The sleeps and file work run off the UI thread, so the dialog keeps showing.
		new Thread() { 
		    public void run() { 
				try { 

					Log.i(LOG_TAG + " start", Constants.BASE_DIR_PATH);
					
					// first start: create the application directory and install default files
					if (Constants.BASE_DIR_PATH.equals("")) {
						
				    	// Reached only if BaseActivity's directory search left the path empty.
				    	Constants.BASE_DIR_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
				    			+ File.separator + Constants.APP_CONFIG_DIR_NAME;

						Log.i(LOG_TAG + " start", Constants.BASE_DIR_PATH);
				    	
				    	installFiles();
						
						DevicesUtil.Sleep(4000);
					}

					DevicesUtil.Sleep(1000);
					
					// The properties are read again here so that files installed on first start
					// are picked up.
					Constants.readProperties(Constants.APPLICATION_CONTEXT);
					
					CustomerDisplayModul.sendSynchronizeCommandToServer();

					progressDialog.dismiss();

					startOtherActivity(MainActivity.class);

				} catch (Exception e) { 
					// The main screen still opens, with the lists saved before.
					progressDialog.dismiss();
					startOtherActivity(MainActivity.class);
					Log.e("show Main thread", e.getMessage());
				}
		    } 
		}.start();

	}
	
    private void installFiles() {

    	// The directories are created first, because the copies below write into them.
    	InstallModul.createDirs();

    	InstallModul.copyPropertyFiles();

    	InstallModul.copyTemplates();
    }

}
