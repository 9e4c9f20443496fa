/*
 * Supplies the fixed text "KO response" for unusable login responses.
 */
package net.telmetor.wmrc.activities

object LoginKoResponseMessage: (() -> String) {
	override fun invoke(): String =
			"KO response"
}
