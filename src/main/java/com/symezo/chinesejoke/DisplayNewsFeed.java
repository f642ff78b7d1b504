/*
 * Shows a joke feed in a WebView by loading an iframe snippet whose gadget URL onCreate rewrites
 * to point at a hosted feed file. onCreate builds that markup and passes it to loadWebView.
 * loadWebView stores the WebView in the shared field, enables JavaScript and zoom, and shows a
 * loading dialog until the first page finishes. The options menu reloads that WebView or opens the
 * about screen. The back key walks the WebView's history before leaving the activity.
 */
package com.symezo.chinesejoke;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DisplayNewsFeed extends Activity {
	/**
	 * Assigned in loadWebView during onCreate; the menu and back-key handlers read it, so they
	 * rely on onCreate having run first.
	 */
	private WebView webView;
	private static final int REFRESH_ID = 0;
	private static final int ABOUT_ID = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		String gadgetSrc = "http://gadget-host.example/ig/gadgets/file/000000000000000000000/jokes-feed.xml";
		// The replace below must match this encoded text exactly, or the iframe silently keeps the
		// dictionary module. The trailing %3F is not replaced, so the result reads
		// url=<gadgetSrc>%3F&amp;...
		String iframe = "<iframe style='margin-left: 0em; margin-right: 0em;' src='http://97.gmodules.com/ig/ifr?mid=97&amp;synd=trogedit&amp;url=http%3A%2F%2Fwww.google.com%2Fig%2Fmodules%2Fdictionary.xml%3F&amp;up_sl=en&amp;up_tl=zh-CN&amp;h=480&amp;w=310&amp;lang=zh-CN' allowtransparency='true' scrolling='yes' frameborder='0' class='igm' igsrc='http://www.google.com/ig/modules/dictionary_content/ALL_ALL-thm.png' width='100%25' height='480'>";
		// Point the gadget iframe at the joke feed instead of the dictionary module
		iframe = iframe.replace("http%3A%2F%2Fwww.google.com%2Fig%2Fmodules%2Fdictionary.xml", gadgetSrc);

		loadWebView(iframe);

	}

	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(0, REFRESH_ID, 0, R.string.refresh).setIcon(R.drawable.refresh);
		menu.add(0, ABOUT_ID, 0, R.string.about).setIcon(R.drawable.ic_menu_help);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean rv;
		switch (item.getItemId()) {
		case REFRESH_ID:
			webView.reload();
			rv = true;
			break;

		case ABOUT_ID:
			Intent intent = new Intent(this, AboutUs.class);
			startActivity(intent);
			rv = true;
			break;

		default:
			rv = super.onMenuItemSelected(featureId, item);
			break;
		}
		return rv;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through pages visited inside the WebView; only when it has no history does
		// the default handling close the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	private WebView loadWebView(String src) {
		// The dialog is indeterminate and cancelable, so the user can dismiss it before loading
		// ends.
		final ProgressDialog pd = ProgressDialog.show(DisplayNewsFeed.this, null, getString(R.string.loading), true, true);
		webView = findViewById(R.id.webview);
		webView.setWebViewClient(new WebViewClient() {
			public void onPageFinished(WebView view, String url) {
				pd.dismiss();
				// Removing the client after the first finished page stops later loads, such as a
				// menu reload, from calling dismiss on the dialog again.
				webView.setWebViewClient(null);
			}
		});
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);

		webSettings.setTextSize(WebSettings.TextSize.LARGER);

		// The markup is passed as data, not a URL, so the iframe's src is what fetches the remote
		// gadget.
		webView.loadData(src, "text/html", "utf-8");

		return webView;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}

}
