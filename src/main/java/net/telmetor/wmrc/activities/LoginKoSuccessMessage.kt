/*
 * A function object whose call always returns the same fixed status text.
 */
package net.telmetor.wmrc.activities

internal object LoginKoSuccessMessage : () -> String {
	override fun invoke() = "KO success"
}
