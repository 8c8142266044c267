/*
 * JUnit tests that run live queries through a SimpleHttpWrapper configured from a properties file.
 * Each test builds a DataSourceQuery naming property IRIs under the shared namespace prefix. Most
 * tests also attach a version filter, a StringDatatype "0" paired with a comparator that delegates
 * to compareTo. Each test then calls queryData and asserts that every checked property has at
 * least one value in the returned model's ABox. Because init runs before each test, every test
 * gets its own freshly initialized wrapper and state is not carried between tests.
 */
package de.selrator.wrapper.httpWrapper.test;

import de.selrator.mediator.DataSourceQuery;
import de.selrator.ontology.OntModel;
import de.selrator.ontology.datatypes.Datatype;
import de.selrator.ontology.datatypes.StringDatatype;
import de.selrator.wrapper.httpWrapper.SimpleHttpWrapper;

import java.util.Comparator;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Test methods are independent of each other and may run in any order, since none reads results
 * produced by another.
 */
public class TestWithConsulgalV2 {

	/**
	 * Stays null until init has run, so it is only usable inside test methods.
	 */
	private SimpleHttpWrapper wrapper = null;
	
	/**
	 * Prefix joined to every property name and filter name; it is assigned in init, so the tests
	 * rely on init having run first.
	 */
	private String NS = "";
	
	@Before
	public void init()
	{
		// Any exception from constructing or initializing the wrapper is turned into a test
		// failure carrying the exception text, rather than propagating out of setup.
		try {

			wrapper = new SimpleHttpWrapper();		
			// initialize must complete before queryData is called, and the path is an absolute
			// local file, so these tests only pass where that file exists.
			wrapper.initialize("C:/Resources/Consulgal/config.properties");

			NS = "http://FITMAN.eu#";

		} catch (Exception e) {
			Assert.fail(e.toString());
		}
	}

	

	/**
	 * Requests two properties under composition version "0", but the assertion covers only code.
	 */
	@Test
	public void test2()
	{	
		DataSourceQuery dsg = new DataSourceQuery();		
		dsg.getPropertyNames().add(NS + "code");
		dsg.getPropertyNames().add(NS + "Dimencao_Maxima_Agregado");
		
		Datatype requestedCompositionVersion = new StringDatatype("0");
		// Delegating to Datatype.compareTo means the filter value is compared using Datatype's own
		// ordering, with no extra conversion.
		Comparator<Datatype> op = new Comparator<Datatype>() {
			@Override
			public int compare(Datatype pO1, Datatype pO2) {
				return pO1.compareTo(pO2);
			}
		};
		
		System.out.println("");
		// PropertyWithValue is an inner class, so it must be created through the query instance it
		// will be added to; it bundles the filter name, the value and the comparator.
		dsg.getPropertiesWithValues().add(dsg.new PropertyWithValue(NS + "requestedCompositionVersion", requestedCompositionVersion, op));
		OntModel om = wrapper.queryData(dsg);		
		// Passes when at least one value for code comes back; on failure the message only reports
		// that true was expected.
		Assert.assertEquals(true, om.getAbox().dtProperties.get(NS + "code").size() > 0);

	}
	
