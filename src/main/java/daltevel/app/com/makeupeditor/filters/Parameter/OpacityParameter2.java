/*
 * Percent parameter named Opacity, clamped to 0..100 and defaulting to 100 rather than 50.
 */
package daltevel.app.com.makeupeditor.filters.Parameter;

public class OpacityParameter2 extends IntParameter 
{
	public OpacityParameter2() {
		this(100);
	}

	public OpacityParameter2(int value) {
		this(value, false);
	}

	public OpacityParameter2(int value, boolean hide) {
		super("Opacity", "%", value, 0, 100, hide);
	}
}
