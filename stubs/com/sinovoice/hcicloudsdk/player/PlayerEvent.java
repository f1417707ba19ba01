// Stand-in for the Sinovoice TTS SDK's player events.
package com.sinovoice.hcicloudsdk.player;

public enum PlayerEvent {
    BEGIN, PAUSE, RESUME, END
}
