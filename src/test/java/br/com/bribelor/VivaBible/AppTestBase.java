/*
 * Gives the app tests a shared way to start the launcher screen and to follow each screen's
 * started Intents into real activities built by Robolectric. Every helper ends by idling the main
 * looper, so the views read next already reflect what the tap or selection posted. firstStart
 * builds on launch by polling the stored property until the first-run verse fix has finished. The
 * statics are cleared before each test so that no helper, screen position or singleton carries
 * over between tests.
 */
package br.com.bribelor.VivaBible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.bribelor.VivaBible.Util.DataBaseHelper;
import br.com.bribelor.VivaBible.Util.PropertyUtil;
import br.com.bribelor.VivaBible.Util.ReadingReferences;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Drives the app as a user does: from the manifest's launcher, then from screen to screen through
 * the Intents that each screen starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/** Robolectric keeps static fields across tests while each test gets a new data folder. */
	@Before
	public void resetStatics() throws Exception {
		// Each field is set back to null, so the next use of these classes starts from no saved
		// value instead of one left by an earlier test.
		setStatic(DataBaseHelper.class, "dbHelper");
		setStatic(ReadingReferences.class, "instance");
		setStatic(NviBibleVerseManagementActivity.class, "nrLivro");
		setStatic(NviBibleVerseManagementActivity.class, "nrCapitulo");
		setStatic(NviBibleVerseManagementActivity.class, "nrVersiculo");
	}

	private static void setStatic(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, null);
	}

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the activity that the manifest names as launcher, as a tap on the app's icon does. */
	static NviBibleHomeActivity launch() throws Exception {
		// getLaunchIntentForPackage returns null when the manifest declares no launcher, and the
		// cast fails if the launcher is any screen other than the home activity.
		Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
		return (NviBibleHomeActivity) open(intent);
	}

	/** The first start: waits while the verse fix runs under its dialog until it is recorded. */
	static NviBibleHomeActivity firstStart() throws Exception {
		NviBibleHomeActivity home = launch();
		// The deadline is 20 seconds on the uptime clock. Each pass sleeps so that the fix's own
		// thread can progress, and idles so that main-thread callbacks such as closing the dialog
		// can run.
		long end = SystemClock.uptimeMillis() + 20000;
		while (!"1".equals(PropertyUtil.getProperty("updateVersesVersion", home))) {
			assertTrue("the verse fix did not finish", SystemClock.uptimeMillis() < end);
			Thread.sleep(20);
			idle();
		}
		// One more idle runs whatever the finished fix posted after it wrote the property.
		idle();
		return home;
	}

	static Activity open(Intent intent) throws Exception {
		// The Intent must name an explicit component, because getComponent is null for an implicit
		// one; setup() drives the activity through create, start and resume, as the system does
		// before the screen becomes usable.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	/** Opens the activity that the given screen started last. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from) throws Exception {
		// getNextStartedActivity removes the Intent it returns, so each call takes the following
		// start; when nothing was started it returns null and open then fails.
		return (T) open(shadowOf(from).getNextStartedActivity());
	}

	/** Taps a view and lets the main thread run what it posted. */
	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	static void select(Activity activity, int spinnerId, int position) {
		((Spinner) activity.findViewById(spinnerId)).setSelection(position);
		idle();
	}

	static void idle() {
		// Advances the paused main looper's clock by 100 ms and runs everything due by then; work
		// posted with a longer delay is still pending afterwards.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** The row on screen at a position of a list. */
	static TextView row(Activity activity, int listId, int position) {
		ListView list = (ListView) activity.findViewById(listId);
		// getChildAt counts only the rows on screen, so the first visible position is subtracted:
		// position 5 with row 3 at the top gives child 2. A row scrolled out of view gives null.
		return (TextView) list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** Taps the row at a position of a list. */
	static void tapRow(Activity activity, int listId, int position) {
		ListView list = (ListView) activity.findViewById(listId);
		// The view, position and id are passed as a real tap passes them, so the list's click
		// listener receives the same arguments.
		list.performItemClick(row(activity, listId, position), position, list.getItemIdAtPosition(position));
		idle();
	}

	static void assertTitle(String expected, Activity reader) {
		assertEquals(expected, ((TextView) reader.findViewById(R.id.txtCapitulo)).getText().toString());
	}
}
