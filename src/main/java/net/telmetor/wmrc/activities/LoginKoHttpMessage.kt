/*
 * Supplies the fixed text "KO http" for failed login HTTP exchanges.
 */
package net.telmetor.wmrc.activities

object LoginKoHttpMessage: (() -> String) {
	override fun invoke(): String =
			"KO http"
}
