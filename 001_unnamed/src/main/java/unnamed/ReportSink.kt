/*
 * Receives a text description to report; each implementation decides where it goes.
 */
package unnamed

interface ReportSink {
  fun report(description: String)
}
