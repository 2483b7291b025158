package com.dravivex;

import java.util.Random;

/**
 * The rules of one level, in board units where a bubble is 1 wide. The board has COLUMNS columns;
 * odd rows sit half a bubble to the right and hold one bubble less. A cell holds a colour number,
 * or EMPTY.
 */
public class BubbleGame
{
	public static final int		COLUMNS		= 8;
	public static final int		ROWS		= 12;
	public static final int		EMPTY		= -1;
	static final int			ANY			= -2;
	// Rows overlap, so that each bubble rests between two of the row above.
	public static final double	ROW_HEIGHT	= Math.sqrt(3) / 2;
	// The player launches from the bottom middle, below the last row.
	public static final double	LAUNCH_X	= COLUMNS / 2.0;
	/**
	 * Centre of row 13, one below the extra row, with the ceiling up: 0.5 + 13 × 0.866 ≈ 11.76.
	 */
	public static final double	LAUNCH_Y	= 0.5 + (ROWS + 1) * ROW_HEIGHT;
	/**
	 * Distance flown per step at any angle, since launch scales a unit direction by it.
	 */
	static final double			STEP		= 0.2;

	// Events, numbered as SoundManager's sounds; step and launch return them one bit each.
	public static final int		APPLAUSE = 0, LOSE = 1, LAUNCH = 2, DESTROY_GROUP = 3, REBOUND = 4,
								STICK = 5, NEWROOT = 7;

	public static final int		PLAYING = 0, WON = 1, LOST = 2;

	// The extra row below the last one holds a bubble that ends the level.
	final int[][]				cells		= new int[ROWS + 1][COLUMNS];
	// The rows the ceiling has come down.
	int							ceiling;
	/**
	 * Counts landings, not launches: land() raises it and tests it against launchesPerRow.
	 */
	int							launched;
	int							current, next;
	int							state		= PLAYING;
	boolean						moving;
	double						x, y, dx, dy;
	private final int			launchesPerRow;
	private final Random		random;

	/**
	 * level has a line per row, a digit per colour and '-' for a hole; the ceiling comes down one
	 * row every launchesPerRow launches.
	 */
	public BubbleGame(String level, int launchesPerRow, Random random)
	{
		this.launchesPerRow = launchesPerRow;
		this.random = random;
		String[] rows = level.trim().split("\n");
		for (int r = 0; r <= ROWS; r++)
		{
			String row = r < rows.length ? rows[r].trim() : "";
			for (int c = 0; c < COLUMNS; c++)
			{
				// Characters past a row's width and any non-digit become EMPTY, so an odd row uses
				// only its first 7 characters.
				cells[r][c] = c < width(r) && c < row.length() && Character.isDigit(row.charAt(c))
						? row.charAt(c) - '0' : EMPTY;
			}
		}
		current = drawColour();
		next = drawColour();
	}

	/** The levels of a level file, blank lines between them. */
	public static String[] levels(String text)
	{
		return text.trim().split("\\n\\s*\\n");
	}

	static int width(int row)
	{
		return row % 2 == 0 ? COLUMNS : COLUMNS - 1;
	}

	public static double cellX(int row, int column)
	{
		return column + 0.5 + (row % 2) * 0.5;
	}

	public double cellY(int row)
	{
		return 0.5 + (row + ceiling) * ROW_HEIGHT;
	}

	/** A colour still on the board, or EMPTY when the board is empty. */
	int drawColour()
	{
		int[] colours = new int[(ROWS + 1) * COLUMNS];
		int n = 0;
		for (int[] row : cells)
		{
			for (int cell : row)
			{
				if (cell != EMPTY)
				{
					colours[n++] = cell;
				}
			}
		}
		// Weighted by count: three 0s and one 3 give 0 three times in four.
		return n == 0 ? EMPTY : colours[random.nextInt(n)];
	}

	/**
	 * Launches the current bubble toward a point; the flight keeps at least 10 degrees above the
	 * horizontal.
	 */
	public int launch(double towardX, double towardY)
	{
		if (moving || state != PLAYING)
		{
			return 0;
		}
		// A point below the launcher counts as level, so the clamp then sends the bubble at 10 or
		// 170 degrees.
		double angle = Math.atan2(Math.max(LAUNCH_Y - towardY, 0), towardX - LAUNCH_X);
		angle = Math.max(Math.toRadians(10), Math.min(Math.toRadians(170), angle));
		dx = Math.cos(angle) * STEP;
		dy = -Math.sin(angle) * STEP;
		x = LAUNCH_X;
		y = LAUNCH_Y;
		moving = true;
		return 1 << LAUNCH;
	}

