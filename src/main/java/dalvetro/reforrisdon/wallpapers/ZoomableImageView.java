/*
 * Displays one image through an explicit matrix. onMeasure fits and centres the image at scale 1.
 * onTouchEvent hands every event to a ScaleGestureDetector for pinch zoom and handles one-finger
 * drags itself. The matrix is the shared state: it is read into matrixValues before each drag step
 * and pushed to the view after every event. allowedDelta clamps drags using currentScale and the
 * fitted size, so a zoomed image cannot be pulled past its edges.
 */
package dalvetro.reforrisdon.wallpapers;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image fitted into the view, zoomed by a pinch (ZoomScaleListener) and dragged with one finger.
 */
class ZoomableImageView extends ImageView {
    // mode: 0 none, 1 drag, 2 zoom
    int mode;
    Matrix matrix = new Matrix();
    float[] matrixValues = new float[9];
    float currentScale = 1.0f;
    float minScale = 1.0f;
    float maxScale = 3.0f;
    /**
     * allowedDelta keeps the translation no lower than minus these values.
     */
    float maxTranslateX;
    float maxTranslateY;
    float viewWidth;
    float viewHeight;
    // Space left on each side of the fitted image
    float paddingX;
    float paddingY;
    // Size of the fitted image at scale 1
    float originalWidth;
    float originalHeight;
    final PointF lastTouch = new PointF();
    final ScaleGestureDetector scaleDetector;

    ZoomableImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        this.scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        this.viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // A 90x160 image in a 320x470 view gives ratios of 3.56 and 2.94, so fit is 2.94; that
        // yields a 264.4x470 image with paddingX 27.8 and paddingY 0.
        float fit = Math.min(this.viewWidth / drawable.getIntrinsicWidth(), this.viewHeight / drawable.getIntrinsicHeight());
        this.originalWidth = fit * drawable.getIntrinsicWidth();
        this.originalHeight = fit * drawable.getIntrinsicHeight();
        this.paddingX = (this.viewWidth - this.originalWidth) / 2.0f;
        this.paddingY = (this.viewHeight - this.originalHeight) / 2.0f;
        // Every measure pass resets the zoom to 1 and rebuilds the matrix, so a re-layout discards
        // any earlier pinch or drag.
        this.currentScale = 1.0f;
        this.matrix.setScale(fit, fit);
        this.matrix.postTranslate(this.paddingX, this.paddingY);
        setImageMatrix(this.matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, including events for the second finger, whatever
        // the switch below does with them.
        this.scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.lastTouch.set(event.getX(), event.getY());
                this.mode = 1;
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging uses only pointer 0's position. lastTouch follows the raw finger
                // position even when the clamp absorbed part of the delta.
                if (this.mode == 1) {
                    this.matrix.getValues(this.matrixValues);
                    float deltaX = allowedDelta(event.getX() - this.lastTouch.x, this.matrixValues[Matrix.MTRANS_X], this.maxTranslateX, this.originalWidth, this.viewWidth);
                    float deltaY = allowedDelta(event.getY() - this.lastTouch.y, this.matrixValues[Matrix.MTRANS_Y], this.maxTranslateY, this.originalHeight, this.viewHeight);
                    this.matrix.postTranslate(deltaX, deltaY);
                    this.lastTouch.set(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            // Lifting either finger ends the drag; the remaining finger moves nothing until a new
            // ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
                this.mode = 0;
                break;
        }
        setImageMatrix(this.matrix);
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    // A side moves only while the scaled image is larger than the view, its translation kept
    // within [-maxTranslate, 0].
    private float allowedDelta(float delta, float translate, float maxTranslate, float originalSize, float viewSize) {
        if (originalSize * this.currentScale <= viewSize) {
            return 0.0f;
        }
        // Take translate -20 with maxTranslate 100: a delta of 10 gives -10 and returns 10; a
        // delta of 290 clamps to 0 and returns 20; a delta of -800 clamps to -100 and returns -80.
        return Math.min(Math.max(translate + delta, -maxTranslate), 0.0f) - translate;
    }
}
