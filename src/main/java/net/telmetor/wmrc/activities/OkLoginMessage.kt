/*
 * Supplies the fixed log text "OK login" on each invocation.
 */
package net.telmetor.wmrc.activities

object OkLoginMessage: (() -> String) {
	override fun invoke(): String =
			"OK login"
}
