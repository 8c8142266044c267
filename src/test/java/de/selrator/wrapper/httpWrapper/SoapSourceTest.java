/*
 * Publishes a JAX-WS endpoint on localhost port 8050 and queries it through one SimpleHttpWrapper
 * configured from Resources/EigenerWebService, checking the datatype values that come back. The
 * static query and values helpers take local property names under NS and are also used by
 * GetSourcesTest. The cases cover operations without input, input from a query value or from ABox
 * statements, several values and two inputs, answers with several records, the WSDL cache, and
 * answer preprocessing in a second configuration.
 */
package de.selrator.wrapper.httpWrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.selrator.mediator.DataSourceQuery;
import de.selrator.ontology.DatatypeProperty;
import de.selrator.ontology.DatatypePropertyStatement;
import de.selrator.ontology.OntClass;
import de.selrator.ontology.OntModel;
import de.selrator.ontology.datatypes.Datatype;
import de.selrator.ontology.datatypes.StringDatatype;
import de.selrator.wrapper.httpWrapper.test.MyWebService;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.xml.ws.Endpoint;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The SOAP source Resources/EigenerWebService against MyWebService.
 */
public class SoapSourceTest {
	static final String NS = "http://fma.biba.uni-bremen.de.Personen.owl#";
	/**
	 * Natural ordering of datatypes, used as the comparator of every value built by query.
	 */
	static final Comparator<Datatype> OP = Comparator.naturalOrder();
	private static Endpoint endpoint;
	private static SimpleHttpWrapper wrapper;

	@BeforeClass
	public static void publish() throws Exception {
		// read while the service is down: nothing of that may stay in the cache
		new SimpleHttpWrapper().initialize("Resources/EigenerWebService/config.properties");
		endpoint = Endpoint.publish("http://localhost:8050/services/TestWebServices", new MyWebService());
		// The shared wrapper is initialized only once the endpoint is up.
		wrapper = new SimpleHttpWrapper();
		wrapper.initialize("Resources/EigenerWebService/config.properties");
	}

	@AfterClass
	public static void stop() {
		endpoint.stop();
	}

	/**
	 * A query for the names, with each pair of further arguments a property and its value.
	 */
	static DataSourceQuery query(List<String> names, String... values) {
		DataSourceQuery query = new DataSourceQuery();
		for (String name : names) {
			query.getPropertyNames().add(NS + name);
		}
		// Steps two at a time: values[i] is the property and values[i + 1] its value, so an odd
		// number of arguments throws.
		for (int i = 0; i < values.length; i += 2) {
			query.getPropertiesWithValues().add(query.new PropertyWithValue(NS + values[i], new StringDatatype(values[i + 1]), OP));
		}
		return query;
	}

	/**
	 * The values of a property, spaces removed.
	 */
	static List<String> values(OntModel model, String property) {
		List<String> result = new ArrayList<String>();
		List<DatatypePropertyStatement> statements = model.getAbox().dtProperties.get(NS + property);
		// A property without statements gives an empty list rather than null.
		if (statements != null) {
			for (DatatypePropertyStatement st : statements) {
				result.add(st.object.toString().replace(" ", ""));
			}
		}
		return result;
	}

	/**
	 * Every test goes through the one wrapper initialized in publish.
	 */
	private OntModel ask(List<String> names, String... values) {
		return wrapper.queryData(query(names, values));
	}

	@Test
	public void operationsWithoutInput() {
		assertEquals(Arrays.asList("Hello"), values(ask(Arrays.asList("name")), "name"));
		OntModel model = ask(Arrays.asList("nachname", "vorname", "alter", "strasse"));
		assertEquals(Arrays.asList("Mustermann"), values(model, "nachname"));
		assertEquals(Arrays.asList("Lukas"), values(model, "vorname"));
		assertEquals(Arrays.asList("10"), values(model, "alter"));
		assertEquals(Arrays.asList("Lindenweg.3"), values(model, "strasse"));
	}

	@Test
	public void queryValueIsTheInput() {
		// The echoName value Max is the input of the call answering name2.
		assertEquals(Arrays.asList("HelloMax!"), values(ask(Arrays.asList("name2"), "echoName", "Max"), "name2"));
	}

