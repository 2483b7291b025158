/*
 * Keeps the game's shared state in static fields and maps a difficulty code (7, 6 or 4), together
 * with arcadeflag or puzzleflag, onto the matching level counter or completion flag in
 * GameSettings. setLock rebuilds lockFlag from a stored level, GetCurrentLevel reads that level,
 * and setLevelValue raises it. setLastLevel marks a mode and difficulty complete, after which
 * setLevelValue stops raising that counter.
 */
package com.dravivex;

import android.view.Display;

public class GlobalData
{
	public static int			arcadeflag		= 0;
	public static int			puzzleflag		= 0;
	public static int			mainpage		= 0;
	public static int			highscoreflag	= 0;
	public static int			levelno;
	public static int			gamemode;
	public static int			highscore		= 0;
	public static int			latestscore		= 0;
	public static int			highestScore	= 0;
	public static int			changeFlag		= 0;
	public static int			lastsetmode 	= 0;
	public static int			continueflag 	= 0;
	
	public int	easy_gamemode;
	public int	meduim_gamemode;
	public int	hard_gamemode;
	
	public static BmpWrap mBackgroundNight;
	
	/**
	 * Twenty slots, one per level index; resetLockFlag leaves only index 0 true, and setLock then
	 * turns on more.
	 */
	public static boolean[] lockFlag={true,false,false,false,false,false,false,false,false,false,false,false,false,
										false,false,false,false,false,false,false};
	
	public static Display 	display;
	
	public static int survival = 0;
	public static int survivalScore = 0;
	
	public static int callingFlag = 0;
	
	/**
	 * Starts from the reset state and sets indices 0 through the stored level to true, so a stored
	 * level of 3 opens slots 0 to 3. When both arcadeflag and puzzleflag are 1, both blocks run;
	 * an mtype other than 7, 6 or 4 leaves only slot 0 open.
	 */
	public static void setLock(int mtype)
	{
		resetLockFlag();
		
		if (arcadeflag==1)
		{
			if (mtype == 7)
			{
				for (int i = 0; i <= GameSettings.AracadeEasyLevel; i++)
				{
					lockFlag[i] = true;
				}
			}
			
			else if (mtype == 6)
			{
				for (int i = 0; i <= GameSettings.AracadeMediumLevel; i++)
				{
					lockFlag[i] = true;
				}
			}
			
			else if (mtype == 4)
			{
				for (int i = 0; i <= GameSettings.AracadeHardLevel; i++)
				{
					lockFlag[i] = true;
				}
			}
		}
		
		if (puzzleflag==1)
		{
			if (mtype == 7)
			{
				for (int i = 0; i <= GameSettings.PuzzleEasyLevel; i++)
				{
					lockFlag[i] = true;
				}
			}
			
			else if (mtype == 6)
			{
				for (int i = 0; i <= GameSettings.PuzzleMediumLevel; i++)
				{
					lockFlag[i] = true;
				}
			}
			
			else if (mtype == 4)
			{
				for (int i = 0; i <= GameSettings.PuzzleHardLevel; i++)
				{
					lockFlag[i] = true;
				}
			}
		}
		
	}
	
	public static void resetLockFlag()
	{
		for (int i = 0; i < 20; i++)
		{
			if (i == 0)
			{
				lockFlag[i] = true;
			}
			else
			{
				lockFlag[i] = false;
			}
		}
	}
	
	/**
	 * Starts at 1, which is returned when neither flag is 1 or mtype is not 7, 6 or 4. The puzzle
	 * block runs second, so if both flags are 1 its value wins.
	 */
	public static int GetCurrentLevel(int mtype)
	{
		int level = 1;
		
		if (arcadeflag == 1)
		{
			if (mtype == 7)
			{
				level = GameSettings.AracadeEasyLevel;
			}
			
			else if (mtype == 6)
			{
				level = GameSettings.AracadeMediumLevel;
			}
			
			else if (mtype == 4)
			{
				level = GameSettings.AracadeHardLevel;
			}
		}
		
		if (puzzleflag == 1)
		{
			if (mtype == 7)
			{
				level = GameSettings.PuzzleEasyLevel;
			}
			
			else if (mtype == 6)
			{
				level = GameSettings.PuzzleMediumLevel;
			}
			
			else if (mtype == 4)
			{
				level = GameSettings.PuzzleHardLevel;
			}
		
		}
		
		return level;
	}
	
	/**
	 * Picks the mode from lastsetmode (1 arcade, 2 puzzle), not from arcadeflag or puzzleflag, and
	 * only ever raises the counter: a stored 2 with level 5 becomes 5, while level 1 leaves it at
	 * 2. Nothing changes once the matching completion flag is true.
	 */
	public static void setLevelValue(int mtype,int level)
	{
		if (lastsetmode == 1)
		{
			if (mtype == 7)
			{
				if (GameSettings.isAracadeEasyComplete == false)
				{
					if (GameSettings.AracadeEasyLevel < level)
					{
						GameSettings.AracadeEasyLevel = level;
					}
				}
				
				
			}
			
				else if (mtype == 6)
				{
					if (GameSettings.isAracadeMediumComplete == false)
					{
						if (GameSettings.AracadeMediumLevel < level)
						{
							GameSettings.AracadeMediumLevel = level;
						}
					}
				}
			
				else if (mtype == 4)
				{
					if (GameSettings.isAracadeHardComplete == false)
					{
						if (GameSettings.AracadeHardLevel < level)
						{
							GameSettings.AracadeHardLevel = level;
						}
					}
				}
		}
		
		if (lastsetmode == 2)
		{
			if (mtype == 7)
			{
				if (GameSettings.isPuzzleEasyComplete == false)
				{
					if (GameSettings.PuzzleEasyLevel < level)
					{
						GameSettings.PuzzleEasyLevel = level;
					}
				}
				
				
			}
			
				else if (mtype == 6)
				{
					if (GameSettings.isPuzzleMediumComplete == false)
					{
						if (GameSettings.PuzzleMediumLevel < level)
						{
							GameSettings.PuzzleMediumLevel = level;
						}
					}
				}
			
				else if (mtype == 4)
				{
					if (GameSettings.isPuzzleHardComplete == false)
					{
						if (GameSettings.PuzzleHardLevel < level)
						{
							GameSettings.PuzzleHardLevel = level;
						}
					}
				}
		}
		
		// Clearing the mode means a later call does nothing until lastsetmode is set to 1 or 2
		// again.
		lastsetmode = 0;
	}
	
	public static void setLastLevel()
	{
		// Reads the static gamemode rather than a parameter; because of the else, arcade takes
		// precedence when both flags are 1.
		if (arcadeflag == 1)
		{
			if (gamemode == 7)
			{
				GameSettings.isAracadeEasyComplete = true;
			}
			
			else if (gamemode == 6)
			{
				GameSettings.isAracadeMediumComplete = true;
			}
			
			else if (gamemode == 4)
			{
				GameSettings.isAracadeHardComplete = true;
			}
		}
		
		else if (puzzleflag == 1)
		{
			if (gamemode == 7)
			{
				GameSettings.isPuzzleEasyComplete = true;
			}
			
			else if (gamemode == 6)
			{
				GameSettings.isPuzzleMediumComplete = true;
			}
			
			else if (gamemode == 4)
			{
				GameSettings.isPuzzleHardComplete = true;
			}
			
		}
	}
	
    public static void setScoreForSurvival()
    {
        // adds 10 points to the survival score and clears the calling flag
    	survivalScore = survivalScore + 10;
    	
    	callingFlag = 0;
    } 
}
