package com.solrenex.rules;

import com.solrenex.rules.util.ValidarFecha;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FechaDependienteNoMayorMesOPrimerDiaMesSiguientes extends AbstractRule {

    String DATE_FORMAT = "dd/MM/yyyy";
    SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);

    public FechaDependienteNoMayorMesOPrimerDiaMesSiguientes() {
        sdf.setLenient(false);
    }

    /**
     * Valida que si un campo (params[0]) es igual a un valor (params[1]) y
     * otro campo (params[2]) es igual a un segundo valor (params[3]) la fecha
     * no puede ser posterior al mes actual, salvo el primer dia de alguno de
     * los params[4] meses siguientes
     */
    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {
        String campoDependiente= (String) getParams()[0];
         String campoDependiente2= (String) getParams()[2];
         int int_campoDependiente = Integer.parseInt(campoDependiente);
         int int_campoDependiente2 = Integer.parseInt(campoDependiente2);
         String valor= (String) getParams()[1];
         String valor2= (String) getParams()[3];
         // params[4] is the number of following months whose first day is accepted; zero accepts
         // none.
         int saltos = Integer.valueOf((String) getParams()[4]);
         // Asegurarme de que estoy donde tengo que ir
         if (!registro[int_campoDependiente].equals(valor) || !registro[int_campoDependiente2].equals(valor2))
         {
            return false;
         }
        else
        {
            Calendar fechaProxima = GregorianCalendar.getInstance();
            Calendar calFin = GregorianCalendar.getInstance();
            //Mes Anterior
            calFin.set(calFin.get(Calendar.YEAR), calFin.get(Calendar.MONTH), calFin.getActualMaximum(Calendar.DAY_OF_MONTH));
            calFin.add(Calendar.MONTH,-1);
            //Primer dia del mes siguiente
            Calendar calIni = GregorianCalendar.getInstance();
            // First day of next month at midnight; for example any day in May gives 1 June.
            calIni.set(calIni.get(Calendar.YEAR), calIni.get(Calendar.MONTH), calIni.getActualMinimum(Calendar.DAY_OF_MONTH), 0, 0, 0);
            calIni.set(Calendar.MILLISECOND, 0);
            calIni.add(Calendar.MONTH, 1);
            Date fechamaxima = calIni.getTime();
            Date fechaminima = calFin.getTime();
         // Vacío tono bien si no hay nada
        if (field.length() == 0)
            return true;
         // Asegurarme de que tiene 10 posiciones
        if (field.length() == 10)
        {
         // Asegurarme de que tengo fecha
            if (!ValidarFecha.esFecha(field))
            {
                // A ten-character non-date is reported as a hit.
                return true;
            }else
            {
        try
                {
                    Date dateCampo = sdf.parse(field);
                    // Dates before the first of next month pass.
                    if (dateCampo.before(fechamaxima))
                        return false;                    
                    for(int i = 1 ; i <= saltos; i++)
                    {
                        // Advances the shared calendar one month per loop, so step i tests the
                        // first of the month i months ahead; the comparison uses formatted day
                        // strings to ignore time.
                        fechaProxima.set(fechaProxima.get(Calendar.YEAR), fechaProxima.get(Calendar.MONTH)+1, fechaProxima.getActualMinimum(Calendar.DAY_OF_MONTH));
                        if (sdf.format(dateCampo).equalsIgnoreCase(sdf.format(fechaProxima.getTime())))
                            return false;
                    }
                    return true;

                } catch (ParseException ex) {
                    Logger.getLogger(FechaDependienteNoMayorMesOPrimerDiaMesSiguientes.class.getName()).log(Level.SEVERE, null, ex);
                    return false;
             }
            }
        }
              // Any length other than 0 or 10 falls through to a hit.
              return true;  
        }
    }
}
