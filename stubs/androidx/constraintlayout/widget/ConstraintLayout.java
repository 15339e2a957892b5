// Stand-in for AndroidX ConstraintLayout: no constraint solver; a vertical layout of its children; see README.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import b.g.c.e;

public class ConstraintLayout extends LinearLayout {
    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    // The library keeps the set for its next layout pass; with no solver there is nothing to keep it for.
    public void setConstraintSet(e set) {
    }
}
