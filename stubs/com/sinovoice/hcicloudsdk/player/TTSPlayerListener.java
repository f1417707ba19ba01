// Stand-in for the Sinovoice TTS SDK's player listener.
package com.sinovoice.hcicloudsdk.player;

import com.sinovoice.hcicloudsdk.common.tts.TtsSynthSyllable;

public interface TTSPlayerListener {
    void onPlayerEventStateChange(PlayerEvent playerEvent);

    void onPlayerEventSeek(PlayerEvent playerEvent, int position);

    void onPlayerEventProgressChange(PlayerEvent playerEvent, int currentTextIndex, int currentTimeLength, int aheadUseTextIndex);

    void onPlayerEventProgressChange(PlayerEvent playerEvent, int currentTextIndex, int currentTimeLength, String oldStatus, TtsSynthSyllable ttsSynthSyllable);

    void onPlayerEventPlayerError(PlayerEvent playerEvent, int errorCode);
}
