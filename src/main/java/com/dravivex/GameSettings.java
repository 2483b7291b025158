/*
 * Holds the stored level for each of three difficulties in arcade and puzzle play, plus a
 * completion flag for each pair; all fields are static, so GlobalData reads and updates them
 * directly.
 */
package com.dravivex;

import android.app.Application;

public class GameSettings extends Application
{
	public static int GameLevel = 0;
	public static int AracadeEasyLevel = 0;
	public static int AracadeMediumLevel = 0;
	public static int AracadeHardLevel = 0;
	public static int PuzzleEasyLevel = 0;
	public static int PuzzleMediumLevel = 0;
	public static int PuzzleHardLevel = 0;
	public static int PlayAnyLevel = 0;

	public static boolean isAracadeEasyComplete = false;
	public static boolean isAracadeMediumComplete = false;
	public static boolean isAracadeHardComplete = false;
	public static boolean isPuzzleEasyComplete = false;
	public static boolean isPuzzleMediumComplete = false;
	public static boolean isPuzzleHardComplete = false;
}
