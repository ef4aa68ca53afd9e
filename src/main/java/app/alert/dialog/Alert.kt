/*
 * Gives AlertDialogFragment a closed, serializable set of alert kinds, so a kind can be stored in
 * its argument Bundle.
 */
package app.alert.dialog

import java.io.Serializable

/** Kinds of alert that AlertDialogFragment shows; the type travels in its arguments under "alert_type". */
class Alert {
    sealed class AlertType : Serializable {
        object Confirm : AlertType()
    }
}
