/*
 * Empties fragment back stacks. With deep set, every fragment's child stack is cleared first,
 * depth first, before its parent's own stack.
 */
package app.exit

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/** Pops back-stack entries of an activity's fragment manager, and with deep those of its fragments' child managers. */
object BackStackHelper {
    fun clear(activity: FragmentActivity, deep: Boolean) = clear(activity.supportFragmentManager, deep)

    private fun clear(manager: FragmentManager, deep: Boolean) {
        if (deep) manager.fragments.forEach { clear(it.childFragmentManager, true) }
        if (manager.backStackEntryCount > 0) {
            // Popping inclusively up to the oldest entry's id removes every entry. When the stack
            // is empty, nothing is popped.
            manager.popBackStack(manager.getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }
}
