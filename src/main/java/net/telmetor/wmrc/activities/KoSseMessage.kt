/*
 * Supplies the fixed text "KO SSE", logged when the event stream fails.
 */
package net.telmetor.wmrc.activities

object KoSseMessage: (() -> String) {
	override fun invoke(): String =
			"KO SSE"
}
