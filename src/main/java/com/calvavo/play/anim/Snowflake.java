/*
 * One falling circle whose start position, size, speed and heading are picked at random. Each draw
 * call moves it one step and nudges its heading. Once it leaves the canvas, it respawns just above
 * the top edge at a new random x.
 */
package com.calvavo.play.anim;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

class Snowflake {

    /**
     * Each flake has its own RandomSource, but all of them draw from the same static Random.
     */
    private final RandomSource random;
    private final Point position;
    private final Paint paint;
    private final float size;
    private final float fallSpeed;

    private float angle;

    private Snowflake(RandomSource random, Point position, float angle,
                      float fallSpeed, float size, Paint paint) {
        this.random = random;
        this.position = position;
        this.angle = angle;
        this.fallSpeed = fallSpeed;
        this.size = size;
        this.paint = paint;
    }

    public static Snowflake create(int width, int height, Paint paint) {
        RandomSource random = new RandomSource();

        int x = random.nextIntBelow(width);
        int y = random.nextIntBelow(height);
        Point position = new Point(x, y);

        // Heading close to straight down (PI / 2), spread by +/- 0.05 rad
        float angle = random.nextFloatUpTo(25) / 25f * 0.1f + 1.5707964f - 0.05f;

        // Pixels moved per frame, in [2, 4).
        float fallSpeed = random.nextFloatInRange(2, 4);
        // Circle radius in pixels, in [7, 20).
        float size = random.nextFloatInRange(7, 20);

        return new Snowflake(random, position, angle, fallSpeed, size, paint);
    }

    private void reset(int width) {
        this.position.x = this.random.nextIntBelow(width);
        // Places the flake just above the top edge so it falls into view; for size 7.5 this gives
        // (int) -8.5 = -8.
        this.position.y = (int) (-this.size - 1f);

        this.angle = this.random.nextFloatUpTo(25) / 25f * 0.1f + 1.5707964f - 0.05f;
    }

    private boolean isVisible(int width, int height) {
        int x = this.position.x;
        int y = this.position.y;

        // Visible means x in [-size-1, width-size] and y in [-size-1, height+size). For example,
        // width 1080 and size 10 allow x from -11 to 1070.
        return x >= -size - 1f && x + size <= width
                && y >= -size - 1f && y - size < height;
    }

    private void move(int width, int height) {
        double x = this.position.x;
        // With the heading near PI/2, cos is near 0 and sin near 1, so the motion is almost
        // straight down.
        double xOffset = this.fallSpeed * Math.cos(this.angle);

        double y = this.position.y;
        double yOffset = this.fallSpeed * Math.sin(this.angle);

        float jitterAmount = 25;

        // Random walk of the heading, by at most 0.0025 rad per frame.
        this.angle += this.random.nextFloatInRange(-jitterAmount, jitterAmount) / 10000f;

        // The int cast truncates toward zero, so fractional steps are dropped each frame: y of 10
        // plus 2.9 becomes 12.
        this.position.set((int) (x + xOffset), (int) (y + yOffset));
        if (!isVisible(width, height))
            reset(width);
    }

    public void draw(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Moves before drawing, and uses the canvas size as the bounds for the visibility check
        // and the respawn.
        move(width, height);
        canvas.drawCircle(this.position.x, this.position.y, this.size, this.paint);
    }
}
