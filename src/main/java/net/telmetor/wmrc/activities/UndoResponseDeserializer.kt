package net.telmetor.wmrc.activities

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson

import java.io.Reader

/**
 * Parses the whole response body into UndoResponse with a fresh Gson.
 */
internal class UndoResponseDeserializer : ResponseDeserializable<UndoResponse> {
	override fun deserialize(reader: Reader): UndoResponse {
		return Gson().fromJson(reader, UndoResponseType().type)
	}
}
