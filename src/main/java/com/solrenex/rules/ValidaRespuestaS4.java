/*
 * Declares an empty class with no members or behaviour.
 */
package com.solrenex.rules;

public class ValidaRespuestaS4 {
}
