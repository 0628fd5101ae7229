/*
 * States of a report request; ERROR makes the report fragment show a toast.
 */
package ai.sync.fullreport.common.entities

enum class ServerRequestState {
    ERROR,
    SUCCESS,
    IN_PROGRESS
}
