/*
 * Supplies the fixed text "KO query" on every invocation.
 */
package net.telmetor.wmrc.activities

object TokenKoQueryMessage: (() -> String) {
	override fun invoke(): String =
			"KO query"
}
