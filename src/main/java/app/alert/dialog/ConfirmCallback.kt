/*
 * One tap runs the action and then dismisses the dialog. If the action throws, the dismiss does
 * not run.
 */
package app.alert.dialog

import android.view.View
import androidx.fragment.app.DialogFragment

/** A dialog button's listener that runs the action, then dismisses the dialog. */
class ConfirmCallback(private val action: () -> Unit, private val dialog: DialogFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        action()
        dialog.dismiss()
    }
}
