package com.app.ffcs.tts;

/**
 * Holds the callback type through which WindowsTTs reports its STUTA_* values.
 */
public class WindowsInterface {
    /** Answers a Windows TTS call with its play status. */
    public interface WindowsTTsInInterface {
        void playStuta(int stuta);
    }
}
