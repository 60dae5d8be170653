/*
 * Shared base for the app's screens. onCreate fills the static Constants with the application
 * context, the screen size in density-independent units, the base directory and the properties
 * before a subclass builds its layout. setContentView swaps the requested layout for a variant
 * whose name has Constants.LAYOUT_PREFIX appended, when such a layout exists. The findXxxById
 * helpers never return null: a missing or differently typed view is replaced by a new widget that
 * is not part of the layout. startOtherActivity and Exit handle moving to another screen and
 * quitting.
 */
package de.meltadex.ordersmovement;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import de.meltadex.ordersmovement.config.Constants;
import de.meltadex.ordersmovement.util.DevicesUtil;
import de.meltadex.ordersmovement.util.FileUtil;

public class BaseActivity extends Activity {

	private static final String LOG_TAG = "BaseActivity";
	private static final boolean PRINT_LOG = false;

	public Bundle bundleSavedInstanceState;

	public boolean checkSystemOK = true;
	public boolean checkLizensOK = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// A null state is replaced by an empty Bundle, so subclasses can read
		// bundleSavedInstanceState without a null check.
		bundleSavedInstanceState = savedInstanceState;

		if (savedInstanceState == null)
			bundleSavedInstanceState = new Bundle();

		super.onCreate(bundleSavedInstanceState);

		// Stored before readProperties below, which receives this context.
		Constants.APPLICATION_CONTEXT = getApplicationContext();

		DisplayMetrics metric = DevicesUtil.getMetricsDisplay(this);

		// device size in density independent pixels
		Constants.DEVICE_WIDTH = (int)(metric.widthPixels/ (metric.xdpi / DisplayMetrics.DENSITY_DEFAULT));
		// Pixels are divided by the physical dots per inch over DENSITY_DEFAULT (160), then
		// truncated; e.g. 1280 px at xdpi 320 gives 640.
		Constants.DEVICE_HIGHT = (int)(metric.heightPixels/ (metric.ydpi / DisplayMetrics.DENSITY_DEFAULT));

		Log.d("onCreate", metric.toString());

		// Must run before any content is set, which holds because subclasses call setContentView
		// only after super.onCreate returns.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The directory is searched only while the path is still empty; StartActivity fills in a
		// default if the search leaves it empty.
		if (Constants.BASE_DIR_PATH.equals("")) {
			Constants.BASE_DIR_PATH = FileUtil.findDir(Constants.SYSTEM_MOUNT_DIR, Constants.APP_CONFIG_DIR_NAME);
		}

		Constants.readProperties(Constants.APPLICATION_CONTEXT);

		if (bundleSavedInstanceState != null)
			Log.d("onCreate", bundleSavedInstanceState.toString());

	}
	
	/**
	 * orverride original setContentView method
	 */
	@SuppressLint("LongLogTag")
	@Override
	public void setContentView(int layoutResID) {

		Resources resource = getApplicationContext().getResources();

		String resourceName = resource.getResourceEntryName(layoutResID);
		String resourceNameExtend = resourceName + Constants.LAYOUT_PREFIX;

		// getIdentifier returns 0 when no layout has the extended name, for example main_activity
		// plus the prefix, and then the requested layout is used unchanged.
		int layoutResIDNew = resource.getIdentifier(resourceNameExtend, "layout", getPackageName());

		if (layoutResIDNew == 0)
			layoutResIDNew = layoutResID;

		super.setContentView(layoutResIDNew);
	}
	
	@SuppressLint("LongLogTag")
	public int getLayoutResourceID(Activity activity, int layoutResID) {

		Resources resource = activity.getApplicationContext().getResources();

		String resourceName = resource.getResourceEntryName(layoutResID);
		String resourceNameExtend = resourceName + Constants.LAYOUT_PREFIX;

		int layoutResIDNew = resource.getIdentifier(resourceNameExtend, "layout", activity.getPackageName());

		if (layoutResIDNew == 0)
			layoutResIDNew = layoutResID;

		return layoutResIDNew;
	}
	
	/*
	 * Get UI fields by ID's
	 */

	@SuppressLint("LongLogTag")
	public TextView findTextViewById(int ID) {
		// A ClassCastException from a view of another type is swallowed, so the result is null and
		// is handled like a missing view.
		TextView view = null;
		try {
			view = (TextView) findViewById(ID);
		} catch (Exception e) {
		}
		// The substitute TextView is not attached to any layout, so text set on it is never shown,
		// but callers never get a NullPointerException.
		if (view == null)
			view = new TextView(getApplicationContext());

		return view;
	}

	@SuppressLint("LongLogTag")
	public ListView findListViewById(int ID) {
		ListView view = null;
		try {
			view = (ListView) findViewById(ID);
		} catch (Exception e) {
		}
		if (view == null)
			view = new ListView(getApplicationContext());

		return view;
	}

	@SuppressLint("LongLogTag")
	public EditText findEditTextById(int ID) {
		EditText view = null;
		try {
			view = (EditText) findViewById(ID);
		} catch (Exception e) {
		}
		if (view == null)
			view = new EditText(getApplicationContext());

		return view;
	}

	@SuppressLint("LongLogTag")
	public ImageButton findImageButtonById(int ID) {
		ImageButton button = null;
		try {
			button = (ImageButton) findViewById(ID);
		} catch (Exception e) {
		}
		if (button == null)
			button = new ImageButton(getApplicationContext());

		return button;
	}

	@SuppressLint("LongLogTag")
	public Button findButtonById(int ID) {
		Button button = null;
		try {
			button = (Button) findViewById(ID);
		} catch (Exception e) {
		}
		if (button == null)
			button = new Button(getApplicationContext());

		return button;
	}

	@SuppressLint("LongLogTag")
	public ImageView findImageViewById(int ID) {
		ImageView view = null;
		try {
			view = (ImageView) findViewById(ID);
		} catch (Exception e) {
		}
		if (view == null)
			view = new ImageView(getApplicationContext());

		return view;
	}

	/*
	 * Standart Activity managment
	 */

	public void startOtherActivity(Class nextActivityClass) {

		Intent intent = new Intent(this, nextActivityClass);
		startActivity(intent);
		// Finishing after the start takes this screen off the back stack, so Back does not return
		// to it.
		finish();
	}

	/**
	 * Each step has its own try block, so a failure in one step still lets the next step run.
	 * killProcess normally does not return, so System.exit acts only as a fallback.
	 */
	public void Exit() {
		try {
			finish();
		} catch (Exception e) {
		}
		try {
			android.os.Process.killProcess(android.os.Process.myPid());
		} catch (Exception e) {
		}
		try {
			System.exit(0);
		} catch (Exception e) {
		}
	}

}
