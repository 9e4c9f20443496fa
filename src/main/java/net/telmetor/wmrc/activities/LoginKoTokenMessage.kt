/*
 * A function object whose call always returns the same fixed status text.
 */
package net.telmetor.wmrc.activities

internal object LoginKoTokenMessage : () -> String {
	override fun invoke() = "KO token needed again"
}
