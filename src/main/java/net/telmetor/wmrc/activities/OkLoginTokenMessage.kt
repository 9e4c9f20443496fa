/*
 * Supplies the fixed log text "OK login token" on each invocation.
 */
package net.telmetor.wmrc.activities

object OkLoginTokenMessage: (() -> String) {
	override fun invoke(): String =
			"OK login token"
}
