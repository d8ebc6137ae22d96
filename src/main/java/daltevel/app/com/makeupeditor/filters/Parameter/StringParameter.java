/*
 * Adds a string value that is never null: setValue, which the constructor also uses, turns null
 * into the empty string.
 */
package daltevel.app.com.makeupeditor.filters.Parameter;

public class StringParameter extends FilterParameter
{
	private String value = "";

	public StringParameter(String name, String value) {
		super(name);
		setValue(value);
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = (value == null) ? "" : value;
	}
}
