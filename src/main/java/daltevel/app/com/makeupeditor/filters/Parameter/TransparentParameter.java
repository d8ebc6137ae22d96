/*
 * Boolean parameter labelled Transparent, whose initial state the caller must give.
 */
package daltevel.app.com.makeupeditor.filters.Parameter;

public class TransparentParameter extends BoolParameter
{
	public TransparentParameter(boolean value) {
		super("Transparent", value);
	}
}
