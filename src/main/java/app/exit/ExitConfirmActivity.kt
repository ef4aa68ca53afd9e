package app.exit

import android.os.Bundle
import android.view.WindowManager
import androidx.core.os.bundleOf
import app.alert.dialog.Alert.AlertType
import app.alert.dialog.AlertDialogFragment
import app.alert.dialog.BaseDialogFragment
import app.alert.dialog.ConfirmCallback
import easy.listen.english.R

abstract class ExitConfirmActivity : HiltActivityBase() {

    // <editor-fold defaultstate="collapsed" desc="Setup">
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        // Keeps the layout from resizing or panning when the soft keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Methods">

    /** When the fragment in the container is a [BaseDialogFragment], asks the user to confirm
     * the exit if the back stack is empty and pops the back stack otherwise. */
    override fun onBackPressed() {
        // Only a BaseDialogFragment in the container gets the confirm-or-pop handling below.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (fragment is BaseDialogFragment) {
            val fragmentManager = supportFragmentManager
            val stackCount = fragmentManager.backStackEntryCount
            if (stackCount == 0) {
                val message = getString(R.string.confirm_exit)
                val alertFragment = AlertDialogFragment()
                alertFragment.arguments = bundleOf("alert_type" to AlertType.Confirm)
                // The message is added to the bundle that already holds alert_type, so the dialog
                // receives both keys.
                val arguments = alertFragment.requireArguments()
                arguments.putString("message", message)
                alertFragment.arguments = arguments

                val onOkButtonClick = {
                    // user wants to exit app; pop all back stack entries
                    BackStackHelper.clear(activity = this, deep = false)
                    finish()
                }
                alertFragment.okListener = ConfirmCallback(onOkButtonClick, alertFragment)
                alertFragment.show(supportFragmentManager, "")
            } else {
                // pop next back stack entry
                fragmentManager.popBackStack()
            }
        } else {
            // Any other fragment, or an empty container, gets the default back handling.
            super.onBackPressed()
        }
    }
    // </editor-fold>

}
