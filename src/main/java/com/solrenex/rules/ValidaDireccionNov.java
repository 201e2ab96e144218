/*
 * Checks an address field on records whose field at index getParams()[0] equals getParams()[1]. A
 * blank address passes and one longer than 100 characters is flagged. Otherwise the first word
 * must be a key of Municipios/Direccion.properties under the working directory. The file is loaded
 * on first use and kept in the shared Context under DIRECCION for later calls. If loading fails,
 * the record passes and the load is tried again on the next call.
 */
package com.solrenex.rules;

import com.solrenex.context.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class ValidaDireccionNov extends AbstractRule {

    public static final String DIRECCION = "DIRECCION";

    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {
        String campoTipoNovedad = (String) getParams()[0]; // Campo Tipo de novedad
        int campoDepNovedad = Integer.parseInt(campoTipoNovedad);
        String TipoNovedad = registro[campoDepNovedad]; // Campo Tipo de novedad
        String Novedad = (String) getParams()[1]; // Valor de tipo de novedad
        if (TipoNovedad.equals(Novedad)) {
            if (field == null || field.trim().isEmpty()) {
                return false;
            } else if (field.length() > 100) {
                return true;
            }
            if (Context.getContext().getAttribute(DIRECCION) == null) {
                Properties defaultProps = new Properties();
                try {
                    try (FileInputStream in = new FileInputStream(System.getProperty("user.dir") + File.separator + "Municipios" + File.separator + "Direccion.properties")) {
                        defaultProps.load(in);
                    }
                    Context.getContext().addAttribute(DIRECCION, defaultProps);
                } catch (IOException ex) {
                    return false;
                }
            }
            // Splits on runs of whitespace after trimming, so "  CALLE 10" yields CALLE.
            // containsKey is case-sensitive, so "calle" would be flagged if only CALLE is listed.
            String PrimerPalabra = field.trim().split("\\s+")[0];
            Properties direccionProperties = (Properties) Context.getContext().getAttribute(DIRECCION);
            if (direccionProperties.containsKey(PrimerPalabra)) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
