/*
 * Custom view that fills a path in one color and then draws its text in another color on top. Its
 * size comes from its own width and height fields, not from the parent's measure specs.
 */
package app.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public final class ProgressTextView extends View {
	public Paint paint;
	public Path path;
	public int pathColor;
	public int textColor;
	public String text;
	public float width;
	public float height;
	public float textSize;


  @Override
  public final void onDraw(Canvas canvas) {
    this.paint.setColor(this.pathColor);
    canvas.drawPath(this.path, this.paint);
    this.paint.setColor(this.textColor);
    String text = this.text;
    float width = this.width / 2.0F;
    // Adding a quarter of the text size to the mid-height lowers the baseline; with height 40 and
    // text size 16 the baseline is at 24.
    float height = this.height / 2.0F + this.textSize / 4.0F;
    canvas.drawText(text, width, height, this.paint);
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The measure specs are ignored; width and height are truncated to int.
    this.setMeasuredDimension((int)this.width, (int)this.height);
  }

  public ProgressTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setProgress(String text) {
    // invalidate schedules onDraw so the new text shows up.
    this.text = text;
    invalidate();
  }
}
