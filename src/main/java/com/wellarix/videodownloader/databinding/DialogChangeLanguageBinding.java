/*
 * Wraps the dialog_change_language layout, exposing nine text views under a LinearLayout root as
 * typed fields. The inflate overloads build the tree and delegate to bind. bind searches for each
 * text view in turn and, once all nine resolve, passes them positionally to the private
 * constructor. A missing child aborts the search with a NullPointerException naming its id, so a
 * returned binding always has every field populated.
 */
package com.wellarix.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellarix.videodownloader.R;

public final class DialogChangeLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lArabic;

  @NonNull
  public final TextView lChinese;

  @NonNull
  public final TextView lEnglish;

  @NonNull
  public final TextView lFrench;

  @NonNull
  public final TextView lGerman;

  @NonNull
  public final TextView lHindi;

  @NonNull
  public final TextView lPortougese;

  @NonNull
  public final TextView lTurkey;

  @NonNull
  public final TextView lUrdu;

  /**
   * All nine parameters after the root share the TextView type, so only their position links each
   * field to its id. Reordering the constructor or its single call in bind without the other would
   * compile and silently mislabel views.
   */
  private DialogChangeLanguageBinding(@NonNull LinearLayout rootView, @NonNull TextView lArabic,
      @NonNull TextView lChinese, @NonNull TextView lEnglish, @NonNull TextView lFrench,
      @NonNull TextView lGerman, @NonNull TextView lHindi, @NonNull TextView lPortougese,
      @NonNull TextView lTurkey, @NonNull TextView lUrdu) {
    this.rootView = rootView;
    this.lArabic = lArabic;
    this.lChinese = lChinese;
    this.lEnglish = lEnglish;
    this.lFrench = lFrench;
    this.lGerman = lGerman;
    this.lHindi = lHindi;
    this.lPortougese = lPortougese;
    this.lTurkey = lTurkey;
    this.lUrdu = lUrdu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is done below on request and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_change_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeLanguageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The nine lookups run top to bottom and the first failure ends the search.
      TextView lArabic = ViewBindings.findChildViewById(rootView, R.id.l_arabic);
      if (lArabic == null) {
        id = R.id.l_arabic;
        break missingId;
      }

      TextView lChinese = ViewBindings.findChildViewById(rootView, R.id.l_chinese);
      if (lChinese == null) {
        id = R.id.l_chinese;
        break missingId;
      }

      TextView lEnglish = ViewBindings.findChildViewById(rootView, R.id.l_english);
      if (lEnglish == null) {
        id = R.id.l_english;
        break missingId;
      }

      TextView lFrench = ViewBindings.findChildViewById(rootView, R.id.l_french);
      if (lFrench == null) {
        id = R.id.l_french;
        break missingId;
      }

      TextView lGerman = ViewBindings.findChildViewById(rootView, R.id.l_german);
      if (lGerman == null) {
        id = R.id.l_german;
        break missingId;
      }

      // For example, if l_hindi is missing, the five lookups before it succeed, this one sets id,
      // and the break skips the last three. The message then names l_hindi even if those three are
      // also absent.
      TextView lHindi = ViewBindings.findChildViewById(rootView, R.id.l_hindi);
      if (lHindi == null) {
        id = R.id.l_hindi;
        break missingId;
      }

      TextView lPortougese = ViewBindings.findChildViewById(rootView, R.id.l_portougese);
      if (lPortougese == null) {
        id = R.id.l_portougese;
        break missingId;
      }

      TextView lTurkey = ViewBindings.findChildViewById(rootView, R.id.l_turkey);
      if (lTurkey == null) {
        id = R.id.l_turkey;
        break missingId;
      }

      TextView lUrdu = ViewBindings.findChildViewById(rootView, R.id.l_urdu);
      if (lUrdu == null) {
        id = R.id.l_urdu;
        break missingId;
      }

      // Argument order here must mirror the constructor's parameter order exactly, since every
      // argument after the root is a TextView and the compiler cannot catch a swap. The cast
      // requires a LinearLayout root.
      return new DialogChangeLanguageBinding((LinearLayout) rootView, lArabic, lChinese, lEnglish,
          lFrench, lGerman, lHindi, lPortougese, lTurkey, lUrdu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
