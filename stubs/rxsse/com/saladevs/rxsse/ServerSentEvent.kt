// Stand-in for the com.saladevs.rxsse library's event (see RxSSE.kt).
package com.saladevs.rxsse

class ServerSentEvent(private val data: String) {
	fun getData(): String = data
}
