/*
 * Runs Main's entry points with System.out captured and checks the printed model. Each expected
 * line is a full property URI followed by " = " and a value, or by " -> " and a linked individual,
 * and it ends in a newline, so a value cannot match as the prefix of a longer one.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.selrator.wrapper.httpWrapper.SourceStubProcess;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Main's own runs against the stand-in, read from what they print.
 */
public class MainTest {
	private static final String NS = "http://fma.biba.uni-bremen.de.Personen.owl#";

	@BeforeClass
	public static void startStub() throws Exception {
		SourceStubProcess.start();
	}

	/**
	 * Swaps System.out for an autoflushing stream into a buffer and puts the old stream back in
	 * finally, so a run that throws still restores output. The captured text is also echoed to the
	 * real output, so it shows in the test log.
	 */
	private static String printed(Runnable run) {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			run.run();
		} finally {
			System.setOut(out);
		}
		out.print(buffer);
		return buffer.toString();
	}

	@Test
	public void testOnePrintsTheBank() {
		// Splitting on a newline plus the Bank_ prefix gives two pieces when exactly one line
		// starts a Bank individual.
		String model = printed(Main::testOne);
		// one individual
		assertEquals(2, model.split("\n" + NS + "Bank_").length);
		assertTrue(model.contains(NS + "name = Kreissparkasse Fallingbostel in Walsrode\n"));
		assertTrue(model.contains(NS + "ort = Walsrode\n"));
		assertTrue(model.contains(NS + "requestedBLZ = 25152375\n"));
		assertTrue(model.contains(NS + "id = 25152375_0\n"));
	}

	@Test
	public void mainPrintsThePageAndItsCover() {
		String model = printed(() -> Main.main(new String[0]));
		// Cuts out the Page_0 block, up to and including the newline before the Cover_1 line, so
		// the id check sees only the page's statements.
		String page = model.substring(model.indexOf(NS + "Page_0\n"), model.indexOf("\n" + NS + "Cover_1\n") + 1);
		assertTrue(page.contains(NS + "name = Coca-Cola\n"));
		// Main does not ask for the id, so none is read
		assertFalse(page.contains(NS + "id = "));
		assertTrue(page.contains(NS + "link = https://www.facebook.com/cocacola\n"));
		assertTrue(page.contains(NS + "ort = Atlanta\n"));
		assertTrue(page.contains(NS + "hasCover -> " + NS + "Cover_1\n"));
		assertTrue(model.contains(NS + "Cover_1\n  " + NS
				+ "coverSource = http://sphotos-f.ak.fbcdn.net/hphotos-ak-prn1/s720x720/625442_10152297032458306_574021701_n.jpg\n"));
	}

	@Test
	public void testSecondAndThirthPrintTheNearestStation() {
		String model = printed(Main::testSecond);
		assertTrue(model.contains(NS + "name = Trabzon\n"));
		assertTrue(model.contains(NS + "sigHeight = 0.9\n"));
		model = printed(Main::testThirth);
		assertTrue(model.contains(NS + "name = Trabzon\n"));
		assertTrue(model.contains(NS + "temp_c = 14\n"));
	}
}
