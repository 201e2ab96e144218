/*
 * Runs Validador against copies of the xml, entidades, Municipios and departamentos folders, with
 * user.dir pointed at the copy so every path Validador builds resolves there. Each test fills the
 * shared Context singleton through prepararValidacion, writes an input file in the temporary root,
 * and checks codes, statistics, output lines and glosa lines. cargarTipo keeps each parsed type
 * document in the Context under its type name, so the entries are removed after each test, and one
 * test relies on that cache.
 */
package com.solrenex.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.solrenex.context.Context;
import com.solrenex.exception.CancelarException;
import com.solrenex.exception.GeneralException;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Validacion de un archivo como la lanza ValidadorLoader, en una copia de las carpetas de datos.
 */
public class ValidadorTest {

	private static final String VALIDO_1 = "EPS002,CC,79123456,PEREZ,GOMEZ,JUAN,CARLOS,15/03/1980,M,11,001,U,01/02/2010";
	private static final String VALIDO_2 = "EPS002,TI,1020304050,RUIZ,,ANA,,01/01/2012,F,05,001,R,01/01/2012";
	private static final String SEXO_INVALIDO = "EPS002,CC,80111222,DIAZ,,LUIS,,10/10/1990,X,76,001,U,01/01/2015";

	@Rule
	public TemporaryFolder temporal = new TemporaryFolder();

	private String userDir;
	private File datos;
	private File salida;

	@Before
	public void prepararContexto() throws IOException {
		userDir = System.getProperty("user.dir");
		datos = temporal.newFolder("datos");
		for (String carpeta : new String[] { "xml", "entidades", "Municipios", "departamentos" }) {
			copiarCarpeta(Paths.get(userDir, carpeta), datos.toPath().resolve(carpeta));
		}
		// This must happen before loading: cargarTipo and cargarXml both build their paths from
		// user.dir, and the properties are loaded only after user.dir changes.
		System.setProperty("user.dir", datos.getPath());
		salida = temporal.newFolder("salida");
		PropertiesManager.cargarPropiedadesDelSistema();
	}

	@After
	public void restaurar() {
		System.setProperty("user.dir", userDir);
		// Drops the cached type documents so the next test parses the type files again from its
		// own copy, not from this test's deleted folder or edited file.
		Context.getContext().removeAttribute("MS-Entidades");
		Context.getContext().removeAttribute("NS-Municipios");
	}

	@Test
	public void validaUnArchivoMSEntidades() throws Exception {
		File entrada = entrada("MSEPS00231102024.TXT", VALIDO_1, SEXO_INVALIDO, VALIDO_2);
		FormularioModel formulario = prepararValidacion("MS-Entidades", entrada);

		assertEquals(0, Validador.ValidarNombreArchivo());
		EstadisticasBean estadisticas = Validador.validar();

		assertEquals(Long.valueOf(3), estadisticas.getTotalRegistros());
		assertEquals(Long.valueOf(2), estadisticas.getRegistrosValidos());
		assertEquals(Long.valueOf(1), estadisticas.getRegistrosGlosados());
		assertEquals(salida.getPath() + File.separator, estadisticas.getDirectorioOut());
		// Only the valid lines reach the output file, in input order, under the input's name in
		// the output folder. The input lives in the temporary root, so the two names don't
		// collide.
		assertEquals(Arrays.asList(VALIDO_1, VALIDO_2), leer(new File(salida, entrada.getName())));
		assertEquals(Arrays.asList(new File(salida, entrada.getName()).getPath()), formulario.getArchivosSalida());
		List<String> glosas = leer(new File(formulario.getArchivoGlosas()));
		assertEquals(new File(salida, "MSEPS00231102024_glosas.txt").getPath(), formulario.getArchivoGlosas());
		assertEquals(1, glosas.size());
		// A glosa line holds the record number, field number, value, code and description: here
		// the second record, field 8, value X and code GN0013.
		assertTrue(glosas.get(0), glosas.get(0).startsWith("2,8,X,GN0013,"));
	}

