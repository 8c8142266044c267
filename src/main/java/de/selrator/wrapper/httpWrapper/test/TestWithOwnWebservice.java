/*
 * Runs JUnit tests of SimpleHttpWrapper against a JAX-WS web service published locally on port
 * 8050. Before each test the service is published and a new wrapper is configured from a
 * properties file, and after each test the endpoint is stopped, so each test gets its own service
 * and wrapper instance. Most tests build a DataSourceQuery from property URIs in one namespace,
 * sometimes with input values, and pass it to queryData. They then check the datatype statements
 * in the returned OntModel for each property, comparing values with plain spaces removed. One test
 * posts a hand-written SOAP request straight to the service, and another checks how many files
 * remain in the wrapper's cache folder before and after clearCache.
 */
package de.selrator.wrapper.httpWrapper.test;

import de.selrator.mediator.DataSourceQuery;
import de.selrator.ontology.DatatypePropertyStatement;
import de.selrator.ontology.OntModel;
import de.selrator.ontology.datatypes.Datatype;
import de.selrator.ontology.datatypes.StringDatatype;
import de.selrator.wrapper.httpWrapper.SimpleHttpWrapper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Comparator;
import java.util.List;

import javax.xml.ws.Endpoint;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestWithOwnWebservice {
	/**
	 * Both fields stay null until init runs, and JUnit creates a new test instance per test
	 * method, so no wrapper or endpoint carries over from one test to the next.
	 */
	private SimpleHttpWrapper wrapper = null;
	private Endpoint endpoint = null;

	@Before
	public void init() {
		try {
			// Starten des Webservices
			endpoint = Endpoint.publish(
					"http://localhost:8050/services/TestWebServices",
					new MyWebService());
			// initialisieren des Wrappers
			wrapper = new SimpleHttpWrapper();
			wrapper.initialize("Resources/EigenerWebService/config.properties"); // hier wird der
												// HttpWrapper
												// konfiguriert
		} catch (Exception e) {
			// Any exception during setup, including a port that is still in use, becomes a test
			// failure with the exception text as its message instead of an error in the tests that
			// follow.
			Assert.fail(e.toString());
		}
	}
	
	@Test
	public void test_ClearCache(){
		// The query requests only the name property and has no input values, so the wrapper gets
		// no request parameters from it.
		DataSourceQuery dsg = new DataSourceQuery();
		String NS = "http://fma.biba.uni-bremen.de.Personen.owl#";
		dsg.getPropertyNames().add(NS + "name");
		OntModel ont = this.wrapper.queryData(dsg);
		System.out.println(ont.toString());
		int amount = 0;
		// The statements are grouped in a map keyed by the full property URI, so the lookup key
		// must be built with the same namespace string that was added to the query.
		List<DatatypePropertyStatement> dat = ont.getAbox().dtProperties.get(NS + "name");
		for (DatatypePropertyStatement dt : dat)
		{
			String value = dt.object.toString();
			// replace(" ", "") removes only ordinary space characters. For example, "Hel lo "
			// becomes "Hello", but tabs or line breaks would remain and make the comparison fail.
			value = value.replace(" ", "");			
			Assert.assertEquals("Hello", value);
			amount++;
		}		
//cache
		File cacheFolder = new File(this.wrapper.getWorkingDirectory() + this.wrapper.getSeparatorForDirectory() + this.wrapper.getNAMEOFCACHE()+this.wrapper.getSeparatorForDirectory());
		// The cache directory has to exist at this point, otherwise listFiles() returns null and
		// this line throws. The expected count of 3 is what initialize writes into the cache:
		// info.xml, the WSDL and its schema.
		int numberOfFiles = cacheFolder.listFiles().length;
		Assert.assertEquals(numberOfFiles, 3);
		
		// After clearCache, exactly one file is expected to remain in the same folder. The File
		// object is reused, and listFiles reads the directory again on each call.
		this.wrapper.clearCache();
		numberOfFiles = cacheFolder.listFiles().length;
		Assert.assertEquals(numberOfFiles,1);
		
	}
	
	
	
	
	@Test
	public void test2() {
		DataSourceQuery dsg = new DataSourceQuery();
		String NS = "http://fma.biba.uni-bremen.de.Personen.owl#";
		dsg.getPropertyNames().add(NS + "name");
		OntModel ont = this.wrapper.queryData(dsg);
		System.out.println(ont.toString());
		int amount = 0;
		List<DatatypePropertyStatement> dat = ont.getAbox().dtProperties.get(NS + "name");
		for (DatatypePropertyStatement dt : dat)
		{
			String value = dt.object.toString();
			value = value.replace(" ", "");
					
			Assert.assertEquals("Hello", value);
			
			amount++;
		}
		// The counter checks that exactly one statement was returned. A list with two matching
		// "Hello" values would pass the loop but fail here.
		Assert.assertEquals(1, amount);		
	}
	@Test
	public void test3() {
		DataSourceQuery dsg = new DataSourceQuery();
		String NS = "http://fma.biba.uni-bremen.de.Personen.owl#";
		dsg.getPropertyNames().add(NS + "strasse");
		OntModel ont = this.wrapper.queryData(dsg);
		int amount = 0;
		// If the model has no entry for this property, get returns null and the loop throws, so
		// the test fails with an error rather than an assertion message.
		List<DatatypePropertyStatement> dat = ont.getAbox().dtProperties.get(NS + "strasse");
		for (DatatypePropertyStatement dt : dat)
		{
			String value = dt.object.toString();
			value = value.replace(" ", "");
					
			Assert.assertEquals("Musterstr.1", value);
			
			amount++;
		}
		Assert.assertEquals(1, amount);		
	}
	@Test
	public void test3_1() {
		DataSourceQuery dsg = new DataSourceQuery();
		String NS = "http://fma.biba.uni-bremen.de.Personen.owl#";
		dsg.getPropertyNames().add(NS + "nachname");
		OntModel ont = this.wrapper.queryData(dsg);
		int amount = 0;
		List<DatatypePropertyStatement> dat = ont.getAbox().dtProperties.get(NS + "nachname");
		for (DatatypePropertyStatement dt : dat)
		{
			String value = dt.object.toString();
			value = value.replace(" ", "");
			Assert.assertEquals("Mustermann", value);			
			amount++;
		}
		Assert.assertEquals(1, amount);		
	}
	@Test
	public void test3_2() {
		DataSourceQuery dsg = new DataSourceQuery();
		String NS = "http://fma.biba.uni-bremen.de.Personen.owl#";
		dsg.getPropertyNames().add(NS + "vorname");
		OntModel ont = this.wrapper.queryData(dsg);
		int amount = 0;
		List<DatatypePropertyStatement> dat = ont.getAbox().dtProperties.get(NS + "vorname");
		for (DatatypePropertyStatement dt : dat)
		{
			String value = dt.object.toString();
			value = value.replace(" ", "");
			Assert.assertEquals("Max", value);			
			amount++;
		}
		Assert.assertEquals(1, amount);		
	}
	@Test
	public void test3_3() {
		DataSourceQuery dsg = new DataSourceQuery();
		String NS = "http://fma.biba.uni-bremen.de.Personen.owl#";
		// The value is compared as the text of its toString form, so the numeric value 10 must
		// print as "10" with nothing but spaces around it.
		dsg.getPropertyNames().add(NS + "alter");
		OntModel ont = this.wrapper.queryData(dsg);
		int amount = 0;
		List<DatatypePropertyStatement> dat = ont.getAbox().dtProperties.get(NS + "alter");
		for (DatatypePropertyStatement dt : dat)
		{
			String value = dt.object.toString();
			value = value.replace(" ", "");			
			Assert.assertEquals("10", value);			
			amount++;
		}
		Assert.assertEquals(1, amount);		
	}
	@Test
	public void test3_5() {
		DataSourceQuery dsg = new DataSourceQuery();
		String NS = "http://fma.biba.uni-bremen.de.Personen.owl#";
		dsg.getPropertyNames().add(NS + "nachname");
		dsg.getPropertyNames().add(NS + "vorname");
		dsg.getPropertyNames().add(NS + "alter");
		// All three properties are fetched in one query. The counter adds up the statements across
		// all three lists, so the final check requires three in total.
		OntModel ont = this.wrapper.queryData(dsg);
		System.out.println(ont.toString());
		int amount = 0;
		List<DatatypePropertyStatement> dat = ont.getAbox().dtProperties.get(NS + "nachname");
		for (DatatypePropertyStatement dt : dat)
		{
			String value = dt.object.toString();
			value = value.replace(" ", "");			
			Assert.assertEquals("Mustermann", value);			
			amount++;
		}
		dat = ont.getAbox().dtProperties.get(NS + "vorname");
		for (DatatypePropertyStatement dt : dat)
		{
			String value = dt.object.toString();
			value = value.replace(" ", "");
			Assert.assertEquals("Max", value);			
			amount++;
		}
		dat = ont.getAbox().dtProperties.get(NS + "alter");
		for (DatatypePropertyStatement dt : dat)
		{
			String value = dt.object.toString();
			value = value.replace(" ", "");
			Assert.assertEquals("10", value);			
			amount++;
		}
		Assert.assertEquals(3, amount);		
	}
	@Test
	public void tes4() {
		DataSourceQuery dsg = new DataSourceQuery();
		String NS = "http://fma.biba.uni-bremen.de.Personen.owl#";
		// The requested output property name2 depends on an input value that is passed separately
		// through getPropertiesWithValues.
		dsg.getPropertyNames().add(NS + "name2");
		int amount = 0;
		Datatype echoName = new StringDatatype("Max");
		// The comparator only delegates to Datatype.compareTo. It is stored with the input value
		// in PropertyWithValue.
		Comparator<Datatype> op = new Comparator<Datatype>() {
			@Override
			public int compare(Datatype o1, Datatype o2) {
				return o1.compareTo(o2);
			}
		};		System.out.println("");
		// PropertyWithValue is an inner class of DataSourceQuery, so it is created through the dsg
		// instance with dsg.new.
		dsg.getPropertiesWithValues().add(dsg.new PropertyWithValue(NS + "echoName", echoName,
				op));	
		OntModel ont = this.wrapper.queryData(dsg);
		List<DatatypePropertyStatement> dat = ont.getAbox().dtProperties.get(NS + "name2");
		for(DatatypePropertyStatement dt: dat){
			String value = dt.object.toString();
			value = value.replace(" ", "");
			System.out.println(value);
			// The expected result contains the input "Max" that was given for echoName, so the
			// returned value depends on the input reaching the service.
			Assert.assertEquals("HelloMax!", value);
			amount ++;
		}
	Assert.assertEquals(1,amount);		
	}
	
	@Test
	public void test1() {
		// Unlike the other tests, this one bypasses the wrapper and talks to the endpoint directly
		// with Apache HttpClient.
		DefaultHttpClient httpclient= new DefaultHttpClient();
		// The SOAP body holds an empty helloSingle element in the namespace derived from the test
		// package, which is the operation this request calls.
		String s = " <S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\"> "+" <S:Body> "+
				" <ns2:helloSingle xmlns:ns2=\"http://test.httpWrapper.wrapper.selrator.de/\"/>"+
				"</S:Body></S:Envelope>";
System.out.println(s);
		HttpPost post= new HttpPost("http://localhost:8050/services/TestWebServices");
        try {
			post.setEntity(new StringEntity(s));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
        post.setHeader("Accept", "text/xml, multipart/related");
        post.setHeader("Content-Type", "text/xml; charset=utf-8");
        // The SOAPAction header names the operation being called, alongside the XML body.
        post.setHeader("SOAPAction","http://test.httpWrapper.wrapper.selrator.de/TestWebServices/helloSingleRequest");
        try {
       	 // Neither the status code nor the body is asserted. The test only prints each response
       	 // line, and an IOException is printed rather than rethrown, so it passes unless an
       	 // unchecked exception escapes.
       	 HttpResponse response = httpclient.execute(post);
	            BufferedReader rd = new BufferedReader
	              (new InputStreamReader(response.getEntity().getContent()));
	 
	            String line = "";
	            while ((line = rd.readLine()) != null) 
	            {
	                    System.out.println(line);
	            }
			} catch (IOException e) {
				e.printStackTrace();
			}   
	}
	
	
	@Test
	public void test4() {
		DataSourceQuery dsg = new DataSourceQuery();
		String NS = "http://fma.biba.uni-bremen.de.Personen.owl#";
		dsg.getPropertyNames().add(NS + "spezial");
		dsg.getPropertyNames().add(NS + "vorname");
		OntModel ont = this.wrapper.queryData(dsg);
		System.out.println(ont.toString());
		int amount = 0;
		// spezial and vorname are requested together, and each list is expected to contain exactly
		// one statement, for a total of two.
		List<DatatypePropertyStatement> dat = ont.getAbox().dtProperties.get(NS + "spezial");
		for (DatatypePropertyStatement dt : dat)
		{
			String value = dt.object.toString();
			value = value.replace(" ", "");			
			Assert.assertEquals("yesM", value);			
			amount++;
		}
		List<DatatypePropertyStatement> dat2 = ont.getAbox().dtProperties.get(NS + "vorname");
		for (DatatypePropertyStatement dt : dat2)
		{
			String value = dt.object.toString();
			value = value.replace(" ", "");
			Assert.assertEquals("Max", value);			
			amount++;
		}
		Assert.assertEquals(2, amount);		
	}
	@Test
	public void test4_3() {
		DataSourceQuery dsg = new DataSourceQuery();
		String NS = "http://fma.biba.uni-bremen.de.Personen.owl#";
		dsg.getPropertyNames().add(NS + "spezial2");
		dsg.getPropertyNames().add(NS + "vornamen");
		OntModel ont = this.wrapper.queryData(dsg);
		System.out.println(ont.toString());
		int amount = 0;
		List<DatatypePropertyStatement> dat = ont.getAbox().dtProperties.get(NS + "spezial2");
		for (DatatypePropertyStatement dt : dat)
		{
			String value = dt.object.toString();
			value = value.replace(" ", "");
			// The counter also serves as a position index that runs across both lists. The
			// spezial2 values are expected at positions 0 and 1 ("yesN" and then "yesM"), and the
			// vornamen values at positions 2 and 3 ("Na" and then "Max").
			if(amount==0)
				Assert.assertEquals("yesN", value);	
			
			if(amount==1)
				Assert.assertEquals("yesM", value);	
			
			amount++;
		}
		List<DatatypePropertyStatement> dat2 = ont.getAbox().dtProperties.get(NS + "vornamen");
		for (DatatypePropertyStatement dt : dat2)
		{
			String value = dt.object.toString();
			value = value.replace(" ", "");
			
			// These position checks only match if spezial2 returned exactly two statements. With
			// three, the first vornamen value would be at position 3 and would be compared to
			// "Max".
			if(amount==2)
				Assert.assertEquals("Na", value);	
			
			if(amount==3)
				Assert.assertEquals("Max", value);	
			amount++;
		}
		Assert.assertEquals(4, amount);		
	}
	
	
	
	@Test
	public void test5() {
		DataSourceQuery dsg = new DataSourceQuery();
		String NS = "http://fma.biba.uni-bremen.de.Personen.owl#";
		dsg.getPropertyNames().add(NS + "vornamenl");
		OntModel ont = this.wrapper.queryData(dsg);
		System.out.println(ont.toString());
		int amount = 0;
		List<DatatypePropertyStatement> dat2 = ont.getAbox().dtProperties.get(NS + "vornamenl");
		for (DatatypePropertyStatement dt : dat2)
		{
			String value = dt.object.toString();
			value = value.replace(" ", "");
			// The three values are checked in list order, Na, Erika and then Max, so the test also
			// depends on the order of the statements in the returned list.
			if(amount==0)
				Assert.assertEquals("Na", value);				
			if(amount==1)
				Assert.assertEquals("Erika", value);	
			if(amount==2)
				Assert.assertEquals("Max", value);	
			amount++;
		}
		Assert.assertEquals(3, amount);		
	}
	
	@Test
	public void test5_1() {
		DataSourceQuery dsg = new DataSourceQuery();
		String NS = "http://fma.biba.uni-bremen.de.Personen.owl#";
		dsg.getPropertyNames().add(NS + "vornamenl2");
		dsg.getPropertyNames().add(NS + "alter2");
		OntModel ont = this.wrapper.queryData(dsg);
		System.out.println(ont.toString());
		int amount = 0;
		List<DatatypePropertyStatement> dat2 = ont.getAbox().dtProperties.get(NS + "vornamenl2");
		for (DatatypePropertyStatement dt : dat2)
		{
			String value = dt.object.toString();
			value = value.replace(" ", "");
			if(amount==0)
				Assert.assertEquals("Test1", value);	
			amount++;
		}
		List<DatatypePropertyStatement> dat3 = ont.getAbox().dtProperties.get(NS + "alter2");
		for (DatatypePropertyStatement dt : dat3)
		{
			String value = dt.object.toString();
			value = value.replace(" ", "");
			// The counter is 1 here only if vornamenl2 returned exactly one statement. The age is
			// expected as the text of a negative number, including its minus sign.
			if(amount==1)
				Assert.assertEquals("-100000000", value);	
			amount++;
		}
		Assert.assertEquals(2, amount);		
	}
	
	@Test
	public void test5_2() {
		DataSourceQuery dsg = new DataSourceQuery();
		String NS = "http://fma.biba.uni-bremen.de.Personen.owl#";
		dsg.getPropertyNames().add(NS + "vornamen3");
		dsg.getPropertyNames().add(NS + "alter3");
		OntModel ont = this.wrapper.queryData(dsg);
		System.out.println(ont.toString());
		int amount = 0;
		List<DatatypePropertyStatement> dat2 = ont.getAbox().dtProperties.get(NS + "vornamen3");
		for (DatatypePropertyStatement dt : dat2)
		{
			String value = dt.object.toString();
			value = value.replace(" ", "");
			// vornamen3 is expected to hold five values in the order Test1 to Test4 followed by
			// Test0, so positions 0 to 4 are taken by this list.
			if(amount==0)
				Assert.assertEquals("Test1", value);
			if(amount==1)
				Assert.assertEquals("Test2", value);	
			if(amount==2)
				Assert.assertEquals("Test3", value);
			if(amount==3)
				Assert.assertEquals("Test4", value);
			if(amount==4)
				Assert.assertEquals("Test0", value);
			amount++;
		}
		List<DatatypePropertyStatement> dat3 = ont.getAbox().dtProperties.get(NS + "alter3");
		for (DatatypePropertyStatement dt : dat3)
		{
			String value = dt.object.toString();
			value = value.replace(" ", "");
			// alter3 continues at position 5. Its values follow the same pattern as the names:
			// 100000001 to 100000004 and then 100000000 last, ten statements in all.
			if(amount==5)
				Assert.assertEquals("100000001", value);
			if(amount==6)
				Assert.assertEquals("100000002", value);	
			if(amount==7)
				Assert.assertEquals("100000003", value);
			if(amount==8)
				Assert.assertEquals("100000004", value);
			if(amount==9)
				Assert.assertEquals("100000000", value);
			amount++;
		}
		Assert.assertEquals(10, amount);		
	}
	@Test
	public void test6() {
		DataSourceQuery dsg = new DataSourceQuery();
		String NS = "http://fma.biba.uni-bremen.de.Personen.owl#";
		dsg.getPropertyNames().add(NS + "konka");
		int amount = 0;
		Datatype requestalter2 = new StringDatatype("Max");
		Comparator<Datatype> op = new Comparator<Datatype>() {
			@Override
			public int compare(Datatype o1, Datatype o2) {
				return o1.compareTo(o2);
			}
		};		System.out.println("");
		// Two input properties are set, each with its own comparator. The result is built from
		// both inputs.
		dsg.getPropertiesWithValues().add(dsg.new PropertyWithValue(NS + "requestalter2", requestalter2,
				op));	
		Datatype requestalter3 = new StringDatatype("Na");
		Comparator<Datatype> op2 = new Comparator<Datatype>() {
			@Override
			public int compare(Datatype o1, Datatype o2) {
				return o1.compareTo(o2);
			}
		};		System.out.println("");
		dsg.getPropertiesWithValues().add(dsg.new PropertyWithValue(NS + "requestalter3", requestalter3,
				op2));		
		OntModel ont = this.wrapper.queryData(dsg);
		System.out.println(ont.toString());
		List<DatatypePropertyStatement> dat = ont.getAbox().dtProperties.get(NS + "konka");
		for (DatatypePropertyStatement dt : dat)
		{
			String value = dt.object.toString();
			value = value.replace(" ", "");
			if(amount==0)
				Assert.assertEquals("MaxNa", value);	
			amount++;
		}
		Assert.assertEquals(1, amount);
	
	}
	
	
	@After
	public void closeWebService() {
		// The endpoint is stopped after each test so the next @Before can publish again on port
		// 8050. If init failed before publishing, endpoint is null and there is nothing to stop.
		if (endpoint != null)
			endpoint.stop();
	}

}
