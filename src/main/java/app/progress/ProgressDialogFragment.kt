package app.progress

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import easy.listen.english.R

/** Modal progress dialog that fills the screen and cannot be cancelled by the user. */
class ProgressDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = object : Dialog(
        requireContext(), R.style.ProgressDialogTheme
    ) {
        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            // allow dialog to stretch across screen
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, // width
                ViewGroup.LayoutParams.MATCH_PARENT, // height
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Prevent user from dismissing with back press
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_progress_dialog, container, false
        )
        // Throws ClassCastException if the layout's root view is not a FrameLayout.
        return view as FrameLayout
    }

    /**
     * Same style as the one passed to the Dialog in onCreateDialog.
     */
    override fun getTheme(): Int = R.style.ProgressDialogTheme
}
