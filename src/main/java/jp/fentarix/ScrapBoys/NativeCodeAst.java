/*
 * Manages one ad icon strip over the app's main layout: initAstJni builds it once, showAstJni
 * starts icon loading and makes it visible, hideAstJni stops loading and hides it. Each entry
 * point can be called from any thread because it posts its work to the ScrapBoys activity's UI
 * thread, and all three share the static views and loader. _iconLoader is assigned last, so it
 * marks a completed setup; show and hide only log while it is still null.
 */
package jp.fentarix.ScrapBoys;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import jp.maru.mrd.IconCell;
import jp.maru.mrd.IconLoader;

public class NativeCodeAst {

	private static final int DEVICE_BASE_WIDTH = 320;
	private static final int AST_ICON_COUNT = 6;
	private static final int AST_ICON_HEIGHT = 80;
	private static final int AST_ICON_WIDTH = 80;
	private static final String _MEDIA_CODE = "ast00201g8d69t7u8860";

	private static Context mContext;

	private static RelativeLayout _adMain;

	// アイコンを表示するIconLoaderのインスタンス
	private static IconLoader<Integer> _iconLoader;

	private NativeCodeAst() {
		super();
	}

	/**
	 * UIスレッドでAST広告の初期化を行う
	 */
	public static void initAstJni() {
		final ScrapBoys activity = ScrapBoys.getActivity();
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (_iconLoader == null) {
					initAstJni_main(activity);
				}
			}
		});
	}

	/**
	 * UIスレッドでAST広告の表示を行う
	 */
	public static void showAstJni() {
		final ScrapBoys activity = ScrapBoys.getActivity();
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (_iconLoader == null) {
					Log.d("AST_DEBUG", "*** NativeCodeAst is not initialized!");
				} else {
					_iconLoader.startLoading();
					_adMain.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * UIスレッドでAST広告の非表示を行う
	 */
	public static void hideAstJni() {
		final ScrapBoys activity = ScrapBoys.getActivity();
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (_iconLoader == null) {
					Log.d("AST_DEBUG", "*** NativeCodeAst is not initialized!");
				} else {
					_iconLoader.stopLoading();
					_adMain.setVisibility(View.INVISIBLE);
				}
			}
		});
	}

	/**
	 * AST広告の初期化を行う
	 */
	private static void initAstJni_main(ScrapBoys activity) {
		// アイコンリストを表示する親レイアウト(大枠)を作成
		_adMain = new RelativeLayout(activity);
		LinearLayout iconAdView = new LinearLayout(activity);
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				(int) (AST_ICON_HEIGHT * metrics.density));
		// Pins the 80 dp icon row to the top of the strip container.
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		iconAdView.setGravity(Gravity.CENTER_HORIZONTAL);
		iconAdView.setLayoutParams(layoutParams);

		// IconLoader初期化
		IconLoader<Integer> iconLoader = new IconLoader<Integer>(_MEDIA_CODE,
				activity);
		iconLoader.setRefreshInterval(15);

		// 　アイコンを必要な個数分表示
		for (int i = 0; i < AST_ICON_COUNT; i++) {

			LinearLayout iconAdSubView = new LinearLayout(activity);

			LinearLayout.LayoutParams layoutSubParams = new LinearLayout.LayoutParams(
					1,
					(int) (AST_ICON_HEIGHT * metrics.density),
					1.0f);

			// ディスプレイの横幅が基準幅より広ければ上マージンを付ける
			int width = metrics.widthPixels;
			// Adds a 10 dp top margin when the screen is wider than 320 dp. Example: density 2.0
			// and 720 px width gives base 640, so each slot gets a 20 px margin.
			int base_width = (int) (DEVICE_BASE_WIDTH * metrics.density + 0.5f);
 			if (width - base_width > 0) {
				layoutSubParams.setMargins(0, (int) (10 * metrics.density),
						0, 0);
			}
			iconAdSubView.setLayoutParams(layoutSubParams);

			View view = activity.getLayoutInflater().inflate(
					R.layout.activity_asutaicon, null);
			if (view instanceof IconCell) {
				// Viewを対象に各種設定
				if (i > 2) {
					((IconCell) view).addToIconLoader(iconLoader);
					((IconCell) view).setTitleColor(0xffffffff);
					((IconCell) view).setTitleShadowColor(0xffffffff);

					iconAdSubView.addView(view);
				}
			}
			iconAdView.addView(iconAdSubView);
		}
		// The strip is added to the first child of the content view, so the activity's layout must
		// already be set when initialization runs.
		_adMain.addView(iconAdView);
		((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0))
				.addView(_adMain);
		// Stays hidden until showAstJni is called.
		_adMain.setVisibility(View.INVISIBLE);
		_iconLoader = iconLoader;
		}
	}
