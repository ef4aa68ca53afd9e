/*
 * Renders one playable audio row in an Epoxy list and drives a single player shared through the
 * MediaPlayerHelper object. bind points the helper's seek bar at this row's bar and picks the icon
 * from the helper's prepared and paused flags. A tap either toggles an already prepared player or
 * downloads the file with downloadFile and hands it to MediaPlayerHelper.play. The state lives in
 * the helper, so every bound row reads and writes the same flags. ListenFragment resets those
 * flags when it detaches.
 */
package app.epoxy

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.isVisible
import app.main.MediaPlayerHelper
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.firebase.storage.FirebaseStorage
import easy.listen.english.R
import java.io.File
import java.net.URLDecoder
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import timber.log.Timber

abstract class MediaItemModel : EpoxyModelWithHolder<MediaItemModel.MediaItemHolder>() {
    /**
     * URL-decoded as UTF-8 in downloadFile and passed to Firebase Storage's getReferenceFromUrl.
     */
    @JvmField
    var url: String? = null
    /**
     * Base name of the cached file, with ".mp3" appended; for example, "lesson1" becomes
     * lesson1.mp3 in filesDir.
     */
    @JvmField
    var fileName: String? = null
    /**
     * The most recent click coroutine; each tap replaces it.
     */
    private var job: Job? = null


    /**
     * The suspendCoroutine in downloadFile is not cancellable, so the coroutine still resumes
     * after this; isActive is then false and the row only restores its button.
     */
    override fun onViewDetachedFromWindow(holder: MediaItemHolder) {
        job?.cancel()
    }

    override fun bind(holder: MediaItemHolder) {
        // Only the most recently bound row's seek bar is tracked by the helper.
        MediaPlayerHelper.seekBar = holder.seekBar
        // The listener is detached while progress and max are set in code, so these updates do not
        // reach seekBarListener, then reattached.
        MediaPlayerHelper.seekBar?.setOnSeekBarChangeListener(null)
        MediaPlayerHelper.seekBar?.progress = MediaPlayerHelper.player?.currentPosition ?: 0
        // With no player, both progress and max are 0.
        MediaPlayerHelper.seekBar?.max = MediaPlayerHelper.player?.duration ?: 0
        MediaPlayerHelper.seekBar?.setOnSeekBarChangeListener(MediaPlayerHelper.seekBarListener)
        // The pause icon shows only when prepared and not paused; before the first play both flags
        // are false, so the play icon shows.
        holder.playButton.setImageResource(
            if (!MediaPlayerHelper.isPaused && MediaPlayerHelper.isPrepared) {
                R.drawable.ic_baseline_pause_circle_outline_24
            } else {
                R.drawable.ic_baseline_play_circle_outline_24

            }
        )
        holder.playButton.setOnClickListener {
            // Runs on the main thread, so views can be touched directly; GlobalScope ties it to no
            // lifecycle, and only job.cancel stops it.
            job = GlobalScope.launch(Dispatchers.Main) {
                try {
                    Timber.d("bind")
                    if (MediaPlayerHelper.isPrepared) {
                        if (MediaPlayerHelper.isPaused) {
                            MediaPlayerHelper.player?.start()
                            MediaPlayerHelper.isPaused = false
                        } else {
                            MediaPlayerHelper.player?.pause()
                            // Pausing also invokes the helper's onFinished callback, if one is
                            // set.
                            MediaPlayerHelper.onFinished?.invoke()
                            MediaPlayerHelper.isPaused = true
                        }
                    } else {
                        // The spinner replaces the button while the download waits.
                        holder.progressBar.isVisible = true
                        holder.playButton.isVisible = false
                        val file = downloadFile(holder.titleView.context)
                        if (isActive) {
                            // Suspends once more; if the job was cancelled meanwhile, this throws
                            // and the catch below restores the button.
                            yield()
                            holder.progressBar.isVisible = false
                            holder.playButton.isVisible = true
                            // The first two callbacks mark the player paused and prepared and show
                            // the play icon; the third marks it playing and shows the pause icon.
                            // When each one runs is up to play.
                            MediaPlayerHelper.play(
                                holder.playButton.context,
                                file,
                                {
                                    MediaPlayerHelper.isPaused = true
                                    MediaPlayerHelper.isPrepared = true
                                    holder.playButton.setImageResource(
                                        if (!MediaPlayerHelper.isPaused) {
                                            R.drawable.ic_baseline_pause_circle_outline_24
                                        } else {
                                            R.drawable.ic_baseline_play_circle_outline_24
                                        }
                                    )
                                },
                                {
                                    MediaPlayerHelper.isPaused = true
                                    MediaPlayerHelper.isPrepared = true
                                    holder.playButton.setImageResource(
                                        if (!MediaPlayerHelper.isPaused) {
                                            R.drawable.ic_baseline_pause_circle_outline_24
                                        } else {
                                            R.drawable.ic_baseline_play_circle_outline_24
                                        }
                                    )
                                },
                                {
                                    MediaPlayerHelper.isPaused = false
                                    MediaPlayerHelper.isPrepared = true
                                    Timber.d("is pause $MediaPlayerHelper.pause")
                                    holder.playButton.setImageResource(
                                        if (MediaPlayerHelper.isPaused) {
                                            R.drawable.ic_baseline_play_circle_outline_24
                                        } else {
                                            R.drawable.ic_baseline_pause_circle_outline_24
                                        }
                                    )
                                }
                            )

                            // Marked prepared as soon as play returns, so a second tap toggles
                            // pause instead of downloading again.
                            MediaPlayerHelper.isPrepared = true
                            holder.playButton.setImageResource(
                                if (!MediaPlayerHelper.isPaused && MediaPlayerHelper.isPrepared) {
                                    R.drawable.ic_baseline_pause_circle_outline_24
                                } else {
                                    R.drawable.ic_baseline_play_circle_outline_24

                                }
                            )
                        } else {
                            // Cancelled while downloading: restores the button without playing.
                            holder.progressBar.isVisible = false
                            holder.playButton.isVisible = true
                        }
                    }
                } catch (e: Exception) {
                    // A download or playback failure lands here, including a cancellation thrown
                    // by yield.
                    Timber.e(e, "play failed")
                    holder.progressBar.isVisible = false
                    holder.playButton.isVisible = true
                }
            }
        }
    }


