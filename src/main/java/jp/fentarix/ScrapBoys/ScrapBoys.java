/*
 * Runs the Cocos2d-x game as an Android activity and connects its native code to Android services:
 * banner and interstitial ads, offer-wall points, sharing, analytics, gallery saves and timed
 * notifications. The static field me holds the running instance, so the static nativeCommand entry
 * point can reach views, ads and system services. nativeCommand takes a title string split on "@".
 * The first segment picks the command and the later segments are its arguments. onCreate must run
 * before any command, because it sets me, builds the ad objects and fills userId, endUserId and
 * scenario.
 */
package jp.fentarix.ScrapBoys;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import jp.live_aid.aid.AdController;
import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

import net.metaps.sdk.Factory;

import org.apache.commons.lang3.RandomStringUtils;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;

public class ScrapBoys extends Cocos2dxActivity {
	
	/**
	 * Ad unit ids for the bottom banner, for the interstitial loaded by cpi2Ad and for the wall ad
	 * loaded by cpi3Ad.
	 */
	public static final String ADMOB_MEDIATION_ID = "YOUR_ADMOB_BANNER_UNIT_ID";
	public static final String ADMOB_INTERSTITIAL_MEDIATION_ID = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
	public static final String ADMOB_WALL_MEDIATION_ID = "YOUR_ADMOB_WALL_UNIT_ID";
	public static final AdSize ADMOB_ADSIZE = AdSize.BANNER;
	/**
	 * Filled in onCreate from default shared preferences. It is also sent in the contact-point
	 * query and appended to the feedback text.
	 */
	public static String userId = null;
	
	private AdView adView;
	private AdfurikunLayout adfurikunView;
	private InterstitialAd interstitialAd;
	private InterstitialAd wallAd;
	/**
	 * Set in onCreate and returned by getActivity; every branch of nativeCommand dereferences it,
	 * so commands arriving before onCreate would find it null.
	 */
	private static ScrapBoys me = null;
	AdController mAidAdController;
    /**
     * Flips on every back key press in dispatchKeyEvent.
     */
    private boolean keyBackBool = false;
    /**
     * Set true when the offer wall is launched and cleared by the next back press that sets
     * keyBackBool.
     */
    private boolean keyRewordBackBool = false;
    
	public static int GENERAL_TRACKER = 0;

	public enum TrackerName {
		APP_TRACKER, 		// Tracker used only in this app.
		GLOBAL_TRACKER,
		ECOMMERCE_TRACKER,
	}
	