	@Test
	public void codigosDelNombreDelArchivo() throws IOException {
		// The codes follow the order of the checks in ValidarNombreArchivo: pattern, month, a year
		// past the current one, unknown entity, a department rejected by ValidarDepartamentoRule,
		// and a department plus municipality key missing from municipios.xml.
		assertEquals(1, codigoNombre("MS-Entidades", "MSEPS00231102024.CSV"));
		assertEquals(2, codigoNombre("MS-Entidades", "MSEPS00231132024.TXT"));
		assertEquals(3, codigoNombre("MS-Entidades", "MSEPS00231109999.TXT"));
		assertEquals(6, codigoNombre("MS-Entidades", "MSEPS99931102024.TXT"));
		assertEquals(7, codigoNombre("NS-Municipios", "NS9900131102024.TXT"));
		assertEquals(10, codigoNombre("NS-Municipios", "NS0599931102024.TXT"));
		assertEquals(0, codigoNombre("NS-Municipios", "NS0500131102024.TXT"));

		File entidades = new File(datos, "entidades" + File.separator + "entidades.xml");
		// cargarXml returns 1 for unreadable XML and 2 for a missing file. ValidarNombreArchivo
		// adds 3 for the entities file, giving 4 and 5, and 7 for the municipalities file, giving
		// 8 and 9.
		Files.write(entidades.toPath(), "no es xml".getBytes(StandardCharsets.UTF_8));
		assertEquals(4, codigoNombre("MS-Entidades", "MSEPS00231102024.TXT"));
		assertTrue(entidades.delete());
		assertEquals(5, codigoNombre("MS-Entidades", "MSEPS00231102024.TXT"));

		File municipios = new File(datos, "Municipios" + File.separator + "municipios.xml");
		Files.write(municipios.toPath(), "no es xml".getBytes(StandardCharsets.UTF_8));
		assertEquals(8, codigoNombre("NS-Municipios", "NS0500131102024.TXT"));
		assertTrue(municipios.delete());
		assertEquals(9, codigoNombre("NS-Municipios", "NS0500131102024.TXT"));
	}

	@Test
	public void tipoQueNoSePuedeLeer() throws IOException {
		Files.write(new File(datos, "xml" + File.separator + "MS-Entidades.xml").toPath(),
				"<Archivo campos=\"13\"><Campo numero=\"0\"><Regla clase=\"NoExiste\"/></Campo></Archivo>"
						.getBytes(StandardCharsets.UTF_8));
		try {
			codigoNombre("MS-Entidades", "MSEPS00231102024.TXT");
			fail("Un tipo con una regla que no existe no debe cargar");
		} catch (GeneralException e) {
			// Only the prefix is checked. cargarTipo uses it for every cause it wraps, whether a
			// missing Nombre element or a rule class that cannot be loaded.
			assertTrue(e.getMessage(), e.getMessage().startsWith("No se pudo cargar el archivo de reglas"));
		}
	}

	@Test
	public void registroConOtroNumeroDeCampos() throws Exception {
		// The extra field makes 14 fields against the type's 13, so the record gets the
		// column-count glosa and no field rule runs.
		File entrada = entrada("MSEPS00231102024.TXT", VALIDO_1 + ",SOBRA");
		FormularioModel formulario = prepararValidacion("MS-Entidades", entrada);
		// Las glosas se leen por primera vez despues de las propiedades generales
		Field glosas = PropertiesManager.class.getDeclaredField("glosasMap");
		glosas.setAccessible(true);
		glosas.set(null, null);
		PropertiesManager.getGlosasDescripcion();

		EstadisticasBean estadisticas = Validador.validar();

		assertEquals(Long.valueOf(0), estadisticas.getRegistrosValidos());
		assertEquals(Long.valueOf(1), estadisticas.getRegistrosGlosados());
		// An empty field number and value mark the column-count glosa on record 1. GN0001 is the
		// code the test expects from the GLOSA_COLUMNAS_INVALIDAS property.
		assertTrue(leer(new File(formulario.getArchivoGlosas())).get(0).startsWith("1,,,GN0001,"));
	}

