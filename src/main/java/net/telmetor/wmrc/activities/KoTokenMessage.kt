/*
 * Supplies the fixed log text "KO token" on every invocation.
 */
package net.telmetor.wmrc.activities

object KoTokenMessage: (() -> String) {
	override fun invoke(): String =
			"KO token"
}
