/*
 * Named on/off parameter whose public value field holds the setting and defaults to false.
 */
package daltevel.app.com.makeupeditor.filters.Parameter;

public class BoolParameter extends FilterParameter
{

	public boolean value;

	public BoolParameter() {
		value = false;
	}

	public BoolParameter(String name) {
		super(name);
		value = false;
	}

	/**
	 * Unboxing a null Boolean here throws NullPointerException.
	 */
	public BoolParameter(String name, Boolean value) {
		super(name);
		this.value = value;
	}

	public BoolParameter(String name, Boolean value, boolean hide) {
		super(name);
		this.value = value;
		this.hide = hide;
	}

}
