package com.solvelix.wordchums;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;

/**
 * The start command (README, ./play): runs the game under Robolectric with the game-server
 * stand-in and takes commands, one a line, from the file named by -Dplay.commands or from
 * standard input:
 * tap X Y | drag X1 Y1 X2 Y2 | type TEXT | erase N | back | frames N | dump | player NAME. It prints
 * the game-server stand-in's address; with that address in -Dplay.server it uses that running
 * stand-in instead of starting its own, as a second device on the same server. Not part of the
 * test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() throws Exception {
		String file = System.getProperty("play.commands", "");
		String server = System.getProperty("play.server", "");
		GameHost host = new GameHost().start(server.isEmpty() ? null : server);
		System.out.println((server.isEmpty() ? "game server started at " : "game server at ") + c_Data.m_mTestServerUrl
				+ (server.isEmpty() ? " (a second player: PLAY_SERVER=" + c_Data.m_mTestServerUrl + " ./play)" : ""));
		System.out.println("started; commands: tap X Y | drag X1 Y1 X2 Y2 | type TEXT | erase N | back | frames N | dump | player NAME");
		try (BufferedReader in = new BufferedReader(file.isEmpty() ? new InputStreamReader(System.in) : new FileReader(file))) {
			String line;
			while ((line = in.readLine()) != null && !host.activity.isFinishing()) {
				System.out.print(host.run(line));
				System.out.flush();
			}
		} finally {
			host.stop();
		}
	}
}
