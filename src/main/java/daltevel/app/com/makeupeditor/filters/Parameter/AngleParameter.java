/*
 * Integer parameter named Angle, defaulting to 0 and clamped to 0..360.
 */
package daltevel.app.com.makeupeditor.filters.Parameter;

public class AngleParameter extends IntParameter
{
	public AngleParameter() {
		this(0, false);
	}

	public AngleParameter(int value) {
		this(value, false);
	}

	public AngleParameter(boolean hide) {
		this(0, hide);
	}

	public AngleParameter(int value, boolean hide) {
		super("Angle", "", value, 0, 360, hide);
	}

	/**
	 * Uses the caller's bounds instead of 0..360 and passes no hide flag.
	 */
	public AngleParameter(int value, int min, int max) {
		super("Angle", "", value, min, max);
	}
}
