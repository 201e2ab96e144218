package com.solrenex.rules;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;

/**
 * Regla que valida que un campo contenga un valor, de determinada lista
 * dependiendo de determinado tipo de novedad. Esta lista de resultados
 * posibles es configurable por el usuario, y debe contener almenos uno de los
 * valores definidos como resultados esperados.
 * 
 * Validar Integridad Lista Campo Obligatorio Dependiente
 * 
 */
public class NoContieneValorCampoOpcionalDependiente extends AbstractRule {
    @Override
    public void setParams(Object[] params) {
        // Sorted so that binarySearch in performValidation gives correct results.
        String valores = (String) params[2];

        ArrayList<String> listaString = new ArrayList<String>();
        StringTokenizer st = new StringTokenizer(valores, ",");
        while (st.hasMoreTokens()) {
            listaString.add(st.nextToken());
        }

        String[] array = listaString.toArray(new String[listaString.size()]);
        Arrays.sort(array);
        params[2] = array;
        super.setParams(params);
    }

    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {
        if (registro[new Integer((String) getParams()[0])].equals(getParams()[1])) {

            // An empty field is accepted when the dependency holds.
            if (field == null || field.length() <= 0) {
                return false;
            } else {
                return Arrays.binarySearch((String[]) getParams()[2], field) < 0;
            }
        } else {
            return false;
        }
    }
}
