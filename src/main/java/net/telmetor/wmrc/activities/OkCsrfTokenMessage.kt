/*
 * Supplies the fixed log text "OK csrf token" on each invocation.
 */
package net.telmetor.wmrc.activities

object OkCsrfTokenMessage: (() -> String) {
	override fun invoke(): String =
			"OK csrf token"
}
