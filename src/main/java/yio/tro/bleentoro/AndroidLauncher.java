/*
 * Starts the game on Android and supplies the libGDX preferences it uses. When PRO_VERSION is set,
 * the launcher reads the immersive-mode choice from the same "bleentoro.settings" file that
 * SettingsController writes. It also overrides getPreferences. The first time a named preference
 * file is opened, that override copies every supported entry from the same-named file of the
 * package "yio.tro.bleentoro" into this app's file. A "copied_from_free" flag marks that the copy
 * is done.
 */
package yio.tro.bleentoro;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidPreferences;

import java.util.Map;
import java.util.Set;

public class AndroidLauncher extends AndroidApplication {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

        // The call goes through the getPreferences override below, so any copy from the other
        // package happens before "full_screen" is read.
        if (PaidStatus.PRO_VERSION) {
            Preferences prefs = getPreferences("bleentoro.settings");
            config.useImmersiveMode = prefs.getBoolean("full_screen", false);
        }

        YioGdxGame yioGdxGame = new YioGdxGame();
        YioGdxGame.platform = 0;
        initialize(yioGdxGame, config);
    }

    /**
     * The empty body stops the activity's default back behaviour, which would finish it.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public Preferences getPreferences(String name) {
        if (PaidStatus.PRO_VERSION) {
            try {
                SharedPreferences preferences = getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
                AndroidPreferences prefs = new AndroidPreferences(preferences);
                // The flag is put into the same pending batch as the copied values, and the flush
                // below commits them together.
                if (!prefs.getBoolean("copied_from_free", false)) {
                    prefs.putBoolean("copied_from_free", true);
                    Context freeContext = createPackageContext("yio.tro.bleentoro", 0);
                    SharedPreferences freePreferences = freeContext.getSharedPreferences(name, Context.MODE_PRIVATE);
                    Map<String, ?> map = freePreferences.getAll();
                    Set<String> keys = map.keySet();
                    for (String key : keys) {
                        Object sharedValue = map.get(key);
                        // Each value goes to the putter for its type, so a Long stays a Long.
                        // Stored types with no branch here, such as string sets, are skipped.
                        if (sharedValue instanceof Boolean) prefs.putBoolean(key, (Boolean) sharedValue);
                        if (sharedValue instanceof Float) prefs.putFloat(key, (Float) sharedValue);
                        if (sharedValue instanceof Integer) prefs.putInteger(key, (Integer) sharedValue);
                        if (sharedValue instanceof Long) prefs.putLong(key, (Long) sharedValue);
                        if (sharedValue instanceof String) prefs.putString(key, (String) sharedValue);
                    }
                    prefs.flush();
                }
                return prefs;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (SecurityException se) {
                se.printStackTrace();
            }
        }
        // This is reached when PRO_VERSION is off, or when the other package can't be opened or
        // access is denied. It falls back to the normal backend preferences, without any copy.
        return super.getPreferences(name);
    }

}
