/*
 * Shows a confirm alert as a dialog fragment whose content depends on its arguments bundle.
 * onCreateView inflates the confirm layout only when "alert_type" is AlertType.Confirm.
 * onViewCreated then gives the OK and cancel buttons okListener and cancelListener, sets their
 * labels and fills in the "message" text. The default listeners just dismiss the dialog, and
 * okText and both listeners are read only in onViewCreated, so callers must set them before the
 * view is created.
 */
package app.alert.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.alert.dialog.Alert.AlertType
import easy.listen.english.R.id as AppIds
import easy.listen.english.R.layout as AppLayouts
import easy.listen.english.R.string as AppStrings
import easy.listen.english.R.style as AppStyles
import easy.base.views.BaseButton

class AlertDialogFragment : HiltDialogFragmentBase() {


    private class DialogClickListener(private val index: Int, private val fragment: AlertDialogFragment) :
        View.OnClickListener {

        override fun onClick(view: View) {
            when (index) {
                DIALOG_BUTTON_OK -> fragment.dismiss()
                DIALOG_BUTTON_CANCEL -> fragment.dismiss()
                else -> throw NullPointerException()
            }
        }

    }

    var okText: String? = null
    /**
     * The JVM setter is renamed so it does not clash with DialogFragment.setCancelable(Boolean).
     */
    @set:JvmName("setCancelableFlag")
    var cancelable = true

    var okListener: View.OnClickListener = DialogClickListener(DIALOG_BUTTON_OK, this)
    var cancelListener: View.OnClickListener = DialogClickListener(DIALOG_BUTTON_CANCEL,this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val theme = AppStyles.Home_Theme
        // setStyle must run in onCreate, before the dialog is built, and STYLE_NO_TITLE drops the
        // title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val type = requireArguments().getSerializable("alert_type")

        if (type is AlertType.Confirm) {
            // do nothing
        } else {
            // With no view returned, onViewCreated is not called and the buttons are never wired.
            return null
        }

        return inflater.inflate(AppLayouts.alert_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        view.findViewById<BaseButton>(AppIds.button_ok)?.let { button ->
            button.setViewOnClickListener(okListener)
            // When okText is null, the label falls back to the ok string resource.
            button.text = okText ?: getString(AppStrings.ok)
        }

        view.findViewById<BaseButton>(AppIds.button_cancel)?.let { button ->
            button.setViewOnClickListener(cancelListener)
            button.text = getString(AppStrings.cancel)
        }

        val tv = view.findViewById<TextView>(AppIds.text_message)
        // A missing "message" key yields null, which leaves the text empty.
        val message = requireArguments().getString("message")
        tv?.text = message
    }

    private companion object {
        const val DIALOG_BUTTON_CANCEL = 0
        const val DIALOG_BUTTON_OK = 1
    }

}
