/*
 * launch and request are the helpers Game01Test also uses; run replays the request file, and after
 * the launch and each request report prints only what changed, keeping counts of printed logs and
 * toasts and the last dialog it printed.
 */
package com.cn.talriza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.easyndk.classes.AndroidNDKHelper;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: Robolectric hosts the app, launched by its launcher intent, and this plays the native
 * game. Each line of the file named by -Drequests is a request, "method {json params}"; what the
 * app answers is printed after it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	static game01 launch() throws ClassNotFoundException {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup() runs the activity through create, start and resume; the cast needs the launcher
		// activity to be game01.
		return (game01) Robolectric.buildActivity(activity, intent).setup().get();
	}

	static void request(String line) throws Exception {
		// A limit of 2 splits only at the first whitespace, so the JSON may hold spaces: sdkPay
		// {"a": 1} gives sdkPay and {"a": 1}; a bare method name gets "{}".
		String[] parts = line.trim().split("\\s+", 2);
		AndroidNDKHelper.ReceiveNativeRequest(parts[0],
				new JSONObject(parts.length > 1 ? parts[1] : "{}"));
		// Idling the main looper runs what the request posted, so dialogs, toasts and callbacks
		// exist before anything is checked.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private int logs, toasts;
	private AlertDialog dialog;

	@Test
	public void run() throws Exception {
		game01 activity = launch();
		System.out.println("> launch");
		report(activity);
		// Without -Drequests the property is null and Paths.get throws.
		for (String line : Files.readAllLines(Paths.get(System.getProperty("requests")))) {
			if (!line.isBlank()) {
				System.out.println("> " + line);
				request(line);
				report(activity);
			}
		}
	}

	/** Prints what the app did since the last report. */
	private void report(game01 activity) {
		List<ShadowLog.LogItem> items = ShadowLog.getLogs();
		for (ShadowLog.LogItem item : items.subList(logs, items.size())) {
			System.out.println("  log " + item.tag + ": " + item.msg);
		}
		logs = items.size();
		// Compared by identity, so each new dialog prints once; if a request shows several, only
		// the latest is printed.
		if (ShadowAlertDialog.getLatestAlertDialog() != dialog) {
			dialog = ShadowAlertDialog.getLatestAlertDialog();
			System.out.println("  dialog: " + shadowOf(dialog).getMessage());
		}
		// Only the newest toast's text is printed, even when one request shows several.
		if (ShadowToast.shownToastCount() != toasts) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		}
		for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null;) {
			System.out.println("  started: " + started.getAction() + " " + started.getData());
		}
	}
}
