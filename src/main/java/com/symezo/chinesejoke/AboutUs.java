/*
 * Shows the about_us string resource as the whole screen, in one TextView built in code with no
 * layout file.
 */
package com.symezo.chinesejoke;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AboutUs extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(R.string.about_us);
		setContentView(text);
	}
}