	@Test
	public void tipoRecargadoAlQuitarSuClave() throws Exception {
		File entrada = entrada("MSEPS00231102024.TXT", VALIDO_1);
		prepararValidacion("MS-Entidades", entrada);
		assertEquals(Long.valueOf(1), Validador.validar().getRegistrosValidos());

		Path tipo = datos.toPath().resolve("xml").resolve("MS-Entidades.xml");
		String nuevo = new String(Files.readAllBytes(tipo), StandardCharsets.UTF_8).replace("campos=\"13\"", "campos=\"14\"");
		Files.write(tipo, nuevo.getBytes(StandardCharsets.UTF_8));
		prepararValidacion("MS-Entidades", entrada);
		// Editing the file changes nothing yet, because cargarTipo returns the document kept in
		// the Context under MS-Entidades.
		assertEquals("Sigue el tipo guardado en el Context", Long.valueOf(1), Validador.validar().getRegistrosValidos());

		Context.getContext().removeAttribute("MS-Entidades");
		prepararValidacion("MS-Entidades", entrada);
		// Once that entry is removed, the edited file is parsed and 14 fields are required, so the
		// 13-field record is no longer valid.
		assertEquals(Long.valueOf(0), Validador.validar().getRegistrosValidos());
	}

	@Test
	public void cancelarDetieneLaValidacion() throws Exception {
		File entrada = entrada("MSEPS00231102024.TXT", VALIDO_1, VALIDO_2);
		prepararValidacion("MS-Entidades", entrada);
		// The cancel flag is read before each line is processed, so validar throws on the first
		// line, before any count or write.
		Context.getContext().addAttribute(Context.STATUS_VALIDACION, Context.STATUS_CANCELADO);
		try {
			Validador.validar();
			fail("La validacion cancelada debe lanzar CancelarException");
		} catch (CancelarException e) {
			assertFalse(e.getMessage().isEmpty());
		}
		// The output file still exists because validar opens it before the loop, and the finally
		// block closes it empty.
		assertTrue(leer(new File(salida, entrada.getName())).isEmpty());
	}

	/** Deja el Context como lo dejan Aplication.validar y ValidadorLoader.run. */
	private FormularioModel prepararValidacion(String tipo, File entrada) {
		Context ctx = Context.getContext();
		// Context is a shared singleton, so every key validar reads is set again here. This
		// includes STATUS_VALIDACION, which the cancel test leaves cancelled.
		ctx.addAttribute(Context.ARCHIVO_ACTUAL, entrada);
		ctx.addAttribute(Context.DIRECTORIO_SALIDA, salida.getPath() + File.separator);
		ctx.addAttribute(Context.TIPO_ARCHIVO, tipo);
		ctx.addAttribute(Context.STATUS_VALIDACION, Context.STATUS_INICIADO);
		// validar reads TIPO_FORMULARIO and then fetches the form stored under that value, so both
		// names must match.
		ctx.addAttribute(Context.TIPO_FORMULARIO, "BDUA" + tipo);
		FormularioModel formulario = new FormularioModel("BDUA" + tipo);
		ctx.addAttribute(formulario.getTipoFormulario(), formulario);
		return formulario;
	}

	private int codigoNombre(String tipo, String nombre) throws IOException {
		// The input file is empty, since only its name is checked.
		prepararValidacion(tipo, entrada(nombre));
		return Validador.ValidarNombreArchivo();
	}

	private File entrada(String nombre, String... registros) throws IOException {
		File entrada = new File(temporal.getRoot(), nombre);
		Files.write(entrada.toPath(), Arrays.asList(registros));
		return entrada;
	}

	private static List<String> leer(File archivo) throws IOException {
		return Files.readAllLines(archivo.toPath());
	}

	private static void copiarCarpeta(Path origen, Path destino) throws IOException {
		Files.createDirectories(destino);
		// Copies only the entries directly inside the folder. Files.list fails when the working
		// directory lacks the folder.
		try (Stream<Path> archivos = Files.list(origen)) {
			for (Path archivo : (Iterable<Path>) archivos::iterator) {
				Files.copy(archivo, destino.resolve(archivo.getFileName()), StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}

}
