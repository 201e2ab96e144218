/*
 * Exercises PaqueteModel and Zip in a JUnit temporary folder. The main test builds a package from
 * a map of output paths, lists its zip entries, then unpacks it into another folder and compares
 * bytes. The other tests check that each failure surfaces as GeneralException and that the file
 * being encrypted or decrypted is left in place.
 */
package com.solrenex.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.solrenex.exception.GeneralException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Empaquetar y desempaquetar como lo hacen Aplication.crearPaquete y PaqueteModel.desempaquetar.
 */
public class PaqueteModelTest {

	@Rule
	public TemporaryFolder temporal = new TemporaryFolder();

	@Test
	public void empaquetaYDesempaqueta() throws Exception {
		File salida = temporal.newFolder("salida");
		String directorio = salida.getPath() + File.separator;
		byte[] registros = "EPS002,CC,79123456\nEPS002,TI,1020304050\n".getBytes(StandardCharsets.UTF_8);
		byte[] resumen = "<Paquete><Formulario/></Paquete>".getBytes(StandardCharsets.UTF_8);
		File archivoSalida = new File(salida, "MSEPS00231102024.TXT");
		File archivoXML = new File(salida, "MSEPS00231102024.XML");
		Files.write(archivoSalida.toPath(), registros);
		Files.write(archivoXML.toPath(), resumen);
		Map<String, Boolean> lista = new HashMap<String, Boolean>();
		lista.put(archivoSalida.getPath(), true);
		lista.put(archivoXML.getPath(), true);
		String nombrePaquete = directorio + "MSEPS00231102024.pak";

		new PaqueteModel(nombrePaquete, lista, directorio).empaquetar();

		List<String> entradas = new ArrayList<String>();
		try (ZipFile paquete = new ZipFile(nombrePaquete)) {
			for (ZipEntry entrada : Collections.list(paquete.entries())) {
				entradas.add(entrada.getName());
			}
		}
		Collections.sort(entradas);
		// Entries are sorted because zip order is not asserted. Only the XML carries the .tmpcry
		// suffix, so the test expects the XML encrypted, the TXT stored as is and the key file
		// packed beside them.
		assertEquals("[MSEPS00231102024.TXT, MSEPS00231102024.XML.tmpcry, keyEncryptKey]", entradas.toString());
		// After packing, the two sources and the key file must be gone from the output folder.
		assertFalse(archivoSalida.exists());
		assertFalse(archivoXML.exists());
		assertFalse(new File(salida, "keyEncryptKey").exists());

		File destino = temporal.newFolder("destino");
		// An empty map is enough to unpack, and this folder path has no trailing separator.
		new PaqueteModel(nombrePaquete, new HashMap<String, Boolean>(), destino.getPath()).desempaquetar();

		// Byte equality shows that the XML comes back identical to the original and that the
		// .tmpcry suffix is dropped.
		assertArrayEquals(registros, Files.readAllBytes(new File(destino, "MSEPS00231102024.TXT").toPath()));
		assertArrayEquals(resumen, Files.readAllBytes(new File(destino, "MSEPS00231102024.XML").toPath()));
		assertTrue(new File(destino, "keyEncryptKey").exists());
	}

	@Test
	public void unErrorAlCifrarConservaElOriginal() throws Exception {
		File salida = temporal.newFolder("salida");
		File archivoXML = new File(salida, "MSEPS00231102024.XML");
		Files.write(archivoXML.toPath(), "<Paquete/>".getBytes(StandardCharsets.UTF_8));
		// A folder named keyEncryptKey occupies the key file's path, so Files.write fails there
		// with an IOException.
		assertTrue("la llave no se puede escribir", new File(salida, "keyEncryptKey").mkdir());
		Map<String, Boolean> lista = new HashMap<String, Boolean>();
		lista.put(archivoXML.getPath(), true);
		try {
			new PaqueteModel(salida.getPath() + File.separator + "MSEPS00231102024.pak", lista, salida.getPath()).empaquetar();
			fail("Un archivo que no se pudo cifrar no se empaqueta");
		} catch (GeneralException e) {
			// The original XML must survive the failed encryption.
			assertTrue(archivoXML.exists());
		}
	}

	@Test
	public void unErrorAlDescifrarConservaElCifrado() throws Exception {
		File paquete = temporal.newFile("MSEPS00231102024.pak");
		// The package holds only an empty .tmpcry entry and no key file.
		new Zip(paquete.getPath()).Comprimir(Collections.singletonList(temporal.newFile("MSEPS00231102024.XML.tmpcry").getPath()));
		File destino = temporal.newFolder("destino");
		try {
			new PaqueteModel(paquete.getPath(), new HashMap<String, Boolean>(), destino.getPath()).desempaquetar();
			fail("Sin la llave no se puede descifrar");
		} catch (GeneralException e) {
			// The still encrypted file stays in the destination after the failure.
			assertTrue(new File(destino, "MSEPS00231102024.XML.tmpcry").exists());
		}
	}

	@Test(expected = GeneralException.class)
	public void descomprimirAlgoQueNoEsZip() throws Exception {
		File falso = temporal.newFile("falso.pak");
		Files.write(falso.toPath(), "no es un zip".getBytes(StandardCharsets.UTF_8));
		// ZipFile cannot open plain text, and Descomprimir wraps that IOException in
		// GeneralException.
		new Zip(falso.getPath()).Descomprimir(temporal.newFolder("destino").getPath() + File.separator);
	}

}
