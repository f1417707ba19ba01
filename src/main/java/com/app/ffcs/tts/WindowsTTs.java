/*
 * All calls share one player created by initSDK. play gives it a listener that reacts only to
 * BEGIN and END, while stop and close report their status straight away. closCloundTTS also drops
 * the player, so initSDK has to run again before the next play.
 */
package com.app.ffcs.tts;

import com.app.ffcs.model.RNEvent;
import com.app.ffcs.rxjava.RxBus;
import com.sinovoice.hcicloudsdk.common.tts.TtsSynthSyllable;
import com.sinovoice.hcicloudsdk.player.PlayerEvent;
import com.sinovoice.hcicloudsdk.player.TTSPlayer;
import com.sinovoice.hcicloudsdk.player.TTSPlayerListener;

/**
 * Speaks words through the TTS player. Each call answers its callback once with a status, and
 * every status change is posted as RNEvent "WINDOWTTS" with "playStuta".
 */
public class WindowsTTs {
    /**
     * Status codes carried in playStuta, both on the bus and to callbacks: 1 begin, 2 end, 3 stop,
     * 4 close.
     */
    public static final int STUTA_BEGIN = 1;
    public static final int STUTA_END = 2;
    public static final int STUTA_STOP = 3;
    public static final int STUTA_CLOSE = 4;
    private static final WindowsTTs instance = new WindowsTTs();
    private TTSPlayer player;

    private WindowsTTs() {}

    public static WindowsTTs getInstance() {
        return instance;
    }

    public void initSDK(String appKey, String secretKey) {
        // The player is created only once; later calls keep the existing player.
        if (player == null) player = new TTSPlayer();
    }

    public void playCloundTTS(String words, final WindowsInterface.WindowsTTsInInterface callback) {
        player.play(words, "", new TTSPlayerListener() {
            @Override
            public void onPlayerEventStateChange(PlayerEvent playerEvent) {
                // BEGIN is only posted to the bus, while END is posted and also answered to the
                // callback, so one finished utterance posts 1 then 2 and the callback sees only 2.
                if (playerEvent == PlayerEvent.BEGIN) {
                    postStuta(STUTA_BEGIN);
                } else if (playerEvent == PlayerEvent.END) {
                    postStuta(STUTA_END);
                    callback.playStuta(STUTA_END);
                }
            }

            @Override
            public void onPlayerEventSeek(PlayerEvent playerEvent, int position) {
            }

            @Override
            public void onPlayerEventProgressChange(PlayerEvent playerEvent, int currentTextIndex, int currentTimeLength, int aheadUseTextIndex) {
            }

            @Override
            public void onPlayerEventProgressChange(PlayerEvent playerEvent, int currentTextIndex, int currentTimeLength, String oldStatus, TtsSynthSyllable ttsSynthSyllable) {
            }

            @Override
            public void onPlayerEventPlayerError(PlayerEvent playerEvent, int errorCode) {
            }
        });
    }

    public void stopCloundTTS(WindowsInterface.WindowsTTsInInterface callback) {
        player.stop();
        postStuta(STUTA_STOP);
        callback.playStuta(STUTA_STOP);
    }

    public void closCloundTTS(WindowsInterface.WindowsTTsInInterface callback) {
        player.stop();
        // Cleared after stop so that the next initSDK builds a new player.
        player = null;
        postStuta(STUTA_CLOSE);
        callback.playStuta(STUTA_CLOSE);
    }

    private void postStuta(int stuta) {
        RNEvent event = new RNEvent("WINDOWTTS");
        // The status is stored boxed as an Integer, so subscribers read it back with
        // get("playStuta") as an Integer.
        event.put("playStuta", stuta);
        RxBus.getInstance().post(event);
    }
}
