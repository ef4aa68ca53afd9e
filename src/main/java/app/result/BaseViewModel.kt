/*
 * Exposes a loading flag and turns each network result emitted on events into a failure outcome
 * that observers read from state.
 */
package app.result

import androidx.lifecycle.ViewModel
import app.network.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map

abstract class BaseViewModel : ViewModel() {

    val mutableLoading = MutableStateFlow(false)
    /**
     * Has no replay, so results emitted before a collector subscribes to state are not seen by
     * that collector.
     */
    val events = MutableSharedFlow<NetworkResult>()

    val state: Flow<Outcome>
    /**
     * Read-only view of mutableLoading; both names refer to the same flow.
     */
    val loading: StateFlow<Boolean> = mutableLoading

    init {
        this.state = events.asSharedFlow().map<NetworkResult, Outcome> { result ->
            // a network exception is reported as a failure
            result as NetworkResult.NetworkException
            Outcome.Failure()
        }
    }

}
