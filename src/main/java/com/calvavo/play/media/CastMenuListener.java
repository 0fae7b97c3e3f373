/*
 * Routes the cast popup's choices to GPlayer. Item id 0 calls castToChromecast and id 1 calls
 * castToSmartTv, both with the current media URL; these are the ids added in
 * onOptionsItemSelected.
 */
package com.calvavo.play.media;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

class CastMenuListener implements PopupMenu.OnMenuItemClickListener {

    final GPlayer player;

    CastMenuListener(
            GPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        // Set before either branch because both cast methods build their launch URL from
        // shareImageUrl.
        player.shareImageUrl = "http://i.imgur.com/dvZYCVY.jpg";
        if (item.getItemId() == 0) {

            player.castToChromecast(player, player.mediaUrl);
        }

        if (item.getItemId() == 1) {

            player.castToSmartTv(player, player.mediaUrl);
        }

        // Returning false leaves the click unconsumed, so the popup's default handling still runs.
        return false;
    }
}
