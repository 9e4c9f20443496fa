/*
 * Parsed undo answer; edit stays null when the API sends an error instead.
 */
package net.telmetor.wmrc.activities

data class UndoResponse(val edit: Edit)
