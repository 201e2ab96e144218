package com.solrenex.model;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Cifra y descifra archivos con AES; la llave se guarda en la carpeta dada como keyEncryptKey.
 */
public class Crypto {

	/** Nombre del archivo de la llave dentro de la carpeta. */
	private static final String ARCHIVO_LLAVE = "keyEncryptKey";

	/**
	 * CBC needs the same 16-byte vector to decrypt, so Encrypt writes it in front of the
	 * ciphertext and Decrypt reads it back from there.
	 */
	private static final String TRANSFORMACION = "AES/CBC/PKCS5Padding";

	/**
	 * Crea una llave nueva, la escribe en carpetaLlave + keyEncryptKey y escribe en destino el
	 * vector inicial seguido del origen cifrado.
	 */
	public static void Encrypt(String origen, String destino, String nombre, String carpetaLlave)
			throws GeneralSecurityException, IOException {
		KeyGenerator generador = KeyGenerator.getInstance("AES");
		generador.init(128);
		SecretKey llave = generador.generateKey();
		byte[] vector = new byte[16];
		new SecureRandom().nextBytes(vector);

		Cipher cifrador = Cipher.getInstance(TRANSFORMACION);
		cifrador.init(Cipher.ENCRYPT_MODE, llave, new IvParameterSpec(vector));
		byte[] cifrado = cifrador.doFinal(Files.readAllBytes(Paths.get(origen)));

		// Each call overwrites the key already in that folder, so only the last file encrypted
		// there can be decrypted. carpetaLlave must end in a separator.
		Files.write(Paths.get(carpetaLlave + ARCHIVO_LLAVE), llave.getEncoded());
		// Layout: 16 vector bytes, then the ciphertext. A 100-byte file pads to 112, so it becomes
		// 128 bytes.
		byte[] salida = Arrays.copyOf(vector, vector.length + cifrado.length);
		System.arraycopy(cifrado, 0, salida, vector.length, cifrado.length);
		Files.write(Paths.get(destino), salida);
	}

	/**
	 * Lee la llave de carpetaLlave + keyEncryptKey y escribe en destino el origen descifrado.
	 */
	public static void Decrypt(String origen, String destino, String carpetaLlave)
			throws GeneralSecurityException, IOException {
		byte[] llave = Files.readAllBytes(Paths.get(carpetaLlave + ARCHIVO_LLAVE));
		byte[] datos = Files.readAllBytes(Paths.get(origen));

		Cipher cifrador = Cipher.getInstance(TRANSFORMACION);
		// Bytes 0 to 15 are the vector and the rest is the ciphertext.
		cifrador.init(Cipher.DECRYPT_MODE, new SecretKeySpec(llave, "AES"),
				new IvParameterSpec(datos, 0, 16));
		Files.write(Paths.get(destino), cifrador.doFinal(datos, 16, datos.length - 16));
	}

}
