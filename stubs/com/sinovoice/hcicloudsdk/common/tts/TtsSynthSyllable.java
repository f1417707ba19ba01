// Stand-in for the Sinovoice TTS SDK's syllable info (cloud TTS, not part of this build).
package com.sinovoice.hcicloudsdk.common.tts;

public class TtsSynthSyllable {
}
