package com.solrenex.model;

import com.solrenex.exception.GeneralException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Comprime y descomprime el paquete; cada archivo queda con su propio nombre, sin carpetas.
 */
public class Zip {

	/** Ruta completa del archivo comprimido. */
	private String nombreZip;

	public Zip(String nombreZip) {
		this.nombreZip = nombreZip;
	}

	/**
	 * Crea el archivo comprimido con los archivos de la lista.
	 */
	public void Comprimir(List<String> archivos) {
		// Only each file's simple name is stored, so two files with the same name in different
		// folders would collide in the archive.
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(nombreZip))) {
			for (String archivo : archivos) {
				File origen = new File(archivo);
				zip.putNextEntry(new ZipEntry(origen.getName()));
				try (InputStream in = new FileInputStream(origen)) {
					copiar(in, zip);
				}
				zip.closeEntry();
			}
		} catch (IOException e) {
			// Any I/O failure, including a file missing from the list, aborts the whole archive.
			throw new GeneralException("No se pudo comprimir el paquete " + nombreZip, e);
		}
	}

	/**
	 * Escribe cada archivo del comprimido en la carpeta dada, que ya termina en separador, y
	 * devuelve las rutas completas de los archivos escritos.
	 */
	public List<String> Descomprimir(String carpeta) {
		List<String> archivos = new ArrayList<String>();
		try (ZipFile zip = new ZipFile(nombreZip)) {
			Enumeration<? extends ZipEntry> entradas = zip.entries();
			while (entradas.hasMoreElements()) {
				ZipEntry entrada = entradas.nextElement();
				// Only the last part of the entry name is kept, so every file lands directly in
				// carpeta. A repeated name overwrites the earlier file.
				String destino = carpeta + new File(entrada.getName()).getName();
				try (InputStream in = zip.getInputStream(entrada);
						OutputStream out = new FileOutputStream(destino)) {
					copiar(in, out);
				}
				archivos.add(destino);
			}
		} catch (IOException e) {
			// Files already written before the failure stay on disk.
			throw new GeneralException("No se pudo descomprimir el paquete " + nombreZip, e);
		}
		return archivos;
	}

	/**
	 * Does not close either stream, because closing the zip stream here would end the archive. The
	 * caller owns both.
	 */
	private static void copiar(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int leidos;
		while ((leidos = in.read(buffer)) != -1) {
			out.write(buffer, 0, leidos);
		}
	}

}