    // Downloads the audio into the app's files directory unless a non-empty copy is already there.
    suspend fun downloadFile(context: Context) = suspendCoroutine<File> { cont ->
        val s = URLDecoder.decode(url, "UTF-8")
        val file = File(context.filesDir, "$fileName.mp3")
        // A missing file also has length 0, so both missing and empty files trigger a download.
        if (file.length().toInt() == 0) {
            file.createNewFile()
            // getFile writes the remote object into the local file; success resumes the caller
            // with that file.
            FirebaseStorage.getInstance().getReferenceFromUrl(s!!).getFile(file).addOnSuccessListener {
                Timber.d("file done")
                cont.resume(file)
            }.addOnFailureListener { e ->
                Timber.d("file fail $cont")
                // a copy cut short must not be reused as a whole one
                file.delete()
                cont.resumeWithException(e)
            }
        } else {
            // A cached copy resumes at once, with no network call.
            cont.resume(file)
        }
    }

    /**
     * These fields are set only in bindView(itemView) below.
     */
    inner class MediaItemHolder : EpoxyHolder() {
        lateinit var titleView: TextView
        lateinit var playButton: ImageView
        lateinit var seekBar: SeekBar
        lateinit var progressBar: ProgressBar

        /**
         * Looks up the row's views by id when Epoxy creates the holder.
         */
        override fun bindView(itemView: View) {
            titleView = itemView.findViewById(R.id.tv_title)
            val desView: TextView = itemView.findViewById(R.id.tv_des)
            playButton = itemView.findViewById(R.id.img_play_media)
            seekBar = itemView.findViewById(R.id.seekBar_media)
            progressBar = itemView.findViewById(R.id.progressBar)
        }
    }
}
