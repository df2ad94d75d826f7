/*
 * Runs the plug-in end to end inside the Server.main stub: each test feeds lines of the form
 * "<sender> /<command> [args]" on standard input and checks what is printed. Messages come out as
 * "<name>: <text>", so the assertions can tell who received each line. Admin is the only operator,
 * and alice and bob are plain players.
 */
package me.fred50.st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.Test;

public class SupportTicketTest {
	static final String ON = "[Support Ticket] ST v1.0 Enabled!\n", OFF = "[Support Ticket] ST v1.0 Disabled!\n";

	/** Types the lines as Admin (op), alice and bob; returns the output without colours. */
	private static String run(String... lines) throws Exception {
		// The real streams are saved so the finally block can restore them even when Server.main
		// throws; otherwise later tests would read from and print to the replaced streams.
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes("UTF-8")));
			System.setOut(new PrintStream(bytes, true, "UTF-8"));
			// The first argument is the folder the plug-in classes and plugin.yml are loaded from,
			// and ":op" marks Admin as an operator; lookups lowercase the name, so "bob /st admin"
			// in a later test still finds Admin.
			Server.main(new String[] { "target/classes", "Admin:op", "alice", "bob" });
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		// Each colour code is the section sign plus one character, so removing both leaves plain
		// text to compare.
		return bytes.toString("UTF-8").replaceAll("\u00a7.", "");
	}

	@Test
	public void enablesAndDisables() throws Exception {
		assertEquals(ON + OFF, run());
	}

	@Test
	public void help() throws Exception {
		String out = run("alice /st", "Admin /st");
		assertTrue(out.contains("alice: ----SupportTicket (Player)----\nalice: /st [Admins name]"));
		assertTrue(out.contains("Admin: ----SupportTicket (Admin)----"));
	}

	@Test
	public void playersFileTicketsToAnOp() throws Exception {
		String out = run("alice /st Admin", "bob /st admin");
		assertTrue(out.contains("alice: [ST] Thank you!"));
		assertTrue(out.contains("from alice\nAdmin: There are now 1 "));
		assertTrue(out.contains("from bob\nAdmin: There are now 2 "));
	}

	@Test
	public void opSeesAndCompletesTickets() throws Exception {
		// The regex first deletes every line that does not start with "Admin: [ST] ", then strips
		// that prefix, leaving only the op's ticket messages in order: three tickets are filed,
		// and the fourth "done" finds none left.
		assertEquals("There are no support ticket requests!\nThere is now 1 support ticket request!\n"
				+ "There are 3 support ticket requests left to do!\nTicket Completed! There are 2 left to do\n"
				+ "Ticket Completed! There is now 1 support ticket request!\n"
				+ "Ticket Completed! There are no support ticket requests!\nThere are no support tickets to complete!\n",
				run("Admin /st left", "alice /st Admin", "Admin /st left", "bob /st Admin", "alice /st Admin", "Admin /st left",
						"Admin /st done", "Admin /st done", "Admin /st done", "Admin /st done")
						.replaceAll("(?m)^(?!Admin: \\[ST\\] ).*\n|Admin: \\[ST\\] ", ""));
	}

	@Test
	public void refusals() throws Exception {
		// Only the two lines shown are expected, so alice's "left" and "done" and both console
		// commands must print nothing.
		assertEquals(ON + "alice: [ST] That player is not op!\nAdmin: [ST] You can not send a ST, because you are OP!\n"
				+ OFF, run("alice /st bob", "Admin /st alice", "alice /st left", "alice /st done",
						"console /st", "console /st left"));
	}
}
