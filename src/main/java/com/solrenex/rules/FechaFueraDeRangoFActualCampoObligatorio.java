/*
 * Returns true when the validated field is a dd/MM/yyyy date outside the range from the lower
 * bound in params[0] to the current moment. A value esFecha rejects, or a parse failure of either
 * the field or the bound, gives false.
 */
package com.solrenex.rules;

import com.solrenex.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FechaFueraDeRangoFActualCampoObligatorio extends AbstractRule {

    String DATE_FORMAT = "dd/MM/yyyy";
    SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);

    public FechaFueraDeRangoFActualCampoObligatorio() {
        sdf.setLenient(false);
    }

    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {
        // Crear fechas para comparar
        Date dateCampo = null;
        Date dateMinima = null;
        if (!ValidarFecha.esFecha(field))
            return false;
        try {
            dateCampo = sdf.parse(field);
            // The bound is parsed on every call; a malformed bound makes every record return
            // false.
            dateMinima = sdf.parse((String) getParams()[0]);
        } catch (Exception e) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        Date dateMaxima = now.getTime();
        // True means outside: before the bound or after now; the bound day itself and today count
        // as inside.
        boolean dateEnRango = dateCampo.after(dateMaxima) || dateCampo.before(dateMinima);
        if (dateEnRango) {
            return true;
        }
        return false;
    }
}
