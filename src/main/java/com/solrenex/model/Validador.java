package com.solrenex.model;

import com.solrenex.context.Context;
import com.solrenex.exception.CancelarException;
import com.solrenex.exception.GeneralException;
import com.solrenex.rules.Validable;
import com.solrenex.rules.ValidarDepartamentoRule;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Valida el archivo actual segun su tipo, definido en xml/&lt;tipo&gt;.xml: primero el nombre
 * del archivo y luego cada registro con las reglas de cada campo. Todo lo toma del Context que
 * deja la ventana.
 */
public class Validador {

	/**
	 * Valida el nombre del archivo actual con el elemento Nombre de su tipo.
	 *
	 * @return 0 si el nombre es valido; si no, el codigo del error: 1 estructura, 2 mes, 3 año,
	 *         4 y 5 el xml de entidades no se pudo cargar o no existe, 6 entidad, 7 departamento,
	 *         8 y 9 el xml de municipios no se pudo cargar o no existe, 10 municipio.
	 */
	public static int ValidarNombreArchivo() {
		File archivo = (File) Context.getContext().getAttribute(Context.ARCHIVO_ACTUAL);
		Element regla = (Element) cargarTipo().getElementsByTagName("Nombre").item(0);
		String nombre = archivo.getName();

		// The pattern must match the whole name, so a name with another extension fails here
		// before any position is read.
		if (!nombre.matches(regla.getAttribute("patron"))) {
			return 1;
		}
		if (regla.hasAttribute("mes")) {
			// Positions come from the attributes, and lengths are fixed: mes 2, anio 4, entidad 6,
			// departamento 2, municipio 3.
			String mes = parte(nombre, regla, "mes", 2);
			if (!mes.matches("0[1-9]|1[0-2]")) {
				return 2;
			}
		}
		if (regla.hasAttribute("anio")) {
			String anio = parte(nombre, regla, "anio", 4);
			// The year must not be later than the current one, so 9999 gives 3.
			if (!anio.matches("[0-9]{4}")
					|| Integer.parseInt(anio) > Calendar.getInstance().get(Calendar.YEAR)) {
				return 3;
			}
		}
		if (regla.hasAttribute("entidad")) {
			Properties entidades = new Properties();
			// cargarXml returns 1 or 2 on failure, so 1 + 3 = 4 means unreadable and 2 + 3 = 5
			// means missing. These files are read again on every call.
			int error = cargarXml(entidades, "entidades" + File.separator + "entidades.xml");
			if (error != 0) {
				return error + 3;
			}
			if (entidades.getProperty(parte(nombre, regla, "entidad", 6)) == null) {
				return 6;
			}
		}
		String departamento = "";
		if (regla.hasAttribute("departamento")) {
			departamento = parte(nombre, regla, "departamento", 2);
			// A rule returns true when the value gets a glosa, so true here means the department
			// is rejected.
			if (new ValidarDepartamentoRule().performValidation(departamento, null, nombre)) {
				return 7;
			}
		}
		if (regla.hasAttribute("municipio")) {
			Properties municipios = new Properties();
			int error = cargarXml(municipios, "Municipios" + File.separator + "municipios.xml");
			if (error != 0) {
				// The same offset maps 1 or 2 to 8 or 9.
				return error + 7;
			}
			// The key is department plus municipality, for example "05" + "001" = "05001". Without
			// a departamento attribute the key is only the municipality code.
			if (municipios.getProperty(departamento + parte(nombre, regla, "municipio", 3)) == null) {
				return 10;
			}
		}
		return 0;
	}

