package app.epoxy

import app.result.BaseViewModel
import easy.listen.english.Practice
import i.p.z

class ListenViewModel : BaseViewModel() {
    /**
     * ListenFragment seeds this with the opened practice when it is null.
     */
    var practiceList = z<List<Practice>>()

}