	/**
	 * Runs the same property request as test2 without adding any property-with-value filter, so it
	 * exercises the wrapper's default behaviour for an unfiltered query.
	 */
	@Test
	public void test3()
	{	
		DataSourceQuery dsg = new DataSourceQuery();		
		dsg.getPropertyNames().add(NS + "code");
		
		Datatype dLong = new StringDatatype("0");
		Comparator<Datatype> op = new Comparator<Datatype>() {
			@Override
			public int compare(Datatype pO1, Datatype pO2) {
				return pO1.compareTo(pO2);
			}
		};
		
		System.out.println("");
		OntModel om = wrapper.queryData(dsg);		
		Assert.assertEquals(true, om.getAbox().dtProperties.get(NS + "code").size() > 0);
		
	}
	
	
	/**
	 * Sample query at version "0", which checks that both requested properties come back
	 * non-empty.
	 */
	@Test
	public void test4_Sample_Version0()
	{	
		DataSourceQuery dsg = new DataSourceQuery();		
		dsg.getPropertyNames().add(NS + "NumberGuide");
		dsg.getPropertyNames().add(NS + "TestID");
		
		Datatype requestedSampleVersion = new StringDatatype("0");
		Comparator<Datatype> op = new Comparator<Datatype>() {
			@Override
			public int compare(Datatype pO1, Datatype pO2) {
				return pO1.compareTo(pO2);
			}
		};
		
		System.out.println("");
		// The filter name is matched against what the wrapper expects, so a different spelling
		// would not select the intended version.
		dsg.getPropertiesWithValues().add(dsg.new PropertyWithValue(NS + "requestedSampleVersion", requestedSampleVersion, op));
		OntModel om = wrapper.queryData(dsg);		
		Assert.assertEquals(true, om.getAbox().dtProperties.get(NS + "NumberGuide").size() > 0);
		Assert.assertEquals(true, om.getAbox().dtProperties.get(NS + "TestID").size() > 0);
	}
	
	
	/**
	 * Dam zone query at version "0", requiring values for both Location and Zone.
	 */
	@Test
	public void test5_DamZone_Version0()
	{	
		DataSourceQuery dsg = new DataSourceQuery();		
		dsg.getPropertyNames().add(NS + "Location");
		dsg.getPropertyNames().add(NS + "Zone");
		
		Datatype requestedDamZoneVersion = new StringDatatype("0");
		Comparator<Datatype> op = new Comparator<Datatype>() {
			@Override
			public int compare(Datatype pO1, Datatype pO2) {
				return pO1.compareTo(pO2);
			}
		};
		
		System.out.println("");
		// The filter name string is passed to the wrapper exactly as written here.
		dsg.getPropertiesWithValues().add(dsg.new PropertyWithValue(NS + "resquestedDamZoneVersion", requestedDamZoneVersion, op));
		OntModel om = wrapper.queryData(dsg);		
		Assert.assertEquals(true, om.getAbox().dtProperties.get(NS + "Location").size() > 0);
		Assert.assertEquals(true, om.getAbox().dtProperties.get(NS + "Zone").size() > 0);
	}
	
	
	/**
	 * Concrete operations query at version "0", which checks both requested properties.
	 */
	@Test
	public void test6_ConcreteOperations_Version0()
	{	
		DataSourceQuery dsg = new DataSourceQuery();		
		dsg.getPropertyNames().add(NS + "NPAB");
		dsg.getPropertyNames().add(NS + "LocationOfConcreteOperations");
	
		Datatype requestedConcreteOperationsVersion = new StringDatatype("0");
		Comparator<Datatype> op = new Comparator<Datatype>() {
			@Override
			public int compare(Datatype pO1, Datatype pO2) {
				return pO1.compareTo(pO2);
			}
		};
		
		System.out.println("");
		dsg.getPropertiesWithValues().add(dsg.new PropertyWithValue(NS + "requestedConcreteOperationsVersion", requestedConcreteOperationsVersion, op));
		OntModel om = wrapper.queryData(dsg);		
		Assert.assertEquals(true, om.getAbox().dtProperties.get(NS + "NPAB").size() > 0);
		Assert.assertEquals(true, om.getAbox().dtProperties.get(NS + "LocationOfConcreteOperations").size() > 0);
	}
	
	
	/**
	 * Diametral compression test query that checks three properties. The first property name
	 * starts with a lowercase letter while the other two start uppercase, and each name is used as
	 * written.
	 */
	@Test
	public void test7_TestTypeDiametral_Version0()
	{	
		DataSourceQuery dsg = new DataSourceQuery();		
		dsg.getPropertyNames().add(NS + "testTypeDiametralCompressionTestID");
		dsg.getPropertyNames().add(NS + "TestTypeDiametralCompressionSampleAge");
		dsg.getPropertyNames().add(NS + "PassedTestTypeDiametralCompression");
		
		Datatype requestedTestTypeDiametralCompressionVersion = new StringDatatype("0");
		Comparator<Datatype> op = new Comparator<Datatype>() {
			@Override
			public int compare(Datatype pO1, Datatype pO2) {
				return pO1.compareTo(pO2);
			}
		};
		
		System.out.println("");
		dsg.getPropertiesWithValues().add(dsg.new PropertyWithValue(NS + "requestedTestTypeDiametralCompressionVersion", requestedTestTypeDiametralCompressionVersion, op));
		OntModel om = wrapper.queryData(dsg);		
		Assert.assertEquals(true, om.getAbox().dtProperties.get(NS + "testTypeDiametralCompressionTestID").size() > 0);
		Assert.assertEquals(true, om.getAbox().dtProperties.get(NS + "TestTypeDiametralCompressionSampleAge").size() > 0);
		Assert.assertEquals(true, om.getAbox().dtProperties.get(NS + "PassedTestTypeDiametralCompression").size() > 0);
	}
	
	
	/**
	 * Elasticity module test query at version "0", where each of the four requested properties
	 * must return at least one value.
	 */
	@Test
	public void test8_TestTypeElasticitModule_Version0()
	{	
		DataSourceQuery dsg = new DataSourceQuery();		
		dsg.getPropertyNames().add(NS + "testTypeElasticityModuleTestID");
		dsg.getPropertyNames().add(NS + "e0");
		dsg.getPropertyNames().add(NS + "PassedTestTypeElasticityModule");
		dsg.getPropertyNames().add(NS + "TestTypeElasticityModuleSampleAge");
		
		Datatype requestedTestTypeElasticityModuleVersion = new StringDatatype("0");
		Comparator<Datatype> op = new Comparator<Datatype>() {
			@Override
			public int compare(Datatype pO1, Datatype pO2) {
				return pO1.compareTo(pO2);
			}
		};
		
		System.out.println("");
		dsg.getPropertiesWithValues().add(dsg.new PropertyWithValue(NS + "requestedTestTypeElasticityModuleVersion", requestedTestTypeElasticityModuleVersion, op));
		OntModel om = wrapper.queryData(dsg);		
		Assert.assertEquals(true, om.getAbox().dtProperties.get(NS + "testTypeElasticityModuleTestID").size() > 0);
		Assert.assertEquals(true, om.getAbox().dtProperties.get(NS + "e0").size() > 0);
		Assert.assertEquals(true, om.getAbox().dtProperties.get(NS + "PassedTestTypeElasticityModule").size() > 0);
		Assert.assertEquals(true, om.getAbox().dtProperties.get(NS + "TestTypeElasticityModuleSampleAge").size() > 0);
	}
	
