/*
 * Shows the last intro page, whose animated start button finishes onboarding when tapped. A tap
 * swaps the button for a rotating wait image, stores the first-open flags, sets an alarm and opens
 * ActivityMain after a short delay. The frame animation starts in onResume and stops in onPause,
 * so it runs only while the page is visible. Both animations are loaded in onCreateView, which the
 * click path and the lifecycle methods rely on.
 */
package mic.app.gastosdiarios_clasico.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.dispatch.DialogClickRouter;
import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.activities.ActivityMain;
import mic.app.gastosdiarios_clasico.utils.AlarmNotification;

public class FragmentIntro03 extends Fragment {

    private static final String TAG = "FRAGMENT_INTRO";

    private Activity activity;
    private Context context;
    /**
     * Cast from the drawable resource, so that resource must be an animation-list or onCreateView
     * throws ClassCastException.
     */
    private AnimationDrawable animationPush;
    private Animation animationWait;

    public FragmentIntro03() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_intro_03, container, false);

        animationPush = (AnimationDrawable) ContextCompat.getDrawable(context,
                R.drawable.animation_start_button);
        animationWait = AnimationUtils.loadAnimation(context, R.anim.rotate);

        ImageView imageButton = view.findViewById(R.id.imageButton);
        imageButton.setImageDrawable(animationPush);
        imageButton.setOnClickListener(new DialogClickRouter(17, this, imageButton));

        return view;
    }

    /**
     * Replaces the frame animation with a rotating wait image, then saves preferences, sets the
     * alarm and schedules ActivityMain, all on the same tap.
     */
    public static void onImageClick(FragmentIntro03 fragment, ImageView imageButton, View view) {

        imageButton.setImageResource(R.drawable.wait_button);
        imageButton.startAnimation(fragment.animationWait);
        // Save settings
        fragment.savePreferences();
        // Save Alarm
        fragment.saveAlarm();
        // Launch Main Activity
        fragment.startActivityMain();
    }

    @Override
    public void onPause() {
        super.onPause();
        animationPush.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        animationPush.start();
    }

    /**
     * Runs on every tap of the start button, before ActivityMain is launched.
     */
    private void saveAlarm() {

        AlarmNotification alarm = new AlarmNotification(context, false);
        alarm.set(20, 30);
    }

    private void savePreferences() {

        SharedPreferences storePreferences = context.getSharedPreferences("store_values",
                Context.MODE_PRIVATE);
        storePreferences.edit().putBoolean("first_open", false).apply();
        // Unlike the license path in FragmentIntro01, this sets tour_add_expense to true and
        // leaves is_screen_pro untouched.
        storePreferences.edit().putBoolean("tour_add_expense", true).apply();
    }

    private void startActivityMain() {

        Handler handler = new Handler(Looper.getMainLooper());
        // The 200 ms delay keeps the rotating wait image on screen briefly before the activity
        // switch.
        handler.postDelayed(this::launchMainActivity, 200);
    }

    private void launchMainActivity() {

        // Fragment.startActivity throws IllegalStateException if the fragment detached during the
        // delay, so that case is logged rather than crashing.
        try {
            Intent intent = new Intent(activity, ActivityMain.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            activity.finish();

        } catch (IllegalStateException error) {
            Log.i(TAG, "error: " + error.getMessage());
        }
    }
}
