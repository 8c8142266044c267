/*
 * Feeds StringReader small XML answers and checks record stepping by tag path, attribute values,
 * the linking data kept for containment, and preprocessing by token extraction and replacements.
 * Each XMLTagExctrationInformation names a property URI, the tag path it is read from and,
 * optionally, an attribute whose value is read instead of the text.
 */
package de.selrator.wrapper.httpWrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.selrator.ontology.Individual;
import de.selrator.ontology.OntClass;
import de.selrator.wrapper.httpWraper.dataTypes.AdditionalLinkingInforamtion;
import de.selrator.wrapper.httpWraper.dataTypes.Replacements;
import de.selrator.wrapper.httpWraper.dataTypes.TokenExtraction;
import de.selrator.wrapper.httpWraper.dataTypes.XMLTagExctrationInformation;

import java.util.Arrays;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.stream.StreamSource;

import org.junit.Test;

public class StringReaderTest {
	/**
	 * Two page records, the first with a cover holding an src attribute and a cid child, plus a
	 * name outside any page.
	 */
	private static final String ANSWER = "<pages>"
			+ "<page><id>1</id><name>A</name><cover src='a.jpg'><cid>c1</cid></cover></page>"
			+ "<page><id>2</id><name>B</name></page>"
			+ "<name>not a page</name></pages>";

	private StringReader read() {
		StringReader reader = new StringReader();
		reader.setText(ANSWER, Arrays.asList(new XMLTagExctrationInformation("p#id", "page/id", null),
				new XMLTagExctrationInformation("p#name", "page/name", null),
				new XMLTagExctrationInformation("p#cover", "page/cover", "src"),
				new XMLTagExctrationInformation("p#cid", "cid", null)));
		return reader;
	}

	@Test
	public void stepsThroughRecordsByPath() throws Exception {
		StringReader reader = read();
		assertTrue(reader.next());
		assertEquals("A", reader.getValue("p#name", "page/name").getString());
		// The cover's value is its src attribute.
		assertEquals("a.jpg", reader.getValue("p#cover", "page/cover").getString());
		assertTrue(reader.next());
		assertEquals("2", reader.getValue("p#id", "page/id").getString());
		// the second page has no cover
		assertNull(reader.getValue("p#cover", "page/cover"));
		// The name outside the pages forms no third record.
		assertFalse(reader.next());
		reader.reset();
		assertFalse(reader.next());
	}

	@Test
	public void linksByContainmentAcrossReset() throws Exception {
		StringReader reader = read();
		reader.next();
		Individual page = new Individual(0, new OntClass("p#Page"));
		// Reading a value with an individual links that individual to the current page element.
		reader.getValue("p#id", "page/id", page);
		reader.reset();

		AdditionalLinkingInforamtion subject = reader.getSpecificAdditionalInformation("p#id", "1");
		assertEquals("page", subject.getElement().getName());
		// The element found by id value 1 is the one recorded for the individual.
		assertEquals(subject.getElement(), reader.getAllIndiviuals().get(page));
		List<AdditionalLinkingInforamtion> covers = reader.getAdditionalInformation("p#cid");
		// find returns the cid values inside the subject element: c1 for page 1, and none for page
		// 2, which has no cover.
		assertEquals(Arrays.asList("c1"), reader.find(subject, covers));
		assertEquals(Arrays.asList(), reader.find(reader.getSpecificAdditionalInformation("p#id", "2"), covers));
		assertNull(reader.getAdditionalInformation("p#unknown"));
	}

	/**
	 * Builds extraction info for a tag, parsing the token snippet and the source/target pairs with
	 * JAXB. The root names t and r do not matter, because the target type is given.
	 */
	private static XMLTagExctrationInformation info(String tag, String token, String... replacements) throws Exception {
		XMLTagExctrationInformation info = new XMLTagExctrationInformation("p#" + tag, tag, null);
		Unmarshaller u = JAXBContext.newInstance(TokenExtraction.class, Replacements.class).createUnmarshaller();
		if (token != null) {
			info.setTokenExtraction(u.unmarshal(new StreamSource(new java.io.StringReader("<t>" + token + "</t>")), TokenExtraction.class).getValue());
		}
		if (replacements.length > 0) {
			String xml = "<r>";
			for (int i = 0; i < replacements.length; i += 2) {
				xml += "<Replacement><source>" + replacements[i] + "</source><target>" + replacements[i + 1] + "</target></Replacement>";
			}
			info.setReplacements(u.unmarshal(new StreamSource(new java.io.StringReader(xml + "</r>")), Replacements.class).getValue());
		}
		return info;
	}

	@Test
	public void preprocessesTokenThenReplacements() throws Exception {
		StringReader reader = new StringReader();
		reader.setText("<r><a>Hello </a><b>Lukas</b><c>Lukas</c><d>Lu</d></r>",
				Arrays.asList(info("a", null, "l", "k", "o", "k"), info("b", "<StartPosition>1</StartPosition><EndPosition>3</EndPosition>"),
						info("c", "<StartPosition>1</StartPosition>", "a", "o"), info("d", "<StartPosition>3</StartPosition>")));
		reader.next();
		// Hello with its trailing space becomes Hekko through l to k, then Hekkk through o to k,
		// so every occurrence is replaced, in the order listed.
		assertEquals("Hekkk ", reader.getValue("p#a", "a").getString());
		// Positions 1 to 3 of Lukas give uk.
		assertEquals("uk", reader.getValue("p#b", "b").getString());
		// The token is cut first, Lukas from position 1 giving ukas, and then a to o gives ukos.
		assertEquals("ukos", reader.getValue("p#c", "c").getString());
		// A start of 3 lies past the end of Lu and gives an empty string.
		assertEquals("", reader.getValue("p#d", "d").getString());
	}

	@Test
	public void answerThatIsNoXmlHasNoRecords() throws Exception {
		StringReader reader = new StringReader();
		reader.setText("no xml", Arrays.asList(new XMLTagExctrationInformation("p#id", "id", null)));
		// Text that is no XML leaves the reader with no records and does not make setText fail.
		assertFalse(reader.next());
	}
}
