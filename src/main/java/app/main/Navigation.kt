/*
 * Screen switching for the activity: the old fragment is replaced, not hidden, and the swap is
 * recorded by default.
 */
package app.main

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import easy.listen.english.R

/** Replaces the fragment in the container with [fragment], on the back stack when asked, so Back returns to the one before. */
fun AppCompatActivity.go(containerId: Int = R.id.fragment_container, fragment: Fragment, addToBackStack: Boolean = true) {
    val transaction = supportFragmentManager.beginTransaction().replace(containerId, fragment)
    if (addToBackStack) transaction.addToBackStack(null)
    // commit only schedules the transaction. The new fragment is in place once the main thread
    // runs it.
    transaction.commit()
}
