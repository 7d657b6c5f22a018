package com.garvolix.peoplespolice;

import android.view.View;

import com.garvolix.peoplespolice.lunch.GuideActivity;
import com.garvolix.peoplespolice.main.MainActivity;

import org.junit.Test;

/**
 * The start (README): the launcher with the news server's replacement, through the guide to the
 * main screen; writes what each screen shows to target/*.png and prints its visible texts. Not part
 * of the default test run.
 */
public class AppStart extends AppTest {

	@Test
	public void start() throws Exception {
		// The last page is the one that shows the entry to the main screen, so that is the page
		// drawn.
		GuideActivity guide = guideOnLastPage();
		System.out.println("guide: " + png(guide, "start-guide") + " " + texts(guide.getWindow().getDecorView()));

		MainActivity main = startMain();
		View screen = main.getWindow().getDecorView();
		System.out.println("main: " + png(main, "start-main") + " " + texts(screen));

		main.findViewById(R.id.iv_right).performClick();
		// Runs what the click posted, so the shot and the texts are of the opened menu.
		idle();
		System.out.println("side menu: " + png(main, "start-side-menu") + " " + texts(screen));
	}
}