	/**
	 * En5s query at version "0"; it requests TestId, which differs in case from the TestID used in
	 * test4.
	 */
	@Test
	public void test9_TestTypeEn5a_Version0()
	{	
		DataSourceQuery dsg = new DataSourceQuery();		
		dsg.getPropertyNames().add(NS + "TestId");
		dsg.getPropertyNames().add(NS + "PassedEn5s");
		dsg.getPropertyNames().add(NS + "En5sSampleAge");
		
		
		Datatype requestedEn5sVersion = new StringDatatype("0");
		Comparator<Datatype> op = new Comparator<Datatype>() {
			@Override
			public int compare(Datatype pO1, Datatype pO2) {
				return pO1.compareTo(pO2);
			}
		};
		
		System.out.println("");
		dsg.getPropertiesWithValues().add(dsg.new PropertyWithValue(NS + "requestedEn5sVersion", requestedEn5sVersion, op));
		OntModel om = wrapper.queryData(dsg);		
		Assert.assertEquals(true, om.getAbox().dtProperties.get(NS + "TestId").size() > 0);
		Assert.assertEquals(true, om.getAbox().dtProperties.get(NS + "PassedEn5s").size() > 0);
		Assert.assertEquals(true, om.getAbox().dtProperties.get(NS + "En5sSampleAge").size() > 0);
	}
	
	

	/**
	 * Mirrors test9 with the En3s property names and filter, and shares the TestId property with
	 * it.
	 */
	@Test
	public void test10_TestTypeEn3a_Version0()
	{	
		DataSourceQuery dsg = new DataSourceQuery();		
		dsg.getPropertyNames().add(NS + "TestId");
		dsg.getPropertyNames().add(NS + "PassedEn3s");
		dsg.getPropertyNames().add(NS + "En3sSampleAge");
		
		
		Datatype requestedEn3sVersion = new StringDatatype("0");
		Comparator<Datatype> op = new Comparator<Datatype>() {
			@Override
			public int compare(Datatype pO1, Datatype pO2) {
				return pO1.compareTo(pO2);
			}
		};
		
		System.out.println("");
		dsg.getPropertiesWithValues().add(dsg.new PropertyWithValue(NS + "requestedEn3sVersion", requestedEn3sVersion, op));
		OntModel om = wrapper.queryData(dsg);		
		// Shared with test9, so a passing TestId check alone does not show which filter produced
		// the values.
		Assert.assertEquals(true, om.getAbox().dtProperties.get(NS + "TestId").size() > 0);
		Assert.assertEquals(true, om.getAbox().dtProperties.get(NS + "PassedEn3s").size() > 0);
		Assert.assertEquals(true, om.getAbox().dtProperties.get(NS + "En3sSampleAge").size() > 0);
	}
	
	
	
}
