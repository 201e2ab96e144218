/*
 * Returns true when a non-empty field is a dd/MM/yyyy date outside the range from the lower bound
 * in params[0] to the current moment. Empty fields, values rejected by ValidarFecha.esFecha and
 * parse failures of either the field or the bound all give false.
 */
package com.solrenex.rules;

import com.solrenex.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FechaFueraDeRangoFActualCampoOpcional extends AbstractRule {

    String DATE_FORMAT = "dd/MM/yyyy";
    SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);

    public FechaFueraDeRangoFActualCampoOpcional() {
        sdf.setLenient(false);
    }

    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {
         // me aseguro de que no sea vacío
         if (field.length() == 0)
             return false;

         // Asegurarme de que tengo fecha
         if (ValidarFecha.esFecha(field)){
         // Asegurarme de que la fecha esté en rango
         // Crear fechas para comparar
         Date dateCampo = null;
         Date dateMinima = null;
         try{
            dateCampo = sdf.parse(field);
            // A bound that fails to parse makes every call return false.
            dateMinima = sdf.parse((String) getParams()[0]);
         } catch(Exception e){
            return false;
         }
         Calendar now = Calendar.getInstance();
         Date dateMaxima = now.getTime();
         // Today and the bound day are inside, since parsed dates sit at midnight; tomorrow is
         // outside.
         boolean dateEnRango = dateCampo.after(dateMaxima) || dateCampo.before(dateMinima);
         if (dateEnRango)
          return true;
         else
          return false;
        }
        return false;
    }
}
