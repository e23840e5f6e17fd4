/*
 * Empty abstract base class; declares no fields or methods.
 */
package com.solvelix.engine.OpenUDID;

public abstract class OpenUdidBase {
}
