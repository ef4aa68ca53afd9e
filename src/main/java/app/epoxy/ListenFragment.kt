/*
 * Shows a practice item as an Epoxy list inside a dialog fragment, with an ad loaded into the
 * layout's container. The Practice passed under the "PRACTICE" argument seeds the view model's
 * LiveData list the first time the view is created. The list observer then pushes every new list
 * into the ListenController. The controller's first callback opens a TranscriptFragment for a
 * chosen practice, and its second replaces the view model's list. On detach, the fragment stops
 * and releases the player shared through MediaPlayerHelper and resets its flags.
 */
package app.epoxy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.alert.dialog.BaseDialogFragment
import app.layout.binding.FrameBinding
import app.main.MediaPlayerHelper
import app.main.go
import app.result.BaseViewModel
import app.transcript.TranscriptFragment
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.appbar.MaterialToolbar
import common.android.fragment.view.delegate.autoCleared
import easy.listen.english.Practice
import easy.listen.english.R
import easy.listen.english.listen.ListenController
import timber.log.Timber

class ListenFragment : BaseDialogFragment() {


    /**
     * Set in onCreateView and read in onViewCreated to find the ad container.
     */
    private var binding: FrameBinding by autoCleared()
    /**
     * Lazy, so the arguments are read on first use after attachment; the !! throws if no Practice
     * was stored under "PRACTICE".
     */
    private val practice by lazy { requireArguments().getParcelable<Practice>("PRACTICE")!! }
    /**
     * Scoped to this fragment, so the list outlives view recreation, which is what the null check
     * in onViewCreated relies on.
     */
    private val viewModel: ListenViewModel by viewModels()

    override fun getViewModel(): BaseViewModel = viewModel



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FrameBinding.bind(inflater.inflate(R.layout.fragment_listen, container, false))
        return binding.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Puts the shared state back to unprepared and unpaused, so the next bound row shows the play
     * icon and a tap downloads and prepares again.
     */
    override fun onDetach() {
        super.onDetach()
        Timber.d("onDetach")
        MediaPlayerHelper.player?.stop()
        MediaPlayerHelper.player?.release()
        MediaPlayerHelper.player = null
        MediaPlayerHelper.seekBar = null
        MediaPlayerHelper.isPrepared = false
        MediaPlayerHelper.isPaused = false
        MediaPlayerHelper.playJob?.cancel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Timber.d("onSaveInstanceState")

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every double quote is stripped from the title before it is shown.
        view.findViewById<MaterialToolbar>(R.id.toolbar).title = practice.title.replace("\"", "")
        // The first lambda gets a Practice and navigates to its transcript; the second gets a list
        // and writes it to the LiveData, which the observer below feeds back into this controller.
        val controller = ListenController({
            val fragment: Fragment = TranscriptFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("PRACTICE", it)
                }
            }
            (requireActivity() as AppCompatActivity).go(fragment = fragment)

        }, {
            viewModel.practiceList.value = it
        })
        view.findViewById<EpoxyRecyclerView>(R.id.rcv).setController(controller)
        viewModel.practiceList.observe(viewLifecycleOwner, Observer {
            // Each emitted list is copied into a new mutable list for the controller.
            controller.data = it.toMutableList()
        })
        // Seeds the list only the first time; after recreation the view model already holds it,
        // and the observer delivers it.
        if (viewModel.practiceList.value == null) {
            viewModel.practiceList.setValue(
                listOf(practice)
            )
            Timber.d("load data")
        }
        loadAd(getString(R.string.ad7), binding.container)
    }
}
