/*
 * Holds a parameter's name and unit, both empty by default, and a public hide flag. The four
 * constructors set name, unit and hide in that order, each one setting one more of them.
 */
package daltevel.app.com.makeupeditor.filters.Parameter;

public class FilterParameter
{
	protected String name = "";
	protected String unit = "";
	public boolean hide = false;

	public FilterParameter() {
	}

	public FilterParameter(String name) {
		this.name = name;
	}

	public FilterParameter(String name, String unit) {
		this.name = name;
		this.unit = unit;
	}

	public FilterParameter(String name, String unit, boolean hide) {
		this.name = name;
		this.unit = unit;
		this.hide = hide;
	}

	public String getName() {
		return name;
	}

	public String getUnit() {
		return unit;
	}
}
