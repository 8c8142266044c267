/*
 * Runs hand-driven checks of the HTTP wrapper against data sources, each described by a properties
 * file. Each test builds a SimpleHttpWrapper and calls initialize with a config path before
 * calling queryData. It then fills a DataSourceQuery with the property names it wants back and
 * with input properties that carry a value and a comparator. It runs the query and prints the
 * returned OntModel. Any exception is caught and printed to standard error inside the test, so
 * main never sees a failure.
 */
import de.selrator.mediator.DataSourceQuery;
import de.selrator.ontology.OntModel;
import de.selrator.ontology.datatypes.Datatype;
import de.selrator.ontology.datatypes.StringDatatype;
import de.selrator.wrapper.httpWrapper.SimpleHttpWrapper;

import java.util.Comparator;
import java.util.List;

public class Main
{


/**
 * Prefix joined to each short property name, so NS+"name" gives the full property name; requested
 * and input properties share this one prefix.
 */
private static String NS = "http://fma.biba.uni-bremen.de.Personen.owl#";
/**
 * One input value plus two output properties, read through the source described by the given
 * config file.
 */
public static void testOne()
{

try{	
	SimpleHttpWrapper wrapper = new SimpleHttpWrapper();		
	
	// The config path is the only thing that picks which source the wrapper queries; each test
	// passes a different one.
	wrapper.initialize("Resources/BankInformation/config.properties");
	DataSourceQuery dsg = new DataSourceQuery();

	
	// Property names added here are the ones the query asks to get back.
	dsg.getPropertyNames().add(NS+"name");
	dsg.getPropertyNames().add(NS+"ort");
	
	
	// oke. Now for effectively add a property
	// first the value
	Datatype requestedBLZ = new StringDatatype("25152375");
	Datatype dLat = new StringDatatype("40");
	// Delegates to Datatype.compareTo; the same comparator object is passed with each input value.
	Comparator<Datatype> op = new Comparator<Datatype>() {
				        public int compare(Datatype o1, Datatype o2) {
				        	return o1.compareTo(o2); }};
	
	System.out.println("");
	// PropertyWithValue is an inner class, so it has to be created through an existing
	// DataSourceQuery instance (dsg.new); it binds the input property name to its value and
	// comparator.
	dsg.getPropertiesWithValues().add(dsg.new PropertyWithValue(NS+"requestedBLZ", requestedBLZ, op));
	
	
    OntModel om = wrapper.queryData(dsg);
    
    System.out.println(om.toString());
	            		
}catch(Exception e){
	
	// Prints the exception and returns normally, so a failed query shows up only as a line on
	// stderr.
	System.err.println(e);
	
}	
	
}

/**
 * Same flow with two input values, longitude and latitude, both set to "40".
 */
public static void testSecond()
{
	
	try{	
		SimpleHttpWrapper wrapper = new SimpleHttpWrapper();		
		
		wrapper.initialize("Resources/WetherExample/config.properties");
		DataSourceQuery dsg = new DataSourceQuery();
		
		dsg.getPropertyNames().add(NS+"name");
		dsg.getPropertyNames().add(NS+"sigHeight");
		
		
		// oke. Now for effectively add a property
		// first the value
		Datatype dLong = new StringDatatype("40");
		Datatype dLat = new StringDatatype("40");
		Comparator<Datatype> op = new Comparator<Datatype>() {
				        public int compare(Datatype o1, Datatype o2) {
				        	return o1.compareTo(o2); }};
		
		System.out.println("");
		// Both input properties go into the same query.
		dsg.getPropertiesWithValues().add(dsg.new PropertyWithValue(NS+"requestedlongitude", dLong, op));
		dsg.getPropertiesWithValues().add(dsg.new PropertyWithValue(NS+"requestedlatitude", dLat, op));		
		
		
	    OntModel om = wrapper.queryData(dsg);
	    
	    System.out.println(om.toString());
		            		
	}catch(Exception e){
		
		System.err.println(e);
		
	}	
	
}

/**
 * Same shape as testSecond but with its own config file and temp_c as the second output property.
 */
public static void testThirth()
{
	
	try{	
		SimpleHttpWrapper wrapper = new SimpleHttpWrapper();		
		
		
		
		wrapper.initialize("Resources/WetherExample2/config.properties");
		DataSourceQuery dsg = new DataSourceQuery();
		dsg.getPropertyNames().add(NS+"name");
		dsg.getPropertyNames().add(NS+"temp_c");
		
		
		
		// oke. Now for effectively add a property
		// first the value
		Datatype dLong = new StringDatatype("40");
		Datatype dLat = new StringDatatype("40");
		Comparator<Datatype> op = new Comparator<Datatype>() {
				        public int compare(Datatype o1, Datatype o2) {
				        	return o1.compareTo(o2); }};
		
		System.out.println("");
		dsg.getPropertiesWithValues().add(dsg.new PropertyWithValue(NS+"requestedlongitude", dLong, op));
		dsg.getPropertiesWithValues().add(dsg.new PropertyWithValue(NS+"requestedlatitude", dLat, op));		
		
		
	    OntModel om = wrapper.queryData(dsg);
	    
	    System.out.println(om.toString());
		            		
	}catch(Exception e){
		
		System.err.println(e);
		
	}	
	
}
/**
 * Asks for five output properties, with a single name as the input value.
 */
public static void testFourth()
{
	
	try{	
		SimpleHttpWrapper wrapper = new SimpleHttpWrapper();		
		
		
		
		wrapper.initialize("Resources/Facebook/config.properties");
		DataSourceQuery dsg = new DataSourceQuery();
		dsg.getPropertyNames().add(NS+"name");
		dsg.getPropertyNames().add(NS+"ort");
		dsg.getPropertyNames().add(NS+"coverSource");
		dsg.getPropertyNames().add(NS+"link");
		dsg.getPropertyNames().add(NS+"hasCover");
		
		
		// oke. Now for effectively add a property
		// first the value
		Datatype requestedName = new StringDatatype("cocacola");
		Comparator<Datatype> op = new Comparator<Datatype>() {
				        public int compare(Datatype o1, Datatype o2) {
				        	return o1.compareTo(o2); }};
		
		System.out.println("");
		dsg.getPropertiesWithValues().add(dsg.new PropertyWithValue(NS+"requestedName", requestedName, op));
		
		
	    OntModel om = wrapper.queryData(dsg);
	    
	    System.out.println(om.toString());
		            		
	}catch(Exception e){
		
		System.err.println(e);
		
	}	
	
}
/**
 * Only testFourth runs; the other tests execute only if they are called here.
 */
public static void main(String[] args) {
	
	testFourth();
	
	
	
} 

}
