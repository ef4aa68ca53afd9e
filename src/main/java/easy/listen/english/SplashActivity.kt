/*
 * Shows the splash layout and starts a SplashTimer that is given this activity and the timer
 * TextView.
 */
package easy.listen.english

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.TextView
import app.main.SplashTimer
import androidx.appcompat.app.AppCompatActivity

/**
 * Silences lint's warning about defining a custom splash screen activity.
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : AppCompatActivity() {

    @JvmField
    var countdownMillis: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // This lookup works only after setContentView has set the layout.
        val timerTextView: TextView = findViewById(R.id.timer)
        val timer = SplashTimer(this@SplashActivity, timerTextView, 2L, 2L * 1000, 1000L)
        timer.start()
    }

}
