/*
 * Full-view snowfall animation. A fixed set of flakes is built whenever the view's size changes.
 * Each draw moves and paints every flake, then posts another invalidate 8 ms later, so drawing
 * repeats for as long as onDraw keeps running.
 */
package com.calvavo.play.anim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SnowView extends View {

    private Snowflake[] flakes;
    private Runnable redrawTask = new SnowViewRedrawer(this);

    public SnowView(Context context) {
        super(context);
    }

    public SnowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SnowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void createFlakes(int width, int height) {
        // All 60 flakes share the one Paint made below.
        int flakeCount = 60;

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);

        this.flakes = new Snowflake[flakeCount];
        for (int i = 0; i < flakeCount; i++)
            this.flakes[i] = Snowflake.create(width, height, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (Snowflake flake : this.flakes)
            flake.draw(canvas);

        // The posted task only calls invalidate. That leads to the next onDraw, which posts the
        // task again.
        getHandler().postDelayed(this.redrawTask, 8);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);

        // An unchanged size keeps the existing flakes and their positions.
        if (width != oldw || height != oldh)
            createFlakes(width, height);
    }
}
