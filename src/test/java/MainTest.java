import static org.junit.Assert.assertEquals;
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
		String model = printed(Main::testOne);
		// one individual
		assertEquals(2, model.split("\n" + NS + "Bank_").length);
		assertTrue(model.contains(NS + "name = Kreissparkasse Fallingbostel in Walsrode\n"));
		assertTrue(model.contains(NS + "ort = Walsrode\n"));
		assertTrue(model.contains(NS + "requestedBLZ = 25152375\n"));
		assertTrue(model.contains(NS + "id = 25152375_0\n"));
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
