/*
 * Checks ZoomableImageView's matrix after synthetic touch sequences. A pinch from 240 to 360 px
 * must zoom to 1.5 times the fit. One-finger drags must move the image but stop at its edges.
 * Further pinching must be capped at the maximum scale of 3.
 */
package dalvetro.reforrisdon.wallpapers;

import static org.junit.Assert.assertEquals;

import android.graphics.Matrix;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZoomableImageViewTest {
    // wallpaper_1 is 90x160: fitted into 320x470 it is scaled by 470/160.
    private static final float FIT = 470f / 160f;
    /**
     * Marks an action as applying to pointer index 1, the second finger.
     */
    private static final int POINTER_1 = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    /**
     * Never attached to a window, so the test measures and lays the view out by hand.
     */
    private final ZoomableImageView view = new ZoomableImageView(RuntimeEnvironment.getApplication());

    // One event with a finger at each x, all at y 235.
    private void send(int action, float... xs) {
        // Only two pointer ids exist, so an event can carry at most two fingers.
        int[] ids = {0, 1};
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 235;
        }
        this.view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, xs.length, ids, coords, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
    }

    // Fingers 200 px apart around x 160; the move to 240 px begins the scaling, then each span scales.
    private void pinch(float... spans) {
        send(MotionEvent.ACTION_DOWN, 60);
        send(MotionEvent.ACTION_POINTER_DOWN | POINTER_1, 60, 260);
        // The scale gesture starts at span 240, so later factors are relative to it: a span of 360
        // gives 360 / 240 = 1.5.
        send(MotionEvent.ACTION_MOVE, 40, 280);
        for (float span : spans) {
            send(MotionEvent.ACTION_MOVE, 160 - span / 2, 160 + span / 2);
        }
        send(MotionEvent.ACTION_POINTER_UP | POINTER_1, 0, 320);
        send(MotionEvent.ACTION_UP, 0);
    }

    private float matrixValue(int index) {
        float[] values = new float[9];
        this.view.getImageMatrix().getValues(values);
        return values[index];
    }

    @Test
    public void pinchZoomsAndOneFingerDragsWithinLimits() {
        // The image must be set before measuring, because onMeasure fits nothing without a
        // drawable.
        this.view.setImageResource(R.drawable.wallpaper_1);
        this.view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        this.view.layout(0, 0, 320, 470);
        pinch(360);
        assertEquals(FIT * 1.5f, matrixValue(Matrix.MSCALE_X), 0.001f);
        float x = matrixValue(Matrix.MTRANS_X);
        send(MotionEvent.ACTION_DOWN, 100);
        send(MotionEvent.ACTION_MOVE, 110);
        // A 10 px move stays inside the limits, so the translation follows the finger exactly.
        assertEquals(x + 10, matrixValue(Matrix.MTRANS_X), 0.001f);
        send(MotionEvent.ACTION_MOVE, 400);
        // Moving 290 px right would expose the left edge, so the translation stops at 0.
        assertEquals(0, matrixValue(Matrix.MTRANS_X), 0.001f);
        send(MotionEvent.ACTION_MOVE, -400);
        assertEquals(-this.view.maxTranslateX, matrixValue(Matrix.MTRANS_X), 0.001f);
        send(MotionEvent.ACTION_UP, -400);
        // Starting from 1.5, the factors 1.5 and 2 would reach 4.5, so the scale is held at
        // maxScale 3, and the last factor changes nothing.
        pinch(360, 720, 1440);
        assertEquals(3f, this.view.currentScale, 0.001f);
        assertEquals(FIT * 3f, matrixValue(Matrix.MSCALE_X), 0.001f);
    }
}
