/*
 * Declares an empty abstract class with no members.
 */
package com.solvelix.wordchums;

abstract class c_eDrawAlign{
}
