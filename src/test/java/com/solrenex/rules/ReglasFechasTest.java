/*
 * Tests date rules: whether a date exists, comparisons with today, with another column or with a
 * fixed date, ranges tied to a novelty, and same-month checks. It also checks two helpers
 * directly: ValidarFecha.esFecha for the dd/MM/yyyy form and ObtenerDiasEntreFechas.calcular for
 * whole days between two instants. Dates relative to today come from fechaDesdeHoy, so results do
 * not depend on the run date.
 */
package com.solrenex.rules;

import static com.solrenex.rules.Reglas.fechaDesdeHoy;
import static com.solrenex.rules.Reglas.regla;
import static com.solrenex.rules.Reglas.registro;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solrenex.rules.util.ObtenerDiasEntreFechas;
import com.solrenex.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;

import org.junit.Test;

public class ReglasFechasTest {

	private static final String[] SIN_REGISTRO = new String[0];

	@Test
	public void fechaObligatoriaYOpcional() throws Exception {
		Validable obligatoria = regla(FechaInvalidaCampoObligatorio.class);
		// 29/02/2020 exists because 2020 is a leap year, while 31/02/2020 does not; a one-digit
		// day is rejected although the date exists.
		assertFalse(obligatoria.performValidation("29/02/2020", SIN_REGISTRO, "MS.TXT"));
		assertTrue("no existe", obligatoria.performValidation("31/02/2020", SIN_REGISTRO, "MS.TXT"));
		assertTrue("otra forma", obligatoria.performValidation("1/03/2020", SIN_REGISTRO, "MS.TXT"));
		assertTrue("vacia", obligatoria.performValidation("", SIN_REGISTRO, "MS.TXT"));

		Validable opcional = regla(FechaInvalidaCampoOpcional.class);
		// Unlike the mandatory rule, the optional one accepts an empty value; dashes instead of
		// slashes give true.
		assertFalse(opcional.performValidation("", SIN_REGISTRO, "MS.TXT"));
		assertFalse(opcional.performValidation("15/03/1980", SIN_REGISTRO, "MS.TXT"));
		assertTrue(opcional.performValidation("15-03-1980", SIN_REGISTRO, "MS.TXT"));

		Validable novedad = regla(FechaInvalidaCampoObligatorioNov.class, "0", "N01");
		// Record with N01 in column 0: 30/04/2024 passes and 31/04/2024, a day that does not
		// exist, gives true.
		String[] n01 = registro("N01,1,2,3,4,5,6,7,8,9,10,11,01/01/2024");
		assertFalse(novedad.performValidation("30/04/2024", n01, "NS.TXT"));
		assertTrue("no existe", novedad.performValidation("31/04/2024", n01, "NS.TXT"));
	}

	@Test
	public void fechaPosteriorAHoy() throws Exception {
		Validable regla = regla(CampoMayorFechaActual.class);
		// Tomorrow gives true and today false, except for the file named with MSPS01, where a
		// future date passes.
		assertTrue(regla.performValidation(fechaDesdeHoy(0, 1), SIN_REGISTRO, "MSEPS00231102024.TXT"));
		assertFalse(regla.performValidation(fechaDesdeHoy(0, 0), SIN_REGISTRO, "MSEPS00231102024.TXT"));

		// Today gives false and a date one year back gives true.
		Validable meses = regla(FechaRangoMesesInferiorActual.class, "0");
		assertFalse(meses.performValidation(fechaDesdeHoy(0, 0), SIN_REGISTRO, "MS.TXT"));
		assertTrue("hace un a\u00f1o", meses.performValidation(fechaDesdeHoy(-1, 0), SIN_REGISTRO, "MS.TXT"));
		assertFalse("MSPS01 acepta fechas futuras",
				regla.performValidation(fechaDesdeHoy(0, 1), SIN_REGISTRO, "MSMSPS0131102024.TXT"));
	}

