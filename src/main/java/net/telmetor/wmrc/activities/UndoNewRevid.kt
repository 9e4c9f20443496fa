package net.telmetor.wmrc.activities

/**
 * Reads newrevid from the parsed edit result on each call.
 */
private class UndoNewRevid(private val response: UndoResponse) : () -> Int {
	override operator fun invoke(): Int {
		return response.edit.newrevid
	}
}
