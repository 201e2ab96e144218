/*
 * Returns true when the field is not a valid dd/MM/yyyy date, checked first with
 * ValidarFecha.esFecha and then with the non-lenient parser; false only when both accept it.
 */
package com.solrenex.rules;

import com.solrenex.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;

public class FechaInvalidaCampoObligatorio extends AbstractRule {

    String DATE_FORMAT = "dd/MM/yyyy";
    SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);

    public FechaInvalidaCampoObligatorio() {
        sdf.setLenient(false);
    }

    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {
            // Asegurarme de que tengo solo la fecha
            if (!ValidarFecha.esFecha(field))
                return true;
            // Asegurarme de que el DATE_FORMAT se cumple
            try {
                // A ParseException, for example on 30/02/2021, marks the field as invalid.
                sdf.parse(field);
                return false;
            } catch(Exception e){
                return true;
            }
    }
}
