/*
 * Defines one fixed tour script: m_TourData_new fills the tile strings, name, chum id and color
 * id, then pushes c_TourStep records onto m_steps in the order they are meant to be read. Callers
 * read the script back by index through p_getNumSteps and p_getTourStep2, and the other getters
 * return the fields as set. Each step is built from twelve arguments: two ints, a float, two ints,
 * a string, four floats and two ints. m_TourData_new appends to m_steps and never clears it, so it
 * must run once on a fresh object.
 */
package com.solvelix.wordchums;

class c_TourData {
	/**
	 * Chain this right after construction, as new c_TourData().m_TourData_new(); the field
	 * initializers have created m_steps by then. A second call would append the same 92 steps
	 * again and make p_getNumSteps return 184.
	 */
	public final c_TourData m_TourData_new() {
		// The player and opponent tile strings are both seven letters; m_boardTiles is not set
		// here and stays "".
		m_playerTiles = "AGISLRU";
		m_opponentTiles = "UPERAAA";
		m_name = "Flappy";
		m_chumId = 2006;
		m_colorId = 3016;
		// Push order is step order: p_getTourStep2(0) returns this step, and adding or removing a
		// line shifts the index of every later step. The last two ints are -1 in all but two
		// steps, and the four floats after the string are non-zero only in steps whose string is a
		// sentence.
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(0, 0, 0.0f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(3, 0, 2.0f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(5, 0, 0.33f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		// Message text wraps a span in {$00A51C} and {$}; the string is stored here unchanged,
		// markup included.
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(8, 0, 0.0f, 0, 0, "Welcome to a quick Word Chums {$00A51C}TOUR{$}!  Tap to begin.", 55.0f, 142.0f, 190.0f, 90.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(3, 0, 0.5f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(10, 0, 0.0f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(9, 0, 0.0f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(25, 0, 0.0f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(8, 0, -45.0f, 0, 0, "Place the word {$00A51C}GIRL{$}", 40.0f, 90.0f, 200.0f, 50.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(4, 3, 0.0f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(7, 4, 1.0f, 7, 7, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		// One of only two steps whose last two ints are not -1, here 10 and 8; the other is the
		// first step with first int 11 after the MARKER message, with 12 and 10.
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(11, 1, -45.0f, 7, 7, "", 0.0f, 0.0f, 0.0f, 0.0f, 10, 8));
		// Across this run of four steps the fourth int rises 7, 8, 9, 10 while the fifth stays 7,
		// and the second int takes 1, 2, 5, 4.
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(11, 2, -45.0f, 8, 7, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(11, 5, -45.0f, 9, 7, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(11, 4, -45.0f, 10, 7, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(9, 0, 0.0f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(25, 0, 0.0f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(8, 0, 0.0f, 0, 0, "Valid words turn {$00A51C}GREEN{$}! Tap to continue.", 35.0f, 64.0f, 224.0f, 60.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(3, 0, 0.5f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(10, 0, 0.0f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(9, 0, 0.0f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(25, 0, 0.0f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(8, 0, 0.0f, 0, 0, "{$00A51C}STARS{$} rate your word score! Tap to continue.", 35.0f, 80.0f, 224.0f, 60.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(4, 31, 0.0f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(23, 0, 90.0f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(3, 0, 0.5f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(10, 0, 0.0f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(24, 0, 0.0f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(9, 0, 0.0f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(25, 0, 0.0f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(8, 0, 0.0f, 0, 0, "Now spell {$00A51C}GIRLS{$}", 20.0f, 90.0f, 170.0f, 50.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(7, 5, 1.0f, 7, 7, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		// Continues that run: fourth int 11 at the same fifth int 7, one past the 10 used above.
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(11, 3, -45.0f, 11, 7, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(9, 0, 0.0f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(25, 0, 0.0f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(8, 0, 0.0f, 0, 0, "A three-star word is at least half way to the best word!  Tap {$00A51C}PLAY{$} above.", 5.0f, 104.0f, 310.0f, 60.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(4, 6, 0.0f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(13, 0, 90.0f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		// Here the string holds five capital letters rather than a sentence, as do the strings of
		// the CEONE and NMIAKER steps; they are kept exactly as written.
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(12, 0, 0.0f, 0, 0, "EIAID", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(9, 0, 0.0f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(25, 0, 0.0f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(7, 0, 0.0f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(6, 0, 0.33f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(3, 0, 3.0f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		// These four steps with first int 14 carry the single letters U, P, E and R, the first
		// four characters of m_opponentTiles "UPERAAA"; their second int counts 0 to 3 and the
		// fifth rises 8 to 11 while the fourth stays 11.
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(14, 0, 0.0f, 11, 8, "U", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(14, 1, 0.0f, 11, 9, "P", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(14, 2, 0.0f, 11, 10, "E", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(14, 3, 0.0f, 11, 11, "R", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(15, 0, 0.0f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(3, 0, 1.0f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(25, 0, 0.0f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(5, 0, 0.33f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(4, 9, 0.0f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(8, 0, 0.0f, 0, 0, "Drop a {$00A51C}BOMB{$} when you don't like your letters.  You get all new ones AND keep your turn!", 5.0f, 120.0f, 310.0f, 90.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(17, 0, 90.0f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		// NMIAKER has seven letters, the same length as m_playerTiles.
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(16, 0, 0.0f, 0, 0, "NMIAKER", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(9, 0, 0.0f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(6, 0, 0.33f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(3, 0, 1.25f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(25, 0, 0.0f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(5, 0, 0.33f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(4, 10, 0.0f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(8, 0, 0.0f, 0, 0, "{$00A51C}HINTS{$} show where you can make a good word!  Try it now.", 5.0f, 120.0f, 270.0f, 70.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(19, 0, 45.0f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		// Its string MARKER is the same word that the message a few steps later asks the player to
		// place.
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(18, 0, 100.0f, 10, 11, "MARKER", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(9, 0, 0.0f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(6, 0, 0.33f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(3, 0, 2.0f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(25, 0, 0.0f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(5, 0, 0.33f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(8, 0, -45.0f, 0, 0, "Place the word {$00A51C}MARKER{$}", 40.0f, 85.0f, 230.0f, 50.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(7, 6, 1.0f, 9, 11, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		// The second step with its last two ints set, 12 and 10; in this run the fourth int goes
		// 9, 10, 12, 13, 14 at fifth int 11, skipping 11.
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(11, 4, -45.0f, 9, 11, "", 0.0f, 0.0f, 0.0f, 0.0f, 12, 10));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(11, 0, -135.0f, 10, 11, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(11, 5, -45.0f, 12, 11, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(11, 2, -45.0f, 13, 11, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(11, 6, -45.0f, 14, 11, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(9, 0, 0.0f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(25, 0, 0.0f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(8, 0, 0.0f, 0, 0, "Tap {$00A51C}PLAY{$}", 80.0f, 120.0f, 120.0f, 50.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(13, 0, 90.0f, 8, 8, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(12, 0, 0.0f, 0, 0, "CEONE", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(9, 0, 0.0f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(6, 0, 0.33f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(7, 0, 0.0f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(25, 0, 0.0f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(3, 0, 3.5f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(7, 0, 0.0f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(5, 0, 0.33f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(8, 0, 0.0f, 0, 0, "That's it for the tour. Tap {$00A51C}BACK{$} to begin the fun!", 30.0f, 142.0f, 225.0f, 72.0f, -1, -1));
		// First ints 2 and 1 occur only in these last two steps, and 0 only in the first;
		// p_getTourStep2(91) returns the step built on the next line.
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(2, 0, 135.0f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		m_steps.p_Push653(new c_TourStep().m_TourStep_new(1, 0, 0.0f, 0, 0, "", 0.0f, 0.0f, 0.0f, 0.0f, -1, -1));
		return this;
	}

	/**
	 * m_TourData_new leaves m_boardTiles at "", so this returns "" unless the field is assigned
	 * somewhere else.
	 */
	public final String p_getBoardTiles() {
		return this.m_boardTiles;
	}

	public final int p_getChumID2() {
		return this.m_chumId;
	}

	public final int p_getColorID() {
		return this.m_colorId;
	}

	public final String p_getName() {
		return this.m_name;
	}

	/**
	 * Counts the live entries in m_steps, 92 after one m_TourData_new call; valid indexes for
	 * p_getTourStep2 run from 0 to this value minus one.
	 */
	public final int p_getNumSteps() {
		return this.m_steps.p_Length();
	}

	public final String p_getOpponentTiles() {
		return this.m_opponentTiles;
	}

	public final String p_getPlayerTiles() {
		return this.m_playerTiles;
	}

	/**
	 * i must be 0 or 1, the two slots of m_score; any other value throws
	 * ArrayIndexOutOfBoundsException. Both slots start at 0, and nothing here writes them.
	 */
	public final int p_getScore2(int i) {
		return m_score[i];
	}

	/**
	 * Out-of-range i, such as -1 or 92 for the 92-step script, yields null instead of an
	 * exception, so callers must handle null.
	 */
	public final c_TourStep p_getTourStep2(int i) {
		if (i >= 0 && i < m_steps.p_Length())
			return m_steps.p_Get2(i);
		return null;
	}

	/**
	 * Created by the field initializer before m_TourData_new runs and only appended to by it;
	 * p_getNumSteps and p_getTourStep2 read it.
	 */
	c_Stack100 m_steps = new c_Stack100().m_Stack_new();
	String m_playerTiles = "";
	/**
	 * Two entries, read by index through p_getScore2.
	 */
	int m_score[] = {0,0};
	String m_name = "";
	String m_opponentTiles = "";
	int m_chumId = 0;
	int m_colorId = 0;
	String m_boardTiles = "";
};
