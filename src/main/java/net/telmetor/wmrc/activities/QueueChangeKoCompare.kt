/*
 * Returns the fixed status text "KO compare" whenever invoked; takes no input.
 */
package net.telmetor.wmrc.activities

internal object QueueChangeKoCompare : () -> String {
	override operator fun invoke(): String {
		return "KO compare"
	}
}
