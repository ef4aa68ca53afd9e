/*
 * Exercises the listening screen's audio row. It covers download and playback, seeking, pause and
 * resume, completion, reuse of a file already downloaded, release on leaving, and a failed
 * download. Each test opens Easy's first practice through AppRun and picks up the row's play
 * button, spinner and seek bar. It then checks both those views and MediaPlayerHelper's shared
 * fields. Playback runs on Robolectric's MediaPlayer, so positions advance with the main looper's
 * virtual clock.
 */
package easy.listen.english

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import app.epoxy.ListenFragment
import app.main.MediaPlayerHelper
import app.practice.PracticeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File

/** The audio row of the first Easy practice, "At the Cafe", whose track is audio/easy_1.mp3. */
@RunWith(RobolectricTestRunner::class)
class AudioTest {
    /**
     * Set by open in every test. closeApp destroys it afterwards.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val main get() = controller.get()
    private lateinit var playButton: ImageView
    private lateinit var spinner: View
    private lateinit var seekBar: SeekBar
    /**
     * The resource id that the button's current drawable was created from, compared with play and
     * pause.
     */
    private val icon get() = shadowOf(playButton.drawable).createdFromResId
    private val play = R.drawable.ic_baseline_play_circle_outline_24
    private val pause = R.drawable.ic_baseline_pause_circle_outline_24

    @Before
    fun registerMedia() {
        // the host's part: Robolectric's MediaPlayer plays any file as a 3 s track
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
    }

    @After
    fun closeApp() {
        controller.pause().stop().destroy()
    }

    private fun open(beforeLevel: (MainActivity) -> Unit = {}) {
        // Level 0 is Easy, and practice 0 is its first entry. beforeLevel runs on home before the
        // level opens, so a test can replace the level's data file.
        controller = AppRun.openPractice(0, 0, beforeLevel)
        findAudioRow()
    }

    private fun findAudioRow() {
        // Row 2 of the listening list holds the audio controls.
        val audio = AppRun.row(AppRun.list(main), 2)
        playButton = audio.findViewById(R.id.img_play_media)
        spinner = audio.findViewById(R.id.progressBar)
        seekBar = audio.findViewById(R.id.seekBar_media)
    }

    /** Taps play and runs the main thread's tasks one by one, until the tap's work has started the download. */
    private fun tapUntilDownloading() {
        playButton.performClick()
        // idleFor would run the whole download. Running single tasks, and stopping once the
        // spinner shows, lets the test see the downloading state. At most 100 tasks are run.
        repeat(100) { if (spinner.visibility != View.VISIBLE) shadowOf(Looper.getMainLooper()).runOneTask() }
    }

    private fun tap() {
        playButton.performClick()
        AppRun.idleFor(10)
    }

    @Test
    fun playPauseResumeFollowAndComplete() {
        open()
        tapUntilDownloading()
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(spinner.visibility, playButton.visibility))

        val player = AppRun.waitFor { MediaPlayerHelper.player }
        // The served track must match the downloaded copy byte for byte. The copy is named after
        // the title with its spaces removed.
        val served = File(System.getProperty("storage.root"), "app-data.example/audio/easy_1.mp3")
        assertTrue(served.readBytes().contentEquals(File(main.filesDir, "AttheCafe.mp3").readBytes()))
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(spinner.visibility, playButton.visibility))
        assertTrue(player.isPlaying)
        // The seek bar's maximum is the track length, 3000 ms as registered in registerMedia.
        assertEquals(3000, seekBar.max)
        assertEquals(pause, icon)

        AppRun.idleFor(1200)
        AppRun.waitFor { seekBar.progress.takeIf { it > 0 } }
        assertEquals(player.currentPosition, seekBar.progress)
        // Seeks to 2000 ms. One more millisecond of playback puts the player at 2001.
        seekBar.progress = 2000
        AppRun.idleFor(1)
        assertEquals(2001, player.currentPosition)

        // Tapping while playing pauses and swaps in the play icon. The next tap resumes.
        tap()
        assertFalse(player.isPlaying)
        assertEquals(play, icon)
        tap()
        assertTrue(player.isPlaying)
        AppRun.waitFor { icon.takeIf { it == pause } }

        // Playback resumed at about 2000 ms, leaving roughly 1000 ms of 3000. 1500 ms runs past
        // the end: playback stops, the bar returns to 0 and the play icon comes back.
        AppRun.idleFor(1500)
        assertFalse(player.isPlaying)
        assertEquals(0, seekBar.progress)
        assertEquals(play, icon)
    }

    @Test
    fun aDownloadedCopyIsReusedAndLeavingReleasesThePlayer() {
        open()
        // A file already sits at the download path, with content that no download would produce.
        val copy = File(main.filesDir, "AttheCafe.mp3").apply { writeText("kept") }
        tap()
        // The job that refreshes the seek bar while the first track plays.
        val firstLoop = AppRun.waitFor { MediaPlayerHelper.playJob }
        // another track loaded over the first stops the first one's seek bar refresh
        MediaPlayerHelper.play(main, copy)
        assertTrue(firstLoop.isCancelled)
        val player = AppRun.waitFor { MediaPlayerHelper.player }
        // The existing copy was played as it was, not downloaded over.
        assertEquals("kept", copy.readText())

        // Going back to the practice list releases the player, which leaves it in END, and clears
        // the helper's shared fields.
        main.onBackPressed()
        AppRun.waitFor { AppRun.shown<PracticeFragment>(main)?.takeIf { it.isResumed } }
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
        assertNull(MediaPlayerHelper.player)
        assertNull(MediaPlayerHelper.seekBar)
        assertFalse(MediaPlayerHelper.isPrepared || MediaPlayerHelper.isPaused)

        // Reopening the practice starts from a clean row: the play icon shows, and a tap plays
        // again.
        AppRun.row(AppRun.list(main), 0).performClick()
        AppRun.waitFor { AppRun.shown<ListenFragment>(main) }
        findAudioRow()
        assertEquals(play, icon)
        tap()
        assertTrue(AppRun.waitFor { MediaPlayerHelper.player }.isPlaying)
    }

    @Test
    fun aFailedDownloadBringsThePlayButtonBack() {
        // Writes a one-practice Easy file whose track cannot be downloaded. It is written before
        // the level opens, so the list shows it in row 0.
        open { main ->
            File(main.filesDir, "data_easy_final.txt").writeText("""[{"title":"Missing","des":"","a":[],"idioms":"",
                "linkMp3":"gs://app-data.example/audio/missing.mp3","script":"","linkFull":"","questions":[{"cauHoi":"q","dapAns":["a"],"indexCorrect":0,"dapAnCorrect":"a"}]}]""")
        }
        tapUntilDownloading()
        // what a connection dropped partway leaves behind
        File(main.filesDir, "Missing.mp3").writeText("partial")
        // Waits for the failure handling to bring back the play button and hide the spinner.
        AppRun.waitFor { playButton.takeIf { it.visibility == View.VISIBLE && spinner.visibility == View.GONE } }
        assertNull(MediaPlayerHelper.player)
        assertFalse(MediaPlayerHelper.isPrepared)
        assertEquals(play, icon)
        // The failure path deletes whatever was left at the download path.
        assertFalse(File(main.filesDir, "Missing.mp3").exists())
    }
}
