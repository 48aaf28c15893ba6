// Stand-in for the Adfurikun ad SDK's layout (can't be had here); the app only declares a field
// of this type.
package jp.tjkapp.adfurikunsdk;

import android.content.Context;
import android.widget.FrameLayout;

public class AdfurikunLayout extends FrameLayout {

    public AdfurikunLayout(Context context) {
        super(context);
    }
}
