/*
 * Subclasses the slider library's SliderLayout and adds no behaviour; its three constructors pass
 * their arguments straight to the matching parent constructors.
 */
package daltevel.app.com.makeupeditor.beautyplus;

import android.content.Context;
import android.util.AttributeSet;

public class SliderLayout extends com.daimajia.slider.library.SliderLayout {

    public SliderLayout(Context context) {
        super(context);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SliderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