	/**
	 * Valida cada registro del archivo actual, escribe los registros sin glosas en el archivo de
	 * salida y cada glosa en el archivo de glosas, ambos en el directorio de salida.
	 *
	 * @return las estadisticas de la validacion.
	 * @throws CancelarException si el usuario cancela la validacion.
	 */
	public static EstadisticasBean validar() throws Exception {
		long inicio = System.currentTimeMillis();
		Context ctx = Context.getContext();
		File entrada = (File) ctx.getAttribute(Context.ARCHIVO_ACTUAL);
		String directorioSalida = (String) ctx.getAttribute(Context.DIRECTORIO_SALIDA);
		FormularioModel formulario = (FormularioModel) ctx.getAttribute(
				(String) ctx.getAttribute(Context.TIPO_FORMULARIO));
		Document tipo = cargarTipo();
		Element raiz = tipo.getDocumentElement();

		ArchivoModel archivo = new ArchivoModel();
		archivo.setTipoArchivo((String) ctx.getAttribute(Context.TIPO_ARCHIVO));
		archivo.setVersion(raiz.getAttribute("version"));
		archivo.setLongitudCampos(Integer.parseInt(raiz.getAttribute("campos")));
		archivo.setCamposValidacion(crearCampos(tipo));
		archivo.setNombreArchivoEntrada(entrada.getPath());
		// directorioSalida is joined without a separator and must already end in one.
		archivo.setNombreArchivoSalida(directorioSalida + entrada.getName());
		formulario.getArchivosValidar().add(archivo);

		String nombre = entrada.getName();
		int punto = nombre.lastIndexOf('.');
		// The extension is dropped: MSEPS00231102024.TXT gives MSEPS00231102024_glosas.txt. A name
		// with no dot is kept whole.
		String archivoGlosas = directorioSalida + (punto < 0 ? nombre : nombre.substring(0, punto))
				+ "_glosas.txt";
		String glosaColumnas = ((Properties) ctx.getAttribute(Context.PROPERTIES))
				.getProperty(Constantes.GLOSA_COLUMNAS_INVALIDAS);
		Map descripciones = PropertiesManager.getGlosasDescripcion();

		long total = 0;
		long validos = 0;
		long glosados = 0;
		BufferedReader lector = new BufferedReader(new FileReader(entrada));
		BufferedWriter salida = null;
		PrintWriter glosas = null;
		try {
			// The output file is created before the first line is read, so a cancelled or empty
			// input still leaves an empty file.
			salida = new BufferedWriter(new FileWriter(archivo.getNombreArchivoSalida()));
			String linea;
			while ((linea = lector.readLine()) != null) {
				// Cancellation is checked before each line is counted. The finally block still
				// closes every writer.
				if (Context.STATUS_CANCELADO.equals(ctx.getAttribute(Context.STATUS_VALIDACION))) {
					throw new CancelarException("La validaci\u00f3n del archivo fue cancelada por el usuario");
				}
				total++;
				// With limit -1, trailing empty fields are kept: "a,b," has 3 fields. The field
				// count check depends on this.
				String[] registro = linea.split(",", -1);
				// Cada glosa encontrada: numero de campo, valor del campo y codigo de la glosa
				List<String[]> encontradas = new ArrayList<String[]>();
				// Field numbers are used as indexes only after the count matches, so every numero
				// in the type must be below campos.
				if (registro.length != archivo.getLongitudCampos()) {
					encontradas.add(new String[] { "", "", glosaColumnas });
				} else {
					for (CampoValidaciones campo : archivo.getCamposValidacion()) {
						String valor = registro[campo.getNumeroCampo()];
						for (Validable regla : campo.getListaValidaciones()) {
							boolean conGlosa;
							try {
								conGlosa = regla.performValidation(valor, registro, nombre);
							} catch (RuntimeException e) {
								conGlosa = true;
							}
							if (conGlosa) {
								encontradas.add(new String[] { String.valueOf(campo.getNumeroCampo()), valor,
										regla.getGlosa() });
							}
						}
					}
				}

				if (encontradas.isEmpty()) {
					validos++;
					salida.write(linea);
					salida.newLine();
				} else {
					glosados++;
					// The glosas file is created only at the first glosa. With none,
					// getArchivoGlosas keeps its previous value.
					if (glosas == null) {
						glosas = new PrintWriter(new BufferedWriter(new FileWriter(archivoGlosas)));
						formulario.setArchivoGlosas(archivoGlosas);
					}
					for (String[] glosa : encontradas) {
						// One line per glosa: record number from 1, field number, value, code and
						// description. For example, 2,8,X,GN0013,...
						glosas.println(total + "," + glosa[0] + "," + glosa[1] + "," + glosa[2] + ","
								+ descripciones.get(glosa[2]));
					}
				}
			}
		} finally {
			lector.close();
			if (salida != null) {
				salida.close();
			}
			if (glosas != null) {
				glosas.close();
			}
		}

		EstadisticasBean estadisticas = new EstadisticasBean();
		estadisticas.setTotalRegistros(total);
		estadisticas.setRegistrosValidos(validos);
		estadisticas.setRegistrosGlosados(glosados);
		// The elapsed milliseconds are cast to int.
		estadisticas.setTiempoTranscurrido((int) (System.currentTimeMillis() - inicio));
		estadisticas.setDirectorioOut(directorioSalida);
		archivo.setEstadisticas(estadisticas);
		return estadisticas;
	}

