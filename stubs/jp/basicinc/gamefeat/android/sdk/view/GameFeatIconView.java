// Stand-in for the GameFeat ad SDK's icon view (can't be had here): a plain view that joins the
// controller it is given.
package jp.basicinc.gamefeat.android.sdk.view;

import android.content.Context;
import android.view.View;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;

public class GameFeatIconView extends View {

    public GameFeatIconView(Context context) {
        super(context);
    }

    public void addLoader(GameFeatAppController controller) {
        controller.addIconView(this);
    }
}
