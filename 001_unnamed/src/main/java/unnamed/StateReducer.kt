/*
 * Maps a view state to a new state of the same type.
 */
package unnamed

interface StateReducer<StateT : ViewState> {

    fun reduce(state: StateT): StateT

}
