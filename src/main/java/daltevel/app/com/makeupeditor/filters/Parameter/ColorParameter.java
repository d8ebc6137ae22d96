/*
 * Holds one color as a packed ARGB int, with alpha in bits 24-31 followed by red, green and blue;
 * constructors and setters pack channels in, and the getters shift and mask them out.
 */
package daltevel.app.com.makeupeditor.filters.Parameter;

public class ColorParameter extends FilterParameter
{
	private int value = 0xFFFFFFFF;

	public ColorParameter() {}

	public ColorParameter(String name) {
		super(name);
	}

	public ColorParameter(int value) {
		this.value = value;
	}

	public ColorParameter(String name, int value) {
		super(name);
		this.value = value;
	}

	public ColorParameter(String name, int value, boolean hide) {
		super(name);
		this.value = value;
		this.hide = hide;
	}

	public ColorParameter(int red, int green, int blue) { 
		this("", red, green, blue);
	}

	public ColorParameter(String name, int red, int green, int blue) {
		super(name);
		// Forces alpha to 0xff and keeps only the low 8 bits of each channel, so red 300 (0x12C)
		// is stored as 0x2C.
		value = 0xff000000 | ((red << 16) & 0x00ff0000) | ((green << 8) & 0x0000ff00) | (blue & 0x000000ff);
	}

	public ColorParameter(String name, int red, int green, int blue, boolean hide) {
		this(name,red,green,blue);
		this.hide = hide;
	}

	public ColorParameter(int alpha, int red, int green, int blue) {
		this("", alpha, red, green, blue);
	}

	public ColorParameter(String name, int alpha, int red, int green, int blue) {
		super(name);
		setValue(alpha, red, green, blue);
	}

	/**
	 * Only the name and packed value are passed to the new instance, so the hide flag is not
	 * carried over.
	 */
	public ColorParameter Clone() {
		return new ColorParameter(this.name, value);
	}

	public void copyColor(ColorParameter color) {
		value = color.getValue();
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public void setValue(int alpha, int red, int green, int blue) {
		// Alpha comes from the argument here rather than being forced opaque; for example (128,
		// 255, 0, 0) packs to 0x80FF0000.
		value = ((alpha << 24) & 0xff000000) | ((red << 16) & 0x00ff0000) | ((green << 8) & 0x0000ff00) | (blue & 0x000000ff); 
	}

	public int getAlpha() {
		// The arithmetic shift copies the sign bit when alpha is above 127, so the mask is what
		// keeps the result in 0..255.
		return (value >> 24) & 0x000000ff;
	}

	public int getRed() {
		return (value >> 16) & 0x000000ff;
	}

	public int getGreen() {
		return (value >> 8 ) & 0x000000ff;
	}

	public int getBlue() {
		return value & 0x000000ff;
	}
}
