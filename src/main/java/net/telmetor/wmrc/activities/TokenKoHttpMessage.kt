/*
 * Supplies the fixed text "KO http" for failed token HTTP exchanges.
 */
package net.telmetor.wmrc.activities

object TokenKoHttpMessage: (() -> String) {
	override fun invoke(): String =
			"KO http"
}
