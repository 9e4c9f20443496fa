package net.telmetor.wmrc.activities

/**
 * Stateless singleton; every call returns the same "KO http" label.
 */
private object UndoKoHttp : () -> String {
	override operator fun invoke(): String {
		return "KO http"
	}
}
