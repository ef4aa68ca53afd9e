/*
 * Holds the practice list that ListenFragment shows, across view recreation.
 */
package app.epoxy

import androidx.lifecycle.MutableLiveData
import app.result.BaseViewModel
import easy.listen.english.Practice

class ListenViewModel : BaseViewModel() {
    var practiceList = MutableLiveData<List<Practice>>()

}
