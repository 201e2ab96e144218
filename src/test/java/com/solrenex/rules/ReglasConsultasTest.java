/*
 * Tests rules that look values up in the project's data lists, plus an address rule. Each test
 * builds a rule with regla from the rule class and its string parameters. It then calls
 * performValidation with the field value, a record from registro and a file name, and asserts the
 * boolean result. For the lookup rules, a known code gives false and an unknown one gives true.
 * One test moves user.dir to an empty folder to show how the lookups answer when their lists are
 * missing.
 */
package com.solrenex.rules;

import static com.solrenex.rules.Reglas.regla;
import static com.solrenex.rules.Reglas.registro;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solrenex.context.Context;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Reglas que consultan los archivos de datos del proyecto (entidades, CIIU, DIVIPOLA,
 * departamentos y direcciones).
 */
public class ReglasConsultasTest {

	/**
	 * Zero-length record, passed where the rule needs no other column of the row.
	 */
	private static final String[] SIN_REGISTRO = new String[0];

	/**
	 * JUnit makes a fresh empty directory before each test and deletes it afterwards;
	 * listasQueNoSePuedenLeer uses it as a place with no data files.
	 */
	@Rule
	public TemporaryFolder temporal = new TemporaryFolder();

	@Test
	public void entidades() throws Exception {
		Validable todas = regla(ValidarEntidades.class);
		assertFalse(todas.performValidation("EPS002", SIN_REGISTRO, "MS.TXT"));
		assertTrue(todas.performValidation("EPS999", SIN_REGISTRO, "MS.TXT"));

		Validable subsidiado = regla(ValidarEntidadesSubsidiado.class);
		assertFalse(subsidiado.performValidation("ESS062", SIN_REGISTRO, "NS.TXT"));
		// The message marks EPSS37 as a homologated code; the subsidised rule accepts it the same
		// way it accepts ESS062.
		assertFalse("homologada", subsidiado.performValidation("EPSS37", SIN_REGISTRO, "NS.TXT"));
		assertTrue(subsidiado.performValidation("EPS002", SIN_REGISTRO, "NS.TXT"));

		// The two regime rules are mirror images here: EPS002 passes the contributivo rule but
		// fails the subsidised one, while ESS062 does the reverse.
		Validable contributivo = regla(ValidarEntidadesContributivo.class);
		assertFalse(contributivo.performValidation("EPS002", SIN_REGISTRO, "MC.TXT"));
		assertFalse("homologada", contributivo.performValidation("ESSC62", SIN_REGISTRO, "MC.TXT"));
		assertTrue(contributivo.performValidation("ESS062", SIN_REGISTRO, "MC.TXT"));

		// Column 0 holds the entity and the date parameter is 01/01/2020; with the value
		// 01/01/2019, ESSC62 gives true for movilidad, and in the subsidised check EPSS05 gives
		// true while ESSC62 gives false.
		Validable movilidad = regla(NoCoincideFechaPermitidaMovilidad.class, "0", "01/01/2020");
		assertTrue(movilidad.performValidation("01/01/2019", registro("ESSC62"), "MC.TXT"));
		Validable fechaSubsidiado = regla(NoCoincideFechaPermitidaSubsidiado.class, "0", "01/01/2020");
		assertTrue(fechaSubsidiado.performValidation("01/01/2019", registro("EPSS05"), "NS.TXT"));
		assertFalse(fechaSubsidiado.performValidation("01/01/2019", registro("ESSC62"), "NS.TXT"));
	}

	@Test
	public void listasQueNoSePuedenLeer() throws Exception {
		// Saved so the finally block can restore the real directory that the other tests read
		// their lists from.
		String userDir = System.getProperty("user.dir");
		String[] claves = { "ENTIDADES", "ENTIDADES_CONTRIBUTIVO", "ENTIDADES_CONTRIBUTIVO_HOMOLOGADA", "DIVIPOLA" };
		// Clears whatever these keys hold in the shared Context, so the rules cannot reuse lists
		// loaded by an earlier test.
		for (String clave : claves) {
			Context.getContext().removeAttribute(clave);
		}
		// With no data files under user.dir, each rule is expected to return true, even for EPS002
		// and 76001, which pass when the lists are present.
		System.setProperty("user.dir", temporal.getRoot().getPath());
		try {
			assertTrue(regla(ValidarEntidades.class).performValidation("EPS002", SIN_REGISTRO, "MS.TXT"));
			assertTrue(regla(ValidarEntidadesContributivo.class).performValidation("EPS002", SIN_REGISTRO, "MC.TXT"));
			assertTrue(regla(ValidarDivipolaNov.class, "0", "N04").performValidation("76001", registro("N04"), "NS.TXT"));
		} finally {
			System.setProperty("user.dir", userDir);
		}
	}

	@Test
	public void ciiu() throws Exception {
		Validable obligatorio = regla(ValidarCiiu.class);
		assertFalse(obligatorio.performValidation("6201", SIN_REGISTRO, "MC.TXT"));
		assertTrue(obligatorio.performValidation("6202", SIN_REGISTRO, "MC.TXT"));
		// An empty code fails the mandatory rule; the optional rule below accepts empty but
		// rejects the three-digit 620.
		assertTrue(obligatorio.performValidation("", SIN_REGISTRO, "MC.TXT"));

		Validable opcional = regla(ValidarCIIUOpcional.class);
		assertFalse(opcional.performValidation("", SIN_REGISTRO, "MC.TXT"));
		assertTrue(opcional.performValidation("620", SIN_REGISTRO, "MC.TXT"));
	}

