/*
 * Pinch-zoom handler for ZoomableImageView that edits the view's shared scale, matrix and bounds
 * fields directly. onScaleBegin puts the view into its zoom mode. Each onScale then multiplies the
 * current scale, clamps it to the view's min and max, and recomputes the allowed translation
 * range. It then applies the step to the view's matrix, pulling the image back inside that range
 * when it shrinks.
 */
package dalvetro.reforrisdon.wallpapers;

import android.graphics.Matrix;
import android.view.ScaleGestureDetector;

class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final ZoomableImageView view;

    ZoomScaleListener(ZoomableImageView view) {
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        float scaleFactor = scaleGestureDetector.getScaleFactor();
        float previousScale = this.view.currentScale;
        this.view.currentScale *= scaleFactor;
        // Clamp the scale between the view's limits and adjust the factor to match
        if (this.view.currentScale > this.view.maxScale) {
            this.view.currentScale = this.view.maxScale;
            // The factor is recomputed so the matrix only moves by what is left to the limit. For
            // example, a previous scale of 2.5, a max of 3 and a raw factor of 1.5 give 3.75,
            // which is clamped to 3 with a factor of 1.2.
            scaleFactor = this.view.maxScale / previousScale;
        } else if (this.view.currentScale < this.view.minScale) {
            this.view.currentScale = this.view.minScale;
            scaleFactor = this.view.minScale / previousScale;
        }
        // This is the largest shift allowed at this scale: the scaled size minus the view size,
        // less the scaled padding on both sides. For example, width 1000, scale 2 and padding 0
        // give 1000. Translations are kept within [-max, 0].
        this.view.maxTranslateX = ((this.view.viewWidth * this.view.currentScale) - this.view.viewWidth) - ((2.0f * this.view.paddingX) * this.view.currentScale);
        this.view.maxTranslateY = ((this.view.viewHeight * this.view.currentScale) - this.view.viewHeight) - ((2.0f * this.view.paddingY) * this.view.currentScale);
        // While the scaled image still fits in one dimension, zoom around the view's center
        if ((this.view.originalWidth * this.view.currentScale) <= this.view.viewWidth || (this.view.originalHeight * this.view.currentScale) <= this.view.viewHeight) {
            this.view.matrix.postScale(scaleFactor, scaleFactor, this.view.viewWidth / 2.0f, this.view.viewHeight / 2.0f);
            // Only shrinking can leave a gap at an edge, so the correction runs only when the
            // factor is below 1.
            if (scaleFactor < 1.0f) {
                this.view.matrix.getValues(this.view.matrixValues);
                float translateX = this.view.matrixValues[Matrix.MTRANS_X];
                float translateY = this.view.matrixValues[Matrix.MTRANS_Y];
                // If the scaled width is narrower than the view, only the vertical offset is
                // pulled back into range; otherwise only the horizontal one is.
                if (Math.round(this.view.originalWidth * this.view.currentScale) < this.view.viewWidth) {
                    if (translateY < (-this.view.maxTranslateY)) {
                        // This shifts by the overshoot so the offset lands exactly on the limit:
                        // translateY -1200 with max 1000 moves down by 200, to -1000.
                        this.view.matrix.postTranslate(0.0f, -(translateY + this.view.maxTranslateY));
                    } else if (translateY > 0.0f) {
                        this.view.matrix.postTranslate(0.0f, -translateY);
                    }
                } else if (translateX < (-this.view.maxTranslateX)) {
                    this.view.matrix.postTranslate(-(translateX + this.view.maxTranslateX), 0.0f);
                } else if (translateX > 0.0f) {
                    this.view.matrix.postTranslate(-translateX, 0.0f);
                }
            }
        } else {
            // Once the image overflows the view in both dimensions, zooming happens around the
            // gesture's focus point instead of the center.
            this.view.matrix.postScale(scaleFactor, scaleFactor, scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
            this.view.matrix.getValues(this.view.matrixValues);
            float translateX = this.view.matrixValues[Matrix.MTRANS_X];
            float translateY = this.view.matrixValues[Matrix.MTRANS_Y];
            // Both axes are corrected here because the image overflows the view in both
            // dimensions.
            if (scaleFactor < 1.0f) {
                if (translateX < (-this.view.maxTranslateX)) {
                    this.view.matrix.postTranslate(-(translateX + this.view.maxTranslateX), 0.0f);
                } else if (translateX > 0.0f) {
                    this.view.matrix.postTranslate(-translateX, 0.0f);
                }
                if (translateY < (-this.view.maxTranslateY)) {
                    this.view.matrix.postTranslate(0.0f, -(this.view.maxTranslateY + translateY));
                } else if (translateY > 0.0f) {
                    this.view.matrix.postTranslate(0.0f, -translateY);
                }
            }
        }
        // Returning true tells the detector the event was handled, so the next factor is measured
        // from this step.
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        // Switch the view into zoom mode
        this.view.mode = 2;
        // Returning true lets the detector keep delivering onScale events for this gesture.
        return true;
    }
}
