/*
 * Links a SeekBar to the player. The player's seeking flag stays true while the user drags the
 * thumb, and on release the player seeks to the bar's progress.
 */
package com.calvavo.play.media;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final GPlayer player;

    SeekBarListener(GPlayer player) {
        this.player = player;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override  
    public void onStartTrackingTouch(SeekBar seekBar) {  
        player.seeking = true;
    }  
  
    @Override  
    public void onStopTrackingTouch(SeekBar seekBar) {
        player.seeking = false;
        // The progress value is passed straight to seekTo as a position, so the bar's range must
        // use the same time unit as the player.
        player.player.seekTo(seekBar.getProgress());
    }  
}
