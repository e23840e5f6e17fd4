/*
 * Declares a package-private class with no fields or methods.
 */
package com.solvelix.wordchums;

class Advertisingid{
}
