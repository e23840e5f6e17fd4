// Stand-in for mojo2's ShadowCaster: no lighting or shadows are rendered here.
package com.solvelix.wordchums;

/**
 * Only named as the type of c_Image.m__caster, which nothing sets.
 */
class c_ShadowCaster{
}