	/** Moves the flying bubble one step: it bounces off the side walls and lands on what it meets. */
	public int step()
	{
		if (!moving)
		{
			return 0;
		}
		int events = 0;
		x += dx;
		y += dy;
		if (x < 0.5 || x > COLUMNS - 0.5)
		{
			// Mirrors about the wall's centre line: x = 0.4 becomes 0.6, x = 7.6 becomes 7.4.
			x = x < 0.5 ? 1 - x : 2 * COLUMNS - 1 - x;
			dx = -dx;
			events |= 1 << REBOUND;
		}
		if (y <= cellY(0) || touches())
		{
			events |= land();
		}
		return events;
	}

	private boolean touches()
	{
		for (int r = 0; r <= ROWS; r++)
		{
			for (int c = 0; c < COLUMNS; c++)
			{
				if (cells[r][c] != EMPTY && Math.hypot(cellX(r, c) - x, cellY(r) - y) < 0.9)
				{
					return true;
				}
			}
		}
		return false;
	}

	/** Sticks the bubble in the nearest free cell, pops its group, drops what no longer hangs. */
	private int land()
	{
		moving = false;
		launched++;
		int row = 0, column = 0;
		double best = Double.MAX_VALUE;
		for (int r = 0; r <= ROWS; r++)
		{
			for (int c = 0; c < width(r); c++)
			{
				double distance = Math.hypot(cellX(r, c) - x, cellY(r) - y);
				if (cells[r][c] == EMPTY && distance < best)
				{
					best = distance;
					row = r;
					column = c;
				}
			}
		}
		cells[row][column] = current;

		int events = 1 << STICK;
		boolean[][] group = new boolean[ROWS + 1][COLUMNS];
		// The new bubble is already in its cell, so two of its colour plus it make 3.
		if (fill(row, column, current, group) >= 3)
		{
			boolean[][] hanging = new boolean[ROWS + 1][COLUMNS];
			// The group goes first so the hanging fill cannot pass through popped bubbles;
			// whatever row 0 does not reach then drops.
			removeAll(group, true);
			for (int c = 0; c < COLUMNS; c++)
			{
				fill(0, c, ANY, hanging);
			}
			removeAll(hanging, false);
			// Replaces STICK rather than adding to it.
			events = 1 << DESTROY_GROUP;
		}

		// launchesPerRow must not be 0, as the remainder would throw.
		if (launched % launchesPerRow == 0)
		{
			ceiling++;
			events |= 1 << NEWROOT;
		}

		current = next;
		next = drawColour();
		if (next == EMPTY)
		{
			state = WON;
			events |= 1 << APPLAUSE;
		}
		else if (belowLastRow())
		{
			state = LOST;
			events |= 1 << LOSE;
		}
		return events;
	}

	private void removeAll(boolean[][] marked, boolean which)
	{
		for (int r = 0; r <= ROWS; r++)
		{
			for (int c = 0; c < COLUMNS; c++)
			{
				if (marked[r][c] == which)
				{
					cells[r][c] = EMPTY;
				}
			}
		}
	}

	private boolean belowLastRow()
	{
		// Row ROWS - ceiling now sits where row ROWS sat; the max keeps the start at 0 once the
		// ceiling passes ROWS.
		for (int r = Math.max(ROWS - ceiling, 0); r <= ROWS; r++)
		{
			for (int c = 0; c < COLUMNS; c++)
			{
				if (cells[r][c] != EMPTY)
				{
					return true;
				}
			}
		}
		return false;
	}

	/** Marks and counts the cells joined to this one, of this colour or of ANY colour. */
	private int fill(int row, int column, int colour, boolean[][] seen)
	{
		// The row test comes first so seen[row] stays in range; column >= width skips an odd row's
		// unused last slot.
		if (row < 0 || row > ROWS || column < 0 || column >= width(row) || seen[row][column]
				|| cells[row][column] == EMPTY || (colour != ANY && cells[row][column] != colour))
		{
			return 0;
		}
		seen[row][column] = true;
		// Odd rows sit to the right, so their neighbours above and below are one column further on.
		int shift = row % 2;
		// Example: row 1, column 0 at x 1.0 touches row 0, columns 0 and 1.
		return 1 + fill(row, column - 1, colour, seen) + fill(row, column + 1, colour, seen)
				+ fill(row - 1, column - 1 + shift, colour, seen) + fill(row - 1, column + shift, colour, seen)
				+ fill(row + 1, column - 1 + shift, colour, seen) + fill(row + 1, column + shift, colour, seen);
	}
}
