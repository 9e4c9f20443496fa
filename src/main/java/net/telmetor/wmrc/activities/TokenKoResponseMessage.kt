/*
 * Supplies the fixed text "KO response" for unusable token responses.
 */
package net.telmetor.wmrc.activities

object TokenKoResponseMessage: (() -> String) {
	override fun invoke(): String =
			"KO response"
}