    /**
     * Cache filled lazily by getTracker, so each TrackerName gets one Tracker for the life of the
     * activity.
     */
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();
	private static final String PROPERTY_ID = "YOUR_GA_PROPERTY_ID";
	static {
		// Loads the game's native library when the class is initialised, before any instance or
		// native call exists.
		System.loadLibrary("cocos2dcpp");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		me = this;

		// The banner is sized 320x50 density-independent pixels converted to pixels, so density
		// 2.0 gives 640x100. It is anchored bottom-centre on top of the GL view.
		if (adView == null) {
			adView = new AdView(this);
			adView.setAdUnitId(ADMOB_MEDIATION_ID);
			adView.setAdSize(ADMOB_ADSIZE);
			FrameLayout.LayoutParams aLayoutParams = new FrameLayout.LayoutParams(
					(int) (320 * getResources().getDisplayMetrics().density), (int) (50 * getResources().getDisplayMetrics().density));
			aLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

			addContentView(this.adView, aLayoutParams);

			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}
		
		// The interstitial is created here but not loaded; a cpi2Ad command starts the load, and
		// this listener shows the ad as soon as loading finishes, so every completed request ends
		// in a display.
		if(interstitialAd == null){
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(ADMOB_INTERSTITIAL_MEDIATION_ID);
			
			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					interstitialAd.show();
				}
			});
		}

		// Same pattern for the wall ad, whose loads are started by cpi3Ad.
		if(wallAd == null){
			wallAd = new InterstitialAd(this);
			wallAd.setAdUnitId(ADMOB_WALL_MEDIATION_ID);
			
			wallAd.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					wallAd.show();
				}
			});
		}

		// The quit button of this controller's dialog cancels the dialog and ends the whole
		// process, not just the activity.
		if (this.mAidAdController == null) {
			// Aid広告初期化
			this.mAidAdController = new AdController(
					"YOUR_AID_MEDIA_CODE", me
			) {
				@Override
				protected void dialogQuitButtonWasClicked(Dialog dialog, View v) {
					dialog.cancel();
					android.os.Process.killProcess(android.os.Process.myPid());
				}
				@Override
				protected void dialogDidCreated(Dialog dialog) {	}
			};
			mAidAdController.setCreativeStyle(AdController.CreativeStyle.POPUP_IMAGE);
		}

		  // The id is created once as 13 random alphanumeric characters and saved under "userId",
		  // so later launches reuse the same value.
		  SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(this);  
		  userId = sp.getString("userId", null);
		  if(userId == null) {
			  userId = RandomStringUtils.randomAlphanumeric(13);
			  sp.edit().putString("userId", userId).commit();
		  }
		// endUserId and scenario are the arguments later passed to Factory.launchOfferWall by the
		// reword1Ad command.
		endUserId = userId;
		scenario = "scrapboys";
	}
	
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // The config chooser asks for 5-6-5 RGB with no alpha, a 16-bit depth buffer and an 8-bit
        // stencil.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // ScrapBoys should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
    }
    
	@Override 
	protected void onPause() {
	    // Preloading is stopped before super.onPause, mirroring onResume, where it is restarted
	    // after super.onResume.
	    mAidAdController.stopPreloading();
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override 
	protected void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
		mAidAdController.startPreloading();
		// Each resume re-registers this activity with the "Default" MyReceiver and re-initialises
		// Factory with it. Any exception is swallowed so an SDK failure never stops the resume.
		try {
			MyReceiver.getInstance(me , "Default").setRootActivity(me);
		      Factory.initialize(me , MyReceiver.getInstance(me , "Default"), "YOUR_METAPS_APP_ID", 0);
		      Factory.runInstallReport();
		} catch (Exception e) {
		}
	}

	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	/*
	ScrapBoys, nativeCommand関数で使う変数群
	*/
	//リワード広告(ポップアップ)の遷移先
	private static String endUserId = null; // UUID とかを渡してね
	private static   String scenario  = null;
	
	public static void nativeCommand(String title, String key ) {
		// For example "usePoint@30" gives ["usePoint","30"]. Each branch matches by substring on
		// the first segment and the first match wins, so a new command whose name contains an
		// earlier command's name would be taken by the earlier branch. Any key other than
		// "command" does nothing.
		String[] keyStr = title.split("@");
		// getPoints is called here only for its effect; the returned value is not used.
		if( key.equals("command") && keyStr[0].indexOf("checkReword1Point") >= 0) {
			MyReceiver.getInstance(me ,  "Default").getPoints();
		} else if( key.equals("command") && keyStr[0].indexOf("usePoint") >= 0) {
			MyReceiver.getInstance(me ,  "Default").usePoints(Integer.parseInt(keyStr[1]));
		} else if( key.equals("command") && keyStr[0].indexOf("addPoint") >= 0) {
			MyReceiver.getInstance(me ,  "Default").addPoints(Integer.parseInt(keyStr[1]));
		} else if( key.equals("command") && keyStr[0].indexOf("checkPoint") >= 0) {
			// Moves pending points into the stored "totalStone" integer and then spends them. For
			// example, totalStone 10 and tp 5 leave totalStone at 15 and call usePoints(5).
			MyReceiver.getInstance(me, "Default").checkPoints();
			int tp = MyReceiver.getInstance(me ,  "Default").getPoints();
			Cocos2dxHelper.setIntegerForKey("totalStone", Cocos2dxHelper.getIntegerForKey("totalStone", 0) + tp);
			MyReceiver.getInstance(me, "Default").usePoints( tp );
			
		} else if( key.equals("command") && keyStr[0].indexOf("url") >= 0) {
			// '#' is turned into %23 so Uri.parse keeps it in the URL instead of treating it as
			// the start of a fragment.
			String url = keyStr[1].replaceAll("#", "%23");
			
			Intent i = new Intent(Intent.ACTION_VIEW,
				Uri.parse( url ));
			me.startActivity(i);
			
		} else if( key.equals("command") && keyStr[0].indexOf("fandq") >= 0) {
			// The feedback command expects base URL, first field and body in segments 1 to 3. Each
			// field is URL-encoded separately and joined as base?field&body. The body gets
			// version, device product, OS release and userId appended with <br> separators.
			String packageName = "jp.fentarix.ScrapBoys";
	        String osVersion = Build.VERSION.RELEASE;
	        String productName = Build.PRODUCT;
	        PackageInfo packageInfo = null;
	        
	        try {
				packageInfo = me.getPackageManager().getPackageInfo(packageName,PackageManager.GET_META_DATA);
			} catch (PackageManager.NameNotFoundException e) {
			}
	        String url = "";
	        try {
				url = keyStr[1] + "?"+ URLEncoder.encode(keyStr[2], "UTF-8") + "&"+ URLEncoder.encode(keyStr[3] + "<br><br>Version: "+packageInfo.versionName+"<br>Device: "+productName+"<br>OS: Android OS "+osVersion+"<br>ID: "+userId+"<br><br>", "UTF-8");
			} catch (UnsupportedEncodingException e) {
			}
			
			Intent i = new Intent(Intent.ACTION_VIEW,
				Uri.parse( url ));
			me.startActivity(i);
			
		}
		else if( key.equals("command") && keyStr[0].indexOf("checkContactPoint") >= 0) {
			// Runs a blocking HTTP GET with 5-second connect and read timeouts on the calling
			// thread. The reply is read fully into a string.
			URL url;
			HttpURLConnection http = null;
			InputStream in = null;
			try {
				url = new URL("http://contact.example/php/apps/contact/get.php?suid="+userId+"&sad=sb&os=android");
				http = (HttpURLConnection)url.openConnection();
				http.setReadTimeout(5000);
				http.setConnectTimeout(5000);
				http.setRequestMethod("GET");
				http.connect();
            	in = http.getInputStream();
            	 byte[] data = new byte[1024];
            	 ByteArrayOutputStream body = new ByteArrayOutputStream();
            	 for (int n; (n = in.read(data)) != -1; ) body.write(data, 0, n);
                 String res = body.toString();
                 // A reply such as "result=SUCCESS&n=4" credits 4 jewels. A count of 0 or any
                 // other first field shows the not-found dialog.
                 String idArray[] = res.split("&");
                 if(idArray[0].equals("result=SUCCESS")) {
                	 String num[] = idArray[1].split("=");
                	 int checkPointNum = Integer.parseInt(num[1]);
                	 if(checkPointNum == 0) {
                		 // The Japanese text is chosen only when the default locale is exactly
                		 // Japanese with country Japan.
                		 if (Locale.JAPAN.equals(Locale.getDefault())) {
                			 me.showDialog("", "取得できません");
                		 } else {
                			 me.showDialog("", "Not found");
                		 }
                	 } else {
                    	 Cocos2dxHelper.setIntegerForKey("totalStone", 
                    			 Cocos2dxHelper.getIntegerForKey("totalStone", 0) + checkPointNum);
						if (Locale.JAPAN.equals(Locale.getDefault())) {
							me.showDialog("", "宝石を " + checkPointNum + " 個取得しました。");
						}else{
                       	 me.showDialog("", "Get " + checkPointNum + " jewels.");
						}
                	 }
                 } else {
					if (Locale.JAPAN.equals(Locale.getDefault())) {
						me.showDialog("", "取得できません");
					}else{
						me.showDialog("", "Not found");
					}
				}
			 }catch (Exception e) {
	 				try {
	 					if (http != null) http.disconnect();
	 					if (in != null) in.close();
	 				}catch (Exception ex){ 
	 				}

					// On any exception, including a malformed reply or a failed integer parse, the
					// busy dialog is shown instead. Here the check looks only at the resource
					// language "ja".
					if (me.getResources().getConfiguration().locale.getLanguage().equals("ja")) {
						me.showDialog("サーバが混雑しています", "時間をおいてアクセスして下さい");
					}else{
						me.showDialog("Server busy", "Please try later");
				}
	  				// The finally block still runs after this return, so the connection and stream
	  				// get closed once more.
	  				return;
	 			}finally {
	 				try {
	 					if (http != null) http.disconnect();
	 					if (in != null) in.close();
	 				}catch (Exception ex){
	 				}
	 			}
		}
		else if( key.equals("command") && keyStr[0].indexOf("admobAd") >= 0  ) {
			// The value "0" pauses and hides the banner, and any other value shows and resumes it.
			// Both are posted to the UI thread because views may only be changed there.
			if( keyStr[1].equals("0")) {
		        me.runOnUiThread(
		          new Runnable() {
		            @Override
		            public void run() {
		              me.adView.pause();
		              me.adView.setVisibility(View.INVISIBLE);
		            }
		          });
				
			} else {
		        me.runOnUiThread(
		          new Runnable() {
		            @Override
		            public void run() {
		              me.adView.setVisibility(View.VISIBLE);
		              me.adView.resume();
		            }
		          });
			}
		}
		else if( key.equals("command") && keyStr[0].indexOf("reword1Ad") >= 0  ) {
			try{
                   // The flag is raised before the launch, so it is set even if launchOfferWall
                   // then throws.
                   me.keyRewordBackBool = true;
			Factory.launchOfferWall(me, endUserId, scenario);
			} catch (Exception e) {
				
			}
		}
		else if( key.equals("command") && keyStr[0].indexOf("cpi2Ad") >= 0  ) {
			me.runOnUiThread( 
				new Runnable() {
				public void run() {
					// A new load is requested only when no ad is already loaded. The listener from
					// onCreate shows the ad when loading completes.
					if( !me.interstitialAd.isLoaded() ) {
						AdRequest adRequest = new AdRequest.Builder()
						// テストデバイス
						.addTestDevice("YOUR_TEST_DEVICE_ID")
						.build();
						me.interstitialAd.loadAd(adRequest);
					}           
				}
				});
		}
		else if( key.equals("command") && keyStr[0].indexOf("cpi3Ad") >= 0  ) {
			me.runOnUiThread( 
				new Runnable() {
				public void run() {
					// Same guard for the wall ad.
					if( !me.wallAd.isLoaded() ) {
						AdRequest adRequest = new AdRequest.Builder()
						// テストデバイス
						.addTestDevice("YOUR_TEST_DEVICE_ID")
						.build();
						me.wallAd.loadAd(adRequest);
					}           
				}
				});
			
		}
		else if( key.equals("command") && keyStr[0].indexOf("icon1Ad") >= 0  ) {
		// "0" hides the icon ads; any other value initialises and then shows them, both on the UI
		// thread.
		if( keyStr[1].equals("0")) {
			me.runOnUiThread(
					new Runnable() {
						public void run() {
							NativeCodeAst.hideAstJni();
						}
					}
				);
		} else {
	        me.runOnUiThread(
	          new Runnable() {
	            @Override
	            public void run() {
	    			NativeCodeAst.initAstJni();
	    			NativeCodeAst.showAstJni();
	            }
	          });
	   		}
		}
		else if( key.equals("command") && keyStr[0].indexOf("twitter") >= 0  ) {
			// 本当は IDだけど PATHとして流用してます
			final String path = keyStr[2];
			// Segment 1 is the message and segment 3 the mode. A mode containing PHOTO or PR
			// shares an image; anything else shares text only.
			final String tweetMessage = keyStr[1];
			if( keyStr[3].indexOf("PHOTO") >= 0 || keyStr[3].indexOf("PR") >= 0) {
		        me.runOnUiThread(
		          new Runnable() {
		            @Override
		            public void run() {
		        		byte[] data;
						try {
							// If the source file cannot be read or the copy cannot be written, the
							// error is logged and no share happens.
							data = readFileToByte(path);
						} catch (Exception e) {
							Log.e("Debug", e.getMessage());
							return;
						}
		        		// The image is copied to the public Pictures directory as screenshot.jpeg,
		        		// replacing the previous copy each time, so the Uri points to a shareable
		        		// path.
		        		File savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		        		File SaveFile = new File(savePath, "screenshot.jpeg");
		        		// mkdir creates only the last directory level.
		        		if(!savePath.exists()){
		        			savePath.mkdir();
		        		}
		        		try (FileOutputStream fos = new FileOutputStream(SaveFile)) {
							fos.write(data);
						} catch (Exception e) {
							Log.e("Debug", e.getMessage());
							return;
						}
		        		
			        	Uri uri = Uri.fromFile(SaveFile);
			        	Intent it  = new Intent(Intent.ACTION_SEND);
			        	it.putExtra(Intent.EXTRA_SUBJECT, "");
			       	    it.putExtra(Intent.EXTRA_TEXT,tweetMessage ); 
			        	it.putExtra(Intent.EXTRA_STREAM, uri);
			        	it.setType("image/jpeg");
			        	// A chooser is shown so the user picks the target app for the JPEG and
			        	// message.
			        	me.startActivity(Intent.createChooser(it, "共有"));
			        	return;
			           }
			       });
			} else {
			String url = "";
			// The installed app's post activity is tried first. If startActivity throws, for
			// example when the app is absent, the web intent URL is opened in a browser instead.
			try {
			    // Twitter連携起動
		        Intent intent = new Intent(Intent.ACTION_SEND);
		        intent.setClassName( "com.twitter.android", "com.twitter.android.PostActivity");
		        intent.putExtra(Intent.EXTRA_TEXT, keyStr[1]);
		        me.startActivity(intent);
			} catch(Exception e) {
				
				// ネイティブで読み込めない場合、ブラウザ起動
		        try {
					url = "http://twitter.com/intent/tweet?text=" + URLEncoder.encode(keyStr[1], "UTF-8");
				} catch (UnsupportedEncodingException e1) {
				}
		        url = url.replaceAll("#", "%23");
				Intent i = new Intent(Intent.ACTION_VIEW,
					Uri.parse( url ));
				me.startActivity(i);
			}
   		}
		}
		else if( key.equals("command") && keyStr[0].indexOf("facebook") >= 0  ) {
	        String url = "";
	        try {
		        // Segment 2 is the link to share and segment 1 the title; both are URL-encoded.
		        url = "https://www.facebook.com/sharer/sharer.php?u="+ URLEncoder.encode(keyStr[2], "UTF-8") + "&t=" +URLEncoder.encode(keyStr[1], "UTF-8");
			} catch (UnsupportedEncodingException e1) {
			}
	        url = url.replaceAll("#", "%23");
			Intent i = new Intent(Intent.ACTION_VIEW,
				Uri.parse( url ));
			me.startActivity(i);
		}
		else if( key.equals("command") && keyStr[0].indexOf("line") >= 0  ) {
			try {
				String url = String.format("line://msg/text/%s", keyStr[1] ).replaceAll("#", "%23");
				Intent i = new Intent(Intent.ACTION_VIEW,
					Uri.parse( url ));
				me.startActivity(i);
			} catch(Exception e) {
				me.showDialog("", "LINEがインストールされていません");
			}
		}
		else if( key.equals("command") && keyStr[0].indexOf("gaView") >= 0  ) {
			// Sends one screen-view hit named by segment 1 on the app tracker.
			Tracker t = me.getTracker(
					TrackerName.APP_TRACKER);
		    // Screen view hit.
		    t.setScreenName( keyStr[1] );
		    t.send(new HitBuilders.AppViewBuilder().build());
		}
		else if( key.equals("command") && keyStr[0].indexOf("savePhoto") >= 0  ) {
 			AssetManager as = me.getResources().getAssets();
			// Segment 1 is an asset path; the decoded bitmap is added to the device gallery with a
			// title and description derived from that path. Read failures are ignored.
			try (InputStream photo = as.open(keyStr[1])) {
				Bitmap bm = BitmapFactory.decodeStream(photo);
				MediaStore.Images.Media.insertImage(
						me.getContentResolver(), bm, "Title_"+keyStr[1], "Description_" + keyStr[1]);
	   		} catch(IOException e) {
	        	}
			
		}
		else if( key.equals("command") && keyStr[0].indexOf("startNotification") >= 0  ) {
			// Segment 1 is a delay in seconds and segment 2 the alarm action. With request code 0
			// and no flags, the action is what tells pending intents apart, so cancelling first
			// leaves at most one alarm per action. "startNotification@3600@daily" fires about an
			// hour from now.
			Intent intent = new Intent(me.getApplicationContext(), 
					AlarmBroadcastReceiver.class);
			intent.setAction(keyStr[2]);
			PendingIntent sender = PendingIntent.getBroadcast(me, 0, intent, 0);
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(System.currentTimeMillis());
			// The value is parsed as a long and narrowed to int before it is added to the
			// calendar.
			calendar.add(Calendar.SECOND, Long.valueOf(keyStr[1]).intValue());
			AlarmManager am = (AlarmManager)me.getSystemService(Context.ALARM_SERVICE);
			am.cancel(sender);
			am.set(AlarmManager.RTC_WAKEUP,  calendar.getTimeInMillis(), sender);
		}
		else if( key.equals("command") && keyStr[0].indexOf("stopNotification") >= 0  ) {
			// Cancels the alarm for action segment 1, then clears every notification this app has
			// posted, not only the one for that action.
			Intent intent = new Intent(me.getApplicationContext(), 
					AlarmBroadcastReceiver.class);
			intent.setAction(keyStr[1]);
			PendingIntent sender = PendingIntent.getBroadcast(me, 0, intent, 0);
			AlarmManager am = (AlarmManager)me.getSystemService(Context.ALARM_SERVICE);
			am.cancel(sender);
			   NotificationManager mNotificationManager= (NotificationManager) me.getSystemService(
				          Context.NOTIFICATION_SERVICE);
		        // ステータスバーのメッセージを削除
		        mNotificationManager.cancelAll();
		}
		
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key changes state; every event still goes to the default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (keyBackBool) { 
            	keyBackBool = false;
            } else {
                if(this.keyRewordBackBool) {
            		this.keyRewordBackBool = false;
                }
                keyBackBool = true;
            }
        }
        return super.dispatchKeyEvent(event);
	}
	

	/**
	 * Returns the instance set in onCreate, or null before the first onCreate.
	 */
	public static ScrapBoys getActivity() {
	 	return me;
	 }

	/**
	 * Reads the whole file one byte per call until read returns no more data and returns the
	 * bytes; any I/O error goes to the caller.
	 */
	private static byte[] readFileToByte(String filePath) throws Exception {
		byte[] b = new byte[1];
		FileInputStream fis= new FileInputStream(filePath);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		while(fis.read(b) > 0) {
			baos.write(b);	
		}
		
		baos.close();
		fis.close();
		
		return baos.toByteArray();
		
	}

  /**
   * Synchronized so concurrent first calls cannot create two trackers for one name. The app
   * tracker is built from PROPERTY_ID and the others from XML configs. Each new tracker enables
   * advertising-id collection and sets the logger to verbose before being cached.
   */
  synchronized public Tracker getTracker(TrackerName trackerId) {
	    if (!mTrackers.containsKey(trackerId)) {
	      GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
	      analytics.getLogger().setLogLevel(Logger.LogLevel.VERBOSE);

	      Tracker t = null;
	      if (trackerId == TrackerName.APP_TRACKER) {
	        t = analytics.newTracker(PROPERTY_ID);
	      } else if (trackerId == TrackerName.GLOBAL_TRACKER) {
	        t = analytics.newTracker(R.xml.global_tracker);
	      } else {
	        t = analytics.newTracker(R.xml.ecommerce_tracker);
	      }
	      t.enableAdvertisingIdCollection(true);
	      mTrackers.put(trackerId, t);
	    }
	    return mTrackers.get(trackerId);
	  }
}
