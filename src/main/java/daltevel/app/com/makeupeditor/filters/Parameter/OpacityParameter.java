/*
 * Percent parameter named Opacity, clamped to 0..100 and defaulting to 50.
 */
package daltevel.app.com.makeupeditor.filters.Parameter;

public class OpacityParameter extends IntParameter
{
	public OpacityParameter() {
		this(50);
	}

	public OpacityParameter(int value) {
		this(value, false);
	}

	public OpacityParameter(int value, boolean hide) {
		super("Opacity", "%", value, 0, 100, hide);
	}
}
