// Stand-in for the Sinovoice TTS player (cloud speech and the audio device, not part of this build).
// There is no speech engine: play reports BEGIN and then END from a background thread, unless stop
// ended it first; every event is also logged under "TTSPlayer".
package com.sinovoice.hcicloudsdk.player;

import android.util.Log;

public class TTSPlayer {
    private TTSPlayerListener listener;

    public void play(final String text, String config, final TTSPlayerListener playerListener) {
        synchronized (this) {
            listener = playerListener;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                report(playerListener, PlayerEvent.BEGIN);
                synchronized (TTSPlayer.this) {
                    if (listener != playerListener) return;
                    listener = null;
                }
                report(playerListener, PlayerEvent.END);
            }
        }).start();
    }

    public void pause() {
        report(listener, PlayerEvent.PAUSE);
    }

    public void resume() {
        report(listener, PlayerEvent.RESUME);
    }

    public void stop() {
        TTSPlayerListener playing;
        synchronized (this) {
            playing = listener;
            listener = null;
        }
        report(playing, PlayerEvent.END);
    }

    private void report(TTSPlayerListener playerListener, PlayerEvent event) {
        Log.i("TTSPlayer", event.name());
        if (playerListener != null) playerListener.onPlayerEventStateChange(event);
    }
}
