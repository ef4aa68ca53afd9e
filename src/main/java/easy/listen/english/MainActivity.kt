/*
 * Hosts the main layout, shows SplashFragment on a fresh launch, and lets content draw under the
 * status bar.
 */
package easy.listen.english

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.main.SplashFragment
import app.main.go
import app.exit.ExitConfirmActivity

class MainActivity : ExitConfirmActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // A restored instance gets its fragments back from the fragment manager, so adding
        // SplashFragment again would stack a second copy.
        if (savedInstanceState == null) go(fragment = SplashFragment(), addToBackStack = false)

        val sdk = Build.VERSION.SDK_INT
        window.run {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // This flag lets the window paint the bar background itself while the layout flag
            // below places content beneath it.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            if (sdk >= Build.VERSION_CODES.M) {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        }

    }
}
