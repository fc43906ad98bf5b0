/*
 * Draws a circular progress gauge (a track arc, a progress arc filled to a fraction of the sweep,
 * and an optional dot at the progress end) and lets the user set that fraction by touching the
 * ring. Constructors read the styled attributes, and the first onMeasure scales the sizes, derives
 * the margin, radius and square size, and builds the paints and arc box that onDraw uses. A touch
 * is turned into centre-relative coordinates with y up, then into a clockwise canvas angle, then
 * into a signed arc from the start angle, which is divided by the sweep to give the fraction.
 * setPercent clamps that fraction, redraws and notifies the listener.
 */
package view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galrolor.clibrary.R;
import obj.CustomAttrs;

public class AnnulusProgressView extends CView implements View.OnClickListener {
    private String tag = AnnulusProgressView.class.getSimpleName() + ":";
    Paint progressPaint;
    Paint strokePaint;
    Paint dotPaint;
    private RectF arcRect;
    private int progressColor;
    private int strokeColor;
    private float progressWidth;
    private float strokeWidth;
    /**
     * Filled fraction of the sweep; setPercent keeps it in [0, 1], except that a negative input
     * becomes 0.001.
     */
    private float percent;
    private float radius;
    /**
     * Canvas degrees: 0 points right and angles grow clockwise, so 90 is the bottom of the ring.
     */
    private float startAngle;
    private float sweepAngle;
    /**
     * Fraction of the radius marking the inner hole, where touches are ignored.
     */
    private float touchArea;
    /**
     * Last accepted touch point relative to the ring centre, x right and y up, reused by ACTION_UP
     * and onClick.
     */
    private float touchX		= 0;
    private float touchY		= 0;
    private int viewSize;
    private float dotRadius;
    private int dotColor;
    private boolean showDot;
    private ProgressListener listener;
    private boolean enabled;
    /**
     * Margin between the view edge and the arc's bounding box, large enough for half the wider
     * stroke or the whole dot.
     */
    private float offset;

    // flag to determine when view is first measured
    // at this point we'll scale the sizes and init the paints
    private boolean needsInit = true;

    public AnnulusProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public AnnulusProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    public AnnulusProgressView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    /**
     * Java's % keeps the sign, so the result lies in (-360, 360); start 225, sweep -270 and
     * percent 1 give -45.
     */
    private float angleForPercent(float percent){
        float angle = startAngle + (sweepAngle * percent);
        angle %= 360F;

        return angle;
    }

    /**
     * x becomes the horizontal distance from the centre, and the circle equation gives the
     * vertical one. Angles with a negative sine, (-180, 0) or above 180, put y above the centre,
     * and all others put it below. The abs keeps the square root off tiny negatives caused by
     * rounding.
     */
    private float circleYForX(float x, float angle){
        x = Math.abs(x - radius);

        float y = 0;
        if ((angle > -180 && angle < 0) || (angle > 180)){
            y = (float) (radius - Math.sqrt(Math.abs((radius*radius) - (x*x))));
        }else{
            y = (float) (Math.sqrt(Math.abs((radius*radius) - (x*x))) + radius);
        }

        return y;
    }

    private void initPaints() {
        // startAngle is normalised to [0,360), for example -45 becomes 315. sweepAngle keeps its
        // sign, because a negative sweep draws counterclockwise, and is held to one full turn.
        startAngle %= 360;
        sweepAngle = Math.max(-360F, Math.min(360F, sweepAngle));
        startAngle = startAngle < 0 ? startAngle + 360 : startAngle;

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Style.STROKE);
        strokePaint.setStrokeCap(Cap.ROUND);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeWidth(progressWidth);
        progressPaint.setStyle(Style.STROKE);
        progressPaint.setStrokeCap(Cap.ROUND);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(dotColor);