	@Test
	public void inputFromAnEarlierResult() {
		OntModel model = ask(Arrays.asList("spezial", "vorname"));
		assertEquals(Arrays.asList("yesM"), values(model, "spezial"));
	}

	@Test
	public void severalValuesGiveOneCallEach() {
		// Each vornamen value yields one spezial2 value, in the same order.
		OntModel model = ask(Arrays.asList("spezial2", "vornamen"));
		assertEquals(Arrays.asList("Lukas", "Ida"), values(model, "vornamen"));
		assertEquals(Arrays.asList("yesM", "yesN"), values(model, "spezial2"));
		assertEquals(Arrays.asList("Lukas", "Ida", "Greta"), values(ask(Arrays.asList("vornamenl")), "vornamenl"));
	}

	@Test
	public void classAnswersKeepEachPairOnOneIndividual() {
		OntModel model = ask(Arrays.asList("vornamenl2", "alter2"));
		assertEquals(Arrays.asList("Test1"), values(model, "vornamenl2"));
		assertEquals(Arrays.asList("-100000000"), values(model, "alter2"));
		model = ask(Arrays.asList("vornamen3", "alter3"));
		List<DatatypePropertyStatement> names = model.getAbox().dtProperties.get(NS + "vornamen3");
		List<DatatypePropertyStatement> ages = model.getAbox().dtProperties.get(NS + "alter3");
		assertEquals(5, names.size());
		for (int i = 0; i < 5; i++) {
			assertEquals("Test" + i, names.get(i).object.toString());
			assertEquals("10000000" + i, ages.get(i).object.toString());
			// A name and an age with the same index must belong to the same individual.
			assertEquals(names.get(i).subject, ages.get(i).subject);
		}
	}

	@Test
	public void twoInputsInOneEnvelope() {
		// The two values, Max and Na, come back joined in one answer.
		assertEquals(Arrays.asList("MaxNa"), values(ask(Arrays.asList("konka"), "requestalter2", "Max", "requestalter3", "Na"), "konka"));
	}

	@Test
	public void statementsOfTheAboxBecomeConditions() {
		DataSourceQuery query = query(Arrays.asList("name2", "echoName"));
		OntModel known = new OntModel();
		for (String name : Arrays.asList("Max", "Ida")) {
			known.addProperty(known.createIndividual(new OntClass(NS + "Person")), new DatatypeProperty(NS + "echoName", false),
					new StringDatatype(name));
		}
		// The echoName statements of a separate model are copied into the query's ABox, and each
		// one gives one answer, in insertion order.
		query.getAbox().dtProperties.putAll(known.abox.dtProperties);
		assertEquals(Arrays.asList("HelloMax!", "HelloIda!"), values(wrapper.queryData(query), "name2"));
	}

	@Test
	public void cacheHoldsWsdlAndSchemaUntilCleared() {
		File cache = new File("Resources/EigenerWebService/Cache");
		// After initialize, the cache directory holds three files. getWsdlAsString returns WSDL
		// text naming the port binding, and clearCache leaves only info.xml.
		assertEquals(3, cache.listFiles().length);
		assertTrue(wrapper.getWsdlAsString(null).contains("TestWebServicesPortBinding"));
		wrapper.clearCache();
		assertEquals(Arrays.asList("info.xml"), Arrays.asList(cache.list()));
	}

	@Test
	public void preprocessingOfEigenerWebService2() throws Exception {
		SimpleHttpWrapper preprocessing = new SimpleHttpWrapper();
		preprocessing.initialize("Resources/EigenerWebService2/config.properties");
		OntModel model = preprocessing.queryData(query(Arrays.asList("name", "vorname")));
		// The values come back changed by the preprocessing configured for EigenerWebService2.
		assertEquals(Arrays.asList("Hekkk"), values(model, "name"));
		assertEquals(Arrays.asList("ukas"), values(model, "vorname"));
	}

	@Test
	public void missingInputSendsNoCall() {
		// Without an echoName value, name2 gets no value.
		assertEquals(Arrays.asList(), values(ask(Arrays.asList("name2")), "name2"));
	}
}
