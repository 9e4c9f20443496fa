/*
 * Drives MainActivity under Robolectric against a WikiStandIn seeded with one account and a list
 * of edits. Each test then checks the screen, the logged lines and what WikiStandIn recorded.
 * start builds a fresh WikiStandIn for each test, and captureLog tees standard error into log.
 * logged and shownDiff poll while running the main looper, for up to 20 seconds each.
 */
package net.telmetor.wmrc.activities

import android.view.View
import android.webkit.WebView
import android.widget.Button

import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.io.PrintStream

import net.telmetor.wmrc.R
import net.telmetor.wmrc.stubs.WikiStandIn
import net.telmetor.wmrc.stubs.launch
import net.telmetor.wmrc.stubs.shownDiff
import net.telmetor.wmrc.stubs.waitUntil

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
	// Alice's makes the page, RobotX is a bot and Carol's are on enwiki: Bob's and Dave's alone show.
	private val edits = """
		{"wiki": "frwiki", "title": "Paris", "user": "Alice", "text": "Paris est la capitale."},
		{"wiki": "frwiki", "title": "Paris", "user": "Bob", "text": "Paris est une ville."},
		{"wiki": "frwiki", "title": "Paris", "user": "RobotX", "bot": true, "text": "Paris est une ville de France."},
		{"wiki": "enwiki", "title": "Paris", "user": "Carol", "text": "Paris is a city."},
		{"wiki": "enwiki", "title": "Paris", "user": "Carol", "text": "Paris is a city in France."},
		{"wiki": "frwiki", "title": "Paris", "user": "Dave", "text": "Paris, ville de France."}"""
	/**
	 * Holds everything written to standard error during a test; logged expects each log line to
	 * end in "- message".
	 */
	private val log = ByteArrayOutputStream()
	private val stderr = System.err
	private lateinit var wiki: WikiStandIn

	@Before
	fun captureLog() {
		// Each byte goes both to log and to the real standard error, so the output still shows
		// while it is checked.
		System.setErr(PrintStream(object : OutputStream() {
			override fun write(b: Int) {
				log.write(b)
				stderr.write(b)
			}
		}, true))
	}

	// Each stand-in serves on until the run ends, as the threads of its app may still call it.
	@After
	fun restoreLog() = System.setErr(stderr)

	private fun start(edits: String, password: String = "secret", streamUrl: String? = null): MainActivity {
		// The name has the form User@bot, so WikiStandIn's session user becomes "Patrol", as the
		// log and the undo checks expect.
		wiki = WikiStandIn("""{"account": {"name": "Patrol@wmrc", "password": "secret"}, "edits": [$edits]}""")
		return launch(wiki, "Patrol@wmrc", password, streamUrl ?: wiki.streamUrl)
	}

	/**
	 * True once the line appears; false after 20 seconds of waiting.
	 */
	private fun logged(line: String) = waitUntil { "- $line\n" in log.toString() }

	// Taps the button on the first diff, Bob's, and waits for the next one, Dave's.
	private fun review(button: (MainActivity) -> Button?): MainActivity {
		val activity = start(edits)
		assertNotNull(shownDiff(activity))
		button(activity)!!.performClick()
		assertNotNull(shownDiff(activity))
		assertEquals("Dave", activity.currentChange!!.user)
		return activity
	}

	@Test
	fun startShowsTheScreenAndLogsIn() {
		val activity = start("")
		assertNotNull(activity.findViewById<WebView>(R.id.web_view_id))
		// With no edits, no diff ever arrives, so the buttons stay disabled and the spinner stays
		// visible.
		assertFalse(activity.revertButton!!.isEnabled || activity.ignoreButton!!.isEnabled || activity.approveButton!!.isEnabled)
		assertEquals(View.VISIBLE, activity.spinner!!.visibility)
		// END is logged in login's finally, so once it appears, the lines logged before it are
		// already present.
		assertTrue(logged("END"))
		for (line in listOf("OK login", "Patrol", "OK csrf token", "OK patrol token")) assertTrue(line, "- $line\n" in log.toString())
	}

	@Test
	fun refusedLoginFetchesNoTokensAndARefusedPatrolStillMovesOn() {
		// A wrong password makes WikiStandIn answer Failed, so no tokens are fetched. The later
		// patrol is then refused because the session has no user.
		val activity = start(edits, password = "wrong")
		assertNotNull(shownDiff(activity))
		assertTrue(logged("KO success"))
		assertFalse("OK csrf token" in log.toString())
		activity.approveButton!!.performClick()
		assertTrue(logged("KO patrol"))
		assertNotNull(shownDiff(activity))
		assertEquals("Dave", activity.currentChange!!.user)
		assertFalse(wiki.revisions.values.any { it.patrolled })
	}

	@Test
	fun streamShowsOnlyHumanFrwikiEdits() {
		val activity = start(edits)
		val diff = shownDiff(activity)!!
		assertTrue(diff, "deletedline\">Paris est la capitale." in diff && "addedline\">Paris est une ville." in diff)
		// The input is numbered from 1001, so Alice's edit is r1001 and Bob's, the first one
		// shown, is r1002.
		assertEquals(1002, activity.currentChange!!.revision!!.new)
		assertTrue(logged("User 'Dave' edited 'Paris' on frwiki"))
		// Filtered changes leave no trace in the log at all.
		assertFalse("RobotX" in log.toString() || "Carol" in log.toString() || "Alice" in log.toString())
	}

	@Test
	fun approvePatrolsTheRevision() {
		review { it.approveButton }
		assertEquals(listOf("Bob"), wiki.revisions.values.filter { it.patrolled }.map { it.user })
	}

	@Test
	fun revertUndoesTheEditWithTheFrenchSummary() {
		review { it.revertButton }
		// The last revision is the one the undo added, r1007, and it carries Alice's text, which
		// preceded Bob's.
		val made = wiki.revisions.values.last()
		assertEquals(listOf("Patrol", "Paris est la capitale.", "Annulation de la modification de [[Special:Contributions/Bob|Bob]]"),
				listOf(made.user, made.text, made.summary))
	}

	@Test
	fun ignoreRecordsNothing() {
		review { it.ignoreButton }
		// Still only the six input edits: no undo added a revision.
		assertEquals(6, wiki.revisions.size)
		assertFalse(wiki.revisions.values.any { it.patrolled })
	}

	@Test
	fun unknownStreamHostLogsNoNetwork() {
		// The .invalid top-level domain is reserved and never resolves, so the stream cannot
		// connect.
		start("", streamUrl = "http://stream.invalid/v2/stream/recentchange")
		assertTrue(logged(NoNetworkMessage()))
	}
}