	@Test
	public void fechaFrenteAOtroCampoYAUnaFechaFija() throws Exception {
		// Column 0 holds 15/03/1980. The earlier 14/03 gives true and the equal date false, and a
		// column without a date gives false.
		String[] registro = registro("15/03/1980,x");
		Validable menor = regla(FechaCampoMenorAOtra.class, "0");
		assertTrue(menor.performValidation("14/03/1980", registro, "MS.TXT"));
		assertFalse(menor.performValidation("15/03/1980", registro, "MS.TXT"));
		assertFalse("otro campo sin fecha", menor.performValidation("14/03/1980", registro("x"), "MS.TXT"));

		Validable mayor = regla(FechaCampoMayorAOtra.class, "0");
		assertTrue(mayor.performValidation("16/03/1980", registro, "MS.TXT"));
		assertFalse(mayor.performValidation("14/03/1980", registro, "MS.TXT"));

		// Strictly before 01/01/2000 gives true; the fixed date itself and an empty value behave
		// as the asserts show.
		Validable fija = regla(CampoMenoraUnaFecha.class, "01/01/2000");
		assertTrue(fija.performValidation("31/12/1999", SIN_REGISTRO, "MS.TXT"));
		assertFalse(fija.performValidation("01/01/2000", SIN_REGISTRO, "MS.TXT"));
		assertTrue("vacia", fija.performValidation("", SIN_REGISTRO, "MS.TXT"));
	}

	@Test
	public void rangoDeFechasSegunNovedad() throws Exception {
		// Bounds are 01/01/2000 and GETDATE(), read as today: the lower bound itself passes, while
		// the day before it or tomorrow gives true. A record with N01 is not checked.
		Validable regla = regla(FechaRangoMinimaMaximaDependiente.class, "0", "N04", "01/01/2000", "GETDATE()");
		String[] n04 = registro("N04,x");
		assertFalse(regla.performValidation("01/01/2000", n04, "NS.TXT"));
		assertTrue(regla.performValidation("31/12/1999", n04, "NS.TXT"));
		assertTrue(regla.performValidation(fechaDesdeHoy(0, 1), n04, "NS.TXT"));
		assertFalse("otra novedad", regla.performValidation("31/12/1999", registro("N01,x"), "NS.TXT"));

		// Same bounds, but the rule also needs X in column 1 besides N04 in column 0.
		Validable compuesta = regla(FechaRangoMinimaMaximaDependienteCompuesta.class, "0", "N04", "1", "X", "01/01/2000", "GETDATE()");
		String[] n04X = registro("N04,X");
		assertFalse(compuesta.performValidation("01/01/2000", n04X, "NS.TXT"));
		assertTrue(compuesta.performValidation("31/12/1999", n04X, "NS.TXT"));
		assertTrue(compuesta.performValidation(fechaDesdeHoy(0, 1), n04X, "NS.TXT"));
	}

	@Test
	public void edadALaNovedadConFechaQueNoExiste() throws Exception {
		Validable regla = regla(FechaNovedadVsFechaNacimientoCamposDependientes.class, "0", "N01", "S", "1", "2", "18", "3");
		// The nonexistent birth date 31/02/2000 gives true. Born 28/02/2010 with the novelty on
		// 01/01/2020, the person is 9 and the result is false.
		assertTrue(regla.performValidation("S", registro("N01,31/02/2000,01/01/2020,x"), "NS.TXT"));
		assertFalse(regla.performValidation("S", registro("N01,28/02/2010,01/01/2020,x"), "NS.TXT"));
	}

	@Test
	public void fechasDelMismoMes() throws Exception {
		Validable regla = regla(FechasDentroMismoPeriodo.class, "0");
		// 31/03 and 01/03 share a month and give false; 01/04 gives true, and so does an empty
		// column 0.
		assertFalse(regla.performValidation("31/03/2020", registro("01/03/2020"), "MS.TXT"));
		assertTrue(regla.performValidation("01/04/2020", registro("01/03/2020"), "MS.TXT"));
		assertTrue(regla.performValidation("01/03/2020", registro(""), "MS.TXT"));
	}

	@Test
	public void formaDeFechaYDiasEntreFechas() throws Exception {
		// esFecha checks only the form: exact length, slashes and a four-digit year, so 99/99/2020
		// passes.
		assertFalse(ValidarFecha.esFecha(null));
		assertFalse(ValidarFecha.esFecha("01/03/2020 "));
		assertFalse(ValidarFecha.esFecha("01/03/20"));
		assertTrue(ValidarFecha.esFecha("99/99/2020"));

		SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		// 2020 is a leap year, so a full year from its first day is 366 days; swapping the
		// arguments gives -366.
		assertEquals(366, ObtenerDiasEntreFechas.calcular(formato.parse("01/01/2020 00:00"), formato.parse("01/01/2021 00:00")));
		assertEquals(-366, ObtenerDiasEntreFechas.calcular(formato.parse("01/01/2021 00:00"), formato.parse("01/01/2020 00:00")));
		// 23:00 to 22:59 the next day is under 24 hours, so it counts as 0 whole days.
		assertEquals("dias completos", 0,
				ObtenerDiasEntreFechas.calcular(formato.parse("10/03/2020 23:00"), formato.parse("11/03/2020 22:59")));
	}

}
