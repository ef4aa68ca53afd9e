/*
 * Moves every screen fragment off the alert's injector and onto BaseDialogFragmentInjector,
 * requires each subclass to supply its view model, and loads a banner ad into a container the
 * screen chooses.
 */
package app.alert.dialog

import android.view.ViewGroup
import app.result.BaseViewModel
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/** Base of every screen: its Hilt entry, its view model, and its banner ad. */
abstract class BaseDialogFragment : HiltDialogFragmentBase() {
    abstract fun getViewModel(): BaseViewModel

    override fun inject(component: Any) {
        (component as BaseDialogFragmentInjector).injectBaseDialogFragment(this)
    }

    /** Puts a banner with the given unit id into the container, in place of any earlier one, and loads it. */
    fun loadAd(adUnitId: String, container: ViewGroup) {
        val adView = AdView(requireContext())
        adView.adUnitId = adUnitId
        adView.adSize = AdSize.BANNER
        // Clearing first keeps one banner per container, so a repeated call replaces the old
        // banner, which then stays child 0.
        container.removeAllViews()
        container.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }
}
