package com.solrenex.rules;

import static com.solrenex.rules.Reglas.regla;
import static com.solrenex.rules.Reglas.registro;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ReglasCamposDependientesTest {

	@Test
	public void llenoYVacioSegunOtroCampo() throws Exception {
		Validable ambos = regla(CampoLlenoOtroVacioViceversa.class, "0");
		assertTrue(ambos.performValidation("", registro("X"), "MS.TXT"));
		assertTrue(ambos.performValidation("X", registro(""), "MS.TXT"));
		assertFalse(ambos.performValidation("X", registro("Y"), "MS.TXT"));
		assertFalse(ambos.performValidation("", registro(""), "MS.TXT"));

		Validable paraValor = regla(CampoLLenoParaValorDeOtroCampo.class, "0", "N01");
		assertTrue(paraValor.performValidation("X", registro("N01"), "NS.TXT"));
		assertFalse(paraValor.performValidation("", registro("N01"), "NS.TXT"));
		assertFalse(paraValor.performValidation("X", registro("N02"), "NS.TXT"));

		Validable otroLleno = regla(OtroCampoLlenoParaValordelCampo.class, "RC", "0");
		assertTrue(otroLleno.performValidation("RC", registro("X"), "MS.TXT"));
		assertFalse(otroLleno.performValidation("RC", registro(""), "MS.TXT"));
	}

	@Test
	public void parejaDeCamposIguales() throws Exception {
		Validable regla = regla(ParejaDeCamposIguales.class, "0", "1", "2");
		assertTrue(regla.performValidation("CC", registro("CC,123,123"), "MS.TXT"));
		assertFalse(regla.performValidation("CC", registro("CC,123,124"), "MS.TXT"));
		assertFalse(regla.performValidation("TI", registro("CC,123,123"), "MS.TXT"));
	}

	@Test
	public void campoIgualAlNombreDelArchivo() throws Exception {
		Validable regla = regla(CampoNombreArchivoDiferenteCampoCuerpoArchivo.class, "2", "8");
		assertFalse(regla.performValidation("EPS002", new String[0], "MSEPS00231102024.TXT"));
		assertTrue(regla.performValidation("EPS005", new String[0], "MSEPS00231102024.TXT"));
	}

}
