/*
 * Returns true when the dd/MM/yyyy field lies outside the range from the lower bound in params[0]
 * to the last day of the current month, so any day of the current month passes. A value esFecha
 * rejects, or a parse failure of the field or bound, gives false.
 */
package com.solrenex.rules;

import com.solrenex.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class FechaFueraDeRangoFUltimoDiaCampoObligatorio extends AbstractRule {

    String DATE_FORMAT = "dd/MM/yyyy";
    SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);

    public FechaFueraDeRangoFUltimoDiaCampoObligatorio() {
        sdf.setLenient(false);
    }

    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {
        // Crear fechas para comparar
         Date dateCampo = null;
         Date dateMinima = null;
         if (!ValidarFecha.esFecha(field))
             return false;
         try{
            dateCampo = sdf.parse(field);
            dateMinima = sdf.parse((String) getParams()[0]);
         } catch(Exception e){
            return false;
         }
         Calendar cal = GregorianCalendar.getInstance();
         // Only year, month and day change, so the ceiling keeps the current time of day; the last
         // day, parsed at midnight, stays inside. In February 2024 the ceiling is 29/02/2024.
         cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.getActualMaximum(Calendar.DAY_OF_MONTH));
         Date dateMaxima = cal.getTime();
         boolean dateEnRango = dateCampo.after(dateMaxima) || dateCampo.before(dateMinima);
         if (dateEnRango)
          return true;
         else
          return false;
   }
}
