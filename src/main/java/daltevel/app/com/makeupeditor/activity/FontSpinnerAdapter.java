/*
 * Positions 0 to 3 take fixed built-in faces, and higher positions load their face from the
 * matching Globals.fonts() entry. The items must therefore follow the order of that list. The face
 * is set both on the closed spinner row and on each drop-down row.
 */
package daltevel.app.com.makeupeditor.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

// A font list shows each row in its own font
public class FontSpinnerAdapter extends ArrayAdapter<String> {

    // The built-in faces of Globals.fonts() 0-3, in TextTool's order
    private static final Typeface[] TYPEFACES = {Typeface.SERIF, Typeface.MONOSPACE, Typeface.SANS_SERIF, Typeface.DEFAULT};

    /**
     * When false, the adapter acts as a plain ArrayAdapter and rows keep the face from their
     * layout.
     */
    private final boolean isFont;

    public FontSpinnerAdapter(Context context, int resource, String[] items, boolean isFont) {
        super(context, resource, items);
        this.isFont = isFont;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return setFont(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return setFont(super.getDropDownView(position, convertView, parent), position);
    }

    private View setFont(View view, int position) {
        if (isFont) {
            // Position 4, for example, reads Globals.fonts().get(4), the Giddyup entry. The cast
            // needs the row resource to be a TextView, which ArrayAdapter built from a resource id
            // already requires.
            Typeface face = (position < TYPEFACES.length) ? TYPEFACES[position]
                    : Globals.fonts().get(position).getTypeFace(getContext());
            ((TextView) view).setTypeface(face);
        }
        return view;
    }
}
