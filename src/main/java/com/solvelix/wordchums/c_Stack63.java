package com.solvelix.wordchums;

/**
 * Stack of Object; nothing pushes to it, so it keeps no slots.
 */
class c_Stack63
{
}
