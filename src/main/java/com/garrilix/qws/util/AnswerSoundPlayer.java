/*
 * Plays the answer-complete and answer-error sounds through one shared instance. While a sound
 * plays, background music drops to a tenth of its volume, and it returns to full volume when that
 * sound finishes. Each player is created once from the application context and reused. A call made
 * while the same sound is still playing is ignored, and exceptions are printed and swallowed.
 */
package com.garrilix.qws.util;

import android.media.MediaPlayer;

import com.garrilix.common.app.AppConfig;
import com.garrilix.qws.R;

public class AnswerSoundPlayer {
    private static AnswerSoundPlayer instance;
    private MediaPlayer bgmPlayer;
    private MediaPlayer completePlayer;
    private MediaPlayer errorPlayer;

    private AnswerSoundPlayer() {
    }

    public static AnswerSoundPlayer getInstance() {
        // The outer test skips the lock after the first call; the inner test stops two threads
        // from both creating an instance.
        if (instance == null) {
            synchronized (AnswerSoundPlayer.class) {
                if (instance == null) {
                    instance = new AnswerSoundPlayer();
                }
            }
        }
        return instance;
    }

    /**
     * Restores full volume whichever player finished.
     */
    private void restoreVolumeOnCompletion(MediaPlayer mp) {
        setBgmVolume(1.0f);
    }

    public void playCompleteSound() {
        try {

            if (completePlayer==null){
                completePlayer = MediaPlayer.create(AppConfig.application.getApplicationContext(), R.raw.answer_complete);
                completePlayer.setVolume(1, 1);
            }
            if (completePlayer != null &&  !completePlayer.isPlaying()) {
                setBgmVolume(0.1f);
                completePlayer.start();
                // Each start sets the listener again, replacing the previous one.
                completePlayer.setOnCompletionListener(mp -> restoreVolumeOnCompletion(mp));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void setBgmVolume(float volume){
        // Does nothing while no background player is held.
        if (bgmPlayer != null) {
            bgmPlayer.setVolume(volume, volume);
        }
    }

    public void playErrorSound() {
        try {
            if (errorPlayer==null){
                errorPlayer = MediaPlayer.create(AppConfig.application.getApplicationContext(), R.raw.answer_error);
                errorPlayer.setVolume(1,1);
            }

            if (errorPlayer != null && !errorPlayer.isPlaying()) {
                setBgmVolume(0.1f);
                errorPlayer.start();
                errorPlayer.setOnCompletionListener(mp -> restoreVolumeOnCompletion(mp));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
