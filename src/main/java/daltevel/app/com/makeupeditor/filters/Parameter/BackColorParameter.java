/*
 * Color parameter named Background; with no argument it is opaque white, since 0xFFFFFFFF sets
 * every ARGB channel to 255.
 */
package daltevel.app.com.makeupeditor.filters.Parameter;

public class BackColorParameter extends ColorParameter
{
	public BackColorParameter() {
		super("Background", 0xFFFFFFFF);
	}

	public BackColorParameter(int value) {
		super("Background", value);
	}

	public BackColorParameter(int red, int green, int blue) {
		super("Background", red, green, blue);
	}
}
