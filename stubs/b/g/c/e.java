// Stand-in for AndroidX ConstraintSet: keeps the constraint values per view id; no solver applies them; see README.
package b.g.c;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.HashMap;

public class e {
    public final HashMap<Integer, a_2> c_4 = new HashMap<>();

    // Clone: one fresh entry per child that has an id.
    public void c(ConstraintLayout layout) {
        c_4.clear();
        for (int i = 0; i < layout.getChildCount(); i++) {
            int id = layout.getChildAt(i).getId();
            if (id != View.NO_ID) c_4.put(id, new a_2());
        }
    }

    // Apply: the values stay in this set; the layout is only asked to lay out again.
    public void b(ConstraintLayout layout, boolean applyAll) {
        layout.setConstraintSet(this);
        layout.requestLayout();
    }

    public static class a_2 {
        public final b_2 d = new b_2();
    }

    // Layout part: anchors are view ids (-1 = unset), H a margin.
    public static class b_2 {
        public int t = -1, s = -1, H;
    }
}
