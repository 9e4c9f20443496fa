/*
 * Supplies the fixed log text "KO error" on every invocation.
 */
package net.telmetor.wmrc.activities

object KoErrorMessage: (() -> String) {
	override fun invoke(): String =
			"KO error"
}