        // A square of side 2r shifted by offset, so the arc's centre line lies radius from (offset
        // + r, offset + r) and the strokes and dot stay inside the view.
        arcRect = new RectF();
        arcRect.left 	= offset;
        arcRect.top 	= offset;
        arcRect.right 	= (radius*2) + offset;
        arcRect.bottom 	= (radius*2) + offset;
    }

    /**
     * Gives x in the ring's local box, where adding radius moves the origin to the left edge;
     * angle 90 gives x = r.
     */
    private float circleXForAngle(float angle){
        return (float) (Math.cos(Math.toRadians(angle)) * radius) + radius;
    }

    /**
     * atan of |y/x| gives the reference angle, which each quadrant maps: 45 degrees up-right
     * becomes 315, up-left 225, down-left 135, and down-right stays 45.
     */
    private float angleOfPoint(float x, float y){
        float angle = (float) Math.toDegrees(Math.atan(Math.abs(y/x)));
        if (x > 0 && y > 0){
            angle = 360F - angle;
        }else if (x < 0 && y < 0){
            angle = 180F - angle;
        }else if (x < 0 && y > 0){
            angle = angle + 180F;
        }

        return angle;
    }

    private float toCanvasCoord(float x){
        return offset + x;
    }

    /**
     * True outside radius * touchArea; with radius 100 and touchArea 0.7, any point farther than
     * 70 from the centre counts, and there is no outer limit.
     */
    private boolean isInTouchArea(float x, float y){
        float ra = radius * touchArea;
        return (x*x) + (y*y) > (ra*ra);
    }

    /**
     * Margin touches are pinned to the box edge before centring.
     */
    private float toCenterX(float x){
        x = x - offset;
        x = x < 0 ? 0 : x;

        return x - radius;
    }

    /**
     * The arc has the sweep's sign, so the ratio is positive; the MAX_VALUE marker means the angle
     * is in the undrawn gap, and the progress is left unchanged.
     */
    private void updatePercentFromPoint(float x, float y){
        float angle = angleOfPoint(x, y);
        float arc = sweepFromStart(angle);

        if (arc < Float.MAX_VALUE){
            setPercent(arc / sweepAngle);
        }
    }

    private float toCenterY(float y){
        y = y - offset;
        y = y < 0 ? 0 : y;

        return radius - y;
    }

    /**
     * Returns the signed arc from startAngle to angle in the sweep's direction, or Float.MAX_VALUE
     * outside the drawn arc.
     */
    private float sweepFromStart(float angle){
        float arc = Float.MAX_VALUE;
        if (sweepAngle < 0){
            float endAngle = startAngle + sweepAngle;
            if (endAngle > 0){
                if (!(angle > startAngle) && !(angle < endAngle)){
                    // Here the end does not cross 0; with start 300 and sweep -90, angles 210..300
                    // give angle - 300.
                    arc = (angle - endAngle) + sweepAngle;
                }
            }else{
                // Here the end is at or below 0. With start 225 and sweep -270, angle 90 gives
                // -135 (percent 0.5), angle 315 gives 315 - 585 = -270 (percent 1), and angles
                // between 225 and 315 fall in the gap.
                if (!(angle > startAngle) || !(angle - 360 < endAngle)){
                    arc = (startAngle - angle) > 0 ? (-startAngle + angle) : (-startAngle + (angle - 360));
                }
            }
        }else{
            // Any angle past the start gives angle - start; results larger than the sweep end up
            // as 1 after setPercent clamps them.
            if (angle > startAngle){
                arc = angle - startAngle;
            }else if (angle < (startAngle + sweepAngle - 360)){
                arc = 360 - startAngle + angle;
            }
        }

        return arc;
    }

    /**
     * Sizes are raw numbers here and are rescaled on the first measure.
     */
    public void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AnnulusProgressView);
            percent = a.getFloat(R.styleable.AnnulusProgressView_apv_percent, 0);
            // The default sweep runs counterclockwise from 225 through left, bottom and right to
            // 315, leaving the top quarter open.
            startAngle = a.getFloat(R.styleable.AnnulusProgressView_apv_startAngle, 225);
            sweepAngle = a.getFloat(R.styleable.AnnulusProgressView_apv_sweepAngle, -270);
            strokeWidth = a.getFloat(R.styleable.AnnulusProgressView_apv_strokeWidth, 15F);
            progressWidth = a.getFloat(R.styleable.AnnulusProgressView_apv_strokeProgressWidth, strokeWidth + 1f);
            touchArea = a.getFloat(R.styleable.AnnulusProgressView_apv_touchArea, .7f);
            dotRadius = a.getFloat(R.styleable.AnnulusProgressView_apv_dotRadius, 22f);
            strokeColor = a.getColor(R.styleable.AnnulusProgressView_apv_strokeColor, Color.BLUE);
            progressColor = a.getColor(R.styleable.AnnulusProgressView_apv_strokeProgressColor, Color.GREEN);
            dotColor = a.getColor(R.styleable.AnnulusProgressView_apv_dotColor, Color.RED);
            showDot = a.getBoolean(R.styleable.AnnulusProgressView_apv_showDot, true);
            enabled = a.getBoolean(R.styleable.AnnulusProgressView_apv_enable, true);

            // The TypedArray must not be read after it is recycled.
            a.recycle();
        }

        // Registering the listener makes the view clickable, so super.onTouchEvent turns a tap
        // into onClick.
        setOnClickListener(this);
    }

    /*****************************************************************
     * Drawing and measuring
     *****************************************************************/

    public float getPercent() {
        return percent;
    }

    /**
     * The initial point (0, 0) never passes isInTouchArea, so nothing changes until a touch has
     * been stored.
     */
    public void onClick(View v) {
        if (isInTouchArea(touchX, touchY)) {
            updatePercentFromPoint(touchX, touchY);
        }
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.TRANSPARENT);

        canvas.drawArc(arcRect, startAngle, sweepAngle, false, strokePaint);
        // The progress arc shares the track's start and is drawn over it with percent of the
        // sweep.
        canvas.drawArc(arcRect, startAngle, percent * sweepAngle, false, progressPaint);

        if (showDot){
            // With start 225, sweep -270 and percent 0.5, the angle is 90, x = r and y = 2r, the
            // bottom of the ring.
            float angle = angleForPercent(percent);
            float circleX = circleXForAngle(angle);
            float circleY = circleYForX(circleX, angle);
            canvas.drawCircle(toCanvasCoord(circleX), toCanvasCoord(circleY), dotRadius, dotPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs once, except in the layout editor; later passes reuse the first viewSize.
        if (needsInit || isInEditMode()){
            needsInit = false;

            // if the de-referenced margins are given in dp, we can transform our values
            // in accord with the device's density
            if (getCustomAttrs().getDensity() > 0){
                strokeWidth      = strokeWidth / getCustomAttrs().getDensity() * CustomAttrs.getScreenDensity();
                dotRadius        = dotRadius / getCustomAttrs().getDensity() * CustomAttrs.getScreenDensity();
                progressWidth    = progressWidth / getCustomAttrs().getDensity() * CustomAttrs.getScreenDensity();
            }

            // Largest of the half stroke widths and the dot radius: widths 15 and 16 with dot 22
            // give 22.
            offset = progressWidth > strokeWidth ? progressWidth / 2.0f : strokeWidth / 2.0f;
            offset = dotRadius > offset ? dotRadius : offset;
            // Size comes from the measured width, so match_parent and wrap_content work too.
            radius = (getMeasuredWidth() - (offset * 2)) / 2;

            // With width 300 and offset 22, radius is 128 and viewSize 300; the int cast drops any
            // fraction.
            viewSize = (int) ((offset * 2) + (radius*2));

            initPaints();
        }
        // Both sides become viewSize, so the view is square whatever height was offered.
        setMeasuredDimension(viewSize, viewSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled){
            return super.onTouchEvent(event);
        }

        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN only records the point; the progress changes on MOVE or UP.
                touchX = toCenterX(event.getX());
                touchY = toCenterY(event.getY());
                break;

            case MotionEvent.ACTION_UP:
                if (isInTouchArea(touchX, touchY)) {
                    updatePercentFromPoint(touchX, touchY);
                }
                break;

            case MotionEvent.ACTION_MOVE:

                float thisX = toCenterX(event.getX());
                float thisY = toCenterY(event.getY());

                // Moves through the hole are ignored, so the last point outside it stays in effect
                // for UP.
                if (isInTouchArea(thisX, thisY)){
                    touchX = thisX;
                    touchY = thisY;
                    updatePercentFromPoint(touchX, touchY);
                }
                break;
        }
        // Default handling still runs so the tap reaches onClick.
        return super.onTouchEvent(event);
    }

    public void setOnChangeListener(ProgressListener l){
        listener = l;
    }

    public void setPercent(float percent) {
        // Negative input becomes 0.001 rather than 0, and anything above 1 becomes 1.
        float clamped = percent < 0 ? 0.001f : percent > 1 ? 1 : percent;
        this.percent = clamped;
        invalidate();
        if (listener != null){
            listener.onProgress(percent);
        }
    }

    public void setShowDot(boolean showDot) {
        this.showDot = showDot;
        invalidate();   //to show or hide dot
    }
}
