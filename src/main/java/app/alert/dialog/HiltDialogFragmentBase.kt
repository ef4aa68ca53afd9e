/*
 * Builds the fragment's dependency component lazily and injects the fragment from it on the first
 * attach. Subclasses choose the injector by overriding inject. Hilt's view-model factory is made
 * the default, so the view models this fragment obtains are built by Hilt.
 */
package app.alert.dialog

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hilt entry base of AlertDialogFragment, and through BaseDialogFragment of every screen: on attach
 * the fragment gets its component from the host activity's and is injected once; its view models
 * come from Hilt's factory.
 */
abstract class HiltDialogFragmentBase : DialogFragment(), GeneratedComponentManager<Any> {
    /**
     * Volatile so that the unlocked read in componentManager sees a manager another thread has
     * already published.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentManagerLock = Any()
    /**
     * onAttach runs again each time the same instance is reattached, and this flag keeps injection
     * to the first attach.
     */
    private var injected = false

    private fun componentManager(): FragmentComponentManager =
        componentManager ?: synchronized(componentManagerLock) {
            // Checked again under the lock, so two threads that both passed the first check still
            // create only one manager.
            componentManager ?: FragmentComponentManager(this).also { componentManager = it }
        }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            inject(generatedComponent())
        }
    }

    /**
     * This default serves AlertDialogFragment itself. BaseDialogFragment overrides it for the
     * screens.
     */
    protected open fun inject(component: Any) {
        (component as AlertDialogFragmentInjector).injectAlertDialogFragment(this as AlertDialogFragment)
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getFragmentFactory(this)
}
