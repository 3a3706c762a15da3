/*
 * Keeps the user's day/night choice as one int in the private "theme" preferences file and maps it
 * to AppCompat's process-wide default night mode. setDarkMode writes the value, and applySavedMode
 * reads it back through getDarkMode, so it applies whatever was stored last.
 */
package com.wellarix.videodownloader.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

/** The saved day/night choice: 0 dark, 1 day, UNSET while the user has not chosen. */
public class MyThemePreferences {
  private static final int UNSET = -1;
  private static final String DARK_MODE = "darkMode";

  private final SharedPreferences preferences;

  public MyThemePreferences(Context context) {
    preferences = context.getSharedPreferences("theme", Context.MODE_PRIVATE);
  }

  public int getDarkMode() {
    return preferences.getInt(DARK_MODE, UNSET);
  }

  public void setDarkMode(int darkMode) {
    // apply() writes to disk in the background but updates the in-memory value at once, so a
    // getDarkMode call right after this already returns the new value.
    preferences.edit().putInt(DARK_MODE, darkMode).apply();
  }

  /** Applies the saved choice to the app's night mode; an unset choice follows the system. */
  public void applySavedMode() {
    int mode = getDarkMode();
    // Any value other than 0 or 1, UNSET included, leaves the current default night mode as it is.
    if (mode == 0) {
      AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    } else if (mode == 1) {
      AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }
  }
}
