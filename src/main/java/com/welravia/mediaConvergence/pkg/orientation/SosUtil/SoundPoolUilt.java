package com.welravia.mediaConvergence.pkg.orientation.SosUtil;

import android.content.Context;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays short sounds loaded under a key; after release the next load starts a new pool.
 */
public class SoundPoolUilt {
    private static final SoundPoolUilt instance = new SoundPoolUilt();
    private final Map<String, Integer> sounds = new HashMap<>();
    private SoundPool soundPool;

    private SoundPoolUilt() {}

    public static SoundPoolUilt getInstance() {
        return instance;
    }

    public synchronized void loadR(Context context, String key, int resId) {
        // The pool is built lazily, on first use and again after release, and plays at most four
        // streams at once.
        if (soundPool == null) soundPool = new SoundPool.Builder().setMaxStreams(4).build();
        // Loading is asynchronous. Loading a key again replaces its id, and the earlier sample
        // stays in the pool until release.
        sounds.put(key, soundPool.load(context, resId, 1));
    }

    /** Returns the stream id, or 0 when nothing is loaded under key. */
    public synchronized int play(String key, float leftVolume, float rightVolume, int priority, int loop, float rate) {
        Integer soundId = sounds.get(key);
        // Nothing loaded, or a released pool, gives 0 without playing.
        if (soundPool == null || soundId == null) return 0;
        return soundPool.play(soundId, leftVolume, rightVolume, priority, loop, rate);
    }

    public synchronized void pause(int streamId) {
        if (soundPool != null) soundPool.pause(streamId);
    }

    public synchronized void release() {
        if (soundPool != null) soundPool.release();
        // The ids are cleared too, because they belong to the released pool.
        soundPool = null;
        sounds.clear();
    }
}
