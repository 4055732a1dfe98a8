package com.talnevan.net.android.wordhunt;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * Circular button with a translucent ring that grows outward while pressed, and a centred text
 * bitmap as its image.
 */
public class CircleButton extends ImageView {
    private Paint fillPaint;
    private Paint strokePaint;
    private int pressedColor;
    private int color = Color.BLACK;

    private int centerX;
    private int centerY;
    private int outerRadius;
    private int ringRadius;

    private int strokeWidth;

    private float animationProgress;

    private ObjectAnimator pressAnimator;

    public CircleButton(Context context) {
        super(context);
        init(context, null);
    }

    public CircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CircleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }
    
    /**
     * Adds percent to each colour channel, clamping at 255; alpha is kept. For example, (250, 100,
     * 0) with 10 gives (255, 110, 10).
     */
    private int brighten(int color, int percent) {
        return Color.argb(Math.min(255, Color.alpha(color)),
                Math.min(255, Color.red(color) + percent),
                Math.min(255, Color.green(color) + percent),
                Math.min(255, Color.blue(color) + percent));
    }

    /**
     * Gets the amount of animation applied to the button (0 for none up to the maximum stroke width for
     * full).
     *
     * @return The animation progress.
     */
    public float getAnimationProgress() {
        return animationProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring radius grows by animationProgress, so when fully pressed it reaches outerRadius
        // - strokeWidth / 2 and the stroke still fits inside the view.
        canvas.drawCircle(centerX, centerY, ringRadius + animationProgress, strokePaint);
        // The fill stops one stroke width inside the edge, leaving room for the expanded ring.
        canvas.drawCircle(centerX, centerY, outerRadius - strokeWidth, fillPaint);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        centerX = w / 2;
        centerY = h / 2;
        // Uses the smaller side so the circle fits a non-square view.
        outerRadius = Math.min(w, h) / 2;

        // stroke should fit entirely on the view
        ringRadius = outerRadius - strokeWidth - strokeWidth / 2;
    }

    private void init(Context context, AttributeSet attrs) {
        // Sets the view to be clickable
        setFocusable(true);
        setScaleType(ScaleType.CENTER_INSIDE);
        setClickable(true);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);

        int strokeColor = Color.BLACK;
        CharSequence text = "";

        // Default stroke is 4dp, converted to pixels; a styled attribute can override it below.
        strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, getResources()
                .getDisplayMetrics());

        // load the styled attributes and set their properties
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleButton);

            strokeColor = a.getColor(R.styleable.CircleButton_ringColor, Color.BLACK);
            // getText returns null when the attribute is absent; the button then has no text.
            text = a.getText(R.styleable.CircleButton_tileText);
            strokeWidth = (int) a.getDimension(R.styleable.CircleButton_ringWidth, strokeWidth);

            a.recycle();
        }

        setColor(strokeColor);
        // The text bitmap is built once here, so later text changes are not reflected. Text size
        // 40 is in pixels.
        Bitmap b = createTextBitmap( text == null ? "" : text.toString() , 40, R.color.white );
        setImageBitmap(b);

        strokePaint.setStrokeWidth(strokeWidth);

        int time = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // The animator drives setAnimationProgress by name, so that setter must stay public and
        // keep its name.
        pressAnimator = ObjectAnimator.ofFloat(this, "animationProgress", 0.0f, 0.0f);
        pressAnimator.setDuration(time);
    }
    
    public Bitmap createTextBitmap(String text, float textSize, int textColor) {
        Paint textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(getResources().getColor(textColor));
        textPaint.setFakeBoldText(true);
        textPaint.setTypeface( Typeface.create( Typeface.DEFAULT , Typeface.BOLD ));
        textPaint.setTextAlign(Paint.Align.LEFT);

       // Round the negative ascent up to a whole pixel to get the baseline y offset.
       int baseline = (int) (-textPaint.ascent() + 0.5f); // ascent() is negative
       int width = (int) (textPaint.measureText(text) + 0.5f); // round
       int height = baseline + (int) (textPaint.descent() + 0.5f);
       // Empty text measures zero width, and createBitmap throws for a zero width, so the bitmap is
       // at least one pixel wide.
       Bitmap image = Bitmap.createBitmap(Math.max(width, 1), height, Bitmap.Config.ARGB_8888);
       Canvas canvas = new Canvas(image);
       canvas.drawText(text, 0, baseline, textPaint);
       return image;
    }

    private void animatePress() {
        // Starts from the current progress so that pressing again in the middle of a release does
        // not jump.
        pressAnimator.setFloatValues(animationProgress, strokeWidth);
        pressAnimator.start();
    }

    private void animateRelease() {
        // Always starts from the full stroke width, so a release before the press animation has
        // finished snaps to full first.
        pressAnimator.setFloatValues(strokeWidth, 0.0f);
        pressAnimator.start();
    }

    /**
     * Sets the amount of animation applied to the button (0 for none up to the maximum stroke width for
     * full).
     * <p/>
     * This is public because it is used with ObjectAnimator.
     *
     * @param progress The new progress of the animation.
     */
    public void setAnimationProgress(float progress) {
        this.animationProgress = progress;
        invalidate();
    }

    /**
     * Sets the base color for the button. This also sets the pressed color, a brighter variant of it.
     *
     * @param color The base color.
     */
    public void setColor(int color) {
        this.color = color;
        this.pressedColor = brighten(color, 10);

        fillPaint.setColor(this.color);
        
        strokePaint.setColor(this.color);
        // Alpha is set after the colour, because setColor overwrites alpha; this keeps the ring
        // translucent.
        strokePaint.setAlpha(75);

        invalidate();
    }

    /**
     * Sets the button's pressed state.
     *
     * @param pressed True if it is pressed, false if not.
     */
    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);

        // setPressed can be called by the superclass constructor before init has created the
        // paint.
        if (fillPaint != null) {
            fillPaint.setColor(pressed ? pressedColor : color);
        }

        if (pressed) {
            animatePress();
        } else {
            animateRelease();
        }
    }

   
}
