/*
 * Round-trips every kind of filter parameter through Filter.getParameters and setParameters. It
 * uses an anonymous Filter with slots filled at scattered indices, so the reader has to match
 * values by position. It also checks the clamping of out-of-range values, the partial palette and
 * the handling of empty or null input.
 */
package daltevel.app.com.makeupeditor.filters;

import org.junit.Test;

import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ListParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.StringParameter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FilterParametersTest {

    /** A filter with one parameter of each kind, at scattered indices, and a palette of three. */
    private static Filter filter() {
        // An empty anonymous subclass is enough, because the parameter arrays belong to Filter and
        // already have slots at these indices.
        Filter f = new Filter() {};
        f.intPar[3] = new IntParameter("Size", "px", 10, 1, 50);
        f.boolPar[7] = new BoolParameter("Bold", false);
        f.colorPar[2] = new ColorParameter("Fill", 0xff102030);
        f.listPar[1] = new ListParameter("Font", 0, new String[]{"A", "B", "C"}, false);
        f.stringPar[0] = new StringParameter("Text", "hello");
        f.colorPalette = new ColorParameter[]{new ColorParameter(1, 2, 3), new ColorParameter(4, 5, 6), new ColorParameter(7, 8, 9)};
        return f;
    }

    @Test
    public void everyKindOfParameterGoesThroughTheStringAndBackInRange() {
        Filter from = filter();
        // extraInfo travels with the parameters as well.
        from.extraInfo = 1;
        from.intPar[3].setValue(42);
        from.boolPar[7].value = true;
        from.colorPar[2].setValue(0x80ff0000);
        from.listPar[1].setValue(2);
        // The commas and spaces in the text must survive the round trip through the joined string.
        from.stringPar[0].setValue("Hi, you, there");
        // Only two colours are given for a palette of three, so the third keeps its own value.
        // That value comes back as 0xff070809 from the constructor's 7, 8, 9.
        from.setColorPalette(new int[]{0xff00ff00, 0xff0000ff});

        Filter to = filter();
        String[] par = from.getParameters().split(Filter.SEPARATOR);
        // setParameters with a start index returns how many fields it used, and here that must be
        // every field in the split string.
        assertEquals(par.length, to.setParameters(par, 0));
        assertEquals(1, to.extraInfo);
        assertEquals(42, to.intPar[3].getValue());
        assertTrue(to.boolPar[7].value);
        assertEquals(0x80ff0000, to.colorPar[2].getValue());
        assertEquals(2, to.listPar[1].getValue());
        assertEquals("Hi, you, there", to.stringPar[0].getValue());
        assertEquals(0xff00ff00, to.colorPalette[0].getValue());
        assertEquals(0xff0000ff, to.colorPalette[1].getValue());
        assertEquals(0xff070809, to.colorPalette[2].getValue());

        // an empty text travels as PAR_NULL and leaves the text as it was; values are kept in range
        from.stringPar[0].setValue("");
        // 999 is above the Size maximum of 50, so reading it clamps the value to 50.
        to.setParameters(from.getParameters().replace(",42,", ",999,"));
        assertEquals("Hi, you, there", to.stringPar[0].getValue());
        assertEquals(50, to.intPar[3].getValue());
        // Empty and null strings read no fields and return 0, leaving the clamped 50 in place.
        assertEquals(0, to.setParameters(""));
        assertEquals(0, to.setParameters((String) null));
        assertEquals(50, to.intPar[3].getValue());
    }
}
