package com.solvelix.wordchums;

/**
 * Has no members, so it carries no data.
 */
class BBGameEvent
{
}
