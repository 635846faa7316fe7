/*
 * Checks that main.main prints each argument followed by the platform line separator to Clojure's
 * out stream, and that main instances keep Object's identity-based equals, hashCode, toString and
 * clone.
 */
package ets.jobs;

import static org.junit.Assert.*;

import clojure.lang.RT;
import clojure.lang.Var;
import java.io.StringWriter;
import org.junit.Test;

public class MainTest {

	private static String run(String... args) {
		StringWriter out = new StringWriter();
		// Binds out to a StringWriter on this thread only, so printed text is captured; the
		// finally pop restores the binding even if main throws.
		Var.pushThreadBindings(RT.map(RT.OUT, out));
		try {
			main.main(args);
		} finally {
			Var.popThreadBindings();
		}
		return out.toString();
	}

	@Test
	public void mainPrintsEachArgumentOnItsOwnLine() {
		String nl = System.lineSeparator();
		assertEquals("one" + nl + "two words" + nl, run("one", "two words"));
		// An empty argument list must print nothing at all.
		assertEquals("", run());
	}

	@Test
	public void undefinedObjectMethodsKeepObjectBehaviour() {
		main m = new main();
		assertTrue(m.equals(m));
		assertFalse(m.equals(new main()));
		assertEquals(System.identityHashCode(m), m.hashCode());
		assertEquals("ets.jobs.main@" + Integer.toHexString(m.hashCode()), m.toString());
		assertThrows(CloneNotSupportedException.class, m::clone);
	}
}
