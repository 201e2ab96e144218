package com.solrenex.rules;

import com.solrenex.context.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

/**
 * Valida que la fecha de inicio o fin de una novedad de un movilizado de CONTRIBUTIVO no sea anterior a la fecha de
 * afiliacion.
 */
public class NoCoincideFechaPermitidaMovilidad extends AbstractRule {

  /**
   * Clave en el contexto de las entidades cargadas.
   */
  public static final String ENTIDADES = "ENTIDADES_CONTRIBUTIVO_HOMOLOGADA";

  /**
   * Formateador de fecha utilizado.
   */
  private SimpleDateFormat sdf;

  /**
   * Obtiene una ruta de un archivo de propiedades para luego recorrer los campos y validarlos.
   */
  @Override
  public boolean performValidation(String field, String[] registro, String nombreArchivo) {

    // A blank field becomes " ", which then fails to parse as a date, so the rule passes.
    if (field.length() == 0) {
      field = " ";
    }
    // A new strict formatter is created on every call, so 32/01/2020 fails to parse.
    sdf = new SimpleDateFormat("dd/MM/yyyy");
    sdf.setLenient(false);

    /*
     * Carga las entidades relacionadas con el contributivo.
     */

    if (Context.getContext().getAttribute(ENTIDADES) == null) {
      // The entity list is loaded once and cached in the shared Context under ENTIDADES.
      Properties defaultProps = new Properties();
      FileInputStream in;
      try {
        in =
            new FileInputStream(System.getProperty("user.dir") + File.separator + "entidades" + File.separator
                + "entidadesContributivoHomologada.properties");
        defaultProps.load(in);
        // The stream is not closed if load throws.
        in.close();

        // The key is shared with ValidarEntidadesContributivo, which loads the same file.
        Context.getContext().addAttribute(ENTIDADES, defaultProps);

      } catch (FileNotFoundException e) {
        // If the file is missing, the rule passes and it retries loading on the next call.
        return false;
      } catch (IOException e) {
        return false;
      }

    }
    // params[0] is the index of the entity field. params[1] is the allowed date in dd/MM/yyyy.
    int valor = Integer.valueOf((String) getParams()[0]);

    // Solo se valida si la entidad del registro esta en las entidades cargadas.
    if (((Properties) Context.getContext().getAttribute(ENTIDADES)).getProperty(registro[valor]) != null) {
      // Es invalido si la fecha del campo no es posterior a la fecha permitida.
      try {
        Date fe = sdf.parse((String) getParams()[1]);
        // Fails when the field date is on or before the allowed date. For example, the same day
        // fails and the next day passes.
        return !(fe.before(sdf.parse(field)));
      } catch (ParseException ex) {
        // An unparseable date in the field or in params passes the rule.
        return false;
      }
    } else {
      return false;
    }

  }

}
