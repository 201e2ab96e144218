/*
 * Checks rules whose result depends on other fields of the record or on the file name, built with
 * Reglas.regla the way a type file builds them. As in Validador.validar, a true result from
 * performValidation means the rule reports its glosa.
 */
package com.solrenex.rules;

import static com.solrenex.rules.Reglas.regla;
import static com.solrenex.rules.Reglas.registro;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ReglasCamposDependientesTest {

	@Test
	public void llenoYVacioSegunOtroCampo() throws Exception {
		// A glosa is expected when exactly one of the value and field 0 is filled.
		Validable ambos = regla(CampoLlenoOtroVacioViceversa.class, "0");
		assertTrue(ambos.performValidation("", registro("X"), "MS.TXT"));
		assertTrue(ambos.performValidation("X", registro(""), "MS.TXT"));
		assertFalse(ambos.performValidation("X", registro("Y"), "MS.TXT"));
		assertFalse(ambos.performValidation("", registro(""), "MS.TXT"));

		// A glosa is expected only when the value is filled and field 0 is N01.
		Validable paraValor = regla(CampoLLenoParaValorDeOtroCampo.class, "0", "N01");
		assertTrue(paraValor.performValidation("X", registro("N01"), "NS.TXT"));
		assertFalse(paraValor.performValidation("", registro("N01"), "NS.TXT"));
		assertFalse(paraValor.performValidation("X", registro("N02"), "NS.TXT"));

		// A glosa is expected when the value is RC and field 0 is filled.
		Validable otroLleno = regla(OtroCampoLlenoParaValordelCampo.class, "RC", "0");
		assertTrue(otroLleno.performValidation("RC", registro("X"), "MS.TXT"));
		assertFalse(otroLleno.performValidation("RC", registro(""), "MS.TXT"));
	}

	@Test
	public void longitudSegunDosCampos() throws Exception {
		Validable regla = regla(FueraRangoLongitudOtroCampoDependiente.class, "0", "N01", "1", "CC", "10", "3", "11");
		// The same 9-digit value gets a glosa with CC in field 1 and none with TI. With TI, a
		// 12-digit value gets a glosa.
		assertTrue(regla.performValidation("123456789", registro("N01,CC"), "NS.TXT"));
		assertFalse(regla.performValidation("123456789", registro("N01,TI"), "NS.TXT"));
		assertTrue(regla.performValidation("123456789012", registro("N01,TI"), "NS.TXT"));
	}

	@Test
	public void reactivacionConTrabajadorYBeneficiarioIguales() throws Exception {
		Validable regla = regla(NoCoincideLongitudoTipoCampoAlfanumericoNumericoObligatorioDepEmpiezaCeroValidaTC.class, "0", "N01", "1", "11");
		String[] iguales = registro("N01,1,2,CC,123,5,6,7,8,9,10,3,12,13,14,15,16,17,18,19,CC,123");
		// Here fields 20 and 21 repeat fields 3 and 4, which gives a glosa. Changing field 21 to
		// 456 removes it.
		assertTrue(regla.performValidation("ABC", iguales, "NS.TXT"));
		assertFalse(regla.performValidation("ABC", registro("N01,1,2,CC,123,5,6,7,8,9,10,3,12,13,14,15,16,17,18,19,CC,456"), "NS.TXT"));
	}

	@Test
	public void parejaDeCamposIguales() throws Exception {
		Validable regla = regla(ParejaDeCamposIguales.class, "0", "1", "2");
		// A glosa is expected only when the value equals field 0 and fields 1 and 2 match.
		assertTrue(regla.performValidation("CC", registro("CC,123,123"), "MS.TXT"));
		assertFalse(regla.performValidation("CC", registro("CC,123,124"), "MS.TXT"));
		assertFalse(regla.performValidation("TI", registro("CC,123,123"), "MS.TXT"));
	}

	@Test
	public void campoIgualAlNombreDelArchivo() throws Exception {
		Validable regla = regla(CampoNombreArchivoDiferenteCampoCuerpoArchivo.class, "2", "8");
		// The record is empty, so the rule can compare only the value and the name. EPS002 is the
		// name's text from index 2 up to index 8 and passes, while EPS005 gets a glosa.
		assertFalse(regla.performValidation("EPS002", new String[0], "MSEPS00231102024.TXT"));
		assertTrue(regla.performValidation("EPS005", new String[0], "MSEPS00231102024.TXT"));
	}

}
