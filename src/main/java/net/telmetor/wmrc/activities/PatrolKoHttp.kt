/*
 * Returns the fixed status text "KO http" whenever invoked; takes no input.
 */
package net.telmetor.wmrc.activities

internal object PatrolKoHttp : () -> String {
	override operator fun invoke(): String {
		return "KO http"
	}
}
