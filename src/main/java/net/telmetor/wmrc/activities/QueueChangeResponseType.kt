/*
 * Captures CompareResponse in a Gson TypeToken so its full runtime Type is available.
 */
package net.telmetor.wmrc.activities

import com.google.gson.reflect.TypeToken

internal class QueueChangeResponseType : TypeToken<CompareResponse>()
