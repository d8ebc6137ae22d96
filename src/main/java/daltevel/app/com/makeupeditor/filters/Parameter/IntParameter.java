/*
 * Integer parameter with public min and max bounds; each constructor that takes a value stores the
 * bounds before calling setValue, so the initial value is clamped against them.
 */
package daltevel.app.com.makeupeditor.filters.Parameter;

public class IntParameter extends FilterParameter
{
	private int value = 0;
	public int min = 0;
	public int max = 100;
	/**
	 * Set by subclasses and read through isThreshold and isContrast; isSpinner has no getter in
	 * this class.
	 */
	protected boolean threshold = false;
	protected boolean contrast	= false;
	protected boolean isSpinner = false;

	public IntParameter() {
		super();
	}

	public IntParameter(String name) {
		super(name);
	}

	public IntParameter(String name, String unit) {
		super(name, unit);
	}

	public IntParameter(String name, String unit, int value, int min, int max, boolean hide, boolean isSpinner) {
		super(name, unit, hide);
		this.min = min;
		this.max = max;
		this.isSpinner = isSpinner;
		setValue(value);
	}

	public IntParameter(String name, String unit, int value, int min, int max) {
		super(name, unit);
		this.min = min;
		this.max = max;
		setValue(value);
	}

	public IntParameter(String name, int value, int min, int max) {
		super(name);
		this.min = min;
		this.max = max;
		setValue(value);
	}

	public IntParameter(String name, String unit, int value, int min, int max, boolean hide) {
		super(name, unit, hide);
		this.min = min;
		this.max = max;
		setValue(value);
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		// Clamps into [min, max]; with min 0 and max 100, -5 becomes 0 and 150 becomes 100.
		this.value = (value < min) ? min : ((value > max) ? max : value);
	}

	/**
	 * With saturate true only the lower bound applies, so a value above max is kept as given.
	 */
	public void setValue(int value,boolean saturate) {
		if(saturate) {
			this.value = value < min ? min : value;
		} else {
			setValue(value);
		}
	}

	public int getMin() {
		return min;
	}

	public int getMax() {
		return max;
	}

	public boolean isThreshold() {
		return threshold;
	}

	public boolean isContrast() {
		return contrast;
	}
}
