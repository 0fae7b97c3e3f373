/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.calvavo.play.fragment;

class PlaceholderHolder {

}
