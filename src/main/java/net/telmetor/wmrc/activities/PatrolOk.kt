/*
 * Returns the fixed status text "OK" whenever invoked; takes no input.
 */
package net.telmetor.wmrc.activities

internal object PatrolOk : () -> String {
	override operator fun invoke(): String {
		return "OK"
	}
}
