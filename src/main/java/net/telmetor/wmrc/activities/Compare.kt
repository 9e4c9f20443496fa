package net.telmetor.wmrc.activities

import com.google.gson.annotations.SerializedName

/**
 * body holds the diff as HTML table rows, under the "*" key of the API's JSON.
 */
data class Compare(@SerializedName("*") val body: String)
