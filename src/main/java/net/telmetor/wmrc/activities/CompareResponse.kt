package net.telmetor.wmrc.activities

/**
 * compare is null when the API answers with an error instead.
 */
data class CompareResponse(val compare: Compare?)
