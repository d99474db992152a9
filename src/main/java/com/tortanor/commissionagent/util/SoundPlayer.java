package com.tortanor.commissionagent.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;

public class SoundPlayer {

    private static SoundPool lastPool;

    /**
     * Each call makes its own pool and releases the previous one. load() is asynchronous, so play is delayed 100 ms to let
     * loading finish. The Handler binds to the caller's Looper, so the caller must be on a Looper
     * thread.
     */
    public static void playSound(int resourceId, Context context) {
        if (lastPool != null) {
            lastPool.release();
        }
        SoundPool soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        lastPool = soundPool;
        final int soudiId = soundPool.load(context, resourceId, 1);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Left volume 1, right 0.5, no loop, normal rate.
                soundPool.play(soudiId, 1, 0.5f, 1, 0, 1.0f);
            }
        }, 100);
    }
}
