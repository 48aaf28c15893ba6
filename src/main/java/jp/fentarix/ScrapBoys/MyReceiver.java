/*
 * Keeps a per-name count of reward points in SharedPreferences under two keys: amount, the total
 * credited, and amountNow, the part already announced to the player. Offer rewards from the metaps
 * SDK arrive in retrieve and raise only amount; checkPoints later shows the gap in a dialog on
 * rootActivity and copies amount into amountNow, while addPoints and usePoints move both keys
 * together so the gap is kept. Instances are cached per preferences name, and all share one static
 * Context that getInstance(Context, String) must set before any point method runs.
 */
package jp.fentarix.ScrapBoys;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import java.util.HashMap;
import java.util.Locale;

import net.metaps.sdk.Offer;
import net.metaps.sdk.Receiver;
import net.metaps.sdk.UninitializedException;

public class MyReceiver implements Receiver {
    private static final String PREF_ITEM_NAME_ERROR_CODE_ARRAY = "metaps_result_errors";
    private static final int SAVING_ERROR_MAX = 30;
    protected static String PREF_NAME_USER_POINTS = "metaps_sds_user_points";
    protected static String PREF_NAME_ITEM_AMOUNT = "amount";
    protected static String PREF_NAME_ITEM_AMOUNT_NOW = "amountNow";
    /**
     * Static, so the context from the latest getInstance(Context, String) call serves every
     * instance.
     */
    private static Context context = null;
    /**
     * Caches one instance per preferences name; repeated lookups return the same object, which the
     * synchronized blocks lock on.
     */
    private static HashMap<String, MyReceiver> userMap = new HashMap<String, MyReceiver>();
    public ScrapBoys rootActivity;

    private String preferencesName = "_default";

    private MyReceiver() { }

    /**
     * コンストラクタ
     *
     * @param preferencesName SharedPreferencesの名前
     */
    private MyReceiver(String preferencesName) {
        this.preferencesName = preferencesName;
    }

    /**
     * デフォルトのSharedPreferences名に対応するインスタンスを取得する
     *
     * @return デフォルトのSharedPreferences名に対応するインスタンス
     *
     */
    public static final MyReceiver getInstance() throws UninitializedException {
        // Does not set the context, so it relies on an earlier call of the other overload.
        if (!userMap.containsKey("")) {
            MyReceiver user = new MyReceiver("");
            userMap.put("", user);
        }
        return userMap.get("");
    }

    /**
     * 指定のSharedPreferences名に対応するインスタンスを取得する
     *
     * @param sharedPreferencesName SharedPreferencesの名前
     * @return 指定のSharedPreferences名に対応するインスタンス
     */
    public static final MyReceiver getInstance(Context context, String sharedPreferencesName) {
    	MyReceiver.context = context;
        if (!userMap.containsKey(sharedPreferencesName)) {
            MyReceiver user = new MyReceiver(sharedPreferencesName);
            userMap.put(sharedPreferencesName, user);
        }
        return userMap.get(sharedPreferencesName);
    }

    /*
     * ポイントの更新
     * @intent int amount　更新ポイント数
     * @intent Offer オファー情報
     * @return boolean ポイント更新結果
     */
    @Override
    public boolean retrieve(int amount, Offer offer) {

       // Adds the reward to amount only; amountNow stays put so the next checkPoints reports it.
       // Example: amount 30, amountNow 30, reward 20 gives amount 50 and a later dialog of 20.
       synchronized(this) {

	        SharedPreferences pref = context.getSharedPreferences(getSharedPreferencesName(), Context.MODE_PRIVATE);
	        int amountPoints = pref.getInt(PREF_NAME_ITEM_AMOUNT, 0);

        	amountPoints = amountPoints + amount;

	        Editor editor = pref.edit();
	        editor.putInt(PREF_NAME_ITEM_AMOUNT, amountPoints);
	        editor.commit();

	       Log.e("nowpoint", "nowpoint"+amountPoints);

	       return true;
       }
    }

    public void setRootActivity(ScrapBoys root) {
    	rootActivity = root;
    }

    /**
     * 　エラー画面でのポイント付加のハンドリング
     */
    @Override
    public boolean finalizeOnError(Offer offer) {
       // Reports success without touching either stored count.
       return true;
    }


