package de.selrator.wrapper.httpWrapper;

import de.selrator.ontology.datatypes.Datatype;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

/**
 * This interface is used to describe an abstract reader
 * 
 * 
 */
public interface IReader {
	/**
	 * This method opens the reader and initializes the object to read values from
	 * it
	 * 
	 * 
	 */
	public void open();

	/**
	 * This method gives back if there is another element available
	 * 
	 * @return gives true if there is next element, otherwise false
	 * @throws IOException Is thrown if the reader tries to read an text stream
	 */
	public boolean next() throws IOException;


	/**This method gives back the value for a given tag
	 * @param tag description of value
	 * @return Datatype of the desired value
	 * @throws ParseException Exception for parsing
	 */
	public Datatype getValue(String tag) throws ParseException;
	
	/**This method gives back the value of a certain property at a certain tag
	 * @param propertyUri Uri of property
	 * @param tag Name of the tag
	 * @return Value of the propety at a given index
	 * @throws ParseException
	 */
	public Datatype getValue(String propertyUri,String tag) throws ParseException;

	/**This method gives back the string respective the given tag
	 * @param tag Tag of the value
	 * @return String respective the given tag
	 * @throws IOException
	 */
	public String getString(int tag) throws IOException;

	/**This method gives back the date of the corresponding value
	 * @param index Index of the value
	 * @return The date in the value
	 * @throws ParseException
	 * @throws IOException
	 */
	public Date getDate(int index) throws ParseException, IOException;

	/**This method gives back the double of the corresponding value
	 * @param index Index of the value
	 * @return Double of the value
	 * @throws ParseException
	 * @throws IOException
	 */
	public double getDouble(int index) throws IOException, ParseException;

	/**This method gives back the integer of the corresponding index
	 * @param index Index
	 * @return The integer of the corresponding index
	 * @throws NumberFormatException
	 * @throws IOException
	 */
	public int getInt(int index) throws NumberFormatException, IOException;

	/**
	 * This method gives back the boolean of the corresponding value
	 * 
	 * @param index The index
	 * @return the boolean of the corresponding value
	 * @throws IOException
	 */
	public boolean getBoolean(int index) throws IOException;

	/**
	 * Loads datatype definitions from the given URI.
	 */
	public void loadDatatypeDefinition(String uri);

	/**
	 * Sets the date format used for date values.
	 */
	public void setDateFormat(DateFormat pDf);

	/**
	 * sets the 2-dimensional array that is containing all the values
	 * 
	 * @param text
	 * @param templates
	 */
	public void setText(String text, ArrayList<String> templates);

	/**
	 * resets the reader to its original state
	 */
	public void reset();

}
