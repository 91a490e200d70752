/*
 * Builds the language picker. initialize walks the language list and stacks each new button under
 * the one before it. Each button's reaction calls onLanguageChosen, which changes the language
 * through the shared languagesManager only when it differs, then opens the settings.
 */
package yio.tro.bleentoro.menu.scenes.options;

import java.util.Locale;

import yio.tro.bleentoro.menu.LanguagesManager;
import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.elements.AnimationYio;
import yio.tro.bleentoro.menu.elements.BackgroundYio;
import yio.tro.bleentoro.menu.elements.ButtonYio;
import yio.tro.bleentoro.menu.scenes.SceneYio;
import yio.tro.bleentoro.menu.scenes.Scenes;

/**
 * One button per language that LanguagesManager has, each named in its own language; the current
 * one is highlighted. Picking another language rebuilds the scenes (their texts are translated
 * when they are made) and returns to the settings.
 */
public class SceneLanguages extends SceneYio {

    @Override
    protected void initialize() {
        setBackground(2);

        // Null tells createLanguageButton that the next button is the first one, so it is pinned
        // to the top.
        ButtonYio lastButton = null;
        for (String language : LanguagesManager.LANGUAGES) {
            lastButton = createLanguageButton(language, lastButton);
        }

        spawnBackButton(Reaction.rbSettingsMenu);
    }


    private ButtonYio createLanguageButton(final String language, ButtonYio lastButton) {
        // Decides the highlight: the button of the language in use gets the yellow background, and
        // the others get gray.
        boolean current = language.equals(languagesManager.getLanguage());
        ButtonYio buttonYio = uiFactory.getButton()
                .setSize(0.8, 0.07)
                .centerHorizontal()
                .setAnimation(AnimationYio.center)
                .renderText(" ", current ? BackgroundYio.yellow : BackgroundYio.gray)
                .setReaction(new Reaction() {
                    @Override
                    protected void reaction() {
                        onLanguageChosen(language);
                    }
                });
        // The visible label replaces the single space that the earlier renderText call was given
        // along with the background.
        buttonYio.renderText(SceneYio.convertStringToArray(getDisplayName(language)));

        // Buttons keep the order of the language list, and each one sits 0.02 below the one before
        // it.
        if (lastButton == null) {
            buttonYio.alignTop(0.15);
        } else {
            buttonYio.alignBottom(lastButton, 0.02);
        }
        return buttonYio;
    }


    private String getDisplayName(String language) {
        Locale locale = new Locale(language);
        // The language is named in its own locale, so "fr" gives "français" and not the English
        // name.
        String name = locale.getDisplayLanguage(locale);
        // When Java has no name for the code, the code itself is shown.
        if (name.length() == 0) return language;
        // Capitalises using that language's rules, for example "français" becomes "Français".
        return name.substring(0, 1).toUpperCase(locale) + name.substring(1);
    }


    private void onLanguageChosen(String language) {
        // Picking the current language again skips the rebuild and only goes back to the settings.
        if (!language.equals(languagesManager.getLanguage())) {
            languagesManager.setLanguage(language);
            Scenes.createAllScenes();
        }
        Scenes.settingsMenu.create();
    }
}
