/*
 * Supplies the fixed log text "OK patrol token" on each invocation.
 */
package net.telmetor.wmrc.activities

object OkPatrolTokenMessage: (() -> String) {
	override fun invoke(): String =
			"OK patrol token"
}
