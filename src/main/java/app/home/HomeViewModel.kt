/*
 * Empty BaseViewModel subclass; both fragments use it as their view model.
 */
package app.home

import app.result.BaseViewModel

class HomeViewModel  : BaseViewModel() {

}
