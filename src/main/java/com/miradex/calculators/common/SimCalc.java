/*
 * Holds the calculator's input and output parameters, sized at construction and filled by
 * setParameter. compute gathers each input's current value, runs the Computation with an all-zero
 * units array of the same length, and copies the results into the outputs by index.
 */
package com.miradex.calculators.common;

/** Inputs (the questions), outputs, notes and the computation between them. */
public class SimCalc {

	public interface Computation {
		String[] execute(String[] args, int[] units) throws Exception;
	}

	Parameter[] inputs;
	Parameter[] outputs;
	String notes;
	Computation computation;

	public SimCalc(int inputs, int outputs) {
		this.inputs = new Parameter[inputs];
		this.outputs = new Parameter[outputs];
	}

	/**
	 * Every slot must be set before compute, which reads each one.
	 */
	public void setParameter(Parameter p, boolean input, int index) {
		(input ? inputs : outputs)[index] = p;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public void setComputation(Computation computation) {
		this.computation = computation;
	}

	void compute() {
		String[] args = new String[inputs.length];
		for (int i = 0; i < args.length; i++)
			args[i] = inputs[i].value;
		// Stays empty when execute throws, so every output becomes "".
		String[] result = {};
		try {
			result = computation.execute(args, new int[args.length]);
		} catch (Exception e) {
			// the outputs are left empty
		}
		for (int i = 0; i < outputs.length; i++)
			outputs[i].value = i < result.length ? result[i] : "";
	}

	public class Parameter {
		String text;
		String[] units;
		String[] options;
		String[] values;
		String value = "";

		public Parameter(int type, boolean required, String[] units) {
			this.units = units;
		}

		public void setText(String text) {
			this.text = text;
		}

		/** With parse, an answer's value is the number after its last '+'; else its position. */
		public void setOptions(String[] options, boolean parse) throws Exception {
			values = new String[options.length];
			for (int i = 0; i < options.length; i++) {
				String o = options[i];
				// "Eyes open +4" gives "4"; without a '+', lastIndexOf returns -1, so the whole
				// text is parsed and a NumberFormatException leaves options unchanged.
				values[i] = parse ? "" + Integer.parseInt(o.substring(o.lastIndexOf('+') + 1)) : "" + i;
			}
			this.options = options;
		}
	}
}
