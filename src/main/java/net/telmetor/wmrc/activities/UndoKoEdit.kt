/*
 * Returns the fixed status text "KO edit" whenever invoked; takes no input.
 */
package net.telmetor.wmrc.activities

internal object UndoKoEdit : () -> String {
	override operator fun invoke(): String {
		return "KO edit"
	}
}
