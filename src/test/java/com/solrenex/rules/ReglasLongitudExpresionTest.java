/*
 * Tests rules on the shape of a field: length ranges, allowed characters, numeric fields, leading
 * zeros tied to a birth year and regular expressions. Most take their minimum and maximum lengths
 * as string parameters. Rules named as dependent read a document type, novelty or date from the
 * record columns given before their other parameters.
 */
package com.solrenex.rules;

import static com.solrenex.rules.Reglas.regla;
import static com.solrenex.rules.Reglas.registro;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ReglasLongitudExpresionTest {

	private static final String[] SIN_REGISTRO = new String[0];

	@Test
	public void longitudes() throws Exception {
		// Bounds 1 and 3: ABC passes, while a fourth character or an empty value gives true.
		Validable rango = regla(FueraRangoLongitud.class, "1", "3");
		assertFalse(rango.performValidation("ABC", SIN_REGISTRO, "MS.TXT"));
		assertTrue(rango.performValidation("ABCD", SIN_REGISTRO, "MS.TXT"));
		assertTrue(rango.performValidation("", SIN_REGISTRO, "MS.TXT"));

		// Exact length 2: 05 passes and 5 fails.
		Validable exacta = regla(LongitudIncorrectaObligatorio.class, "2");
		assertFalse(exacta.performValidation("05", SIN_REGISTRO, "MS.TXT"));
		assertTrue(exacta.performValidation("5", SIN_REGISTRO, "MS.TXT"));
	}

	@Test
	public void letrasYAlfanumericos() throws Exception {
		// Only uppercase letters, Ñ included, with inner spaces: a digit, a lowercase letter, a
		// trailing space or 12 characters against the maximum of 10 give true.
		Validable letras = regla(CaracterLongitudInicioFinIncorrecta.class, "1", "10");
		assertFalse(letras.performValidation("PE\u00d1A DE", SIN_REGISTRO, "MS.TXT"));
		assertTrue("digito", letras.performValidation("PE3A", SIN_REGISTRO, "MS.TXT"));
		assertTrue("minuscula", letras.performValidation("Pena", SIN_REGISTRO, "MS.TXT"));
		assertTrue("espacio al final", letras.performValidation("PENA ", SIN_REGISTRO, "MS.TXT"));
		assertTrue("muy largo", letras.performValidation("PENAPENAPENA", SIN_REGISTRO, "MS.TXT"));

		Validable alfanumerico = regla(AlfanumericoLongitudCaracteresEspEspacionInicioFinIncorrecta.class, "1", "10");
		assertFalse(alfanumerico.performValidation("CRA 7 N 45", SIN_REGISTRO, "MS.TXT"));
		// # is outside the accepted characters while letters, digits and spaces pass.
		assertTrue(alfanumerico.performValidation("CRA 7 #45", SIN_REGISTRO, "MS.TXT"));
	}

	@Test
	public void numerico() throws Exception {
		Validable regla = regla(NumericoLongitudoContieneCaracteresIncorrecta.class, "1", "5");
		// Leading zeros are accepted, while a letter, a minus sign or a sixth digit gives true.
		assertFalse(regla.performValidation("00123", SIN_REGISTRO, "MS.TXT"));
		assertTrue(regla.performValidation("12A", SIN_REGISTRO, "MS.TXT"));
		assertTrue(regla.performValidation("-12", SIN_REGISTRO, "MS.TXT"));
		assertTrue(regla.performValidation("123456", SIN_REGISTRO, "MS.TXT"));
	}

	@Test
	public void empiezaEnCeroSegunAnnoDeNacimiento() throws Exception {
		Validable dependiente = regla(EmpiezaCeroDependienteDepValidaCero.class, "0", "N01", "1", "X", "2");
		// With a 2005 birth date in column 2, 5 passes; with 1990, 05 gives true.
		assertFalse(dependiente.performValidation("5", registro("N01,X,01/01/2005"), "NS.TXT"));
		assertTrue(dependiente.performValidation("05", registro("N01,X,01/01/1990"), "NS.TXT"));

		String[] nacido2005 = registro("CC,01/01/2005");
		assertFalse(regla(NoCoincideLongitudoTipoCampoAlfanumericoNumericoObligatorioDepEmpiezaCeroValidaCero.class, "0", "CC", "1", "10", "1")
				.performValidation("5", nacido2005, "MS.TXT"));
		assertFalse(regla(NoCoincideLongitudoTipoCampoAlfanumericoNumericoObligatorioDependienteValidaCero.class, "0", "CC", "1", "10", "1")
				.performValidation("5", nacido2005, "MS.TXT"));

		Validable ti = regla(NoCoincideLongitudoTipoCampoAlfanumericoNumericoObligatorioDepEmpiezaCeroTI.class, "0", "TI", "3", "11", "1");
		assertFalse(ti.performValidation("0123", registro("TI,01/01/2000"), "MS.TXT"));
		// The TI value 0123 passes with a 2000 birth date but gives true when the date column is
		// empty.
		assertTrue("sin fecha", ti.performValidation("0123", registro("TI,"), "MS.TXT"));
	}

	@Test
	public void expresionRegular() throws Exception {
		Validable regla = regla(NoCoincideExpresionRegular.class, "[0-9]{3}");
		assertFalse(regla.performValidation("001", SIN_REGISTRO, "MS.TXT"));
		// The whole field must match: 0012 holds three digits but has a fourth.
		assertTrue("todo el campo", regla.performValidation("0012", SIN_REGISTRO, "MS.TXT"));
		// Expected to treat an empty value as a space, which the pattern with a space in its class
		// matches.
		assertFalse("vacio se prueba como espacio",
				regla(NoCoincideExpresionRegular.class, "[0-9 ]{1,3}").performValidation("", SIN_REGISTRO, "MS.TXT"));
	}

	@Test
	public void expresionRegularSegunOtroCampo() throws Exception {
		// Applies only when column 0 is CC: 79123456 passes, a leading zero gives true, and a TI
		// record is not checked.
		Validable regla = regla(NoCoincideExpresionRegularsegunOtroCampo.class, "0", "CC", "[1-9][0-9]{2#9}");
		assertFalse(regla.performValidation("79123456", registro("CC"), "MS.TXT"));
		assertTrue(regla.performValidation("079123456", registro("CC"), "MS.TXT"));
		assertFalse("otro tipo", regla.performValidation("079123456", registro("TI"), "MS.TXT"));
	}

}
