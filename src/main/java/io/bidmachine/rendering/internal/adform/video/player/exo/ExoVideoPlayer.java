/*
 * Adapts a Media3 ExoPlayer to the AdformVideoPlayer contract. Each control and query method
 * forwards to the one player built in the constructor, and a PlayerView bound to that player is
 * handed out as the display. Player events come back through the inner listener, which turns
 * ExoPlayer callbacks into the base class notify calls. destroy releases the player and unbinds it
 * from the view.
 */
package io.bidmachine.rendering.internal.adform.video.player.exo;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import io.bidmachine.media3.common.MediaItem;
import io.bidmachine.media3.common.PlaybackException;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.exoplayer.ExoPlayer;
import io.bidmachine.media3.ui.PlayerView;
import io.bidmachine.rendering.internal.adform.video.player.AdformVideoPlayer;

public class ExoVideoPlayer extends AdformVideoPlayer {

    private final ExoPlayer exoPlayer;
    private final PlayerView playerView;

    public ExoVideoPlayer(Context context) {
        exoPlayer = new ExoPlayer.Builder(context).build();
        exoPlayer.addListener(new PlayerListener());

        playerView = new PlayerView(context);
        playerView.setPlayer(exoPlayer);
        // Hides the built-in playback controls, so playback is driven only through the methods of
        // this class.
        playerView.setUseController(false);
    }

    @Override
    protected long getDuration() {
        // Value is in milliseconds; until the media length is known ExoPlayer returns its
        // unset-time constant rather than a real duration.
        return exoPlayer.getDuration();
    }

    @Override
    protected void setSource(Uri uri) {
        MediaItem mediaItem = new MediaItem.Builder().setUri(uri).build();
        // Replaces the current item only; prepare still has to be called before the media starts
        // loading.
        exoPlayer.setMediaItem(mediaItem);
    }

    @Override
    protected boolean isPlaying() {
        return exoPlayer.isPlaying();
    }

    @Override
    protected boolean isLive() {
        // Always false: every source given to this player is treated as non-live.
        return false;
    }

    @Override
    protected void pause() {
        exoPlayer.pause();
    }

    @Override
    protected void play() {
        exoPlayer.play();
    }

    @Override
    protected void prepare() {
        exoPlayer.prepare();
    }

    @Override
    protected void stop() {
        exoPlayer.stop();
    }

    @Override
    public float getVolume() {
        return exoPlayer.getVolume();
    }

    @Override
    public void destroy() {
        // The base class is torn down first, then the player is released and detached from the
        // view so the view keeps no released player.
        super.destroy();
        exoPlayer.release();
        playerView.setPlayer(null);
    }

    @Override
    public View getView() {
        return playerView;
    }

    @Override
    protected long getPosition() {
        return exoPlayer.getCurrentPosition();
    }

    @Override
    protected void setVolume(float volume) {
        exoPlayer.setVolume(volume);
    }

    @Override
    protected void seekTo(long positionMs) {
        exoPlayer.seekTo(positionMs);
    }

    protected class PlayerListener implements Player.Listener {

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            // ExoPlayer reports playing only when ready and not paused, so buffering, pausing and
            // reaching the end all arrive here as stopped.
            if (isPlaying) {
                ExoVideoPlayer.this.notifyPlaybackStarted();
            } else {
                ExoVideoPlayer.this.notifyPlaybackStopped();
            }
        }

        @Override
        public void onPlaybackStateChanged(int state) {
            // Idle and buffering states produce no notification.
            if (state == Player.STATE_READY) {
                ExoVideoPlayer.this.notifyReady();
            } else if (state == Player.STATE_ENDED) {
                ExoVideoPlayer.this.notifyCompleted();
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            ExoVideoPlayer.this.notifyError(error);
        }

        @Override
        public void onPositionDiscontinuity(Player.PositionInfo oldPosition,
                                            Player.PositionInfo newPosition,
                                            int reason) {
            // Seeks and other jumps all land here, and only the new position is forwarded.
            ExoVideoPlayer.this.notifyPositionChanged(newPosition.positionMs);
        }

        @Override
        public void onVolumeChanged(float volume) {
            ExoVideoPlayer.this.notifyVolumeChanged(volume);
        }
    }

}
