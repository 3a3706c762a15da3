/*
 * Holds static state shared by the Instagram lookup code, namely the login cookies and a pool of
 * browser User-Agent strings, together with string helpers. The helpers pull links out of free
 * text, drop repeated links and cut a media URL down to a bare file name. The cookie field is
 * mutable and global, so whatever one caller stores is seen by every later request until it is
 * overwritten.
 */
package com.wellarix.videodownloader.utils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Shared state and URL helpers for the Instagram lookups. */
public class iUtils {
  /**
   * A match stops at whitespace, quotes and angle brackets, so a link inside an HTML attribute or
   * a sentence ends at its delimiter; trailing punctuation such as a period is still taken in.
   */
  private static final Pattern URL = Pattern.compile("https?://[^\\s\"'<>]+");

  /** Cookies of the Instagram login, sent with each post lookup. */
  public static String myInstagramTempCookies = "";

  public static String[] UserAgentsList = {
      "Mozilla/5.0 (Linux; Android 13; Pixel 7) AppleWebKit/537.36 (KHTML, like Gecko)"
          + " Chrome/120.0.0.0 Mobile Safari/537.36",
      "Mozilla/5.0 (iPhone; CPU iPhone OS 17_1 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like"
          + " Gecko) Version/17.1 Mobile/15E148 Safari/604.1",
      "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko)"
          + " Chrome/120.0.0.0 Safari/537.36"
  };

  public static String getVideoFilenameFromURL(String url) {
    return getFilenameFromURL(url);
  }

  public static String getImageFilenameFromURL(String url) {
    return getFilenameFromURL(url);
  }

  /** The last path segment of url, without query, fragment or extension. */
  private static String getFilenameFromURL(String url) {
    String path = url.split("[?#]", 2)[0];
    String name = path.substring(path.lastIndexOf('/') + 1);
    int dot = name.lastIndexOf('.');
    // dot > 0 keeps a name that only starts with a dot, such as ".nomedia", whole; a URL that ends
    // in '/' gives an empty name.
    return dot > 0 ? name.substring(0, dot) : name;
  }

  public static List<String> extractUrls(String text) {
    List<String> urls = new ArrayList<>();
    Matcher matcher = URL.matcher(text);
    while (matcher.find()) {
      urls.add(matcher.group());
    }
    return urls;
  }

  public static ArrayList<String> removeDuplicates(ArrayList<String> list) {
    // LinkedHashSet keeps the first occurrence in its original order, so [a, b, a] becomes [a, b].
    return new ArrayList<>(new LinkedHashSet<>(list));
  }
}
