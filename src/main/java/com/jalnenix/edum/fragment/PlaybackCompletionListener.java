/*
 * Completion listener for media playback that holds the scan fragment and does nothing when
 * playback ends.
 */
package com.jalnenix.edum.fragment;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final ScanFgm scanFragment;
    PlaybackCompletionListener(ScanFgm fragment){
        this.scanFragment = fragment;
    }
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {

    }
}
