/*
 * Tests rules that check a value against a comma-separated list given as a parameter, with
 * mandatory, optional and novelty-dependent variants, plus the empty-field rule. They show how
 * each variant treats an empty value.
 */
package com.solrenex.rules;

import static com.solrenex.rules.Reglas.regla;
import static com.solrenex.rules.Reglas.registro;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ReglasListasTest {

	private static final String[] SIN_REGISTRO = new String[0];

	@Test
	public void valorObligatorioDeUnaLista() throws Exception {
		Validable regla = regla(NoContieneValorObligatorio.class, "TI,CC,RC");
		assertFalse(regla.performValidation("CC", SIN_REGISTRO, "MS.TXT"));
		assertTrue(regla.performValidation("XX", SIN_REGISTRO, "MS.TXT"));
		// An empty value fails the mandatory list rule just like an unknown code.
		assertTrue("vacio", regla.performValidation("", SIN_REGISTRO, "MS.TXT"));
	}

	@Test
	public void valorOpcionalDeUnaLista() throws Exception {
		Validable regla = regla(NoContieneValorCampoOpcional.class, "R,U");
		// The optional variant lets an empty value pass.
		assertFalse(regla.performValidation("", SIN_REGISTRO, "MS.TXT"));
		assertFalse(regla.performValidation("U", SIN_REGISTRO, "MS.TXT"));
		assertTrue(regla.performValidation("X", SIN_REGISTRO, "MS.TXT"));
	}

	@Test
	public void valorDeUnaListaSegunNovedad() throws Exception {
		Validable regla = regla(NoContieneValorObligatorioNov.class, "0", "N04", "R,U");
		// " R " passes, so surrounding spaces are ignored before the comparison.
		assertFalse(regla.performValidation(" R ", registro("N04"), "NS.TXT"));
		assertTrue(regla.performValidation("X", registro("N04"), "NS.TXT"));
		assertFalse("vacio", regla.performValidation("", registro("N04"), "NS.TXT"));
		assertFalse("otra novedad", regla.performValidation("X", registro("N01"), "NS.TXT"));

		Validable n41 = regla(NoContieneValorObligatorioNov.class, "0", "N41", "R,U");
		// Under N41 an empty value gives true, unlike under N04.
		assertTrue("N41 exige el campo", n41.performValidation("", registro("N41"), "NS.TXT"));
	}

	@Test
	public void campoVacio() throws Exception {
		Validable regla = regla(CampoVacio.class);
		assertTrue(regla.performValidation("", SIN_REGISTRO, "MS.TXT"));
		// A single space does not count as empty.
		assertFalse(regla.performValidation(" ", SIN_REGISTRO, "MS.TXT"));
	}

}
