/*
 * Pins down the rules of VoiceCodecs. getCodecId takes its id from the AUDIO_CODEC config value
 * when one is set, and otherwise from the CPU level. createCodec turns an id, a type, and
 * playback, music and dtx flags into a codec whose complexity follows the CPU level. Both inputs
 * are process-wide statics, so tearDown resets them after every test. The DSP switches are global
 * flags that are set and then read back.
 */
package com.netease.nrtc.voice.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netease.nrtc.config.ConfigKey;
import com.netease.nrtc.config.ConfigStore;
import com.netease.nrtc.utility.CpuInfo;
import com.netease.nrtc.voice.coding.Codec;
import com.netease.nrtc.voice.coding.G711Codec;
import com.netease.nrtc.voice.coding.OpusCodec;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pick and create a voice codec; toggle audio DSP. */
@RunWith(RobolectricTestRunner.class)
public class VoiceCodecsTest {
    /**
     * Runs after each test so that a configured codec name or a raised CPU level cannot leak into
     * the next test. Level 0 is the value this class resets to.
     */
    @After
    public void tearDown() {
        ConfigStore.remove(ConfigKey.AUDIO_CODEC);
        CpuInfo.setLevel(0);
    }

    @Test
    public void configuredOpusIsPickedAndCreatedForPlayback() {
        ConfigStore.put(ConfigKey.AUDIO_CODEC, "opus");
        CpuInfo.setLevel(4);

        // With true, the result is a single codec id. Because "opus" is configured, the config
        // wins over CPU level 4.
        int id = VoiceCodecs.getCodecId(true);
        // The arguments are id, type 7, playback true, music false and dtx true, as the assertions
        // below confirm field by field.
        Codec codec = VoiceCodecs.createCodec(id, 7, true, false, true);

        // Voice playback gives 48000 Hz mono with 60 ms frames. Level 4 gives complexity 3, the
        // same as levels 3 and 5 in complexityFollowsCpuLevel.
        assertEquals(4, id);
        OpusCodec opus = (OpusCodec) codec;
        assertEquals(48000, opus.sampleRate);
        assertEquals(1, opus.channels);
        assertEquals(60, opus.frameMs);
        assertEquals(7, codec.type);
        assertTrue(codec.dtx);
        assertTrue(codec.active);
        assertEquals(3, codec.complexity);
    }

    @Test
    public void configuredNameOverridesCpuLevelInBothModes() {
        CpuInfo.setLevel(1);
        String[] names = {"g711", "opus", "ilbc", "speex"};
        // -1 is the id for a name VoiceCodecs does not recognise. Each assertion message carries
        // the name, so a failure shows which mapping broke.
        int[] ids = {2, 4, 5, -1};
        for (int i = 0; i < names.length; i++) {
            ConfigStore.put(ConfigKey.AUDIO_CODEC, names[i]);
            assertEquals(names[i], ids[i], VoiceCodecs.getCodecId(true));
            assertEquals(names[i], ids[i], VoiceCodecs.getCodecId(false));
        }
    }

    @Test
    public void withoutConfigTheCpuLevelPicksSingleIdsInTestModeAndCombinedIdsOtherwise() {
        int[] levels = {1, 2, 3, 4};
        int[] testIds = {2, 5, 5, 4};
        // Outside test mode the id is made of the single ids' digits. For example, 452 holds 4
        // (opus), 5 (ilbc) and 2 (g711), and 25 holds g711 then ilbc.
        int[] combinedIds = {25, 52, 452, 452};
        for (int i = 0; i < levels.length; i++) {
            CpuInfo.setLevel(levels[i]);
            assertEquals("level " + levels[i], testIds[i], VoiceCodecs.getCodecId(true));
            assertEquals("level " + levels[i], combinedIds[i], VoiceCodecs.getCodecId(false));
        }
    }

