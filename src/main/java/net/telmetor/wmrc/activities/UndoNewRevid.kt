/*
 * Reads newrevid from the held response's edit field on every invocation.
 */
package net.telmetor.wmrc.activities

internal class UndoNewRevid(private val response: UndoResponse) : () -> Int {
	override operator fun invoke(): Int {
		return response.edit.newrevid
	}
}
