/*
 * Returns the fixed status text "KO response" whenever invoked; takes no input.
 */
package net.telmetor.wmrc.activities

internal object UndoKoResponse : () -> String {
	override operator fun invoke(): String {
		return "KO response"
	}
}
