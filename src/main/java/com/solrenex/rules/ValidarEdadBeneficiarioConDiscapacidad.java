package com.solrenex.rules;

import com.solrenex.rules.util.ObtenerDiasEntreFechas;
import com.solrenex.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p>
 * Valida Edad de beneficiario con discapacidad . En el caso que se encuentre un
 * beneficiario con edad igual o superior a la edad maxima y su discapacidad sea
 * diferente a la permitida se debera informar error
 * </p>
 * 
 * 
 *
 */
public class ValidarEdadBeneficiarioConDiscapacidad extends AbstractRule {

	/**
	 * SimpleDateFormat is not thread-safe, so each rule instance keeps its own parser.
	 */
	String DATE_FORMAT = "dd/MM/yyyy";
	SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);

	public ValidarEdadBeneficiarioConDiscapacidad() {
		// Non-lenient parsing rejects impossible dates such as 31/02/2020 instead of rolling them
		// over.
		sdf.setLenient(false);
	}

	/**
	 * 0 TIPO DE NOVEDAD - posicion en el registro. <br>
	 * 1 ROLTERC . <br>
	 * 2 TDOCBEPR <br>
	 * 3 FENACIM <br>
	 * 4 FECHA INICIO DE NOVEDAD<br>
	 * 5 TIPO DE NOVEDAD<br>
	 * 6 ROLTERC - ROL del beneficiario.<br>
	 * 7 TIPO DISCAPACIDAD -Tipo Discapacidad.<br>
	 * 8 EDAD - Edad maxima.<br>
	 * 9 PARENTESCO<br>
	 * 10 PARENTESCO AFILIADO.<br>
	 */

	@Override
	public void setParams(Object[] params) {
		super.setParams(params);

	}

	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {

		// Params 5 to 8 and 10 are literal values compared against the record. Params 0 to 4 and 9
		// are column indexes into the record.
		String codigoNovedad = (String) this.getParams()[5];
		String siglaBeneficiario = (String) this.getParams()[6];
		String siglaDiscapacidad = (String) this.getParams()[7];
		int edadMaxima = Integer.parseInt((String) this.getParams()[8]);
		String parentescoCabezaFamiliaPermitido =  (String) this.getParams()[10];

		String codigoNovedadRegistro = registro[new Integer((String) this.getParams()[0])];

		
		String siglaBeneficiarioRegistro = registro[new Integer((String) this.getParams()[1])];
		
		String siglaDiscapacidadRegistro = registro[new Integer((String) this.getParams()[2])];
	
		String fechaNacimientoAfiliado = registro[new Integer((String) this.getParams()[3])];
		String fechaInicioNovedad = registro[new Integer((String) this.getParams()[4])];
		String parentescoCabezaFamiliaRegistro = registro[Integer.parseInt((String) this.getParams()[9])];


		// An invalid birth date or news start date returns true before any other condition is
		// checked.
		if (!ValidarFecha.esFecha(fechaNacimientoAfiliado) || !ValidarFecha.esFecha(fechaInicioNovedad)) {
			return true;
		}

		Date convertFechaNacimientoAfiliado;
		Date converFechaInicioNovedad;

		try {
			convertFechaNacimientoAfiliado = sdf.parse(fechaNacimientoAfiliado);
			converFechaInicioNovedad = sdf.parse(fechaInicioNovedad);
		} catch (Exception e) {
			return true;
		}

		// Age is the day count divided by 365.25, counting leap days. For example, 7305 days gives
		// exactly 20.0.
		double diferenciaEntreFechasEnAños = ObtenerDiasEntreFechas.calcular(convertFechaNacimientoAfiliado,
				converFechaInicioNovedad) / 365.25d;
		
		// The age check applies only when the news type, the role and the kinship all match their
		// configured values. Every other record returns false.
		if(codigoNovedad.equals(codigoNovedadRegistro) && siglaBeneficiario.equals(siglaBeneficiarioRegistro) && parentescoCabezaFamiliaPermitido.equals(parentescoCabezaFamiliaRegistro)){ 
			// The comparison is inclusive, so an age equal to edadMaxima already requires the
			// configured disability.
			if (diferenciaEntreFechasEnAños >= edadMaxima  ) {
					if (!siglaDiscapacidad.equals(siglaDiscapacidadRegistro)) {
						return true;
					}else{
						return false;
					}
				
			} else {
				return false;
			}
		}else
		
		return false;
	}

}
