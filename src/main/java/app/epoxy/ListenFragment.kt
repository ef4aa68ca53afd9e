package app.epoxy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.alert.dialog.BaseDialogFragment
import app.main.MediaPlayerHelper
import app.transcript.TranscriptFragment
import easy.listen.english.Practice
import easy.listen.english.R
import easy.listen.english.databinding.FragmentListenBinding
import easy.listen.english.listen.ListenController
import i.b.k.h_2
import i.p.a0
import kotlinx.android.synthetic.main.fragment_listen.*

class ListenFragment : BaseDialogFragment() {


    private var binding: FragmentListenBinding by autoCleared()
    // Read on first use; throws if the "PRACTICE" argument is absent.
    private val practice by lazy { requireArguments().getParcelable<Practice>("PRACTICE")!! }
    override val viewModel: ListenViewModel by viewModels()



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentListenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // This stops and releases the shared player and clears its flags. With isPrepared false again,
    // the next play click downloads and starts a new player.
    override fun onDetach() {
        super.onDetach()
        q.a.a.a("onDetach")
        MediaPlayerHelper.player?.stop()
        MediaPlayerHelper.player?.release()
        MediaPlayerHelper.player = null
        MediaPlayerHelper.seekBar = null
        MediaPlayerHelper.isPrepared = false
        MediaPlayerHelper.isPaused = false
        MediaPlayerHelper.playJob?.cancel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        q.a.a.a("onSaveInstanceState")

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Double quotes are stripped from the title.
        toolbar.title = practice.title.replace("\"", "")
        val controller = ListenController({
            val fragment: Fragment = TranscriptFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("PRACTICE", it)
                }
            }
            (requireActivity() as h_2).replace(fragment)

        }, {
            viewModel.practiceList.h(it)
        })
        rcv.setController(controller)
        viewModel.practiceList.d(viewLifecycleOwner, a0 {
            controller.setData(it)
        })
        // Seeding only when empty keeps a list the view model already holds when the view is
        // recreated.
        if (viewModel.practiceList.value == null) {
            viewModel.practiceList.h(
                listOf(practice)
            )
            q.a.a.a("load data")
        }
        loadAd(getString(R.string.ad7), binding.layoutAds)
    }
}
