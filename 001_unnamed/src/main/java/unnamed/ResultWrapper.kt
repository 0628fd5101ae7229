/*
 * Joins SelectClauseInstance and Cancelable2 under one result type R.
 */
package unnamed

interface ResultWrapper<R> : SelectClauseInstance<R>, Cancelable2
