/*
 * JUnit 4 tests for a SimpleHttpWrapper loaded from the Consulgal config, checking counts and
 * values in the OntModel it returns. init rebuilds the wrapper and NS before each test. test1
 * sends a query with no input values and checks totals over everything returned; test2 binds
 * requestedCode and expects the result narrowed to one individual.
 */
package de.selrator.wrapper.httpWrapper.test;

import de.selrator.mediator.DataSourceQuery;
import de.selrator.ontology.DatatypePropertyStatement;
import de.selrator.ontology.OntModel;
import de.selrator.ontology.datatypes.Datatype;
import de.selrator.ontology.datatypes.StringDatatype;
import de.selrator.wrapper.httpWrapper.SimpleHttpWrapper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestWithConsulgal {
	
	private SimpleHttpWrapper wrapper = null;
	/**
	 * Prefix for every property name in this class; it is set in init.
	 */
	private String NS = "";
	
	@Before
	public void init() {
		try {
			wrapper = new SimpleHttpWrapper();
			wrapper.initialize("Resources/Consulgal/config.properties");
			NS = "http://FITMAN.eu#";
		} catch (Exception e) {
			Assert.fail(e.toString());
		}
	}
	
	/**
	 * The query names a property but adds no input pairs, so the expected counts cover the whole
	 * result.
	 */
	@Test
	public void test1() {
		DataSourceQuery dsg = new DataSourceQuery();
		dsg.getPropertyNames().add(NS + "code");
		Datatype dLong = new StringDatatype("40796308305");
		Comparator<Datatype> op = new Comparator<Datatype>() {
		    @Override
		    public int compare(Datatype pO1, Datatype pO2) {
		        return pO1.compareTo(pO2);
		    }
		};
		System.out.println("");
		OntModel om = wrapper.queryData(dsg);
		
		// overall number of elements
		int numberOfIndis = (int) om.getIndividualCounter();
		// 12 individuals against the 24 code statements checked below means two code statements
		// for every individual.
		Assert.assertEquals(12L, numberOfIndis);

		// access values of finest distinguished values
		List<DatatypePropertyStatement> dat;
		dat = om.getAbox().dtProperties.get(NS + "code");
		int amount = 0;
		// Values are collected so that the presence of one known code can be checked regardless of
		// order.
		ArrayList<String> allValues = new ArrayList<String>();
		for (DatatypePropertyStatement dt : dat) {

			String value = dt.object.toString();

			allValues.add(value);

			amount++;
		}
		Assert.assertEquals(24L,amount);
		// contains compares with String.equals, so the code must match exactly, including any
		// leading zero.
		Assert.assertEquals(allValues.contains("07524050B"), true);
	}

	/**
	 * Filters by requestedCode and expects one individual with one code and one
	 * Dimencao_Maxima_Agregado value.
	 */
	@Test
	public void test2() {
		DataSourceQuery dsg = new DataSourceQuery();
		dsg.getPropertyNames().add(NS + "code");
		dsg.getPropertyNames().add(NS + "Dimencao_Maxima_Agregado");
		Datatype requestedCode = new StringDatatype("07526050");
		Comparator<Datatype> op = new Comparator<Datatype>() {
		    @Override
		    public int compare(Datatype o1, Datatype o2) {
		        return o1.compareTo(o2);
		    }
		};
		System.out.println("");
		dsg.getPropertiesWithValues().add(dsg.new PropertyWithValue(NS +"requestedCode",requestedCode, op));
		OntModel om = wrapper.queryData(dsg);
		
		// overall number of elements
		int numberOfIndis = (int) om.getIndividualCounter();
		Assert.assertEquals(1l, numberOfIndis);

		// access values of finest distinguished values
		List<DatatypePropertyStatement> dat;
		dat = om.getAbox().dtProperties.get(NS + "code");
		int amount = 0;
		for (DatatypePropertyStatement dt : dat) {

			String value = dt.object.toString();

			Assert.assertEquals("07524050", value );

			amount++;
		}
		Assert.assertEquals(1l,amount);
		// The counter is reset so the second property's single statement is counted separately.
		amount = 0;
		dat = om.getAbox().dtProperties.get(NS + "Dimencao_Maxima_Agregado");
		for (DatatypePropertyStatement dt : dat) {

			String value = dt.object.toString();

			Assert.assertEquals("75", value );

			amount++;
		}
		Assert.assertEquals(1l,amount);
	}
}
