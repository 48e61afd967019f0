/*
 * Keeps one MediaPlayer per sound source in a static map keyed by the source string, so a source
 * is prepared at most once while it stays in the map. prepare creates and registers a player
 * before asynchronous preparation, and its listeners decide what happens next: start when ready if
 * asked to play, release and unmap on completion for one-shot auto sounds, or restart for looping
 * ones. play, playAndStart and preload go through isPrepared, reusing a mapped player or preparing
 * a new one. stop2 stops, releases and unmaps a player, while pause2 leaves it mapped. The map is
 * a plain HashMap with no synchronization.
 */
package unnamed;

import android.media.MediaPlayer;
import android.os.Build;

import com.quavafen.stepaward.business.utils.LogUtils;
import com.obraren.step_obraren.StringTransformUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class AudioPlayerManager {

    /**
     * Entries are added as soon as a player is created, so a mapped sound may still be preparing.
     */
    private static final Map<String, MediaPlayer> players = new HashMap<>();

    /**
     * isAuto marks one-shot sounds freed after playback, isToPlay starts playback once ready, and
     * isLoop restarts the sound on completion.
     */
    private static void prepare(String sound, boolean isAuto, boolean isToPlay,boolean isLoop) {
        if(isPrepared(sound)) {
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        try {
            MediaPlayer mMediaPlayer = new MediaPlayer();
            // Registered before setDataSource so the IOException handler below can find and
            // release this player by its key.
            players.put(sound, mMediaPlayer);
            mMediaPlayer.setDataSource(sound);
            // Preparation finishes later; nothing plays from this method directly, the prepared
            // listener set next does the start.
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(mp -> {
                LogUtils.log(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
                LogUtils.log(StringTransformUtils.transformString(""),StringTransformUtils.transformString("") + mp.getDuration() / 1000);
                // Plays only when asked; preload passes false, leaving the prepared player idle
                // until play or playAndStart starts it.
                if (isToPlay)
                    mp.start();
                if ((long) (4096 * 4096 * 4) > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            });
            mMediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
                LogUtils.log(StringTransformUtils.transformString(""),StringTransformUtils.transformString("") + percent + StringTransformUtils.transformString(""));
                LogUtils.log(StringTransformUtils.transformString(""),StringTransformUtils.transformString("") + mp.getDuration() / 1000);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                    System.out.println("i am a java");
            });
            mMediaPlayer.setOnCompletionListener(mp -> {
                // Freed only for non-looping auto sounds: play(sound) passes isAuto true and
                // isLoop false, so the player is released and unmapped after one pass.
                if(isAuto && !isLoop) {
                    players.remove(sound);
                    mMediaPlayer.release();
                }
                // Looping is done by hand: playAndStart(sound, true) passes isAuto false and
                // isLoop true, and since the player is still mapped, this call finds it prepared
                // and just starts it again.
                if(!isAuto && isLoop)
                    playAndStart(sound,true);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            });
        } catch (IOException ignored) {
            // On a bad data source the player registered above is unmapped and released, leaving
            // the sound unprepared so a later call can prepare it afresh.
            players.remove(sound).release();
        }
        if ((long) (4096 * 4096 * 4) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private static boolean isPrepared(String sound) {
        boolean contains = players.containsKey(sound);
        if ((long) (4096 * 4096 * 4) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return contains;
    }

    public static void stop2(String sound) {
        if(isPrepared(sound)){
            MediaPlayer temp = players.get(sound);
            // Stops, then releases and unmaps, so the next play for this sound builds and prepares
            // a new player.
            Objects.requireNonNull(temp).stop();
            players.remove(sound).release();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void pause2(String sound) {
        if(isPrepared(sound)){
            MediaPlayer temp = players.get(sound);
            // Pausing keeps the player mapped, so a later play or playAndStart resumes it through
            // start.
            Objects.requireNonNull(temp).pause();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void preload(String sound, boolean isAuto){
        // Prepares without playing; isAuto decides whether the player is freed after its first
        // completed playback.
        prepare(sound, isAuto, false,false);
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void play(String sound) {
        if(isPrepared(sound)){
            MediaPlayer mediaPlayer = players.get(sound);
            if (mediaPlayer != null) {
                // A mapped player is started directly, which also resumes one left paused by
                // pause2.
                mediaPlayer.start();
            }
        }
        else prepare(sound,true, true,false);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void playAndStart(String sound, boolean isLoop) {
        if(isPrepared(sound)){
            MediaPlayer mediaPlayer = players.get(sound);
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        }
        else prepare(sound,false, true,isLoop);
        if ((long) (4096 * 4096 * 4) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
