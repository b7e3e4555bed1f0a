/*
 * Saves the on/off switch to shared preferences under the key "enabled", which the
 * test-notification listener reads with a default of true.
 */
package app.ui;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

public final class EnabledSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SharedPreferences preferences;

    public EnabledSwitchListener(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // apply writes in the background, so the switch callback does not wait on disk.
        preferences.edit().putBoolean("enabled", isChecked).apply();
    }
}