    /**
     * Returns the announced count, so rewards not yet shown by checkPoints are excluded.
     */
    public int getPoints() {
        synchronized(this) {

            SharedPreferences pref     = context.getSharedPreferences(getSharedPreferencesName(), Context.MODE_PRIVATE);

            return pref.getInt(PREF_NAME_ITEM_AMOUNT_NOW, 0);
        }
    }

    /**
     * Like retrieve, raises only amount and returns the new total, leaving the rise to be
     * announced by checkPoints.
     */
    public int coverPoints(int points) {
        synchronized(this) {
            SharedPreferences pref     = context.getSharedPreferences(getSharedPreferencesName(), Context.MODE_PRIVATE);
            int amountPoints           = pref.getInt(PREF_NAME_ITEM_AMOUNT, 0);
            amountPoints               = amountPoints + points;

            Editor editor              = pref.edit();
            editor.putInt(PREF_NAME_ITEM_AMOUNT, amountPoints);
            editor.commit();

            return amountPoints;
        }
    }

    public void checkPoints() {
        SharedPreferences pref     = context.getSharedPreferences(getSharedPreferencesName(), Context.MODE_PRIVATE);
        int amountPoints               = pref.getInt(PREF_NAME_ITEM_AMOUNT, 0);
        int amountPointsNow    = pref.getInt(PREF_NAME_ITEM_AMOUNT_NOW, 0);

        // Only an exact Japanese-Japan default locale gets the Japanese text; plain ja or other
        // regions fall to English. rootActivity must be set through setRootActivity first.
        if (amountPoints > amountPointsNow) {
            if (Locale.JAPAN.equals(Locale.getDefault())) {
                rootActivity.showDialog("おめでとうございます！","宝石を "+(amountPoints-amountPointsNow)+" 個ゲットしました！");
            } else {
                rootActivity.showDialog("Congratulations!", "Get "+(amountPoints-amountPointsNow)+" jewels!");
            }

            // Marking the gap as seen stops the same reward being announced twice.
            Editor editor              = pref.edit();
            editor.putInt(PREF_NAME_ITEM_AMOUNT_NOW, amountPoints);
            editor.commit();
        } else {
            if (Locale.JAPAN.equals(Locale.getDefault())) {
                rootActivity.showDialog("","ゲットできる宝石がありません。\n時間をおいてご確認ください。");
            } else {
                rootActivity.showDialog("", "Rewards are not found.");
            }
        }
    }

    /**
     * Subtracts from both keys so a pending gap survives: amount 50, amountNow 30, using 10 gives
     * 40 and 20, gap still 20. Returns the new amount.
     */
    public int usePoints(int points) {
       synchronized(this) {

	        SharedPreferences pref     = context.getSharedPreferences(getSharedPreferencesName(), Context.MODE_PRIVATE);
	        int amountPoints           = pref.getInt(PREF_NAME_ITEM_AMOUNT, 0);
	        amountPoints               = amountPoints - points;

	        int amountPointsNow    = pref.getInt(PREF_NAME_ITEM_AMOUNT_NOW, 0);
	        amountPointsNow            = amountPointsNow - points;

	        Editor editor              = pref.edit();
	        editor.putInt(PREF_NAME_ITEM_AMOUNT, amountPoints);
	        editor.putInt(PREF_NAME_ITEM_AMOUNT_NOW, amountPointsNow);
	        editor.commit();

	        return amountPoints;
       }
    }

    /**
     * Mirror of usePoints: both keys rise together, so points added here are never announced by
     * checkPoints.
     */
    public int addPoints(int points) {

	   synchronized(this) {

	        SharedPreferences pref     = context.getSharedPreferences(getSharedPreferencesName(), Context.MODE_PRIVATE);
	        int amountPoints           = pref.getInt(PREF_NAME_ITEM_AMOUNT, 0);
	        amountPoints               = amountPoints + points;

	        int amountPointsNow    = pref.getInt(PREF_NAME_ITEM_AMOUNT_NOW, 0);
	        amountPointsNow            = amountPointsNow + points;

	        Editor editor              = pref.edit();
	        editor.putInt(PREF_NAME_ITEM_AMOUNT, amountPoints);
	        editor.putInt(PREF_NAME_ITEM_AMOUNT_NOW, amountPointsNow);
	        editor.commit();

	        return amountPoints;
	   }
    }

    /**
     * The file name is the fixed prefix followed by this instance's name.
     */
    private String getSharedPreferencesName() {
        return new StringBuffer(MyReceiver.PREF_NAME_USER_POINTS).append(preferencesName).toString();
    }

}
