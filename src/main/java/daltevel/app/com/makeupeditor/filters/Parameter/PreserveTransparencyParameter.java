/*
 * Boolean parameter labelled Preserve transparency; the no-argument constructor turns it on.
 */
package daltevel.app.com.makeupeditor.filters.Parameter;

public class PreserveTransparencyParameter extends BoolParameter
{
	public PreserveTransparencyParameter() {
		super("Preserve transparency", true);
	}

	public PreserveTransparencyParameter(boolean value) {
		super("Preserve transparency", value);
	}
}
