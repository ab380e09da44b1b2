/*
 * A process-wide singleton that creates one ToneGenerator on the notification stream the first
 * time it is needed and plays a 200 ms beep on each play call.
 */
package com.example.common.util;

import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * Short notification sounds from the system tone generator; silent where there is none.
 */
public class SoundUtils {

    private static final SoundUtils instance = new SoundUtils();
    /**
     * Created on the first play and reused afterwards; if creating it throws, the field stays null
     * and the next play tries again.
     */
    private ToneGenerator toneGenerator;

    public static SoundUtils getInstance() {
        return instance;
    }

    /**
     * "beep" is the only sound the app asks for; every name plays it.
     */
    public void play(String name) {
        try {
            if (toneGenerator == null) {
                toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
            }
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 200);
        } catch (RuntimeException e) {
            // no audio device: stay silent
        }
    }
}
