/*
 * A SeekBar that adds no behaviour: each of its three constructors only passes its arguments to
 * the matching SeekBar constructor.
 */
package daltevel.app.com.makeupeditor.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class ButtonSeekBar extends SeekBar {

    public ButtonSeekBar(Context context) {
        super(context);
    }

    public ButtonSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
