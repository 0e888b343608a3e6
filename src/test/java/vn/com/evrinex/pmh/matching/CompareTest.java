/*
 * Checks Compare through JUnit. The main test captures standard output and expects a start banner,
 * a "Y" result and an end banner. The other tests call compare with a flag that is true for
 * individual names and false for organisation names, and expect "Y" or "N", or an error text when
 * the key or value list is empty or null.
 */
package vn.com.evrinex.pmh.matching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class CompareTest {

	private static final String KEYS = "CO#LTD";
	private static final String VALUES = "COMPANY,CO#LIMITED,LTD";

	@Test
	public void mainReadsResourcePropertiesAndPrintsResult() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Redirecting standard output lets the test read what main prints.
		System.setOut(new PrintStream(buffer));
		try {
			Compare.main(new String[0]);
		} finally {
			// Restoring inside finally keeps later tests printing normally even if main throws.
			System.setOut(out);
		}
		String printed = buffer.toString();
		// "(?s)" lets ".*" span lines, and "\R" accepts any line break, so the pattern holds on
		// any platform.
		assertTrue(printed, printed.matches("(?s)\\*\\*\\*Start Compare.*Result: Y\\R\\*\\*\\*End Compare\\.\\.\\.\\R"));
	}

	@Test
	public void individualNamesDropTitlesPunctuationSpacesAndCase() {
		assertEquals("Y", Compare.compare("MR. NGUYEN  VAN A", "nguyen van a", true, KEYS, VALUES));
		assertEquals("Y", Compare.compare("DR NGUYEN-VAN, A", "NGUYENVAN A", true, KEYS, VALUES));
		assertEquals("N", Compare.compare("MR. NGUYEN VAN A", "NGUYEN VAN B", true, KEYS, VALUES));
		assertEquals("N", Compare.compare("JOHN PEDRO", "JOHN PEDRA", true, KEYS, VALUES));
	}

	@Test
	public void organisationNamesMatchByKeyedWordSets() {
		assertEquals("Y", Compare.compare("ABC COMPANY TRADING", "TRADING CO ABC", false, KEYS, VALUES));
		assertEquals("Y", Compare.compare("ABC COMPANY LIMITED", "ABC CO., LTD.", false, KEYS, VALUES));
		assertEquals("N", Compare.compare("ABC LIMITED", "XYZ LTD", false, KEYS, VALUES));
		// "DISCO" must not match "DIS", so names are compared as whole words rather than
		// substrings.
		assertEquals("N", Compare.compare("TRADING DISCO", "DIS TRADING COMPANY", false, KEYS, VALUES));
	}

	@Test
	public void emptyKeysOrValuesAreRefused() {
		assertEquals("List keys is empty !!!", Compare.compare("A", "A", true, "", VALUES));
		assertEquals("List keys is empty !!!", Compare.compare("A", "A", true, null, VALUES));
		assertEquals("List values is empty !!!", Compare.compare("A", "A", true, KEYS, ""));
		assertEquals("List values is empty !!!", Compare.compare("A", "A", true, KEYS, null));
	}
}
