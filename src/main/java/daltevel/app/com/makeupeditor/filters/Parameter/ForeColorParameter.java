/*
 * Color parameter named Foreground; the three-channel constructor always makes it fully opaque.
 */
package daltevel.app.com.makeupeditor.filters.Parameter;

public class ForeColorParameter extends ColorParameter
{
	public ForeColorParameter(int value) {
		super("Foreground", value);
	}

	public ForeColorParameter(int red, int green, int blue) {
		super("Foreground", red, green, blue);
	}
}
