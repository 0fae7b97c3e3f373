/*
 * Thin wrapper over one shared static Random. It gives floats up to a bound, floats in a range,
 * and ints below a bound.
 */
package com.calvavo.play.anim;

import java.util.Random;

class RandomSource {

    private static final Random random = new Random();

    public float nextFloatUpTo(float x) {
        return random.nextFloat() * x;
    }

    public float nextFloatInRange(float a, float b) {
        // Bounds may come in either order: (4, 2) gives values in [2, 4).
        float min = Math.min(a, b);
        float max = Math.max(a, b);

        return nextFloatUpTo(max - min) + min;
    }

    public int nextIntBelow(int n) {
        // n must be positive, or Random.nextInt throws IllegalArgumentException; a zero-width or
        // zero-height canvas therefore fails here.
        return random.nextInt(n);
    }
}
