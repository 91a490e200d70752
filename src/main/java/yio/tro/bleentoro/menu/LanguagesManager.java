package yio.tro.bleentoro.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;

import java.util.HashMap;

/**
 * Translates language keys. Texts come from assets/languages/<language>.properties: UTF-8 lines
 * "key = text", lines starting with '#' are comments, and "\n" inside a text is a line break;
 * spaces at the end of a text are kept.
 * A key that the file lacks comes back unchanged (debug screens pass plain text).
 */
public class LanguagesManager {

    public static final String PREFS = "bleentoro.language";
    public static final String DEFAULT_LANGUAGE = "en";
    public static final String[] LANGUAGES = {"en"};
    private static LanguagesManager instance = null;
    HashMap<String, String> texts;
    String language;


    private LanguagesManager() {
        texts = new HashMap<>();
        Preferences prefs = Gdx.app.getPreferences(PREFS);
        loadLanguage(prefs.getString("language", DEFAULT_LANGUAGE));
    }


    public static void initialize() {
        instance = null;
    }


    public static LanguagesManager getInstance() {
        if (instance == null) {
            instance = new LanguagesManager();
        }
        return instance;
    }


    public String getString(String key) {
        String text = texts.get(key);
        if (text == null) return key;
        return text;
    }


    public String getLanguage() {
        return language;
    }


    /**
     * Switches and remembers the language; scenes made earlier keep their old texts until they
     * are made again.
     */
    public void setLanguage(String language) {
        loadLanguage(language);
        Preferences prefs = Gdx.app.getPreferences(PREFS);
        prefs.putString("language", this.language);
        prefs.flush();
    }


    private void loadLanguage(String language) {
        FileHandle file = Gdx.files.internal("languages/" + language + ".properties");
        if (!file.exists()) {
            language = DEFAULT_LANGUAGE;
            file = Gdx.files.internal("languages/" + language + ".properties");
        }
        this.language = language;
        texts.clear();
        for (String line : file.readString("UTF-8").split("\r?\n")) {
            parseLine(line);
        }
    }


    private void parseLine(String line) {
        String trimmed = line.trim();
        if (trimmed.length() == 0 || trimmed.startsWith("#")) return;
        int index = line.indexOf('=');
        if (index < 0) return;
        String key = line.substring(0, index).trim();
        // Leading spaces of the text are dropped, trailing ones kept ("Burn " + mineral name).
        String value = line.substring(index + 1).replaceAll("^\\s+", "").replace("\\n", "\n");
        texts.put(key, value);
    }
}
