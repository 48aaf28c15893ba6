/*
 * Supplies a mediation banner made of six ad icon cells: on the first request it inflates the
 * ad_area layout, fills a horizontal row with cells registered to one IconLoader, starts loading
 * and hands the layout to the listener. The views and loader live in static fields, so every
 * instance and every later request in the process shares the one built banner.
 */
package jp.fentarix.ScrapBoys;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBannerListener;

import jp.maru.mrd.IconCell;
import jp.maru.mrd.IconLoader;

public class AsutaEventBanner extends CustomAd {
	/**
	 * Serves as the built-once flag tested at the start of each request.
	 */
	private static LinearLayout asutaIconAdView = null;

	private static ViewGroup adParentView;

	private static IconLoader<Integer> _iconLoader;

	@Override
	public void requestBannerAd(CustomEventBannerListener listener,
	Activity activity, String label, String serverParameter, AdSize adSize,
	MediationAdRequest request, Object customEventExtra) {
	    super.requestBannerAd(listener, activity, label, serverParameter, adSize, request, customEventExtra);
	    
	    Log.e("testtest", "testtestasuta");

	    // Once built, later requests return the same cached parent view without reloading icons,
	    // taken off the earlier banner first.
	    if (asutaIconAdView != null) {
	        if (adParentView.getParent() != null) {
	            ((ViewGroup) adParentView.getParent()).removeView(adParentView);
	        }
	        onRecivedAd(listener);
	    } else {
	        try {
                adParentView = (ViewGroup)activity.getLayoutInflater().inflate(R.layout.ad_area, null);

                asutaIconAdView = new LinearLayout(activity);
                asutaIconAdView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Zero width with weight 1 makes the six cells split the row width equally.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);

                // The server parameter is read only here, so later requests keep the loader from
                // the first one even if their parameter differs.
                _iconLoader = new IconLoader<Integer>(serverParameter, activity);
                _iconLoader.setRefreshInterval(15);

                // 　アイコンを必要な個数分表示
                for (int i = 0; i < 6; i++){
                    View view = activity.getLayoutInflater().inflate(R.layout.activity_asutaicon, null);
    			    if(view instanceof IconCell){
        			    ((IconCell)view).addToIconLoader(_iconLoader);
        			}
    			    ((IconCell)view).setTitleColor(0xffffffff);
                    ((IconCell)view).setTitleShadowColor(0xffffffff);
    			    asutaIconAdView.addView(view, params);
    			}

                _iconLoader.startLoading();

    			adParentView.addView(asutaIconAdView);
	        } catch (Exception e) {
                listener.onFailedToReceiveAd();
                return;
            }

            onRecivedAd(listener);
	    }
	}

	/**
	 * Hands the shared parent view to the listener; if the listener throws, it is told the ad
	 * failed instead.
	 */
	private void onRecivedAd(CustomEventBannerListener listener) {
        try {
            listener.onReceivedAd(adParentView);
        } catch (Exception e) {
            listener.onFailedToReceiveAd();
        }
	}
}
