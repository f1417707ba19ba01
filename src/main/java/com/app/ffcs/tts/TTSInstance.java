/*
 * One shared player serves every call. initSDK creates it once and must run before play, stop,
 * pause or resume, which pass straight through to the player.
 */
package com.app.ffcs.tts;

import android.content.Context;

import com.sinovoice.hcicloudsdk.player.TTSPlayer;
import com.sinovoice.hcicloudsdk.player.TTSPlayerListener;

/**
 * Cloud TTS: speaks text with the given voice through the Sinovoice player.
 */
public class TTSInstance {
    private static final TTSInstance instance = new TTSInstance();
    private Context context;
    private TTSPlayer player;

    private TTSInstance() {}

    public static TTSInstance getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void initSDK() {
        if (player == null) player = new TTSPlayer();
    }

    public void playCloundTTS(String text, String voiceName, TTSPlayerListener listener) {
        // The voice is passed as the config string, so voiceName "v1" gives "voice=v1"; listener
        // receives the player's events.
        player.play(text, "voice=" + voiceName, listener);
    }

    public void stopCloundTTS() {
        player.stop();
    }

    public void pauseCloundTTS() {
        player.pause();
    }

    public void resumeCloundTTS() {
        player.resume();
    }
}
