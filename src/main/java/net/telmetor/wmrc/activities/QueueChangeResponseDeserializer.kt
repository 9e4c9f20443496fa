/*
 * Turns a Fuel response body into a CompareResponse with a new Gson instance, taking the target
 * type from QueueChangeResponseType.
 */
package net.telmetor.wmrc.activities

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson

import java.io.Reader

internal class QueueChangeResponseDeserializer : ResponseDeserializable<CompareResponse> {
	override fun deserialize(reader: Reader): CompareResponse {
		return Gson().fromJson(reader, QueueChangeResponseType().type)
	}
}
