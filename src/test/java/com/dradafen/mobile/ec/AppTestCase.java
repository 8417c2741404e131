package com.dradafen.mobile.ec;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.data.LoginStatus;
import com.dradafen.mobile.ec.data.NotificationInfoManager;
import com.dradafen.mobile.ec.json.ApiHttpClient;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.login.LoginActivity;
import com.dradafen.mobile.ec.util.PreferencesHelper;
import com.dradafen.mobile.ec.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * Runs the app under Robolectric against the back end's stand-in, started once per test JVM on a
 * loopback port and put back to its seed data before each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp", shadows = { RealTabHost.class, RealTabHost.RealTabSpec.class })
public abstract class AppTestCase {

	protected StubServer server;

	@Before
	public void startServer() {
		server = StubServer.shared();
		server.reset();
		ApiHttpClient.clearCookies();
		LoginStatus.getInstance().clear();
		NotificationInfoManager.instance = null;
		ApiClient.bankCardCount = 1;
		ToastUtil.fundDetailMap = null;
	}

	/** Lets this test's requests end within it, so that no late answer reaches the next test. */
	@After
	public void finishRequests() {
		ThreadPoolExecutor requests = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		waitUntil(() -> requests.getActiveCount() == 0 && requests.getQueue().isEmpty());
	}

	/** Idles the main looper until the condition holds, letting background requests finish. */
	protected void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out waiting", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	protected <T extends Activity> T start(Class<T> type) {
		return start(type, new Intent());
	}

	protected <T extends Activity> T start(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent);
		return controller.setup().get();
	}

	/** Starts the activity that the given one asked to start, with the intent it gave. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T startNext(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertTrue("no activity started", next != null);
		assertTrue("started " + next.getComponent(), type.getName().equals(next.getComponent().getClassName()));
		return start(type, next);
	}

	/**
	 * Logs in through the login screen as a user does: account, password, the login button; waits
	 * until the app holds the login state. Returns the login screen (which goes on to its next step).
	 */
	protected LoginActivity login(String account, String password) {
		LoginActivity login = start(LoginActivity.class);
		((EditText) login.findViewById(R.id.login_username_et)).setText(account);
		((EditText) login.findViewById(R.id.login_password_et)).setText(password);
		login.findViewById(R.id.login_bt).performClick();
		waitUntil(() -> PreferencesHelper.getBooleanPreference(login, "preferences_login_states"));
		return login;
	}

	/** Every visible text on the screen, in layout order. */
	protected static List<String> texts(View root) {
		List<String> out = new ArrayList<String>();
		collect(root, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	protected static String screenText(Activity activity) {
		return String.join("|", texts(activity.getWindow().getDecorView()));
	}
}
