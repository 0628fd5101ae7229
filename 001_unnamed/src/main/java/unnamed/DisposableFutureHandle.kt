package unnamed

import java.util.concurrent.Future

/**
* [Future] based disposable handle: disposing it cancels the future.
*/
class DisposableFutureHandle(private val future: Future<*>) : Disposable2 {
   override fun dispose() {
       // Passing false lets an already running task finish instead of interrupting it.
       future.cancel(false)
   }

   override fun toString(): String = "DisposableFutureHandle[$future]"
}
