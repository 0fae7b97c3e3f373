/*
 * Robolectric tests of the GPlayer activity, started with "extra_url" and "extra_title". idle(ms)
 * moves the main looper clock, so playback progress and delayed hiding can be checked in time
 * steps. The tests expect a 90-minute media length. They cover play/pause, dragging the seek bar,
 * swipe gestures for seeking, volume and brightness, the two-press back exit and the case with no
 * url.
 */
package com.calvavo.play.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.calvavo.play.R;
import com.calvavo.play.utils.AppUtils;
import com.google.android.exoplayer.ExoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GPlayerTest {

    private static GPlayer start(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GPlayer.class);
        // A null url leaves the extra out entirely, which is the case
        // withoutUrlShowsToastAndCloses covers.
        if (url != null) {
            intent.putExtra("extra_url", url);
        }
        intent.putExtra("extra_title", "El viaje");
        return Robolectric.buildActivity(GPlayer.class, intent).setup().get();
    }

    private static void idle(long ms) {
        // Advances the looper clock by ms and runs every task due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A finger from (x0, y0) to (x1, y1) on the overlay that holds the touch listener, then lifted. */
    private static void swipe(View box, float x0, float y0, float x1, float y1, boolean lift) {
        // Sends a down, a move to the midpoint and a move to the end, 50 ms apart. Passing lift
        // false leaves the finger down, so a test can inspect the state before release.
        long t = SystemClock.uptimeMillis();
        box.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        box.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        box.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x1, y1, 0));
        if (lift) {
            box.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x1, y1, 0));
        }
    }

    private static int iconOf(GPlayer player) {
        ImageView play = player.findViewById(R.id.app_video_play);
        // The shadow remembers which resource a drawable came from, which is how the play/pause
        // icon is compared.
        return shadowOf(play.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playsTheUrlShowsTheTitleAndTogglesPlayPause() {
        GPlayer player = start("http://127.0.0.1/pelicula.mp4");
        assertEquals(ExoPlayer.STATE_READY, player.player.getPlaybackState());
        assertTrue(player.player.getPlayWhenReady());
        assertEquals("El viaje", player.subtitleView.getText().toString());

        // After 3 s the loading bar and controls are hidden. The clock shows 0:03 or 0:04
        // depending on timing, and the seek bar counts in ms up to 5,400,000 for 90 minutes.
        idle(3000);
        assertEquals(View.GONE, player.loadingBar.getVisibility());
        assertEquals(View.GONE, player.controlsView.getVisibility());
        assertTrue(player.player.getCurrentPosition() >= 3000);
        assertTrue(player.currentTimeView.getText().toString().matches("0:0[34]"));
        assertEquals("1:30:00", player.endTimeView.getText().toString());
        assertEquals(90 * 60 * 1000, player.seekBar.getMax());
        assertTrue(player.seekBar.getProgress() >= 2800);
        assertEquals(R.drawable.ic_action_name, iconOf(player));

        player.findViewById(R.id.app_video_play).performClick();
        assertFalse(player.player.getPlayWhenReady());
        assertEquals(R.drawable.ic_play_arrow_white_24dp, iconOf(player));
        long paused = player.player.getCurrentPosition();
        // While paused the position holds across 2 s, and the label shows it in formatDuration's
        // form.
        idle(2000);
        assertEquals(paused, player.player.getCurrentPosition());
        assertEquals(AppUtils.formatDuration((int) paused), player.currentTimeView.getText().toString());

        player.findViewById(R.id.app_video_play).performClick();
        assertTrue(player.player.getPlayWhenReady());
        assertEquals(R.drawable.ic_action_name, iconOf(player));
    }

    @Test
    public void aHeldSeekBarThumbSeeksWhereItIsLetGo() {
        GPlayer player = start("http://127.0.0.1/pelicula.mp4");
        idle(1000);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(player.seekBar).getOnSeekBarChangeListener();
        // The thumb is moved to 3,600,000 ms during a drag, and the position is checked only after
        // stopTrackingTouch.
        drag.onStartTrackingTouch(player.seekBar);
        player.seekBar.setProgress(60 * 60 * 1000);
        idle(1000);
        drag.onStopTrackingTouch(player.seekBar);
        assertTrue(player.player.getCurrentPosition() >= 60 * 60 * 1000);
    }

    @Test
    public void swipesSeekOnReleaseAndSetVolumeAndBrightness() {
        GPlayer player = start("http://127.0.0.1/pelicula.mp4");
        idle(1000);
        View box = player.findViewById(R.id.app_video_box);
        // The swipe ratios below depend on this 320 px width.
        assertEquals(320, box.getWidth());

        // A tap brings the hidden controls back.
        swipe(box, 100, 100, 100, 100, true);
        idle(400);
        assertEquals(View.VISIBLE, player.controlsView.getVisibility());

        // Rightward over 200 of 320 px: 0.625 of the 100 s window, seeked only when the finger lifts.
        swipe(box, 50, 200, 250, 200, false);
        long before = player.player.getCurrentPosition();
        assertEquals(View.VISIBLE, player.fastForwardBox.getVisibility());
        assertEquals("+62s", player.fastForwardText.getText().toString());
        assertEquals("01:30:00", player.fastForwardTotalText.getText().toString());
        assertTrue(player.player.getCurrentPosition() < 5000);
        long t = SystemClock.uptimeMillis();
        box.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 250, 200, 0));
        idle(10);
        // On release the player jumps by the full 62,500 ms, not the 62 shown, within a 100 ms
        // tolerance.
        long target = before + 62500;
        assertTrue(Math.abs(player.player.getCurrentPosition() - target) < 100);
        idle(600);
        assertEquals(View.GONE, player.fastForwardBox.getVisibility());

        // Upward on the right half: volume, from the stream's volume, by the share of the height.
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        // Starting at 3, a 235 px upward swipe on the right half raises the volume to 10. The
        // label "66%" is 10 of a 15-step maximum, truncated.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        swipe(box, 300, 400, 300, 165, true);
        assertEquals(10, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(View.VISIBLE, player.volumeBox.getVisibility());
        assertEquals("66%", player.volumeText.getText().toString());
        idle(600);
        assertEquals(View.GONE, player.volumeBox.getVisibility());

        // Upward on the left half: brightness from the assumed 0.5.
        swipe(box, 30, 400, 30, 306, true);
        assertEquals(View.VISIBLE, player.brightnessBox.getVisibility());
        assertEquals("70%", player.brightnessText.getText().toString());
        assertEquals(0.7f, player.getWindow().getAttributes().screenBrightness, 0.001f);
    }

    @Test
    public void secondBackPressWithinTwoSecondsCloses() {
        GPlayer player = start("http://127.0.0.1/pelicula.mp4");
        // The first press only warns; the second, within two seconds, finishes the activity. Only
        // one toast is ever shown.
        player.onBackPressed();
        assertEquals("Pulsa atrás otra vez para salir", ShadowToast.getTextOfLatestToast());
        assertFalse(player.isFinishing());
        player.onBackPressed();
        assertTrue(player.isFinishing());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void withoutUrlShowsToastAndCloses() {
        // Without a url the activity warns, finishes, and never creates its player.
        GPlayer player = start(null);
        assertEquals("No hay enlace disponible.", ShadowToast.getTextOfLatestToast());
        assertTrue(player.isFinishing());
        assertNull(player.player);
    }
}
