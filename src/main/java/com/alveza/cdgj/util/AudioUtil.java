/*
 * Plays short sounds through one shared MediaPlayer, from either an asset bundled with the app or
 * a file path or URI string. Each play call stops and resets the previous playback before loading
 * the new source, so one instance plays only one sound at a time. stop() does the same reset
 * without starting anything.
 */
package com.alveza.cdgj.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;

import java.io.IOException;

public class AudioUtil {

    /**
     * Created lazily on the first play call and then reused; after stop() it stays allocated in
     * the reset, idle state.
     */
    private MediaPlayer player = null;

    public void playAudio(String fileName , Context context) {

        if(player==null){
            player = new MediaPlayer();
        }else{
            player.stop();
            player.reset();
        }

        AssetManager assetManager = context.getResources().getAssets();
        try (AssetFileDescriptor assetFileDescriptor = assetManager.openFd(fileName)) {
            // An asset may sit inside a larger packed file, so the offset and length select just
            // this asset's bytes. prepare() blocks until the player is ready, and the descriptor
            // is closed when the try block ends, even on failure.
            player.setDataSource(assetFileDescriptor.getFileDescriptor(),assetFileDescriptor.getStartOffset(),assetFileDescriptor.getLength());
            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    public void playAudioByPath(String fileName , Context context ,MediaPlayer.OnCompletionListener completionListener) {

        if(player==null){
            player = new MediaPlayer();
        }else{
            player.stop();
            player.reset();
        }

        try {
            player.setDataSource(fileName);
            player.prepare();
            player.start();
            player.setOnCompletionListener(completionListener);
        } catch (IOException e) {
            e.printStackTrace();
            // 播放失败同样结束，和没有设置出错监听时的MediaPlayer一样
            if (completionListener != null) {
                completionListener.onCompletion(player);
            }
        }
    }


    public void stop(){
        if(player!=null){
            player.stop();
            player.reset();
        }

    }


}
