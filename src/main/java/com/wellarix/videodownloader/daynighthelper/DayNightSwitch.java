/*
 * Draws one circle filling the smaller side of the view, colored by isNight. Every click flips
 * that flag, redraws, and then calls the listener with the new value. setIsNight changes the state
 * and redraws but never calls the listener, so code can set the starting state without triggering
 * it.
 */
package com.wellarix.videodownloader.daynighthelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A round switch, dark for night and light for day; a tap flips it and tells the listener. */
public class DayNightSwitch extends View {
  private static final int NIGHT_COLOR = 0xFF263238;
  private static final int DAY_COLOR = 0xFFFFC107;

  public interface Listener {
    void onSwitch(boolean isNight);
  }

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private boolean isNight;
  private Listener listener;

  /**
   * Only the two-argument constructor exists, the one used when the view is inflated from XML.
   */
  public DayNightSwitch(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOnClickListener(v -> {
      setIsNight(!isNight);
      if (listener != null) {
        listener.onSwitch(isNight);
      }
    });
  }

  public void setIsNight(boolean isNight) {
    this.isNight = isNight;
    invalidate();
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    paint.setColor(isNight ? NIGHT_COLOR : DAY_COLOR);
    // Half the smaller side: a 200 by 100 view draws a circle of radius 50 centered at 100, 50.
    float radius = Math.min(getWidth(), getHeight()) / 2f;
    canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
  }
}
