// Stand-in for the icon-ad SDK's cell view (can't be had here): a plain layout, inflated from the
// app's layout, that joins the loader it is given and shows its title in the colours it is given.
package jp.maru.mrd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class IconCell extends FrameLayout {
    private final TextView title;

    public IconCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = new TextView(context);
        addView(title);
    }

    public void addToIconLoader(IconLoader<?> loader) {
        loader.add(this);
    }

    public void setTitleColor(int color) {
        title.setTextColor(color);
    }

    public void setTitleShadowColor(int color) {
        title.setShadowLayer(1, 1, 1, color);
    }
}