	@Test
	public void divipola() throws Exception {
		// Column 0 holds the country. With COL, the known municipality 05001 passes, while 05999
		// or a blank value fails. With VEN, any municipality fails. For the file named with
		// MSPS01, an empty municipality passes.
		Validable regla = regla(ValidarDivipola.class, "0", "", "3", "6");
		assertFalse(regla.performValidation("05001", registro("COL"), "MSEPS00231102024.TXT"));
		assertTrue(regla.performValidation("05999", registro("COL"), "MSEPS00231102024.TXT"));
		assertTrue("obligatorio para COL", regla.performValidation(" ", registro("COL"), "MSEPS00231102024.TXT"));
		assertTrue("no colombiano con municipio", regla.performValidation("05001", registro("VEN"), "MSEPS00231102024.TXT"));
		assertFalse("MSPS01 sin municipio", regla.performValidation("", registro("COL"), "MSMSPS0131102024.TXT"));

		// Only a record whose column 0 is N04 is checked; under N01 even the unknown 76999 gives
		// false.
		Validable novedad = regla(ValidarDivipolaNov.class, "0", "N04");
		assertFalse(novedad.performValidation("76001", registro("N04"), "NS.TXT"));
		assertTrue(novedad.performValidation("76999", registro("N04"), "NS.TXT"));
		assertFalse(novedad.performValidation("76999", registro("N01"), "NS.TXT"));
	}

	@Test
	public void departamentosYMunicipios() throws Exception {
		Validable departamento = regla(ValidarDepartamentoRule.class);
		assertFalse(departamento.performValidation("05", SIN_REGISTRO, "MS.TXT"));
		assertTrue(departamento.performValidation("99", SIN_REGISTRO, "MS.TXT"));

		// Applies when column 0 is N01 and column 1 is MS. 05088 is a known municipality and 05999
		// is not. A1234, with no leading five digits, still gives true, and the CC record is not
		// checked.
		Validable municipio = regla(NovedadMSASDepMunDep.class, "0", "N01", "1", "MS", "^[0-9]{5}");
		assertFalse(municipio.performValidation("05088A1234", registro("N01,MS"), "NS.TXT"));
		assertTrue(municipio.performValidation("05999A1234", registro("N01,MS"), "NS.TXT"));
		assertTrue("sin codigo", municipio.performValidation("A1234", registro("N01,MS"), "NS.TXT"));
		assertFalse("otro tipo", municipio.performValidation("A1234", registro("N01,CC"), "NS.TXT"));

		// The last field of the record decides: empty there gives true for department 99, and a 0
		// there gives false.
		Validable portabilidad = regla(ValidarDepartamentoRuleDependienteN39.class, "0", "N39");
		assertTrue("sin portabilidad", portabilidad.performValidation("99", registro("N39,1,2,3,4,5,6,7,8,9,10,11,12,"), "NS.TXT"));
		assertFalse(portabilidad.performValidation("99", registro("N39,1,2,3,4,5,6,7,8,9,10,11,12,0"), "NS.TXT"));
	}

	@Test
	public void estructuraDelNumeroDeDocumento() throws Exception {
		// A D value whose first five digits match the department and municipality columns (05,
		// 001) passes. Letter I, another municipality column, the unknown 05999, a short value or
		// a bare municipality code give true. A CC record is not checked.
		Validable regla = regla(ValidarEstructuraNoDocumento.class, "0", "AS,MS", "1", "1,17", "^[0-9]{5}[AIDP][0-9]{4}$", "2", "3");
		assertFalse(regla.performValidation("05001D1234", registro("AS,1,05,001"), "MS.TXT"));
		assertTrue("otra letra", regla.performValidation("05001I1234", registro("AS,1,05,001"), "MS.TXT"));
		assertTrue("municipio de otra columna", regla.performValidation("05001D1234", registro("AS,1,05,088"), "MS.TXT"));
		assertTrue("municipio que no existe", regla.performValidation("05999D1234", registro("AS,1,05,999"), "MS.TXT"));
		assertFalse("otro tipo de documento", regla.performValidation("X", registro("CC,1,05,001"), "MS.TXT"));
		assertTrue("corto", regla.performValidation("0500", registro("AS,1,05,001"), "MS.TXT"));
		assertTrue("solo municipio", regla.performValidation("05001", registro("AS,1,05,001"), "MS.TXT"));
	}

	@Test
	public void direccion() throws Exception {
		// CALLE 10 N 5 20 passes and LOTE 5 fails under N04; an empty address or another novelty
		// gives false.
		Validable regla = regla(ValidaDireccionNov.class, "0", "N04");
		assertFalse(regla.performValidation("CALLE 10 N 5 20", registro("N04"), "NS.TXT"));
		assertTrue(regla.performValidation("LOTE 5", registro("N04"), "NS.TXT"));
		assertFalse("vacia", regla.performValidation("", registro("N04"), "NS.TXT"));
		assertFalse("otra novedad", regla.performValidation("LOTE 5", registro("N01"), "NS.TXT"));
	}

}
