/*
 * Returns the fixed status text "KO patrol" whenever invoked; takes no input.
 */
package net.telmetor.wmrc.activities

internal object PatrolKoPatrol : () -> String {
	override operator fun invoke(): String {
		return "KO patrol"
	}
}
