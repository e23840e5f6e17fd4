/*
 * Adds no members, so it behaves exactly as c_IntEnStack.
 */
package com.solvelix.wordchums;

class c_EnIntStack extends c_IntEnStack{
}
