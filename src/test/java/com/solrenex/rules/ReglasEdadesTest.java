package com.solrenex.rules;

import static com.solrenex.rules.Reglas.fechaDesdeHoy;
import static com.solrenex.rules.Reglas.regla;
import static com.solrenex.rules.Reglas.registro;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Reglas de edades y tipos de documento.
 */
public class ReglasEdadesTest {

	@Test
	public void mayoriaDeEdadEntreDosFechas() throws Exception {
		Validable regla = regla(CalculaMayoriaEdad.class, "0", "CC", "1", "2");
		assertTrue(regla.performValidation("", registro("CC,10/05/2000,09/05/2018"), "MS.TXT"));
		assertFalse(regla.performValidation("", registro("CC,10/05/2000,10/05/2018"), "MS.TXT"));
		assertFalse("otro tipo", regla.performValidation("", registro("TI,10/05/2000,09/05/2018"), "MS.TXT"));
		assertTrue("fecha ilegible", regla.performValidation("", registro("CC,x,09/05/2018"), "MS.TXT"));
	}

	@Test
	public void edadEnRango() throws Exception {
		Validable regla = regla(ValidaEdad.class, "0", "D", "1", "2");
		assertTrue(regla.performValidation("", registro("D,15/06/2000,14/06/2025"), "MS.TXT"));
		assertFalse(regla.performValidation("", registro("D,15/06/2000,15/06/2025"), "MS.TXT"));

		Validable otro = regla(ValidaEdad.class, "0", "H", "1", "2");
		assertTrue(otro.performValidation("", registro("H,15/06/2000,15/06/2018"), "MS.TXT"));
		assertFalse(otro.performValidation("", registro("H,15/06/2000,14/06/2018"), "MS.TXT"));
	}

	@Test
	public void mayorAUnaEdadSegunNovedad() throws Exception {
		Validable regla = regla(MayorAUnaEdadDependiente.class, "0", "N01", "1", "18", "N");
		String[] adulto = registro("N01," + fechaDesdeHoy(-30, 0));
		assertTrue(regla.performValidation("S", adulto, "NS.TXT"));
		assertFalse(regla.performValidation("N", adulto, "NS.TXT"));
		assertFalse("menor", regla.performValidation("S", registro("N01," + fechaDesdeHoy(-10, 0)), "NS.TXT"));
	}

	@Test
	public void tiposDeDocumentoSegunEdad() throws Exception {
		Validable regla = regla(TiposDocumentoEdadDependiente.class, "0");
		assertTrue("CE de 5 a\u00f1os", regla.performValidation(fechaDesdeHoy(-5, 0), registro("CE"), "MS.TXT"));
		assertFalse(regla.performValidation(fechaDesdeHoy(-20, 0), registro("CE"), "MS.TXT"));
		assertTrue("RC de 10 a\u00f1os", regla.performValidation(fechaDesdeHoy(-10, 0), registro("RC"), "MS.TXT"));
		assertTrue("AS de 10 a\u00f1os", regla.performValidation(fechaDesdeHoy(-10, 0), registro("AS"), "MS.TXT"));
		assertFalse(regla.performValidation(fechaDesdeHoy(-30, 0), registro("AS"), "MS.TXT"));

		Validable ms = regla(TiposDocumentoMSVSEdadDependiente.class, "0", "N01", "1", "2");
		assertTrue("MS de 20 a\u00f1os", ms.performValidation(fechaDesdeHoy(-20, 0), registro("N01,MS,05001A1234"), "NS.TXT"));
		assertFalse(ms.performValidation(fechaDesdeHoy(-10, 0), registro("N01,MS,05001A1234"), "NS.TXT"));
		assertTrue("PA de 9 a\u00f1os", ms.performValidation(fechaDesdeHoy(-9, 0), registro("N01,PA,ABC"), "NS.TXT"));
	}

}
