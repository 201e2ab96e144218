/*
 * Tests rules that compare an age, computed from dates in the record, with limits tied to document
 * type, novelty or disability. Dates are dd/MM/yyyy strings. Tests that depend on today build them
 * with fechaDesdeHoy, so the expected ages hold on whatever day the suite runs.
 */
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
		// Born 10/05/2000: on 09/05/2018 the person is one day short of 18 and the rule gives
		// true; on 10/05/2018 they are exactly 18 and it gives false. An unreadable birth date
		// also gives true.
		Validable regla = regla(CalculaMayoriaEdad.class, "0", "CC", "1", "2");
		assertTrue(regla.performValidation("", registro("CC,10/05/2000,09/05/2018"), "MS.TXT"));
		assertFalse(regla.performValidation("", registro("CC,10/05/2000,10/05/2018"), "MS.TXT"));
		assertFalse("otro tipo", regla.performValidation("", registro("TI,10/05/2000,09/05/2018"), "MS.TXT"));
		assertTrue("fecha ilegible", regla.performValidation("", registro("CC,x,09/05/2018"), "MS.TXT"));
	}

	@Test
	public void edadEnRango() throws Exception {
		// With D the rule gives true from age 25: 15/06/2000 to 14/06/2025 is 24 years, 15/06/2025
		// is 25. With H it gives true below 18, so 14/06/2018 is true and 15/06/2018 is false.
		Validable regla = regla(ValidaEdad.class, "0", "D", "1", "2");
		assertFalse(regla.performValidation("", registro("D,15/06/2000,14/06/2025"), "MS.TXT"));
		assertTrue(regla.performValidation("", registro("D,15/06/2000,15/06/2025"), "MS.TXT"));

		Validable otro = regla(ValidaEdad.class, "0", "H", "1", "2");
		assertFalse(otro.performValidation("", registro("H,15/06/2000,15/06/2018"), "MS.TXT"));
		assertTrue(otro.performValidation("", registro("H,15/06/2000,14/06/2018"), "MS.TXT"));
	}

	@Test
	public void mayorAUnaEdadSegunNovedad() throws Exception {
		// Column 1 is thirty years back, so the person is over 18 and S gives true while N gives
		// false; a ten-year-old gives false even with S.
		Validable regla = regla(MayorAUnaEdadDependiente.class, "0", "N01", "1", "18", "N");
		String[] adulto = registro("N01," + fechaDesdeHoy(-30, 0));
		assertTrue(regla.performValidation("S", adulto, "NS.TXT"));
		assertFalse(regla.performValidation("N", adulto, "NS.TXT"));
		assertFalse("menor", regla.performValidation("S", registro("N01," + fechaDesdeHoy(-10, 0)), "NS.TXT"));
	}

	@Test
	public void tiposDeDocumentoSegunEdad() throws Exception {
		// The value is the birth date and column 0 the document type: CE at 5, RC at 10 and AS at
		// 10 give true, while CE at 20 and AS at 30 give false.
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

	@Test
	public void menorSinIdentificarHastaLos18Annos() throws Exception {
		// Seventeen years and 300 days back, which stays under 18 whichever day the test runs.
		String diecisieteAnnos = fechaDesdeHoy(-17, -300);
		Validable subsidiado = regla(TiposDocumentoEdadDependienteSubs.class, "0", "1");
		assertFalse("MS de 17 a\u00f1os", subsidiado.performValidation(diecisieteAnnos, registro("MS,3"), "NS.TXT"));
		assertTrue("AS de 17 a\u00f1os", subsidiado.performValidation(diecisieteAnnos, registro("AS,3"), "NS.TXT"));
		// One day past the 18th birthday the MS document gives true again.
		assertTrue("MS de 18 a\u00f1os", subsidiado.performValidation(fechaDesdeHoy(-18, -1), registro("MS,3"), "NS.TXT"));

		Validable novedad = regla(TiposIdentificacionVSEdadDependiente.class, "0", "N01", "1", "2", "3");
		assertFalse("MS de 17 a\u00f1os", novedad.performValidation("MS", registro("N01,MS,05001A1234," + diecisieteAnnos), "NS.TXT"));
		Validable retiro = regla(TiposIdentificacionVSEdadDependiente.class, "0", "N02", "1", "2", "3");
		// Expected to give true for a ten-year-old with RC under N02, whose record carries no
		// novelty date after the repeated N02.
		assertTrue("RC de 10 a\u00f1os sin fecha de novedad", retiro.performValidation("RC",
				registro("N02,RC,1020304050," + fechaDesdeHoy(-10, 0) + ",4,5,6,7,8,9,10,N02,"), "NS.TXT"));
	}

	@Test
	public void discapacidadSegunEdadALaNovedad() throws Exception {
		Validable regla = regla(ValidarDiscapacidadDep.class, "0", "N01", "1", "1", "2", "1", "3", "4");
		// Today's date as the novelty date, so the ages at the novelty are 10 and 30.
		String novedad = fechaDesdeHoy(0, 0);
		assertTrue("menor con D", regla.performValidation("D", registro("N01," + fechaDesdeHoy(-10, 0) + ",1,1," + novedad), "NS.TXT"));
		assertFalse(regla.performValidation("D", registro("N01," + fechaDesdeHoy(-30, 0) + ",1,1," + novedad), "NS.TXT"));
	}

}
