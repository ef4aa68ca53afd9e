/*
 * Shows a Practice's transcript in a dialog, with its title in the toolbar, its script rendered
 * from HTML, and a banner ad below. The view is inflated in onCreateView and filled in onStart, so
 * the arguments and binding must exist by then.
 */
package app.transcript

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.google.android.material.appbar.MaterialToolbar
import common.android.fragment.view.delegate.autoCleared
import app.alert.dialog.BaseDialogFragment
import app.result.BaseViewModel
import easy.listen.english.Practice
import easy.listen.english.R
import easy.listen.english.R.id as ViewIds
import app.layout.binding.ResultBinding
import app.home.HomeViewModel

class TranscriptFragment : BaseDialogFragment() {
    private var binding: ResultBinding by autoCleared()
    private val viewModel: HomeViewModel by viewModels()
    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    /**
     * Read once, on first use in onStart; the arguments must hold a Practice under "PRACTICE", or
     * the !! throws.
     */
    private val practice: Practice by lazy {
        requireArguments().getParcelable<Practice>("PRACTICE")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Stored before returning so onStart can pass its container to loadAd.
        binding = ResultBinding.bind(inflater.inflate(R.layout.fragment_script, container, false))
        return binding.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs on every start, so title, script and ad request are set again after each restart.
     */
    override fun onStart() {
        super.onStart()
        requireView().findViewById<MaterialToolbar>(ViewIds.toolbar).also {
            it.title = "Transcript: ${practice.title}"
        }
        requireView().findViewById<TextView>(ViewIds.tv_script)
            .also { it.text = Html.fromHtml(practice.script) }
        val adId = getString(R.string.ad8)
        // Shows the banner ad in the layout reserved for it
        loadAd(adId, binding.container)
    }
}
