/*
 * Android screen that lets the user switch Dropbox sync on or off and pick the remote folder,
 * keeping every choice in the app's shared preferences. onCreate styles the views, wires the click
 * and check listeners, then draws the on/off selectors and the radio group from the stored
 * "dropbox" and "dropbox_folder_position" values. Enabling also stores follow-up flags and opens
 * the Dropbox authorization screen, while disabling removes the stored access key. A folder change
 * writes both a position code and the matching folder name.
 */
package mic.app.gastosdiarios_clasico.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.dropbox.ActivityDropboxAuth;
import mic.app.gastosdiarios_clasico.utils.Functions;
import mic.app.gastosdiarios_clasico.utils.Theme;

public class ActivityDropboxSettings extends Activity {

    /**
     * Values stored under the "dropbox" key; updateSelectors treats anything other than
     * DROPBOX_ENABLED as disabled, so a missing preference shows as disabled.
     */
    private final static int DROPBOX_DISABLED = 0;
    private final static int DROPBOX_ENABLED = 1;

    private SharedPreferences preferences;

    private TextView textDisabled;
    private TextView textEnabled;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dropbox_settings);

        //Get components
        Functions functions = new Functions(this);
        preferences = functions.getSharedPreferences();
        ImageButton imageViewIconApp = findViewById(R.id.imageTitle);
        imageViewIconApp.setOnClickListener(this::onBackClick);

        //Get theme
        Theme theme = new Theme(this, getWindow().getDecorView().findViewById(
                android.R.id.content));
        theme.setToolbarImage(R.id.imageTitle);
        theme.setToolbarTitle(R.id.textTitle);
        theme.setTextView(R.id.textMessage01);
        theme.setTextView(R.id.textMessage02);
        theme.setTextView(R.id.textMessage03);
        theme.setTextView(R.id.textFolder);

        LinearLayout layoutDropbox = findViewById(R.id.layoutDropbox);
        layoutDropbox.setBackgroundResource(R.color.grey_800);

        // setSelector returns the styled view, which is kept so updateSelectors can swap its
        // background later.
        textDisabled = theme.setSelector(R.id.textDisabled);
        textEnabled = theme.setSelector(R.id.textEnabled);

        RadioGroup radioGroupFolder = findViewById(R.id.radioDropbox);

        textDisabled.setOnClickListener(this::onDisabledClick);
        textEnabled.setOnClickListener(this::onEnabledClick);
        radioGroupFolder.setOnCheckedChangeListener(
                (group, checkedId) -> handleFolderChecked(group, checkedId));

        // The listeners are attached before the stored state is restored, so the check() in
        // updateRadioFolder may fire handleFolderChecked and write the folder position and name
        // again for the saved position.
        updateSelectors(preferences.getInt("dropbox", DROPBOX_DISABLED));
        updateRadioFolder(radioGroupFolder);
    }

    @SuppressWarnings("UnusedParameters")
    private void onBackClick(View v) {
        onBackPressed();
    }

    @SuppressWarnings("UnusedParameters")
    private void onDisabledClick(View v) {
        updateSelectors(DROPBOX_DISABLED);
        // Each put uses its own editor and apply, so each change is written on its own rather than
        // as one batch.
        preferences.edit().putInt("dropbox", DROPBOX_DISABLED).apply();
        preferences.edit().remove("ACCESS_KEY").apply();
    }

    @SuppressWarnings("UnusedParameters")
    private void onEnabledClick(View v) {
        updateSelectors(DROPBOX_ENABLED);
        preferences.edit().putInt("dropbox", DROPBOX_ENABLED).apply();
        // "dropbox_action" and the show-message flag are written before startActivity, so they are
        // already stored when the authorization screen starts.
        preferences.edit().putInt("dropbox_action", 2).apply();
        preferences.edit().putBoolean("dropbox_show_message", true).apply();
        Intent intent = new Intent(ActivityDropboxSettings.this, ActivityDropboxAuth.class);
        startActivity(intent);
    }

    @SuppressWarnings("UnusedParameters")
    private void handleFolderChecked(RadioGroup group, int checkedId) {
        // Radio ids map to position codes: v2 folder 0, app folder 1, iOS folder 3; code 2 is not
        // produced here, and an unknown id changes nothing.
        switch (checkedId) {
            case R.id.radioFolderApp: //App_Folder
                saveFolder(1, R.string.app_folder_v3);
                break;
            case R.id.radioFolderIOS: //IOS_Folder
                saveFolder(3, R.string.app_folder_ios);
                break;
            case R.id.radioFolderV2: //Same_folder_v2
                saveFolder(0, R.string.app_name);
                break;
        }
    }

    /**
     * The name is resolved from the string resource when saving, so the stored name is the text
     * for the current locale.
     */
    private void saveFolder(int position, int folderName) {
        preferences.edit().putInt("dropbox_folder_position", position).apply();
        preferences.edit().putString("dropbox_folder_name", getString(folderName)).apply();
    }

    private void updateRadioFolder(RadioGroup radioGroupFolder) {
        int position = preferences.getInt("dropbox_folder_position", 0);
        // Uses the same codes as handleFolderChecked; with no saved value the default 0 checks the
        // v2 folder, and any other code such as 2 leaves the group as the layout set it.
        switch (position) {
            case 0:
                radioGroupFolder.check(R.id.radioFolderV2);
                break;
            case 1:
                radioGroupFolder.check(R.id.radioFolderApp);
                break;
            case 3:
                radioGroupFolder.check(R.id.radioFolderIOS);
                break;
        }
    }

    private void updateSelectors(int dropbox) {
        // Exactly one selector gets the blue gradient; resource 0 clears the other one's
        // background.
        if (DROPBOX_ENABLED == dropbox) {
            textDisabled.setBackgroundResource(0);
            textEnabled.setBackgroundResource(R.drawable.button_gradient_blue);
        } else {
            textDisabled.setBackgroundResource(R.drawable.button_gradient_blue);
            textEnabled.setBackgroundResource(0);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide animation is set after the activity finishes, so it applies to the exit
        // transition.
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is sent through onBackPressed so the same slide animation runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        }
        return false;
    }

}
