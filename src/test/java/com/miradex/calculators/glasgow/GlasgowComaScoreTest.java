/*
 * Robolectric tests drive the activity's calculator view, the first child of the panel, which
 * holds the headings, spinners and output texts built for the score. answer selects spinner
 * entries in order and reads the score text. Other tests cover the layout, a failing computation,
 * option parsing and the menu.
 */
package com.miradex.calculators.glasgow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.ads.AdView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GlasgowComaScoreTest {

	private final GlasgowComaScore activity = Robolectric.buildActivity(GlasgowComaScore.class).setup().get();
	private final ViewGroup calc = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.panel)).getChildAt(0);

	/**
	 * positions needs one entry per spinner; the output texts come after every spinner, so the
	 * score read in the same pass reflects all selections.
	 */
	private String answer(int... positions) {
		int q = 0;
		String score = null;
		for (int i = 0; i < calc.getChildCount(); i++) {
			View view = calc.getChildAt(i);
			if (view instanceof Spinner)
				((Spinner) view).setSelection(positions[q++]);
			else if (((TextView) view).getText().toString().startsWith("Score"))
				score = ((TextView) view).getText().toString();
		}
		return score;
	}

	@Test
	public void startShowsCalculatorAndAd() {
		assertEquals("Instructions", ((TextView) calc.getChildAt(0)).getText().toString());
		assertTrue(((ViewGroup) activity.findViewById(R.id.addPanel)).getChildAt(0) instanceof AdView);
		assertTrue(((TextView) calc.getChildAt(calc.getChildCount() - 1)).getText().toString().contains("GCS ≤ 8"));
	}

	@Test
	public void scoreIsSumOnceAllAnswered() {
		assertEquals("Score: 9 points", answer(2, 3, 4));
		// Position 0 leaves the second question unanswered, so the score shows only its label.
		assertEquals("Score", answer(2, 0, 4));
	}

	@Test
	public void failingComputationLeavesScoreEmpty() {
		// Swaps the computation on the same calc that the spinner listeners call.
		activity.getCalc().setComputation((args, units) -> {
			throw new Exception();
		});
		assertEquals("Score", answer(2, 3, 4));
	}

	@Test(expected = NumberFormatException.class)
	public void answerWithoutValueThrows() throws Exception {
		// The option has no '+', so parsing the whole text throws.
		activity.getCalc().new Parameter(2, true, null).setOptions(new String[] {"No value"}, true);
	}

	@Test
	public void menuExitAboutAndStore() {
		// Item 2 opens the about dialog and item 3 a store search; item 1, tried last, finishes
		// the activity.
		activity.onOptionsItemSelected(new RoboMenuItem(2));
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("About GCS", dialog.getTitle());
		assertEquals(activity.getString(R.string.app_about), dialog.getMessage());

		activity.onOptionsItemSelected(new RoboMenuItem(3));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=pname:com.miradex.calculators.medicalc", intent.getDataString());

		activity.onOptionsItemSelected(new RoboMenuItem(1));
		assertTrue(activity.isFinishing());
	}
}
