package com.wellarix.browserdownloader.Util;

/** Values handed from one screen to the next. */
public class Constants {
  /** The address the next BrowseFragment opens. */
  public static String browseURL = "";
}
