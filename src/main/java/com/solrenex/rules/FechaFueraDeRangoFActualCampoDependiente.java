/*
 * For records whose field at index params[0] equals params[1], returns true when the validated
 * dd/MM/yyyy field is a date later than the current moment. Other records, and values rejected by
 * ValidarFecha.esFecha or the strict parser, give false.
 */
package com.solrenex.rules;

import com.solrenex.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FechaFueraDeRangoFActualCampoDependiente extends AbstractRule {

    String DATE_FORMAT = "dd/MM/yyyy";
    SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);

    public FechaFueraDeRangoFActualCampoDependiente() {
        sdf.setLenient(false);
    }

    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {

        //leo el codigo de la novedad para ver si debo hacer algo
        String codigoNovedad = registro[new Integer((String) getParams()[0]).intValue() ];
        // getParams()[1] is compared with String.equals, so it matches only when that parameter is
        // a String with the same characters.
        if (codigoNovedad.equals(getParams()[1])) {
            // Asegurarme de que la fecha esté en rango
            // Crear fechas para comparar
            Date dateCampo = null;
            try {
                if (!ValidarFecha.esFecha(field))
                    return false;
                else dateCampo = sdf.parse(field);
            } catch (Exception e) {
                return false;
            }
            Calendar now = Calendar.getInstance();
            // The parsed field sits at midnight, so today's date is never after now and gives
            // false, while tomorrow's gives true.
            Date dateMaxima = now.getTime();
            if (dateCampo.after(dateMaxima)) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }
}
