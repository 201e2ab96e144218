/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.solrenex.gui;

class string {
}
