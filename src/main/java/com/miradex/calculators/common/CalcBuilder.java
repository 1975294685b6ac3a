/*
 * Builds a vertical list of views for a SimCalc: headings and texts from the activity's indexed
 * resources, a label and spinner per input, a text per output, then the notes. Choosing a spinner
 * entry stores that input's value, reruns compute and rewrites every output text. The results
 * array shared by all listeners is filled after the input loop, before build returns, so it is
 * ready before any selection reaches a listener.
 */
package com.miradex.calculators.common;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

/** The calculator's view, labelled from the activity's getResource. */
public class CalcBuilder {

	public static View build(ICalcActivity activity) {
		final Context context = activity.getActivity();
		final SimCalc calc = activity.getCalc();
		LinearLayout list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);

		heading(list, activity.getResource(5));
		text(list, activity.getResource(6));
		heading(list, activity.getResource(1));
		final TextView[] results = new TextView[calc.outputs.length];
		for (final SimCalc.Parameter p : calc.inputs) {
			text(list, p.text);
			// Entry 0 is the resource-2 prompt, so option k sits at spinner position k+1.
			String[] entries = new String[p.options.length + 1];
			entries[0] = activity.getResource(2);
			System.arraycopy(p.options, 0, entries, 1, p.options.length);
			Spinner spinner = new Spinner(context);
			spinner.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, entries));
			spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// Position 0 clears the input to ""; position 3 maps to values[2].
					p.value = position == 0 ? "" : p.values[position - 1];
					calc.compute();
					for (int i = 0; i < results.length; i++) {
						SimCalc.Parameter out = calc.outputs[i];
						// An empty value shows only the label; otherwise the text reads like
						// "Score: 9 points", built from the label, the value and the first unit.
						results[i].setText(out.value.length() == 0 ? out.text : out.text + ": " + out.value + " " + out.units[0]);
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
			list.addView(spinner);
		}

		heading(list, activity.getResource(3));
		for (int i = 0; i < results.length; i++)
			results[i] = text(list, calc.outputs[i].text);
		heading(list, activity.getResource(4));
		text(list, Html.fromHtml(calc.notes));
		return list;
	}

	private static void heading(LinearLayout list, String text) {
		text(list, text).setTypeface(Typeface.DEFAULT_BOLD);
	}

	private static TextView text(LinearLayout list, CharSequence text) {
		TextView view = new TextView(list.getContext());
		view.setText(text);
		list.addView(view);
		return view;
	}
}
