/*
 * A process-wide singleton that plays one local audio file at a time and keeps an optional SeekBar
 * in step with it. Each call to play releases the previous player, cancels its polling job, starts
 * a new MediaPlayer and sizes the bar to the track length. It then starts a coroutine that copies
 * the playback position into the bar once a second on the main thread. Drags on the bar seek the
 * player through seekBarListener, and PlayCompletionListener rewinds the bar when the track ends.
 * seekBar must be set before play, or the bar is not sized and the loop exits at once.
 */
package app.main

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.Log
import android.widget.SeekBar
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

object MediaPlayerHelper {

  var player: MediaPlayer? = null
  var onProgress: ((progress: Boolean) -> Unit)? = null
  var onFinished: (() -> Unit)? = null
  var seekBar: SeekBar? = null
  var playJob: Job? = null
  var isPaused = false
  var isPrepared = false
  /**
   * The listener never checks fromUser, so programmatic progress changes also seek; the polling
   * loop therefore detaches it while writing the position.
   */
  var seekBarListener = object : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(view: SeekBar?, progress: Int, fromUser: Boolean) {
      player?.seekTo(progress)
    }

    override fun onStartTrackingTouch(view: SeekBar?) {
    }

    override fun onStopTrackingTouch(view: SeekBar?) {
    }
  }

  fun play(
    context: Context,
    file: File,
    onComplete: (() -> Unit)? = null,
    onFinished: (() -> Unit)? = null,
    onProgress: ((progress: Boolean) -> Unit)? = null
  ) {
    Log.d("TEST", "thread name " + Thread.currentThread().name)
    this.onFinished = onFinished
    this.onProgress = onProgress
    // The old job's loop reads the shared player field, so without this cancel it would go on
    // driving the bar for the new track.
    player?.release()
    playJob?.cancel()
    player = MediaPlayer.create(context, Uri.fromFile(file))
    player?.start()
    player?.setOnCompletionListener(PlayCompletionListener(onComplete))
    // The duration is in milliseconds, so a 3-minute track gives a max of 180000; if create
    // returned null, the max is 0.
    seekBar?.max = player?.duration ?: 0
    playJob = GlobalScope.launch(Dispatchers.IO, CoroutineStart.LAZY) {
      // refresh the seek bar once a second while a player and a seek bar are set
      while (isActive && player != null && seekBar != null) {
        delay(1000)
        withContext(Dispatchers.Main) {
          // A paused or stopped player leaves the bar and onProgress untouched.
          if (player?.isPlaying == true) {
            seekBar?.setOnSeekBarChangeListener(null)
            seekBar?.progress = player?.currentPosition ?: 0
            seekBar?.setOnSeekBarChangeListener(seekBarListener)
            onProgress?.invoke(true)
          }
        }
      }
    }
    playJob?.start()
  }
}

class PlayCompletionListener(
  private val onComplete: (() -> Unit)? = null
) : MediaPlayer.OnCompletionListener {
  override fun onCompletion(mp: MediaPlayer?) {
    onComplete?.invoke()
    MediaPlayerHelper.seekBar?.progress = 0
  }
}
