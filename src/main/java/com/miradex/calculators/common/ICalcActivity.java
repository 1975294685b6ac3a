/*
 * Gives CalcBuilder its activity context, calculator and resource strings by index.
 */
package com.miradex.calculators.common;

import android.app.Activity;

public interface ICalcActivity {

	Activity getActivity();

	SimCalc getCalc();

	String getResource(int res);
}
