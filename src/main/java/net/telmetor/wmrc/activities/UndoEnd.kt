package net.telmetor.wmrc.activities

/**
 * Stateless singleton; every call returns the same "END" label.
 */
private object UndoEnd : () -> String {
	override operator fun invoke(): String {
		return "END"
	}
}
