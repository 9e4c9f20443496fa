package net.telmetor.wmrc.activities

/**
 * result is "Success", "NeedToken" or "Failed"; lgusername comes with "Success" only.
 */
data class Login(val result: String, val lgusername: String)
