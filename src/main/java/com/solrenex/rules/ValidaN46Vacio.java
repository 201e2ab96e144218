/*
 * Flags a record whose field at campoReferencia equals valorEsperado when every field listed in
 * camposAValidar is empty or blank.
 */
package com.solrenex.rules;

public class ValidaN46Vacio extends AbstractRule {

    private int campoReferencia;
    private String valorEsperado;
    private int[] camposAValidar;

    @Override
    public void setParams(Object params[]) {
        if (params.length < 3) {
            throw new IllegalArgumentException("Se esperaban al menos 3 parámetros: campoReferencia, valorEsperado y campos a validar.");
        }

        // All indexes are parsed here and cached in fields, so setParams must run before
        // performValidation. A non-numeric entry throws NumberFormatException.
        this.campoReferencia = Integer.parseInt((String) params[0]);
        this.valorEsperado = (String) params[1];
        this.camposAValidar = new int[params.length - 2];
        for (int i = 2; i < params.length; i++) {
            this.camposAValidar[i - 2] = Integer.parseInt((String) params[i]);
        }

        super.setParams(params);
    }

    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {
        // registro[campoReferencia] must exist and be non-null, because this access is unchecked.
        if (!registro[campoReferencia].equals(valorEsperado)) {
            return false;
        }

        boolean algunoConValor = false;
        for (int i : camposAValidar) {
            // An index past the record's end counts as empty, so a short record carrying the
            // reference value is flagged.
            if (i < registro.length) {
                String valor = registro[i];
                if (valor != null && !valor.trim().isEmpty()) {
                    algunoConValor = true;
                    break;
                }
            }
        }

        return !algunoConValor;
    }

}
