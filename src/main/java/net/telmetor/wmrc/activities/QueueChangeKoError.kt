/*
 * Returns the fixed status text "KO error" whenever invoked; takes no input.
 */
package net.telmetor.wmrc.activities

internal object QueueChangeKoError : () -> String {
	override operator fun invoke(): String {
		return "KO error"
	}
}
