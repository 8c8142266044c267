/*
 * Reads JSON text through JsonReader with a list of slash-separated paths and checks each row's
 * values as strings. The cases cover nested keys, missing paths and numbers.
 */
package de.selrator.wrapper.httpWrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class JsonReaderTest {

	@Test
	public void rowsAcrossSeveralPathsAndNestedKeys() throws Exception {
		JsonReader reader = new JsonReader();
		reader.setText("[{\"name\":\"A\",\"likes\":7,\"location\":{\"city\":\"Atlanta\"},\"cover\":{\"source\":\"a.jpg\"}},"
				+ "{\"name\":\"B\",\"likes\":1.5,\"location\":{\"city\":\"Bremen\"},\"cover\":{\"source\":\"\"}}]",
				new ArrayList<String>(Arrays.asList("name", "likes", "location/city", "cover/source", "missing")));
		assertTrue(reader.next());
		assertEquals("A", reader.getValue("name").getString());
		assertEquals("7", reader.getValue("likes").getString());
		assertEquals("Atlanta", reader.getValue("location/city").getString());
		assertEquals("a.jpg", reader.getValue("cover/source").getString());
		// A path found in no object gives null, not an empty value.
		assertNull(reader.getValue("missing"));
		assertTrue(reader.next());
		assertEquals("B", reader.getValue("name").getString());
		assertEquals("1.5", reader.getValue("likes").getString());
		assertEquals("Bremen", reader.getValue("location/city").getString());
		// an empty string adds no row, so the shorter list wraps around
		assertEquals("a.jpg", reader.getValue("cover/source").getString());
		assertFalse(reader.next());
		reader.reset();
		// After reset, next still reports no further row.
		assertFalse(reader.next());
	}

	@Test
	public void numbersKeepTheirValueInBothKindsOfPath() throws Exception {
		JsonReader reader = new JsonReader();
		// The page id is beyond the int range, and the plain key n appears at two depths.
		reader.setText("{\"page\":{\"id\":40796308305},\"n\":1,\"o\":{\"n\":2}}",
				new ArrayList<String>(Arrays.asList("page/id", "id", "n")));
		assertTrue(reader.next());
		assertEquals("40796308305", reader.getValue("page/id").getString());
		// A path without a slash also finds the nested page id.
		assertEquals("40796308305", reader.getValue("id").getString());
		// Of the two n keys, the nested one with value 2 is the one read.
		assertEquals("2", reader.getValue("n").getString());
	}
}
