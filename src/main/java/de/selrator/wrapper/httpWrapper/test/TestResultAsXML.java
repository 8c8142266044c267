/*
 * JUnit 4 tests that drive SimpleHttpWrapper end to end. Each wrapper is initialized from a
 * properties file under Resources and is sometimes checked with validateConfiguration. It is then
 * given a DataSourceQuery that lists the wanted property names plus input property/value pairs,
 * and the OntModel it returns is inspected. init rebuilds the shared wrapper and NS prefix before
 * every test, so the tests do not depend on one another's order. Expected values are fixed
 * strings, so results depend on what the configured source returns.
 */
package de.selrator.wrapper.httpWrapper.test;

import de.selrator.mediator.DataSourceQuery;
import de.selrator.ontology.DatatypePropertyStatement;
import de.selrator.ontology.OntModel;
import de.selrator.ontology.datatypes.Datatype;
import de.selrator.ontology.datatypes.StringDatatype;
import de.selrator.wrapper.ValidationReport;
import de.selrator.wrapper.httpWrapper.SimpleHttpWrapper;

import java.util.Comparator;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestResultAsXML {
	
	/**
	 * Wrapper used by test1 through test4. test5 and test6 declare local wrappers of their own
	 * that shadow this field.
	 */
	private SimpleHttpWrapper wrapper = null;
	/**
	 * Prefix joined to every property name in queries and lookups. It stays empty until init runs.
	 */
	private String NS = "";
	
	/**
	 * Runs before each test. Any failure while loading the config fails the test at once, so no
	 * test runs with a half-set-up wrapper.
	 */
	@Before
	public void init() {
		try {
			wrapper = new SimpleHttpWrapper();
			wrapper.initialize("Resources/BankInformation/config.properties");
			NS = "http://fma.biba.uni-bremen.de.Personen.owl#";
		} catch (Exception e) {
			Assert.fail(e.toString());
		}
	}
	
	/**
	 * Checks validation three ways: two configs must be consistent, and the WrongConfig config
	 * must either be reported inconsistent or throw while loading.
	 */
	@Test
	public void test0() {
		try {
			SimpleHttpWrapper weatherWrapper = new SimpleHttpWrapper();
			weatherWrapper.initialize("Resources/WetherExample/config.properties");
			ValidationReport report = weatherWrapper.validateConfiguration();
			if(!report.isConsistent())
				Assert.fail(report.getErrorMessage());
			
			report = wrapper.validateConfiguration();
			if(!report.isConsistent())
				Assert.fail(report.getErrorMessage());
			
			// The inner try lets initialize or validateConfiguration throw for the bad config
			// without failing the test.
			try {
				SimpleHttpWrapper wrongConfigWrapper = new SimpleHttpWrapper();
				wrongConfigWrapper.initialize("Resources/WrongConfig/config.properties");
				report = wrongConfigWrapper.validateConfiguration();
				// Assert.fail throws AssertionError, which is an Error rather than an Exception,
				// so the catch below does not swallow a wrongly consistent report.
				if(report.isConsistent())
					Assert.fail(report.getErrorMessage());
			}
			catch(Exception exc){
				//do nothing since this is expected
			}
			
		} catch (Exception e) {
			Assert.fail(e.toString());
		}
	}
	
	/**
	 * Requests only name, with requestedBLZ bound to one input value, and expects exactly one
	 * individual carrying exactly one name.
	 */
	@Test
	public void test1() {
		DataSourceQuery dsg = new DataSourceQuery();
		dsg.getPropertyNames().add(NS + "name");
		Datatype requestedBLZ = new StringDatatype("25152375");
		// Comparator handed over with the input value; it delegates to Datatype.compareTo, so the
		// value's natural ordering is used.
		Comparator<Datatype> op = new Comparator<Datatype>() {
		    @Override
		    public int compare(Datatype o1, Datatype o2) {
		        return o1.compareTo(o2);
		    }
		};
		System.out.println("");
		// PropertyWithValue is an inner class, so it is created through the dsg instance with
		// dsg.new and belongs to that query.
		dsg.getPropertiesWithValues().add(dsg.new PropertyWithValue(NS +"requestedBLZ",requestedBLZ, op));
		OntModel om = wrapper.queryData(dsg);
		System.out.println(om.toString());
		
		// overall number of elements
		int numberOfIndis = (int) om.getIndividualCounter();
		// The int count is widened to long, so assertEquals(long, long) compares it with 1.
		Assert.assertEquals(1l, numberOfIndis);

		// access values of finest distinguished values
		List<DatatypePropertyStatement> dat;
		// Statements are keyed by the full property name, so the key needs the same NS prefix that
		// the query used.
		dat = om.getAbox().dtProperties.get(NS + "name");
		int amount = 0;
		// The loop checks each value and also counts them. The later assertion on amount catches
		// zero or several statements, which the per-value check alone would let through.
		for (DatatypePropertyStatement dt : dat) {

			String value = dt.object.toString();

			Assert.assertEquals("Kreissparkasse Fallingbostel in Walsrode", value );

			amount++;
		}
		Assert.assertEquals(1l,amount);
	}
	
	/**
	 * Same query as test1, but reads id, expecting one value equal to the input followed by _0.
	 */
	@Test
	public void test2() {
		DataSourceQuery dsg = new DataSourceQuery();
		dsg.getPropertyNames().add(NS + "name");
		Datatype requestedBLZ = new StringDatatype("25152375");
		Comparator<Datatype> op = new Comparator<Datatype>() {
		    @Override
		    public int compare(Datatype o1, Datatype o2) {
		        return o1.compareTo(o2);
		    }
		};
		System.out.println("");
		dsg.getPropertiesWithValues().add(dsg.new PropertyWithValue(NS +"requestedBLZ",requestedBLZ, op));
		OntModel om = wrapper.queryData(dsg);
		
		// overall number of elements
		int numberOfIndis = (int) om.getIndividualCounter();
		Assert.assertEquals(1l, numberOfIndis);

		// access values of finest distinguished values
		List<DatatypePropertyStatement> dat;
		// id is not among the requested names, so this relies on the wrapper returning it anyway.
		dat = om.getAbox().dtProperties.get(NS + "id");
		int amount = 0;
		for (DatatypePropertyStatement dt : dat) {

			String value = dt.object.toString();

			Assert.assertEquals("25152375_0", value );

			amount++;
		}
		Assert.assertEquals(1l,amount);
	}
	
	/**
	 * Requests two properties in one query and checks that each has exactly one statement with its
	 * expected value.
	 */
	@Test
	public void test3() {
		DataSourceQuery dsg = new DataSourceQuery();
		dsg.getPropertyNames().add(NS + "ort");
		dsg.getPropertyNames().add(NS + "name");
		Datatype requestedBLZ = new StringDatatype("25152375");
		Comparator<Datatype> op = new Comparator<Datatype>() {
		    @Override
		    public int compare(Datatype o1, Datatype o2) {
		        return o1.compareTo(o2);
		    }
		};
		System.out.println("");
		dsg.getPropertiesWithValues().add(dsg.new PropertyWithValue(NS +"requestedBLZ",requestedBLZ, op));
		OntModel om = wrapper.queryData(dsg);
		
		// overall number of elements
		int numberOfIndis = (int) om.getIndividualCounter();
		Assert.assertEquals(1l, numberOfIndis);

		// access values of finest distinguished values
		List<DatatypePropertyStatement> dat;
		dat = om.getAbox().dtProperties.get(NS + "ort");
		int amount = 0;
		for (DatatypePropertyStatement dt : dat) {

			String value = dt.object.toString();

			Assert.assertEquals("Walsrode", value );

			amount++;
		}
		Assert.assertEquals(1l,amount);
		
		// The counter is reset so the second property's count is checked on its own.
		amount = 0;
		dat = om.getAbox().dtProperties.get(NS + "name");
		for (DatatypePropertyStatement dt : dat) {

			String value = dt.object.toString();

			Assert.assertEquals("Kreissparkasse Fallingbostel in Walsrode", value );

			amount++;
		}
		Assert.assertEquals(1l,amount);
	}
	
	/**
	 * Same query as test3, but the name check is negated: it only asserts that the value differs
	 * from one near-miss string.
	 */
	@Test
	public void test4() {
		DataSourceQuery dsg = new DataSourceQuery();
		dsg.getPropertyNames().add(NS + "ort");
		dsg.getPropertyNames().add(NS + "name");
		Datatype requestedBLZ = new StringDatatype("25152375");
		Comparator<Datatype> op = new Comparator<Datatype>() {
		    @Override
		    public int compare(Datatype o1, Datatype o2) {
		        return o1.compareTo(o2);
		    }
		};
		System.out.println("");
		dsg.getPropertiesWithValues().add(dsg.new PropertyWithValue(NS +"requestedBLZ",requestedBLZ, op));
		OntModel om = wrapper.queryData(dsg);
		
		// overall number of elements
		int numberOfIndis = (int) om.getIndividualCounter();
		Assert.assertEquals(1l, numberOfIndis);

		// access values of finest distinguished values
		List<DatatypePropertyStatement> dat;
		dat = om.getAbox().dtProperties.get(NS + "ort");
		int amount = 0;
		for (DatatypePropertyStatement dt : dat) {

			String value = dt.object.toString();

			Assert.assertEquals("Walsrode", value );

			amount++;
		}
		Assert.assertEquals(1l,amount);
		
		amount = 0;
		dat = om.getAbox().dtProperties.get(NS + "name");
		
		for (DatatypePropertyStatement dt : dat) {

			String value = dt.object.toString();

			boolean isOtherName = value.equals("Kreissparkasse Fallingbostel in Walsrode2");

			// Any other name passes here, so for name only the count of one constrains the result.
			Assert.assertEquals(false, isOtherName );

			amount++;
		}
		Assert.assertEquals(1l,amount);
	}
	
	/**
	 * Uses a second config with two inputs, requestedlongitude and requestedlatitude, and prints
	 * the model without asserting on its content.
	 */
	@Test
	public void test5() {
		// Exceptions are printed to standard error and not rethrown, so only a failing assertTrue,
		// which raises an AssertionError, fails this test.
		try {
			SimpleHttpWrapper wrapper = new SimpleHttpWrapper();
			wrapper.initialize("Resources/WetherExample/config.properties");
			Assert.assertTrue(wrapper.validateConfiguration().isConsistent());

			DataSourceQuery dsg = new DataSourceQuery();
			dsg.getPropertyNames().add(NS + "name");
			dsg.getPropertyNames().add(NS + "sigHeight");
			
			Datatype dLong = new StringDatatype("40");
			Datatype dLat = new StringDatatype("40");
			Comparator<Datatype> op = new Comparator<Datatype>() {
				@Override
				public int compare(Datatype o1, Datatype o2) {
					return o1.compareTo(o2);
				}
			};
			System.out.println("");
			dsg.getPropertiesWithValues().add(dsg.new PropertyWithValue(NS +"requestedlongitude",dLong, op));
			dsg.getPropertiesWithValues().add(dsg.new PropertyWithValue(NS +"requestedlatitude",dLat, op));

			OntModel om = wrapper.queryData(dsg);

			System.out.println(om.toString());
		} catch (Exception e) {
			System.err.println(e);
		}
	}
	
	/**
	 * Like test5 with another config and three requested properties, except that an exception here
	 * fails the test after being printed.
	 */
	@Test
	public void test6() {
		try {
			SimpleHttpWrapper wrapper = new SimpleHttpWrapper();
			wrapper.initialize("Resources/WetherExample2/config.properties");
			Assert.assertTrue(wrapper.validateConfiguration().isConsistent());

			DataSourceQuery dsg = new DataSourceQuery();
			dsg.getPropertyNames().add(NS + "longitude");
			dsg.getPropertyNames().add(NS + "latitude");
			dsg.getPropertyNames().add(NS + "temp_c");
			
			Datatype dLong = new StringDatatype("40");
			Datatype dLat = new StringDatatype("40");
			Comparator<Datatype> op = new Comparator<Datatype>() {
				@Override
				public int compare(Datatype o1, Datatype o2) {
					return o1.compareTo(o2);
				}
			};
			System.out.println("");
			dsg.getPropertiesWithValues().add(dsg.new PropertyWithValue(NS +"requestedlongitude",dLong, op));
			dsg.getPropertiesWithValues().add(dsg.new PropertyWithValue(NS +"requestedlatitude",dLat, op));

			OntModel om = wrapper.queryData(dsg);

			System.out.println(om.toString());
		} catch (Exception e) {
			System.err.println(e);
			Assert.fail(e.toString());
		}
	}
}