    @Test
    public void idsOtherThanG711AndOpusGiveIlbc() {
        assertTrue(VoiceCodecs.createCodec(2, 0, false, false, false) instanceof G711Codec);
        // createCodec recognises only 2 and 4. Every other id falls back to ilbc, including the
        // unknown-name -1 and each combined id, and the fallback codec is still active.
        for (int id : new int[]{5, -1, 25, 52, 452}) {
            Codec codec = VoiceCodecs.createCodec(id, 0, false, false, false);
            assertEquals("id " + id, "ilbc", codec.name);
            assertTrue(codec.active);
        }
    }

    @Test
    public void opusRateFollowsPlaybackAndChannelsAndFrameFollowMusic() {
        // Only the playback flag raises the rate from 16000 to 48000 Hz. Only the music flag
        // switches to stereo with 20 ms frames. Voice capture is therefore the 16000 Hz, mono, 60
        // ms case.
        OpusCodec playMusic = (OpusCodec) VoiceCodecs.createCodec(4, 0, true, true, false);
        OpusCodec captureMusic = (OpusCodec) VoiceCodecs.createCodec(4, 0, false, true, false);
        OpusCodec captureVoice = (OpusCodec) VoiceCodecs.createCodec(4, 0, false, false, false);

        assertEquals(48000, playMusic.sampleRate);
        assertEquals(2, playMusic.channels);
        assertEquals(20, playMusic.frameMs);
        assertEquals(16000, captureMusic.sampleRate);
        assertEquals(2, captureMusic.channels);
        assertEquals(20, captureMusic.frameMs);
        assertEquals(16000, captureVoice.sampleRate);
        assertEquals(1, captureVoice.channels);
        assertEquals(60, captureVoice.frameMs);
    }

    @Test
    public void complexityFollowsCpuLevel() {
        // Levels 3 and 5 both map to 3, so complexity rises in steps rather than one per level.
        int[] levels = {1, 2, 3, 5, 6};
        int[] complexities = {0, 1, 3, 3, 5};
        for (int i = 0; i < levels.length; i++) {
            CpuInfo.setLevel(levels[i]);
            assertEquals("level " + levels[i], complexities[i], VoiceCodecs.createCodec(2, 0, false, false, false).complexity);
        }
    }

    @Test
    public void eachDspSwitchTogglesOnlyItself() {
        // Neighbouring switches get opposite values, and then every switch is flipped. This
        // catches two switches sharing one flag and a setter writing the wrong field. tearDown
        // does not reset these flags, so any test that depends on them must set them itself.
        VoiceCodecs.setAecEnabled(true);
        VoiceCodecs.setNsEnabled(false);
        VoiceCodecs.setAgcEnabled(true);
        VoiceCodecs.setVadEnabled(false);
        VoiceCodecs.setDtxEnabled(true);
        VoiceCodecs.setHighPassEnabled(false);
        VoiceCodecs.setRedEnabled(true);
        assertTrue(VoiceCodecs.isAecEnabled());
        assertFalse(VoiceCodecs.isNsEnabled());
        assertTrue(VoiceCodecs.isAgcEnabled());
        assertFalse(VoiceCodecs.isVadEnabled());
        assertTrue(VoiceCodecs.isDtxEnabled());
        assertFalse(VoiceCodecs.isHighPassEnabled());
        assertTrue(VoiceCodecs.isRedEnabled());

        VoiceCodecs.setAecEnabled(false);
        VoiceCodecs.setNsEnabled(true);
        VoiceCodecs.setAgcEnabled(false);
        VoiceCodecs.setVadEnabled(true);
        VoiceCodecs.setDtxEnabled(false);
        VoiceCodecs.setHighPassEnabled(true);
        VoiceCodecs.setRedEnabled(false);
        assertFalse(VoiceCodecs.isAecEnabled());
        assertTrue(VoiceCodecs.isNsEnabled());
        assertFalse(VoiceCodecs.isAgcEnabled());
        assertTrue(VoiceCodecs.isVadEnabled());
        assertFalse(VoiceCodecs.isDtxEnabled());
        assertTrue(VoiceCodecs.isHighPassEnabled());
        assertFalse(VoiceCodecs.isRedEnabled());
    }
}
