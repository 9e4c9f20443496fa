/*
 * Lets Fuel turn a response body into a TokenResponse. Each call creates a fresh Gson and reads
 * the body stream with the generic type that TokenResponseTypeToken captures.
 */
package net.telmetor.wmrc.activities

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson

import java.io.Reader

class TokenResponseDeserializer: ResponseDeserializable<TokenResponse> {
	override fun deserialize(reader: Reader): TokenResponse =
			Gson()
					.fromJson(
							reader,
							TokenResponseTypeToken().type)
}
