/*
 * Subclassing TypeToken preserves TokenResponse's type at runtime so Gson can deserialize it.
 */
package net.telmetor.wmrc.activities

import com.google.gson.reflect.TypeToken

class TokenResponseTypeToken: TypeToken<TokenResponse>()
