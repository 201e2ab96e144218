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
 * Valida que la fecha de inicio o fin de una novedad de un movilizado de SUBSIDIADO no sea anterior a la fecha de
 * afiliacion
 */
public class NoCoincideFechaPermitidaSubsidiado extends AbstractRule {

  /**
   * Clave en el contexto de las entidades cargadas.
   */
  public static final String ENTIDADES = "ENTIDADES_SUBSIDIADO_HOMOLOGADA";

  /**
   * Formateador de fecha utilizado.
   */
  private SimpleDateFormat sdf;

  /**
   * Obtiene una ruta de un archivo de propiedades para luego recorrer los campos y validarlos.
   */
  @Override
  public boolean performValidation(String field, String[] registro, String nombreArchivo) {

    if (field.length() == 0) {
      field = " ";
    }
    // A new strict formatter is created per call, so out-of-range day or month values fail.
    sdf = new SimpleDateFormat("dd/MM/yyyy");
    sdf.setLenient(false);

    /*
     * Carga las entidades relacionadas con el subsidiado.
     */

    if (Context.getContext().getAttribute(ENTIDADES) == null) {
      // The entities are loaded once into the shared Context.
      Properties defaultProps = new Properties();
      FileInputStream in;
      try {

        in =
            new FileInputStream(System.getProperty("user.dir") + File.separator + "entidades" + File.separator
                + "entidadesSubsidiadoHomologada.properties");
        defaultProps.load(in);
        in.close();
        // The key is shared with ValidarEntidadesSubsidiado, which loads the same file.
        Context.getContext().addAttribute(ENTIDADES, defaultProps);

      } catch (FileNotFoundException e) {
        // A missing file passes the rule, and loading is retried on each call.
        return false;
      } catch (IOException e) {
        return false;
      }

    }
    // params[0] is the entity field index. params[1] is the reference date.
    int valor = Integer.valueOf((String) getParams()[0]);
    // Solo se valida si la entidad del registro esta en las entidades cargadas.
    if (((Properties) Context.getContext().getAttribute(ENTIDADES)).getProperty(registro[valor]) != null) {
      // Es invalido si la fecha del campo no es posterior a la fecha permitida.
      try {
        Date fe = sdf.parse((String) getParams()[1]);
        // Equal dates are invalid because before() is strict.
        return !(fe.before(sdf.parse(field)));
      } catch (ParseException ex) {
        return false;
      }
    } else {
      return false;
    }

  } 

}
