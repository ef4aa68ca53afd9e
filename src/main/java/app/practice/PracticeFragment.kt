/*
 * Lists the practices of one difficulty level and opens a listening screen for the practice
 * chosen. onViewCreated reads the Category stored under "CATEGORY" and builds a PracticeController
 * with listenFragment as its callback. It adds an inset divider to the list and sets the category
 * name as the toolbar title. It then parses that level's JSON file from app storage with Gson and
 * gives the practices to the controller. listenFragment stores the chosen Practice under
 * "PRACTICE" and passes a new ListenFragment to go.
 */
package app.practice

import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.alert.dialog.BaseDialogFragment
import app.result.BaseViewModel
import app.main.go
import app.layout.binding.ContentBinding
import app.epoxy.ListenFragment
import app.home.Difficulty
import app.home.HomeViewModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import common.android.fragment.view.delegate.autoCleared
import easy.listen.english.Practice
import easy.listen.english.R
import easy.listen.english.R.id as ViewIds
import easy.listen.english.home.Category
import easy.listen.english.practice.PracticeController
import java.io.File

class PracticeFragment : BaseDialogFragment() {
    private var binding: ContentBinding by autoCleared()
    private val viewModel: HomeViewModel by viewModels()

    override fun getViewModel(): BaseViewModel = viewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ContentBinding.bind(inflater.inflate(R.layout.fragment_practice, container, false))
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is null when there are no arguments or no "CATEGORY" entry; the toolbar title is
        // then null and the when below takes else, so practices are never set.
        val item = arguments?.getParcelable<Category?>("CATEGORY")
        // This empty list goes to the controller; nothing here adds to it.
        val data = arrayListOf<Int>()
        val c = PracticeController(::listenFragment, data)
        // The rcv view is looked up twice: once as EpoxyRecyclerView to set the controller, and
        // once as a plain RecyclerView for the divider.
        requireView().findViewById<EpoxyRecyclerView>(ViewIds.rcv).setController(c)
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.rcv)
        val ctx = requireContext()
        // This is the pixel size of _16dp, used as the divider's left and right inset.
        val sp16 = resources.getDimensionPixelSize(R.dimen._16dp)
        // Theme list divider, inset horizontally on both sides
        val attributes = ctx.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        val divider = InsetDrawable(attributes.getDrawable(0), sp16, 0, sp16, 0)
        // The TypedArray is recycled only after the drawable has been taken out of it.
        attributes.recycle()
        recyclerView.addItemDecoration(
            DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL).apply {
                // The inset drawable replaces the decoration's default divider.
                setDrawable(divider)
            }
        )
        requireView().findViewById<MaterialToolbar>(ViewIds.toolbar).also { tb ->
            tb.title = item?.name
        }

        // Load the practices of the chosen level with every answer reset
        when (item?.type) {
            // The file is read from filesDir, and readText throws if it is missing. A practice
            // with three answered questions comes out with three copies, each with userAnswerIndex
            // -1 and isShowResult false.
            Difficulty.EASY -> {
                c.practices = (
                    File(context?.filesDir, "data_easy_final.txt").readText().run {
                        // The anonymous TypeToken subclass keeps the List<Practice> type at
                        // runtime, so Gson builds Practice objects rather than generic maps.
                        Gson().fromJson<List<Practice>>(this, object : TypeToken<List<Practice>>() {}.type)
                            .map {
                                // Copies replace every question, setting userAnswerIndex to -1 and
                                // isShowResult to false, so no saved answer reaches the list.
                                it.copy(questions = it.questions.map {
                                    it.copy(
                                        userAnswerIndex = -1,
                                        isShowResult = false
                                    )
                                }.toMutableList())
                            }.toMutableList()
                    })
            }

            // Same parse and reset as EASY, using data_medium_final.txt.
            Difficulty.MEDIUM -> {
                c.practices = (
                    File(context?.filesDir, "data_medium_final.txt").readText().run {
                        Gson().fromJson<List<Practice>>(this, object : TypeToken<List<Practice>>() {}.type)
                            .map {
                                it.copy(questions = it.questions.map {
                                    it.copy(
                                        userAnswerIndex = -1,
                                        isShowResult = false
                                    )
                                }.toMutableList())
                            }.toMutableList()
                    })
            }

            // Same parse and reset, using data_advanced_final.txt.
            Difficulty.ADVANCE -> {
                c.practices = (
                    File(context?.filesDir, "data_advanced_final.txt").readText().run {
                        Gson().fromJson<List<Practice>>(this, object : TypeToken<List<Practice>>() {}.type)
                            .map {
                                it.copy(questions = it.questions.map {
                                    it.copy(
                                        userAnswerIndex = -1,
                                        isShowResult = false
                                    )
                                }.toMutableList())
                            }.toMutableList()
                    })
            }

            else -> {

            }
        }
        // Loads the ad with unit string ad6 into binding.container.
        loadAd(getString(R.string.ad6), binding.container)
    }

    /**
     * This is the controller's callback. It passes the chosen Practice under "PRACTICE" to a new
     * ListenFragment shown through go.
     */
    private fun listenFragment(item: Practice) {
        val bundle = Bundle()
        bundle.putParcelable("PRACTICE", item)

        val fragment = ListenFragment().apply {
            arguments = bundle
        }
        (requireActivity() as AppCompatActivity).go(fragment = fragment)
    }
}
