/*
 * Cubic ease-out, f(t) = (t-1)^3 + 1: f(0)=0 and f(1)=1, fast at the start and slowing down.
 */
package view;

import android.view.animation.Interpolator;

final class CubicEaseOutInterpolator implements Interpolator {

    public float getInterpolation(float t) {
        t -= 1.0f;
        return t * t * t + 1.0f;
    }
}
