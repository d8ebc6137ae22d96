/*
 * Integer parameter named Threshold over 0..255, default 128, flagged through isThreshold().
 */
package daltevel.app.com.makeupeditor.filters.Parameter;

public class ThresholdParameter extends IntParameter
{
	public ThresholdParameter() {
		super("Threshold", "", 128, 0, 255);
		threshold = true;
	}

	public ThresholdParameter(int value) {
		super("Threshold", "", value, 0, 255);
		threshold = true;
	}
}
