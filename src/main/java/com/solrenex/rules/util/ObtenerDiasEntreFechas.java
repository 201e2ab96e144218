package com.solrenex.rules.util;

import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Date;

/**
 * Calcula los dias completos que hay entre dos fechas.
 */
public class ObtenerDiasEntreFechas {

	/**
	 * Dias completos desde la primera fecha hasta la segunda, en la zona horaria local; es
	 * negativo cuando la segunda es anterior.
	 */
	public static long calcular(Date desde, Date hasta) {
		ZoneId zona = ZoneId.systemDefault();
		// Counts whole days between local date-times, truncating. From 10:00 one day to 09:00 two
		// days later is 1.
		return ChronoUnit.DAYS.between(desde.toInstant().atZone(zona).toLocalDateTime(),
				hasta.toInstant().atZone(zona).toLocalDateTime());
	}

}
