/*
 * Robolectric tests that start the app's launcher activity and check its web view, loading dialog,
 * options menu, back key, rotation and About screen. The before-method builds a new activity and
 * looks up its web view before each test, so no state carries between tests. The choose and
 * pressBack helpers drive the activity the way a user would. The tests then read the results from
 * Robolectric shadows rather than a real screen.
 */
package com.symezo.chinesejoke;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.view.*;
import android.webkit.WebView;
import android.widget.TextView;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class DisplayNewsFeedTest {
	private ActivityController<Activity> controller;
	private Activity activity;
	private WebView webView;

	@Before
	public void launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Makes Robolectric fail when an activity is missing from the manifest, so both the
		// launcher activity and AboutUs must be declared there.
		shadowOf(app).checkActivities(true);
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class comes from the package's launch intent, so the test follows whatever the
		// manifest marks as the entry point; setup runs create through resume so the menu and
		// dialog exist.
		controller = Robolectric.buildActivity((Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup();
		activity = controller.get();
		webView = activity.findViewById(R.id.webview);
	}

	/**
	 * Compares each item's displayed title with the resource text and selects every match; if no
	 * title matches, nothing happens.
	 */
	private void choose(int title) {
		Menu menu = shadowOf(activity).getOptionsMenu();
		for (int i = 0; i < menu.size(); i++)
			if (menu.getItem(i).getTitle().equals(activity.getString(title)))
				activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.getItem(i));
	}

	/**
	 * A full press is sent, down then up, as a real key press would arrive.
	 */
	private void pressBack() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void startLoadsTheJokesFeedBehindTheLoadingDialog() {
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(activity instanceof DisplayNewsFeed);
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.loading), shadowOf(dialog).getMessage().toString());
		ShadowWebView web = shadowOf(webView);
		assertTrue(web.getLastLoadData().data.contains("url=http://gadget-host.example/ig/gadgets/file/000000000000000000000/jokes-feed.xml%3F&amp;"));
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		// Signals that the page has loaded; the next two checks expect this to dismiss the dialog
		// and clear the web view client.
		web.getWebViewClient().onPageFinished(webView, "about:blank");
		assertFalse(dialog.isShowing());
		assertNull(web.getWebViewClient());
	}

	@Test
	public void refreshReloadsEachTimeItIsChosen() {
		choose(R.string.refresh);
		choose(R.string.refresh);
		assertEquals(2, shadowOf(webView).getReloadInvocations());
	}

	@Test
	public void backWalksThePageHistoryThenLeaves() {
		// With two history entries, the first back should return to the earlier page and keep the
		// activity; the second, with no history left, should finish it.
		shadowOf(webView).pushEntryToHistory("http://a.example/");
		shadowOf(webView).pushEntryToHistory("http://b.example/");
		pressBack();
		assertEquals("http://a.example/", webView.getUrl());
		assertFalse(activity.isFinishing());
		pressBack();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rotationKeepsTheActivityAndPage() {
		String page = shadowOf(webView).getLastLoadData().data;
		// Switching to landscape and applying the change simulates a rotation; getting the same
		// instance back means the activity handles the change itself instead of being recreated.
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		assertSame(activity, controller.get());
		assertEquals(page, shadowOf(webView).getLastLoadData().data);
	}

	@Test
	public void aboutShowsTheAboutText() {
		choose(R.string.about);
		// Robolectric only records the intent that was started, so it is taken from the shadow and
		// used to build AboutUs by hand.
		Activity about = Robolectric.buildActivity(AboutUs.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		// setContentView fills this frame, so child 0 is the TextView that AboutUs created.
		ViewGroup content = about.findViewById(android.R.id.content);
		assertEquals(about.getString(R.string.about_us), ((TextView) content.getChildAt(0)).getText().toString());
	}
}
