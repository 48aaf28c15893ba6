/*
 * Gives AdMob custom-event banners no-op defaults for destroy and requestBannerAd, so a subclass
 * such as AsutaEventBanner overrides only the request and may call super first.
 */
package jp.fentarix.ScrapBoys;

import android.app.Activity;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;

public abstract class CustomAd implements CustomEventBanner {

	@Override
	public void destroy() {
	}

	@Override
	public void requestBannerAd(CustomEventBannerListener listener,
	Activity activity, String label, String serverParameter, AdSize adSize,
	MediationAdRequest request, Object customEventExtra) {
	}

}
