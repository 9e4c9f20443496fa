/*
 * Supplies the fixed text "END" each time it is invoked.
 */
package net.telmetor.wmrc.activities

object EndMessage: (() -> String) {
	override fun invoke(): String =
			"END"
}
