// Stand-in for ExpandableLayout: a FrameLayout that starts collapsed; collapse() hides it and
// toggle() shows or hides it, without animation.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {
    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Ignores the attributes, so el_expanded and el_duration in a layout have no effect.
        setVisibility(GONE);
    }

    public void collapse() {
        setVisibility(GONE);
    }

    public void toggle() {
        setVisibility(getVisibility() == VISIBLE ? GONE : VISIBLE);
    }
}
