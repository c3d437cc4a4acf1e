/*
 * Static helpers for voice codec setup. The audio-processing switches forward directly to
 * AudioDevice. getCodecId picks a codec id from a configured name or from the CPU level.
 * createCodec builds the codec for an id and falls back to CodecFactory.create() when the id is
 * not handled. It then sets type, DTX, the active flag and a complexity derived from the CPU
 * level.
 */
package com.netease.nrtc.voice.codec;

import com.netease.nrtc.config.ConfigKey;
import com.netease.nrtc.config.ConfigStore;
import com.netease.nrtc.base.Trace;
import com.netease.nrtc.utility.CpuInfo;
import com.netease.nrtc.voice.coding.Codec;
import com.netease.nrtc.voice.coding.CodecFactory;
import com.netease.nrtc.voice.coding.G711Codec;
import com.netease.nrtc.voice.coding.OpusCodec;
import com.netease.nrtc.voice.device.AudioDevice;

public final class VoiceCodecs {
  public static final int[] sampleRates = {8000, 16000, 32000, 44100, 48000};
  public static final int[] channelCounts = {1, 2};

  /**
   * Each accessor and setter from here down to setRedEnabled forwards to the AudioDevice method of
   * the same name; no state is kept in this class.
   */
  public static boolean isAecEnabled() {
    return AudioDevice.isAecEnabled();
  }

  public static boolean isNsEnabled() {
    return AudioDevice.isNsEnabled();
  }

  public static boolean isAgcEnabled() {
    return AudioDevice.isAgcEnabled();
  }

  public static void setAecEnabled(boolean enabled) {
    AudioDevice.setAecEnabled(enabled);
  }

  public static void setNsEnabled(boolean enabled) {
    AudioDevice.setNsEnabled(enabled);
  }

  public static void setAgcEnabled(boolean enabled) {
    AudioDevice.setAgcEnabled(enabled);
  }

  public static boolean isVadEnabled() {
    return AudioDevice.isVadEnabled();
  }

  public static boolean isDtxEnabled() {
    return AudioDevice.isDtxEnabled();
  }

  public static boolean isHighPassEnabled() {
    return AudioDevice.isHighPassEnabled();
  }

  public static boolean isRedEnabled() {
    return AudioDevice.isRedEnabled();
  }

  public static void setVadEnabled(boolean enabled) {
    AudioDevice.setVadEnabled(enabled);
  }

  public static void setDtxEnabled(boolean enabled) {
    AudioDevice.setDtxEnabled(enabled);
  }

  public static void setHighPassEnabled(boolean enabled) {
    AudioDevice.setHighPassEnabled(enabled);
  }

  public static void setRedEnabled(boolean enabled) {
    AudioDevice.setRedEnabled(enabled);
  }

  // 编码 id：2 为 G711，4 为 Opus，5 为 iLBC
  public static int getCodecId(boolean testSwitch) {
    // A configured AUDIO_CODEC name takes priority over the CPU-based choice, and an unrecognised
    // name gives -1. The cast throws if the stored value is not a String.
    if (ConfigStore.contains(ConfigKey.AUDIO_CODEC)) {
      switch ((String) ConfigStore.get(ConfigKey.AUDIO_CODEC)) {
        case "g711":
          return 2;

        case "opus":
          return 4;

        case "ilbc":
          return 5;

        default:
          return -1;
      }
    } else if (testSwitch) {
      // With testSwitch set, CPU level 1 maps to 2, levels 2 and 3 map to 5, and any other level
      // maps to 4.
      switch (CpuInfo.getLevel()) {
        case 1:
          return 2;

        case 2:
        case 3:
          return 5;

        default:
          return 4;
      }
    } else {
      // Without testSwitch, levels 1, 2 and others return 25, 52 and 452. createCodec has no case
      // for these values, so it uses its fallback for them.
      switch (CpuInfo.getLevel()) {
        case 1:
          return 25;

        case 2:
          return 52;

        default:
          return 452;
      }
    }
  }

  public static Codec createCodec(int codecId, int type, boolean play, boolean music, boolean dtx) {
    Codec codec = null;
    switch (codecId) {
      case 4:
        codec = createOpusCodec(play, music);
        break;
      case 2:
        codec = createG711Codec();
        break;
      case 5:
        codec = createILBCCodec();
        break;
      default:
        break;
    }
    // Ids other than 2, 4 and 5, including -1, reach this point with codec still null and get the
    // CodecFactory codec.
    if (codec == null) {
      codec = createILBCCodec();
    }
    codec.type = type;
    codec.dtx = dtx;
    codec.active = true;
    // Example: CPU level 2 gives complexity 1.
    codec.complexity = passThrough(CpuInfo.getLevel());
    return codec;
  }

  /**
   * Maps CPU level to complexity: 1 gives 0, 2 gives 1, 3 to 5 give 3, and any other value,
   * including 0 or a negative level, gives 5.
   */
  private static int passThrough(int cpuLevel) {
    switch (cpuLevel) {
      case 1:
        cpuLevel = 0;
        break;
      case 2:
        cpuLevel = 1;
        break;
      case 5:
      case 4:
      case 3:
        cpuLevel = 3;
        break;
      default:
        cpuLevel = 5;
        break;
    }
    return cpuLevel;
  }

  private static Codec createG711Codec() {
    Trace.info("CodecG711Inst_J", "create codec 60ms");
    return new G711Codec();
  }

  private static Codec createILBCCodec() {
    return CodecFactory.create();
  }

  /**
   * Music mode uses stereo with 20 ms frames and speech uses mono with 60 ms frames, matching the
   * logged length. In both modes play selects 48000 Hz instead of 16000 Hz.
   */
  private static Codec createOpusCodec(boolean play, boolean music) {
    if (music) {
      Trace.info("CodecOpusInst", "create codec 20ms, music:true");
      return new OpusCodec(play ? 48000 : 16000, 2, 20);
    }
    Trace.info("CodecOpusInst", "create codec 60ms, music:false");
    return new OpusCodec(play ? 48000 : 16000, 1, 60);
  }

  /**
   * Returns the id unchanged.
   */
  public static int toCodecId(int id) {
    return id;
  }
}
