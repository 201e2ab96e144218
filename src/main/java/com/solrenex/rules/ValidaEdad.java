package com.solrenex.rules;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Valida que la edad de un afiliado se encuentre en rango.
 * 
 * El primer parámetro corresponde a la posición del campo que se compara con
 * el valor esperado dado en el segundo parámetro. El tercer parámetro
 * corresponde a la posición de la fecha de nacimiento y el cuarto a la posición
 * de la fecha de la novedad.
 * 
 * Si el valor esperado es 'D' la edad debe ser menor a 25 años; en otro caso
 * debe ser mayor o igual a 18.
 */
public class ValidaEdad extends AbstractRule {

	@Override
	public void setParams(Object params[]) {
		super.setParams(params);
	}

	/**
	 * Returns true when the record fails the age rule. Records whose field at getParams()[0] is
	 * not equal to getParams()[1] are skipped.
	 */
	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {
		try {
			int indiceParametro1 = new Integer((String) getParams()[0]);
			String parametro1 = (String) getParams()[1];
			if (!registro[indiceParametro1].equals(parametro1)) {
				return false;
			}
			String fecha_ini,fecha_fin;
			
					fecha_ini=registro[new Integer((String) getParams()[2])];
					fecha_fin=registro[new Integer((String) getParams()[3])];
			
			// Age counts whole years: the year difference minus 1 when the novelty's month and day
			// come before the birthday. For example, born 15/06/2000 with novelty 14/06/2018 gives
			// 18 - 1 = 17.
			Calendar birth = new GregorianCalendar();
			Calendar today = new GregorianCalendar();
			int year = 0;
			// The format here is lenient, unlike the other rules, so 31/02 rolls over into March.
			Date birthDate = new SimpleDateFormat("dd/MM/yyyy").parse(fecha_ini);
			Date currentDate = new SimpleDateFormat("dd/MM/yyyy").parse(fecha_fin);
			birth.setTime(birthDate);
			today.setTime(currentDate);
			if (today.get(Calendar.MONTH) <= birth.get(Calendar.MONTH)) {
				if (today.get(Calendar.MONTH) == birth.get(Calendar.MONTH)) {
					if (today.get(Calendar.DAY_OF_MONTH) >= birth.get(Calendar.DAY_OF_MONTH))
						;
					else
						year = -1;
				} else
					year = -1;
			}
			int age=0;
			age =  today.get(Calendar.YEAR) - birth.get(Calendar.YEAR) + year;
			// The value returned here is true when the age is out of the class comment's range: 25
			// or more for 'D', under 18 otherwise.
			if ("D".equals(parametro1)) {
				return  age >= 25;
			} else {
				return age < 18;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// A date that cannot be parsed is reported.
		return true;
	}
}
