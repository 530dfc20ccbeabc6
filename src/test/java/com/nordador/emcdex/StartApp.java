/*
 * Runs the start-up path once and prints each screen reached as its simple class name followed by
 * the text of every visible, non-empty TextView, gathered depth-first from the decor view.
 */
package com.nordador.emcdex;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Not a test: the README's start command (mvn -B test -Dtest=StartApp). It starts the stand-in
 * server, launches StartActivity under Robolectric as on a fresh install and prints each screen
 * it reaches and any toast.
 */
public class StartApp extends AppTestBase {

	@Test
	public void start() throws Exception {
		Activity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
		print(screen);
		// Only the first activity StartActivity asks for is followed, and next may be null when
		// start-up ends with a toast instead.
		Intent next = waitForStart();
		if (ShadowToast.shownToastCount() > 0)
			System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		if (next != null)
			print(launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next));
	}

	private static void print(Activity screen) {
		List<String> texts = new ArrayList<>();
		collect(screen.getWindow().getDecorView(), texts);
		System.out.println("Screen: " + screen.getClass().getSimpleName() + " " + texts);
	}

	private static void collect(View view, List<String> texts) {
		// An invisible view hides its whole subtree, so nothing beneath it is printed.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// Buttons count as well, being TextViews; empty text is skipped.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), texts);
	}
}
