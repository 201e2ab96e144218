package com.solrenex.rules;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;

/**
 * Regla para validar que un campo con valores permitidos definidos que deben
 * estar en determinada lista.Para este caso la lista es sensitiva tanto al
 * valor de un campo dependiente como al tipo de novedad de un registro del
 * archivo de texto.
 * 
 */
public class NoContieneValorCampoDependienteDependiente extends AbstractRule {
    @Override
    public void setParams(Object[] params) {
        // The list at params[4] is sorted once at configuration time; performValidation relies on
        // that order.
        String valores = (String) params[4];

        ArrayList<String> listaString = new ArrayList<String>();
        StringTokenizer st = new StringTokenizer(valores, ",");
        while (st.hasMoreTokens()) {
            listaString.add(st.nextToken());
        }

        String[] array = listaString.toArray(new String[listaString.size()]);
        Arrays.sort(array);
        params[4] = array;
        super.setParams(params);
    }

    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {
        String codigoNovedad = registro[new Integer((String) getParams()[0])];
        if (codigoNovedad.equals(getParams()[1])) {

            if (registro[new Integer((String) getParams()[2])].equals(getParams()[3])) {

                // This is an exact, case-sensitive comparison; a null field would throw inside
                // binarySearch.
                return Arrays.binarySearch((String[]) getParams()[4], field) < 0;

            } else {
                return false;
            }

        } else {
            return false;
        }
    }
}
