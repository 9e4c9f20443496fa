// The start (see README.md): runs the stand-in on an input file, launches MainActivity under
// Robolectric pointed at it, taps the buttons that it is told to, and prints each diff shown and what
// the stand-in recorded; the app's log goes to the standard error. Not part of the test run.
package net.telmetor.wmrc.stubs

import android.os.Looper
import android.webkit.WebView

import java.io.File

import net.telmetor.wmrc.R
import net.telmetor.wmrc.activities.MainActivity

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Sets the app's settings and launches MainActivity.
 */
fun launch(wiki: WikiStandIn, username: String, password: String, streamUrl: String = wiki.streamUrl): MainActivity {
	RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit()
			.putString("api_url", "${wiki.url}/w/api.php").putString("stream_url", streamUrl)
			.putString("username", username).putString("password", password).commit()
	return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

/**
 * Runs the main looper, which Robolectric keeps paused, until done or for at most 20 seconds.
 */
fun waitUntil(done: () -> Boolean): Boolean {
	val end = System.currentTimeMillis() + 20_000
	while (!done()) {
		if (System.currentTimeMillis() > end) return false
		shadowOf(Looper.getMainLooper()).idle()
		Thread.sleep(20)
	}
	return true
}

/**
 * The HTML that the WebView shows, once the buttons are enabled again; null if no diff comes.
 */
fun shownDiff(activity: MainActivity): String? =
		if (waitUntil { activity.approveButton!!.isEnabled })
			shadowOf(activity.findViewById<WebView>(R.id.web_view_id)).lastLoadDataWithBaseURL.data
		else null

@RunWith(RobolectricTestRunner::class)
class Start {
	@Test
	fun start() {
		val wiki = WikiStandIn(File(System.getProperty("input")).readText(), System.getProperty("port", "0").toInt())
		val activity = launch(wiki, System.getProperty("username", ""), System.getProperty("password", ""))
		val buttons = mapOf("approve" to activity.approveButton, "revert" to activity.revertButton, "ignore" to activity.ignoreButton)
		for (tap in System.getProperty("taps", "").split(",").filter { it.isNotBlank() } + "") {
			val diff = shownDiff(activity)
			if (diff == null) {
				println("No more diffs came.")
				break
			}
			println("Diff shown of ${activity.currentChange}:\n$diff")
			if (tap == "") break
			println("Tapping $tap")
			buttons.getValue(tap)!!.performClick()
		}
		println("The stand-in wiki recorded:\n${wiki.report()}")
		wiki.stop()
	}
}