	/**
	 * Lee xml/&lt;tipo&gt;.xml del tipo actual, o lo toma del Context, donde queda guardado con
	 * el nombre del tipo.
	 */
	private static Document cargarTipo() {
		String tipo = (String) Context.getContext().getAttribute(Context.TIPO_ARCHIVO);
		// The parsed document is cached in the Context under the type name itself. Later edits to
		// the xml are ignored until that attribute is removed.
		Document documento = (Document) Context.getContext().getAttribute(tipo);
		if (documento == null) {
			File archivo = new File(System.getProperty("user.dir") + File.separator + "xml"
					+ File.separator + tipo + ".xml");
			try {
				documento = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(archivo);
				if (documento.getElementsByTagName("Nombre").getLength() == 0) {
					throw new IllegalArgumentException("falta el elemento Nombre");
				}
				// Crea las reglas una vez para que una clase o un parametro errado se informe aqui
				crearCampos(documento);
			} catch (Exception e) {
				throw new GeneralException("No se pudo cargar el archivo de reglas " + archivo + ": "
						+ e.getMessage(), e);
			}
			// The document is cached only after it parses and all its rules build, so a failed
			// load is retried on the next call.
			Context.getContext().addAttribute(tipo, documento);
		}
		return documento;
	}

	/**
	 * Crea las reglas de cada elemento Campo: la clase del paquete de reglas, su glosa y los
	 * textos de sus Param, en orden.
	 */
	private static List<CampoValidaciones> crearCampos(Document tipo) throws ReflectiveOperationException {
		List<CampoValidaciones> campos = new ArrayList<CampoValidaciones>();
		// getElementsByTagName returns descendants at any depth in document order, so rules and
		// params keep their xml order.
		NodeList nodosCampo = tipo.getElementsByTagName("Campo");
		for (int i = 0; i < nodosCampo.getLength(); i++) {
			Element nodoCampo = (Element) nodosCampo.item(i);
			CampoValidaciones campo = new CampoValidaciones();
			campo.setNumeroCampo(Integer.parseInt(nodoCampo.getAttribute("numero")));
			NodeList nodosRegla = nodoCampo.getElementsByTagName("Regla");
			for (int j = 0; j < nodosRegla.getLength(); j++) {
				Element nodoRegla = (Element) nodosRegla.item(j);
				// clase holds only the simple name, and the package is prefixed here. An unknown
				// name throws, and cargarTipo reports it.
				Validable regla = (Validable) Class.forName("com.solrenex.rules." + nodoRegla.getAttribute("clase"))
						.newInstance();
				regla.setGlosa(nodoRegla.getAttribute("glosa"));
				NodeList nodosParam = nodoRegla.getElementsByTagName("Param");
				// Object[] y no String[]: algunas reglas cambian un parametro por su lista de valores
				Object[] params = new Object[nodosParam.getLength()];
				for (int k = 0; k < params.length; k++) {
					params[k] = nodosParam.item(k).getTextContent();
				}
				regla.setParams(params);
				campo.getListaValidaciones().add(regla);
			}
			campos.add(campo);
		}
		return campos;
	}

	/** El trozo del nombre que empieza en la posicion dada por el atributo. */
	private static String parte(String nombre, Element regla, String atributo, int longitud) {
		int posicion = Integer.parseInt(regla.getAttribute(atributo));
		// Throws if the position plus length passes the end of the name.
		return nombre.substring(posicion, posicion + longitud);
	}

	/**
	 * Carga un archivo de propiedades en su forma xml, relativo al directorio de trabajo.
	 *
	 * @return 0 si lo cargo, 1 si no se pudo leer, 2 si no existe.
	 */
	private static int cargarXml(Properties propiedades, String ruta) {
		File archivo = new File(System.getProperty("user.dir") + File.separator + ruta);
		// The existence check comes first so that a missing file (2) is kept apart from one that
		// exists but cannot be read or parsed (1).
		if (!archivo.exists()) {
			return 2;
		}
		try (InputStream in = new FileInputStream(archivo)) {
			propiedades.loadFromXML(in);
			return 0;
		} catch (IOException e) {
			// A malformed file also lands here, because the parse error loadFromXML throws is an
			// IOException.
			return 1;
		}
	}

}
