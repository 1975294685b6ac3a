/*
 * Builds a Glasgow Coma Scale calculator screen. onCreate configures a SimCalc with three
 * option-list questions and one score field, and attaches a computation that adds the three chosen
 * values. It then inflates the layout, places the view from CalcBuilder.build(this) in it, and
 * adds a banner ad. The ICalcActivity getters expose the activity, the calculator and the label
 * strings. The options menu offers exit, an about dialog and a store search.
 */
package com.miradex.calculators.glasgow;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.miradex.calculators.common.CalcBuilder;
import com.miradex.calculators.common.ICalcActivity;
import com.miradex.calculators.common.SimCalc;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class GlasgowComaScore extends Activity implements ICalcActivity {

	private SimCalc mCalc;
	private static final int MENU_EXIT = 1;
	private static final int MENU_ABOUT = 2;
	private static final int MENU_CALC = 3;

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public SimCalc getCalc() {
		return mCalc;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// getParameter creates each Parameter as an inner object of mCalc, so mCalc must exist
		// before the setParameter calls below or they fail with a null reference.
		mCalc = new SimCalc(3, 1);
		mCalc.setParameter(getParameter("Best Eye Response", 
				new String[] {"No eye opening. +1", 
						"Eye opening to pain. +2", 
						"Eye opening to verbal command. +3", 
						"Eyes open spontaneously. +4"}), 
				true, 0);
		mCalc.setParameter(getParameter("Best Verbal Response", 
				new String[] {"No verbal response. +1", 
						"Incomprehensible sounds. +2", 
						"Inappropriate words. +3", 
						"Confused. +4",
						"Oriented. +5"}), true, 1);
		mCalc.setParameter(getParameter("Best Motor Response", 
				new String[] {"No motor response. +1", 
						"Extension to pain. +2", 
						"Flexion to pain. +3", 
						"Withdrawal from pain. +4",
						"Localizes pain. +5",
						"Obeys commands. +6"}), true, 2);
		
		// The score field is built directly rather than through getParameter, carries a single
		// "points" unit label, and is registered with false where the three questions pass true.
		SimCalc.Parameter p = mCalc.new Parameter(0, true, new String[]{"points"});
		p.setText("Score");
		mCalc.setParameter(p, false, 0);

		mCalc.setNotes("Generally, brain injury is classified as:<br/>"
				+" - Severe, with GCS &le; 8<br/>"
				+" - Moderate, GCS 9 - 12<br/>"
				+" - Minor, GCS &ge; 13.");

		mCalc.setComputation(new SimCalc.Computation() {

			@Override
			public String[] execute(String[] args, int[] units) throws Exception {
				// Slot 1 echoes the last argument unchanged, while slot 0 stays empty until all
				// three answers are filled in. An incomplete form therefore yields a blank score
				// instead of a parse error.
				String[] result = {"", 
						args[args.length-1]};
				if (args[0].length() == 0 || args[1].length() == 0 
						|| args[2].length() == 0)
					return result;

				// Integer.valueOf throws NumberFormatException on non-numeric text, which escapes
				// through the declared throws clause. For example, answers 4, 5 and 6 give a score
				// of 15.
				int a = Integer.valueOf(args[0]);
				int b = Integer.valueOf(args[1]);
				int c = Integer.valueOf(args[2]);

				int value = a + b + c;

				result[0] = String.valueOf(value);

				return result;
			}

		});

		setContentView(R.layout.main);

		// setContentView must run first, or findViewById has no inflated panel to return.
		LinearLayout panel = findViewById(R.id.panel);
		View calc = CalcBuilder.build(this);
		panel.addView(calc);
		
		addGoogleAdsView();
	}
	
	private void addGoogleAdsView() {
		// Create the adView
	    AdView adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");

	    // Look up the panel that holds the ad
	    LinearLayout layout = findViewById(R.id.addPanel);

	    // Add the adView to it
	    layout.addView(adView);

	    // Initiate a generic request to load it with an ad
	    adView.loadAd(new AdRequest());
	}

	private SimCalc.Parameter getParameter(String name, String[] options) {
		SimCalc.Parameter p = mCalc.new Parameter(2, true, null);
		p.setText(name);

		// If setOptions throws, the stack trace is printed and the parameter is still returned,
		// just without its option list.
		if (options != null)
			try {
				p.setOptions(options, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		return p;
	}

	@Override
	public String getResource(int res) {
		// Codes outside 1 to 6 match no case and return null.
		String result = null;

		switch (res) {
		case 1:
			result = "Questions";
			break;
		case 2:
			result = "Unanswered";
			break;
		case 3:
			result = "Results";
			break;
		case 4:
			result = "Notes";
			break;
		case 5:
			result = "Instructions";
			break;
		case 6:
			result = "Please answer all questions";
			break;
		}

		return result;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The three items are added after the superclass call, and its return value is passed
		// through unchanged.
		boolean result = super.onCreateOptionsMenu(menu);
		menu.add(0, MENU_EXIT, 0, R.string.menu_exit).setIcon(R.drawable.ic_menu_logout);
		menu.add(0, MENU_ABOUT, 0,  R.string.menu_about).setIcon(R.drawable.ic_menu_info_details);
		menu.add(0, MENU_CALC, 0,  R.string.menu_calc).setIcon(R.drawable.ic_menu_compass);
		return result;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
		case MENU_EXIT:
			finish();
			result = true;
			break;
		case MENU_ABOUT:
			showAbout();
			result = true;
			break;
		case MENU_CALC:
            // Opens a store search by package name through whichever app handles the market
            // scheme.
            Intent intent = new Intent(Intent.ACTION_VIEW, 
                    Uri.parse("market://search?q=pname:com.miradex.calculators.medicalc"));
            startActivity(intent);
            
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	public void showAbout() {
		String msg = getString(R.string.app_about);
		new AlertDialog.Builder(this)
		.setTitle("About GCS")
		.setMessage(msg)
		.setPositiveButton(android.R.string.ok, null)
		.show();
	}

}
