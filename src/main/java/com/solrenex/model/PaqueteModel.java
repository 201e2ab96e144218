/*
 * Builds and unpacks a zip package of output files. empaquetar encrypts each map key ending in XML
 * into a .tmpcry copy in the output directory and adds a keyEncryptKey file from that directory.
 * It then zips the list to nombrePaquete and, when borrarOrigen is true, deletes the listed files.
 * desempaquetar unzips nombrePaquete into the output directory and decrypts each .tmpcry entry
 * beside itself.
 */
package com.solrenex.model;

import com.solrenex.exception.GeneralException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PaqueteModel {

	/**
	 * Path of the archive; empaquetar and desempaquetar use it as given, without prefixing
	 * directorioSalida.
	 */
	private String nombrePaquete;

	private String directorioSalida;

	private Map<String, Boolean> archivosAEmpaquetar = new HashMap<String, Boolean>();

	/**
	 * Defaults to true, so packing deletes the packed files and decryption deletes the .tmpcry
	 * file unless this is turned off.
	 */
	private boolean borrarOrigen = true;

	public PaqueteModel(String paquete,
					    Map<String, Boolean> archivos,
					    String directorio){

		// Adds a trailing separator so concatenations like directorioSalida + "keyEncryptKey" land
		// inside the directory; "out" becomes "out/" on Unix-like systems. A null directorio
		// throws NullPointerException here.
		if (!directorio.endsWith(File.separator)){

			directorio = directorio + File.separator;
		}

		this.nombrePaquete = paquete;

		this.directorioSalida = directorio;

		this.archivosAEmpaquetar = archivos;

	}

	/**
	 * Returns the directorioSalida.
	 *
	 * @return String el directorioSalida
	 */
	public String getDirectorioSalida() {
		return directorioSalida;
	}

	/**
	 * Establece el directorioSalida.
	 *
	 * @param directorioSalida
	 *            el directorioSalida para establecer
	 */
	public void setDirectorioSalida(String directorioSalida) {
		// Unlike the constructor, stores the value as given without adding a trailing separator,
		// so a value lacking one makes file names join directly onto the directory name.
		this.directorioSalida = directorioSalida;
	}

	/**
	 * Returns the archivosAEmpaquetar.
	 *
	 * @return Map el archivosAEmpaquetar
	 */
	public Map<String, Boolean> getArchivosAEmpaquetar() {
		return archivosAEmpaquetar;
	}

	/**
	 * Establece el archivosAEmpaquetar.
	 *
	 * @param archivosAEmpaquetar
	 *            el archivosAEmpaquetar para establecer
	 */
	public void setArchivosAEmpaquetar(Map<String, Boolean> archivosAEmpaquetar) {
		this.archivosAEmpaquetar = archivosAEmpaquetar;
	}

	/**
	 * Returns the nombrePaquete.
	 *
	 * @return String el nombrePaquete
	 */
	public String getNombrePaquete() {
		return nombrePaquete;
	}

	/**
	 * Establece el nombrePaquete.
	 *
	 * @param nombrePaquete
	 *            el nombrePaquete para establecer
	 */
	public void setNombrePaquete(String nombrePaquete) {
		this.nombrePaquete = nombrePaquete;
	}

	/**
	 * Returns the borrarOrigen.
	 *
	 * @return boolean el borrarOrigen
	 */
	public boolean isBorrarOrigen() {
		return borrarOrigen;
	}

	/**
	 * Establece el borrarOrigen.
	 *
	 * @param borrarOrigenes el borrarOrigen para establecer
	 */
	public void setBorrarOrigen(boolean borrarOrigenes) {
		this.borrarOrigen = borrarOrigenes;
	}

	public void empaquetar(){

		// An empty map returns before anything is encrypted, zipped or deleted, so no archive is
		// written.
		if (archivosAEmpaquetar.size()==0){
			return;
		}

		List<String> lista = new ArrayList<String>();
		List<String> listaDelete = new ArrayList<String>();

		Iterator<String> iter = archivosAEmpaquetar.keySet().iterator();
		String archivoCifrado = null;
		while (iter.hasNext()){
			String nombreArchivo = iter.next();
			// Los archivos XML se cifran antes de comprimirlos
			if(nombreArchivo.endsWith("XML")){
				// The match is case-sensitive, so a name ending in ".xml" is zipped unencrypted;
				// for a match the .tmpcry copy, not the original, goes into the archive.
				archivoCifrado = cifrarArchivo(nombreArchivo);
				lista.add(archivoCifrado);
				listaDelete.add(archivoCifrado);
			}else{
				lista.add(nombreArchivo);
				listaDelete.add(nombreArchivo);
			}

		}

		// The key file is taken from directorioSalida, zipped, and removed with the other listed
		// files when borrarOrigen is true.
		lista.add(directorioSalida + "keyEncryptKey");
		listaDelete.add(directorioSalida + "keyEncryptKey");

		System.out.println("Lista delete: "+listaDelete);

		comprimir(nombrePaquete,lista);

		if (borrarOrigen){

			borrarAchivos(listaDelete);
			borrarAchivos(listaDelete);

		}

	}

	public void desempaquetar(){

		List<String> archivosDescomprimidos = null;
		//Lo primero que vamos hacer es descomprimir los archivos
		archivosDescomprimidos = descomprimirArchivos(nombrePaquete);

		Iterator<String> iter = archivosDescomprimidos.iterator();

		while (iter.hasNext()){
			String nombreArchivo = iter.next();


			if(nombreArchivo.endsWith("val")){

				File f1 = new File(nombreArchivo);
				String NewnombreArchivo= nombreArchivo;
				File f2 = new File(NewnombreArchivo);

				f1.renameTo(f2);

			}

			// Decrypts into the same directory under the name without ".tmpcry", e.g.
			// data.XML.tmpcry becomes data.XML.
			if(nombreArchivo.endsWith("tmpcry")){

				descifrarArchivo(nombreArchivo);

			}


		}

	}

	public void comprimir(String Archivo){
		// Unlike the two-argument version, puts the archive under directorioSalida and packs every
		// key of archivosAEmpaquetar with no encryption and no key file.
		Zip compresion = new Zip(directorioSalida + Archivo);
		List<String> lista = new ArrayList<String>();

		Iterator<String> iter = archivosAEmpaquetar.keySet().iterator();
		while (iter.hasNext()){
			lista.add(iter.next());
		}

		compresion.Comprimir(lista);
	}


	public void comprimir(String Archivo, List<String> listaComprimir){
		Zip compresion = new Zip(Archivo);

		compresion.Comprimir(listaComprimir);
	}

	public String cifrarArchivo(String nombreArchivo){

		File archivo = new File(nombreArchivo);
		String nombre =  archivo.getName();

		// The encrypted copy always goes to the output directory, whatever the source's location:
		// /in/a.XML becomes directorioSalida followed by a.XML.tmpcry.
		String nombreCifrado = directorioSalida + nombre + ".tmpcry";

		// Si no se puede cifrar, el original se conserva y no se crea el paquete.
		try {
			Crypto.Encrypt(nombreArchivo, nombreCifrado, "Paquete", directorioSalida);

		} catch (Exception e) {
			throw new GeneralException("No se pudo cifrar el archivo " + nombreArchivo, e);
		}

		// The source is deleted only when both its map flag and borrarOrigen are true; a name
		// missing from the map gives a null flag, and unboxing it throws NullPointerException.
		if (archivosAEmpaquetar.get(nombreArchivo) && borrarOrigen) {
			archivo.delete();
		}

		return nombreCifrado;


	}

	public String descifrarArchivo(String nombreCifrado){

		File archivo = new File(nombreCifrado);

		String path = archivo.getParent() + File.separator;

		String nombre =  path + archivo.getName();

		// Quita solo la extension .tmpcry del final del nombre.
		String nombreArchivo = nombre.replaceAll("\\.tmpcry$", "");

		System.out.println("Path Archivo: "+nombreArchivo);

		try {
			Crypto.Decrypt(nombreCifrado, nombreArchivo, path);
		} catch (Exception e) {
			throw new GeneralException("Problema Decifrando: " + nombreCifrado, e);
		}

		if (borrarOrigen) {
			archivo.delete();
		}

		return nombreCifrado;


	}

	public List<String> descomprimirArchivos(String nombreArchivo){

		List<String> archivosDescomprimidos = new ArrayList<String>();
		Zip compresion = new Zip(nombreArchivo);

		archivosDescomprimidos = compresion.Descomprimir(directorioSalida);

		return archivosDescomprimidos;
	}

	public void borrarAchivos(List<String> listaBorrar){

		Iterator<String> iterator =  listaBorrar.iterator();
		while(iterator.hasNext()){
			String nombreArchivo = iterator.next();

			System.gc();

			File archivo = new File(nombreArchivo);

			boolean permiso = archivo.getParentFile().canWrite();


			System.out.println("Permiso : "+permiso);

			// delete reports failure by returning false rather than throwing; when it fails and
			// the file still exists, one more delete is attempted.
			if(archivo.delete())
			{
				System.out.println("El fichero " + archivo.getName() + " ha sido borrado satisfactoriamente");

			}
			else
			{
				System.out.println("El fichero " + archivo.getName() + " no puede ser borrado");
				if(archivo.exists()){
					archivo.delete();
				}
			}
		}

	}


}
