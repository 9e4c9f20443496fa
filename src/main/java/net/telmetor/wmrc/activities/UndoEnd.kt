/*
 * Returns the fixed status text "END" whenever invoked; takes no input.
 */
package net.telmetor.wmrc.activities

internal object UndoEnd : () -> String {
	override operator fun invoke(): String {
		return "END"
	}
}
