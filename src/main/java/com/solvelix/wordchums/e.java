/*
 * Declares an empty public abstract class with no members.
 */
package com.solvelix.wordchums;

public abstract class e{
}
