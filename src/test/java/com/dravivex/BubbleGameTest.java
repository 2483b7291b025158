/*
 * Drives BubbleGame through fly, with a seeded Random so that colour draws repeat. Each test sets
 * current to choose the launched colour and aims at cell centres in board units.
 */
package com.dravivex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.junit.Test;

/** The rules of a level, in board units: a bubble is 1 wide and the launcher is at the bottom middle. */
public class BubbleGameTest {

	/**
	 * Ors together the launch event and the events of every step until the bubble lands.
	 */
	static int fly(BubbleGame game, double towardX, double towardY) {
		int events = game.launch(towardX, towardY);
		while (game.moving) {
			events |= game.step();
		}
		return events;
	}

	@Test
	public void aGroupOfThreePopsAndWhatNoLongerHangsFalls() {
		// The launch completes the three 0s in row 0. The 1 in odd row 1, column 0, hangs only
		// from row 0 columns 0 and 1, so it falls too, and 3 is the only colour left to draw.
		BubbleGame game = new BubbleGame("00---3\n1", 7, new Random(1));
		game.current = 0;
		int events = fly(game, 2.5, 0.5);
		assertTrue((events & 1 << BubbleGame.DESTROY_GROUP) != 0);
		for (int c = 0; c < 3; c++) {
			assertEquals(BubbleGame.EMPTY, game.cells[0][c]);
		}
		assertEquals(BubbleGame.EMPTY, game.cells[1][0]);
		assertEquals(3, game.cells[0][5]);
		assertEquals(3, game.next);
	}

	@Test
	public void twoOfAColourStickWithoutPopping() {
		BubbleGame game = new BubbleGame("0-----3", 7, new Random(1));
		game.current = 0;
		// The mask keeps only STICK and DESTROY_GROUP, so this checks that the bubble stuck
		// without popping.
		assertEquals(1 << BubbleGame.STICK, fly(game, 1.5, 0.5) & (1 << BubbleGame.STICK | 1 << BubbleGame.DESTROY_GROUP));
		assertEquals(0, game.cells[0][1]);
		assertEquals(BubbleGame.PLAYING, game.state);
	}

	@Test
	public void aBubbleReboundsOffTheSideWall() {
		BubbleGame game = new BubbleGame("-------3", 7, new Random(1));
		// Aiming left of the launcher, at about 112 degrees, sends the bubble into the left wall
		// before it lands.
		int events = fly(game, 0, 2);
		assertTrue((events & 1 << BubbleGame.REBOUND) != 0);
		assertTrue(game.cells[0][1] != BubbleGame.EMPTY);
	}

	@Test
	public void theCeilingComesDownEveryGameModeLaunches() {
		BubbleGame game = new BubbleGame("01010101", 2, new Random(1));
		game.current = 2;
		assertEquals(0, fly(game, 4, 0) & 1 << BubbleGame.NEWROOT);
		game.current = 2;
		assertTrue((fly(game, 1, 0) & 1 << BubbleGame.NEWROOT) != 0);
		assertEquals(1, game.ceiling);
		assertEquals(0.5 + BubbleGame.ROW_HEIGHT, game.cellY(0), 1e-9);
	}

	@Test
	public void anEmptyBoardWins() {
		// The launched 0 makes three, so the board empties, and a won game then refuses launches.
		BubbleGame game = new BubbleGame("00", 7, new Random(1));
		game.current = 0;
		assertTrue((fly(game, 2.5, 0.5) & 1 << BubbleGame.APPLAUSE) != 0);
		assertEquals(BubbleGame.WON, game.state);
		assertEquals(0, game.launch(4, 0));
	}

	@Test
	public void aBubbleBelowTheLastRowLoses() {
		// With launchesPerRow 1, the first landing lowers the ceiling to 1, so belowLastRow scans
		// from row 11, where the twelfth line's 2 sits.
		BubbleGame game = new BubbleGame("1\n2\n1\n2\n1\n2\n1\n2\n1\n2\n1\n2", 1, new Random(1));
		game.current = 3;
		assertTrue((fly(game, 7, 0) & 1 << BubbleGame.LOSE) != 0);
		assertEquals(BubbleGame.LOST, game.state);
	}
}
