// Stand-in for the icon-ad SDK's cell view (can't be had here): a plain layout, inflated from the
// app's layout, that joins the loader it is given.
package jp.maru.mrd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class IconCell extends FrameLayout {

    public IconCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addToIconLoader(IconLoader<?> loader) {
        loader.add(this);
    }

    public void setTitleColor(int color) {
    }

    public void setTitleShadowColor(int color) {
    }
}
