/*
 * Runs the launch once, end to end, and saves what each screen reached looks like. The splash is
 * captured through openHome's countdown hook while it is in front. Home is captured after one more
 * second of main-looper time.
 */
package easy.listen.english

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start (README): process start, the launcher activity through its countdown, the
 * activity it asks for, until the first-run download has ended and home shows; a screenshot of
 * each screen reached goes to target/screenshots/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val main = AppRun.openHome { screenshot(it, "splash") }
        AppRun.idleFor(1000)
        screenshot(main.get(), "home")
    }

    private fun screenshot(activity: Activity, name: String) {
        val view = activity.window.decorView
        // Sized from the decor view, so the activity must already be laid out. A zero width or
        // height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // A relative path, so the file lands under the working directory of the test run.
        val file = File("target/screenshots/$name.png")
        file.parentFile.mkdirs()
        // PNG is lossless, so the quality argument has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }
}
