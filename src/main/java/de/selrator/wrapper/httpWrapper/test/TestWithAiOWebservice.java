/*
 * JUnit 4 tests that query a SimpleHttpWrapper loaded from the AiO config and check a single id
 * value in the returned OntModel. init rebuilds the wrapper before each test. Each test then
 * builds a DataSourceQuery that requests id and binds one or two input pairs, calls queryData, and
 * expects exactly one id statement.
 */
package de.selrator.wrapper.httpWrapper.test;

import de.selrator.mediator.DataSourceQuery;
import de.selrator.ontology.DatatypePropertyStatement;
import de.selrator.ontology.OntModel;
import de.selrator.ontology.datatypes.Datatype;
import de.selrator.ontology.datatypes.StringDatatype;
import de.selrator.wrapper.httpWrapper.SimpleHttpWrapper;

import java.util.Comparator;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestWithAiOWebservice {
	
	/**
	 * Replaced with a fresh instance by init before every test method.
	 */
	private SimpleHttpWrapper wrapper = null;
	
	@Before
	public void init() {
		try {
			wrapper = new SimpleHttpWrapper();
			wrapper.initialize("Resources/AiO/config.properties");
		} catch (Exception e) {
			Assert.fail(e.toString());
		}
	}
	
	@Test
	public void test2() {
		DataSourceQuery dsg = new DataSourceQuery();
		// Prefix local to each test. The requested name, the input names and the lookup key below
		// must all share it.
		String NS = "http://CyProS.de#";
		dsg.getPropertyNames().add(NS + "id");
		Datatype spezial2 = new StringDatatype("tester@sap");
		Comparator<Datatype> op = new Comparator<Datatype>() {
			@Override
			public int compare(Datatype o1, Datatype o2) {
				return o1.compareTo(o2);
			}
		};
		System.out.println("");
		dsg.getPropertiesWithValues().add(dsg.new PropertyWithValue(NS +"spezial2",spezial2, op));
		OntModel ont = wrapper.queryData(dsg);
		System.out.println(ont.toString());
		
		// access values of finest distinguished values
		List<DatatypePropertyStatement> dat;
		dat = ont.getAbox().dtProperties.get(NS + "id");
		int amount = 0;
		for (DatatypePropertyStatement dt : dat) {

			String value = dt.object.toString();

			// All spaces are stripped from the returned value, so spaces anywhere inside or around
			// it do not fail the comparison.
			value = value.replace(" ","");


			Assert.assertEquals("7666ba8a-f915-46af-9e09-2ca6f8ceca56", value );

			amount++;
		}
		// Confirms that exactly one id statement came back, not only that every statement found
		// matched.
		Assert.assertEquals(1l,amount);
	}
	
	/**
	 * Adds a second input pair, getTransportID, with its own comparator, yet expects the same id
	 * as test2.
	 */
	@Test
	public void test3() {
		DataSourceQuery dsg = new DataSourceQuery();
		String NS = "http://CyProS.de#";
		dsg.getPropertyNames().add(NS + "id");
		Datatype spezial3 = new StringDatatype("tester@sap");
		Comparator<Datatype> op = new Comparator<Datatype>() {
			@Override
			public int compare(Datatype o1, Datatype o2) {
				return o1.compareTo(o2);
			}
		};
		Datatype id = new StringDatatype("a213abef-9bd2-4403-9be0-88c22569e43a");
		Comparator<Datatype> op2 = new Comparator<Datatype>() {
			@Override
			public int compare(Datatype o1, Datatype o2) {
				return o1.compareTo(o2);
			}
		};
		System.out.println("");
		dsg.getPropertiesWithValues().add(dsg.new PropertyWithValue(NS +"spezial3",spezial3, op));
		// Both pairs go into the same list and are sent together in the single queryData call
		// below.
		dsg.getPropertiesWithValues().add(dsg.new PropertyWithValue(NS+"getTransportID", id, op2));
		OntModel ont = wrapper.queryData(dsg);
		System.out.println(ont.toString());
		
		// access values of finest distinguished values
		List<DatatypePropertyStatement> dat;
		dat = ont.getAbox().dtProperties.get(NS + "id");
		int amount = 0;
		for (DatatypePropertyStatement dt : dat) {

			String value = dt.object.toString();

			value = value.replace(" ","");


			Assert.assertEquals("7666ba8a-f915-46af-9e09-2ca6f8ceca56", value );

			amount++;
		}
		Assert.assertEquals(1l,amount);
	}
}
