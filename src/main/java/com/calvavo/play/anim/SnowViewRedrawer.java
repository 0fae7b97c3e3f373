/*
 * Runnable that only invalidates the given view, so posting it asks for a redraw.
 */
package com.calvavo.play.anim;

class SnowViewRedrawer implements Runnable {

    final SnowView view;

    SnowViewRedrawer(SnowView view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.invalidate();
    }
}
