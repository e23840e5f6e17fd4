/*
 * Empty interface with no methods, usable only as a marker type.
 */
package com.solvelix.wordchums;

interface c_FMFont{
}
