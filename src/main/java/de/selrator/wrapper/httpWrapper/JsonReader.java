/*
 * Pulls values out of JSON text along slash-separated paths and serves them row by row. setText
 * parses the text once per path, turning each matching scalar into a string and appending it to
 * allElemens under that path, while max tracks the longest list. next moves the shared cursor
 * current through max rows. getValue then returns the current row's value for a path, wrapping
 * around lists shorter than max. reset clears the values and rewinds the cursor.
 */
package de.selrator.wrapper.httpWrapper;

import de.selrator.ontology.datatypes.Datatype;
import de.selrator.ontology.datatypes.StringDatatype;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.json.Json;
import javax.json.stream.JsonParser;
import javax.json.stream.JsonParser.Event;

public class JsonReader implements IReader{
	/**
	 * Collected values for each path, in document order.
	 */
	HashMap<String, ArrayList<String>> allElemens = new HashMap<String, ArrayList<String>>();
	/**
	 * Length of the longest list, which is the row count next() walks through.
	 */
	int max = 0;
	int current = -1;
	String text = "";

	/**
	 * A path with two or more segments matches any key equal to its second-to-last segment and
	 * looks for its last segment up to the next END_OBJECT, ignoring earlier segments: "a/b/c"
	 * takes "c" from under any "b". A single-segment path matches its key in every object. If a
	 * key occurs more than once in one scan, the last value wins.
	 */
	private void doParseAJsonString(String jsonText, List<String> mappings) {
		for (String path : mappings) {
			String[] allObjects = path.split("/");
			ArrayList<Event> allEvents = new ArrayList<Event>();
			// A fresh parser is needed for each path because each pass reads the stream to its
			// end.
			JsonParser jr = Json.createParser(new java.io.StringReader(jsonText));
			if (allObjects.length >= 2) {
				
				while (jr.hasNext()) {
					Event event = jr.next();
					if (event == Event.KEY_NAME) {
						if (allObjects[allObjects.length - 2].equals(jr.getString())) {
							allEvents.add(event);
							event = jr.next();
							boolean found = false;
							String value = "";
							// This scan advances the same parser, so the outer loop resumes after
							// the END_OBJECT. An object nested before the wanted key ends the scan
							// early.
							while (event != null && event != Event.END_OBJECT) {
								switch (event) {
								case KEY_NAME:
									if (jr.getString().equals(allObjects[allObjects.length - 1])) {
										found = true;
									}
									break;
								case VALUE_STRING:
									if (found) {
										found = false;
										value = jr.getString();
									}
									break;
								case VALUE_NUMBER:
									if (found) {
										found = false;
										// Number values overwrite, as in the single-segment branch below.
										value = "";
										if (jr.isIntegralNumber()) {
											value += jr.getLong();
										} else {
											value += jr.getBigDecimal();
										}
									}
									break;
								case VALUE_TRUE:
									if (found) {
										found = false;
										value = "true";
									}
									break;
								case VALUE_FALSE:
									if (found) {
										found = false;
										value = "false";
									}
									break;
								default:
									break;
								}
								if (jr.hasNext()) {
									event = jr.next();
								} else {
									event = null;
								}
							}
							// Empty values, including empty JSON strings, are never stored.
							if (value.length() > 0) {
								if (allElemens.containsKey(path)) {
									allElemens.get(path).add(value);
									if (max < allElemens.get(path).size()) {
										max = allElemens.get(path).size();
									}
								} else {
									ArrayList<String> r = new ArrayList<String>();
									r.add(value);
									allElemens.put(path, r);
									// A new list has size 1, so it can only raise max from 0.
									if (max == 0) {
										max = 1;
									}
								}
							}

						}
					}
				}

			} else {
				while (jr.hasNext()) {
					Event event = jr.next();
					boolean found = false;
					String value = "";
					// Each scan runs to an END_OBJECT, so each object gives at most one value:
					// "name" on [{"name":"x"},{"name":"y"}] yields x, then y.
					while (event != null && event != Event.END_OBJECT) {
						switch (event) {
						case KEY_NAME:
							if (jr.getString().equals(allObjects[allObjects.length - 1])) {
								found = true;
							}
							break;
						case VALUE_STRING:
							if (found) {
								found = false;
								value = jr.getString();
							}
							break;
						case VALUE_NUMBER:
							if (found) {
								found = false;
								value = "";
								if (jr.isIntegralNumber()) {
									value += jr.getLong();
								} else {
									value += jr.getBigDecimal();
								}
							}
							break;
						case VALUE_TRUE:
							if (found) {
								found = false;
								value = "true";
							}
							break;
						case VALUE_FALSE:
							if (found) {
								found = false;
								value = "false";
							}
							break;
						default:
							break;
						}
						if (jr.hasNext()) {
							event = jr.next();
						} else {
							event = null;
						}
					}
					if (value.length() > 0) {
						if (allElemens.containsKey(path)) {
							allElemens.get(path).add(value);
							if (max < allElemens.get(path).size()) {
								max = allElemens.get(path).size();
							}
						} else {
							ArrayList<String> r = new ArrayList<String>();
							r.add(value);
							allElemens.put(path, r);
							if (max == 0) {
								max = 1;
							}
						}
					}

				}
			}
		}

	}

	@Override
	public void open() {

	}

	@Override
	public boolean next() throws IOException {
		// current starts at -1, so the first call selects row 0. With max 3, the first three calls
		// return true.
		current++;
		if (current < max) {
			return true;
		}
		return false;
	}

	@Override
	public String getString(int pPos) throws IOException {
		return null;
	}

	
	@Override
	public void reset() {
		allElemens.clear();
		max = 0;
		current = -1;
	}

	@Override
	public double getDouble(int pPos) throws IOException, ParseException {
		return 0;
	}

	@Override
	public Date getDate(int pPos) throws ParseException, IOException {
		return null;
	}

	@Override
	public int getInt(int pPos) throws NumberFormatException, IOException {
		return 0;
	}

	@Override
	public Datatype getValue(String tag) throws ParseException {
		if (allElemens.containsKey(tag)) {
			ArrayList<String> allContent = allElemens.get(tag);
			// The modulo wraps shorter lists: with max 3 and two values, row 2 returns the first
			// value.
			return new StringDatatype(allContent.get(current % allContent.size()));
		}
		return null;
	}

	@Override
	public boolean getBoolean(int pPos) throws IOException {
		return false;
	}

	@Override
	public void loadDatatypeDefinition(String pFileName) {

	}

	@Override
	public void setDateFormat(DateFormat pDateFormat) {

	}

	@Override
	public void setText(String text, ArrayList<String> tagPathes) {
		// Values are added to any from earlier calls unless reset() runs first, and the cursor is
		// not rewound.
		this.text = text;
		doParseAJsonString(text, tagPathes);
	}

	@Override
	public Datatype getValue(String datatypeName, String pos) throws ParseException {
		// The datatype name is not used. pos is the path key.
		return getValue(pos);
	}
}
