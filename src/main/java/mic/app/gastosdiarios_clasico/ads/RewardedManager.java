package mic.app.gastosdiarios_clasico.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.rewarded.RewardItem;

import mic.app.gastosdiarios_clasico.utils.Functions;

/**
 * Rewarded ads: adds each earned reward to the stored total.
 */
public class RewardedManager {

    private final SharedPreferences preferences;

    public RewardedManager(Context context) {
        preferences = new Functions(context).getSharedPreferences();
    }

    public static void handleUserEarnedReward(RewardedManager manager, RewardItem rewardItem) {
        // A missing total starts at 0; for example, a stored 3 plus a reward of 5 stores 8.
        int total = manager.preferences.getInt("rewards", 0) + rewardItem.getAmount();
        manager.preferences.edit().putInt("rewards", total).apply();
    }
}
