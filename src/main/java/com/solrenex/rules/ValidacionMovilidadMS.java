/*
 * Flags records by comparing three dates for entities listed in
 * entidadesSubsidiadoHomologada.properties. The field and the date in getParams()[1] must both
 * pass ValidarFecha.esFecha, and those two plus the affiliation date at registro[12] must parse
 * strictly; otherwise the record passes. The entity comes from registro[0], and an entity that is
 * not a key in the shared properties passes. For a listed entity, a field date under one whole
 * year old is flagged unless the getParams()[1] date precedes the affiliation date. A field date
 * one year old or more is always flagged.
 */
package com.solrenex.rules;

import com.solrenex.context.Context;
import com.solrenex.rules.util.ObtenerDiasEntreFechas;
import com.solrenex.rules.util.ValidarFecha;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;

public class ValidacionMovilidadMS extends AbstractRule{

    String DATE_FORMAT = "dd/MM/yyyy";
    /**
     * Leniency is switched off in the constructor, so an impossible date such as 30/02/2021 fails
     * the parse and the record passes.
     */
    SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);

    public ValidacionMovilidadMS() {
        sdf.setLenient(false);
    }

    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {
        // getParams()[1] is used as a date value itself, not as an index into the record.
        String fechaOtra = (String) getParams()[1];
        String fechaAfiliacion = registro[12];
        String entidad = registro[0];

        if (ValidarFecha.esFecha(field) && ValidarFecha.esFecha(fechaOtra)) {
            Date dateCampo = null;
            Date dateOtra = null;
            Date dateAfiliacion = null;
            try {
                dateCampo = sdf.parse(field);
                dateOtra = sdf.parse(fechaOtra);
                // The affiliation date skips the esFecha screen and is only parsed. If it fails to
                // parse, the catch below returns false.
                dateAfiliacion = sdf.parse(fechaAfiliacion);

            } catch (Exception e) {
                return false;
            }

            // The file is cached under the key ENTIDADES_SUBSIDIADO_HOMOLOGADA, as in
            // ValidarEntidadesSubsidiado. If the read fails, the record passes and the load is
            // tried again on the next record.
            if (Context.getContext().getAttribute(ValidarEntidadesSubsidiado.ENTIDADES_HOMOLOGADA) == null) {
                Properties defaultProps = new Properties();
                try {
                    try (FileInputStream in = new FileInputStream(System.getProperty("user.dir") + File.separator + "entidades" + File.separator + "entidadesSubsidiadoHomologada.properties")) {
                        defaultProps.load(in);
                    }
                    Context.getContext().addAttribute(ValidarEntidadesSubsidiado.ENTIDADES_HOMOLOGADA, defaultProps);
                } catch (FileNotFoundException e) {
                    return false;
                } catch (IOException e) {
                    return false;
                }
            }

            // Age is measured to the moment of each call and floored. For example, 364 days /
            // 365.25 = 0.997, which becomes 0 years and takes the under-one-year path.
            Date dateMaxima = Calendar.getInstance().getTime();
            long edadDias = ObtenerDiasEntreFechas.calcular(dateCampo, dateMaxima);
            long annos = (long) Math.floor(edadDias / 365.25);
            // getProperty returns null for an entity that is not listed, so such records are not
            // flagged.
            if (((Properties) Context.getContext().getAttribute(ValidarEntidadesSubsidiado.ENTIDADES_HOMOLOGADA)).getProperty(entidad) != null) {
                if (annos < 1) {
                    // Before is strict, so a configured date equal to the affiliation date is
                    // flagged.
                    if (dateOtra.before(dateAfiliacion)) {
                        return false;
                    } else {
                        return true;
                    }

                } else {
                    return true;
                }
            } else {
                return false;
            }

        } else {
            return false;
        }
    }
}
