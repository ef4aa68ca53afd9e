/*
 * Shows three fixed difficulty levels and opens a practice screen for the level the user taps.
 * onCreateView inflates the layout and sets binding, which onViewCreated then uses. onViewCreated
 * builds the Category list and gives it, with a click listener, to a HomeController set on the
 * recycler view. A tap reads the Category from the clicked view's tag, stores it under "CATEGORY"
 * in a Bundle and passes a new PracticeFragment to go.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import app.alert.dialog.BaseDialogFragment
import app.result.BaseViewModel
import app.main.go
import app.layout.binding.ListBinding
import app.practice.PracticeFragment
import com.airbnb.epoxy.EpoxyItemSpacingDecorator
import com.airbnb.epoxy.EpoxyRecyclerView
import common.android.fragment.view.delegate.autoCleared
import easy.listen.english.R
import easy.listen.english.R.id as ViewIds
import easy.listen.english.home.Category
import easy.listen.english.home.HomeController

class HomeFragment : BaseDialogFragment() {
    private var binding: ListBinding by autoCleared()
    private val viewModel: HomeViewModel by viewModels()

    override fun getViewModel(): BaseViewModel = viewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated without attaching it to container, so the fragment can return it as
        // its root.
        binding = ListBinding.bind(inflater.inflate(R.layout.fragment_home, container, false))
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = arrayListOf<Category>().apply {
            add(Category("Easy", "Listening for high-beginning ESL students.", R.drawable.img_home1, Difficulty.EASY))
            add(Category("Intermediate", "For intermediate-level ESL learners.", R.drawable.img_home2, Difficulty.MEDIUM))
            add(Category("Difficult", "For advanced-level ESL learners.", R.drawable.img_home3, Difficulty.ADVANCE))
        }
        binding.recyclerView.setController(HomeController().also {
            it.onClickListener = object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The cast expects the controller to have put a Category in the clicked view's
                    // tag; a null view or any other tag makes it throw.
                    val item = v?.tag as Category
                    val bundle = Bundle()
                    // PracticeFragment reads the category back under this same "CATEGORY" key.
                    bundle.putParcelable("CATEGORY", item)
                    val fragment = PracticeFragment().apply {
                        arguments = bundle
                    }
                    (requireActivity() as AppCompatActivity).go(fragment = fragment)
                }
            }
            it.categorys = data
        })
        // Adds a gap of _6dp, in pixels, between the items of the view with id rcv.
        view.findViewById<EpoxyRecyclerView>(ViewIds.rcv)
            .addItemDecoration(EpoxyItemSpacingDecorator(resources.getDimensionPixelSize(R.dimen._6dp)))
        // Loads the ad with unit string ad5 into binding.container.
        loadAd(getString(R.string.ad5), binding.container)
    }

}
