/*
 * A MaterialButton with one extra setter that wraps the listener in the tap throttle.
 */
package easy.base.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.click.ClickThrottle
import app.click.ThrottledClickListener
import com.google.android.material.button.MaterialButton

/** A MaterialButton whose click listener drops taps that follow the previous one within 600 ms. */
class BaseButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : MaterialButton(context, attrs) {
    fun setViewOnClickListener(listener: View.OnClickListener) {
        // Only listeners set here are throttled. Calling setOnClickListener directly bypasses the
        // throttle.
        setOnClickListener(ThrottledClickListener(ClickThrottle { listener.onClick(it) }))
    }
}
