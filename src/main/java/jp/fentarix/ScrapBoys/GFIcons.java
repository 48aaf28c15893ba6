/*
 * Builds a horizontal strip of GameFeat icon ads sized from the shorter screen side: an empty
 * spacer, three icon views and another spacer, all fed by one GameFeatAppController. The
 * constructor does all setup, and the owner starts and halts ad refresh through resume and stop.
 */
package jp.fentarix.ScrapBoys;

import android.content.Context;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.LinearLayout;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;
import jp.basicinc.gamefeat.android.sdk.view.GameFeatIconView;

public class GFIcons extends LinearLayout {

    private Context mContext;

    private GameFeatIconView icon1;
    private GameFeatIconView icon2;
    private GameFeatIconView icon3;
    private GameFeatIconView icon4;
    private GameFeatIconView icon5;
    GameFeatAppController gfAppController;

    public GFIcons(Context context) {
        super(context);
        mContext = context;
        init();
    }

    protected void init(){
        WindowManager wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        int size_w = display.getWidth();
        int size_h = display.getHeight();
        // Using the shorter side keeps the strip the same size in portrait and landscape.
        int size_base = size_w;
        if (size_w > size_h) size_base = size_h;
        Log.d("GFICONS", size_w+"/"+size_h +":::"+size_base);

        // Example: shorter side 720 gives per 120, margins 12 on each side, and a strip as tall as
        // the 120 px icons.
        int per = size_base/6;
        double marge_per = per/10.0;
        double iconSizeWidth = per - marge_per*2;
        Log.d("GFICONS2", iconSizeWidth+"/"+(int)iconSizeWidth);

        // One controller feeds all three icon views; it must exist before addLoader is called on
        // them.
        gfAppController = new GameFeatAppController();
        gfAppController.init(mContext);
        gfAppController.setRefreshInterval(10);

        int icon_h = per;
        LayoutParams params = new LayoutParams(
                LayoutParams.FILL_PARENT, icon_h);
        setLayoutParams(params);
        setOrientation(LinearLayout.HORIZONTAL);

        // Each of the five children is per wide plus per/10 on each side, so the row totals 6 ×
        // per; with per 120 that is 5 × 144 = 720, exactly the shorter side.
        LayoutParams icon_param = new LayoutParams(per,per);
        icon_param.leftMargin = per/10;
        icon_param.rightMargin = per/10;

        // The empty layouts at both ends take one slot each so the three icons sit in the middle.
        LinearLayout iconAdSubView1 = new LinearLayout(mContext);
        iconAdSubView1.setLayoutParams(icon_param);
        addView(iconAdSubView1);

        icon1 = new GameFeatIconView(mContext);
        icon1.setLayoutParams(icon_param);
        icon1.addLoader(gfAppController);
        addView(icon1);

        icon2 = new GameFeatIconView(mContext);
        icon2.setLayoutParams(icon_param);
        icon2.addLoader(gfAppController);
        addView(icon2);

        icon3 = new GameFeatIconView(mContext);
        icon3.setLayoutParams(icon_param);
        icon3.addLoader(gfAppController);
        addView(icon3);

        LinearLayout iconAdSubView2 = new LinearLayout(mContext);
        iconAdSubView2.setLayoutParams(icon_param);
        addView(iconAdSubView2);
    }

    /**
     * resume and stop only forward to the shared controller, so they are usable any time after
     * construction.
     */
    public void resume() {
        gfAppController.startIconAd();
    }

    public void stop() {
        gfAppController.stopIconAd();
    }
}
