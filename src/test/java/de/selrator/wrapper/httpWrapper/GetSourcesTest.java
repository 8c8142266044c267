/*
 * Queries the GET-configured sources under Resources through SimpleHttpWrapper against the local
 * source process on port 8060, and checks the individuals and values that come back. The query and
 * values helpers come from SoapSourceTest, so property names are given locally and get its
 * namespace.
 */
package de.selrator.wrapper.httpWrapper;

import static de.selrator.wrapper.httpWrapper.SoapSourceTest.query;
import static de.selrator.wrapper.httpWrapper.SoapSourceTest.values;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.selrator.ontology.OntModel;
import de.selrator.wrapper.httpWrapper.test.TestResultAsXML;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The GET sources on the stand-in: Resources/BankInformation, WetherExample and WetherExample2.
 */
public class GetSourcesTest {

	@BeforeClass
	public static void startStub() throws Exception {
		SourceStubProcess.start();
	}

	/**
	 * Always asks for name and one further property. The trailing arguments alternate between a
	 * property and its value, so an odd count fails inside query.
	 */
	private static OntModel ask(String config, String property, String... values) throws Exception {
		SimpleHttpWrapper wrapper = new SimpleHttpWrapper();
		wrapper.initialize("Resources/" + config + "/config.properties");
		return wrapper.queryData(query(Arrays.asList("name", property), values));
	}

	@Test
	public void bankCodeIsSentAndNamesTheIndividual() throws Exception {
		OntModel model = ask("BankInformation", "ort", "requestedBLZ", "29050101");
		assertEquals(1, model.getIndividualCounter());
		assertEquals(Arrays.asList("SparkasseBremen"), values(model, "name"));
		assertEquals(Arrays.asList("Bremen"), values(model, "ort"));
		// the value of the query is attached as a constant, and the unique naming builds on it
		assertEquals(Arrays.asList("29050101"), values(model, "requestedBLZ"));
		assertEquals(Arrays.asList("29050101_0"), values(model, "id"));
	}

	@Test
	public void unknownBankCodeGivesAnEmptyModel() throws Exception {
		// An unknown code yields no individual and no datatype statement at all, not even the
		// constant requestedBLZ.
		OntModel model = ask("BankInformation", "ort", "requestedBLZ", "12345678");
		assertEquals(0, model.getIndividualCounter());
		assertEquals(0, model.getAbox().dtProperties.size());
	}

	@Test
	public void pageByIdAndUnknownPage() throws Exception {
		OntModel model = ask("Facebook", "coverSource", "requestedID", "40796308305");
		assertEquals(Arrays.asList("Coca-Cola"), values(model, "name"));
		// The page and its cover count as two individuals.
		assertEquals(2, model.getIndividualCounter());
		model = ask("Facebook", "hasCover", "requestedName", "nosuchpage");
		assertEquals(0, model.getIndividualCounter());
	}

	@Test
	public void bothCoordinatesGoIntoOneParameter() throws Exception {
		// Each weather configuration is asked with a longitude and a latitude, and different
		// coordinates must give a different station and value.
		OntModel model = ask("WetherExample", "sigHeight", "requestedlongitude", "9", "requestedlatitude", "53");
		assertEquals(Arrays.asList("Bremerhaven"), values(model, "name"));
		assertEquals(Arrays.asList("1.2"), values(model, "sigHeight"));
		model = ask("WetherExample2", "temp_c", "requestedlongitude", "10", "requestedlatitude", "55");
		assertEquals(Arrays.asList("Kiel"), values(model, "name"));
		assertEquals(Arrays.asList("8"), values(model, "temp_c"));
	}

	@Test
	public void firstCommitsTestOfTheBankSourcePasses() {
		// Runs TestResultAsXML as a nested JUnit run. Its failure list is the assertion message,
		// so the cause shows here.
		Result result = JUnitCore.runClasses(TestResultAsXML.class);
		assertTrue(result.getFailures().toString(), result.wasSuccessful());
	}
}
