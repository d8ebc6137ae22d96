/*
 * Integer parameter named Contrast over 0..20, default 8, flagged through isContrast().
 */
package daltevel.app.com.makeupeditor.filters.Parameter;

public class ContrastParameter extends IntParameter
{
	public ContrastParameter() {
		super("Contrast", "", 8, 0, 20);
		contrast = true;
	}
}
