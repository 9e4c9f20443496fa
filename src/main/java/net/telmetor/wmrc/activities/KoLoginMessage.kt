/*
 * Supplies the fixed log text "KO login" on every invocation.
 */
package net.telmetor.wmrc.activities

object KoLoginMessage: (() -> String) {
	override fun invoke(): String =
			"KO login"
}
