/*
 * Selection parameter holding an index into the values array, clamped to 0..max, where max is the
 * last index.
 */
package daltevel.app.com.makeupeditor.filters.Parameter;

public class ListParameter extends FilterParameter
{
	private int value = 0;
	public int min = 0;
	public int max = 0;
	public String[] values = null;
	public boolean isFont = false;


	public ListParameter() {
		super();
	}

	public ListParameter(String name, int defvalue, String[] listvalues, boolean hide) {
		super(name, "", hide);
		if((listvalues!=null) && (listvalues.length>0)) {
			values = listvalues;
			max = values.length-1;
			setValue(defvalue);
		} else {
			// With no labels max stays 0 and setValue is not called, so the index stays 0 even
			// though values is empty.
			values=new String[0];
		}
	}

	public ListParameter(String name, int defvalue, String prefix, int count) {
		super(name, "", false);
		values = new String[count];
		max = count-1;
		setValue(defvalue);
		for(int c=0;c<count;c++) {
			// Labels are numbered from 1, so prefix "Item " with count 3 gives "Item 1", "Item 2"
			// and "Item 3".
			values[c] = prefix + String.valueOf(c+1);
		}
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = (value<min) ? min : ((value>max) ? max : value); 
	}

	public int getMax() {
		return max;
	}

	public int getMin() {
		return 0;
	}
}
