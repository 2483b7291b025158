package com.dravivex;

public class HighscoreManager
{
	/** The points of the last level won; endLevel sets it back to 1 before applying the table. */
	int								score		= 1;
	private String							stringToSend	= new String();
	private long								startTime;
	// The number of levels completed so far.
	private int								levelCompleted	= 0;
	
	public void endLevel(int nbBubbles)
	{
		// The player has cleared the current level. nbBubbles
		// determines the multiplier applied to the score.
		
		GlobalData.highscoreflag = 1;	// implying level completion
		
		levelCompleted++;
		score = 1;
		
		/************************** Scoring mechanism ***************************/
		
		// 3000 points if 1 bubble remaining (easy)
		if (nbBubbles == 1)
			score = score * 3000;
		
		// 2000 points if 2 bubbles remaining (easy)
		if (nbBubbles == 2)
			score = score * 2000;
		
		// 1000 points if 3 bubbles remaining
		if (nbBubbles == 3)
			score = score * 1000;
		
		// 500 points if 3 < nbBubbles <= 5
		if (nbBubbles > 3 && nbBubbles <= 5)
			score = score * 500;
		
		// 100 points if 5 < nbBubbles <= 10
		if (nbBubbles >= 6 && nbBubbles <= 10)
			score = score * 100;
		
		// 70 points if 10 < nbBubbles <= 15
		if (nbBubbles >= 11 && nbBubbles <= 15)
			score = score * 70;
		
		// 50 points if 15 < nbBubbles <= 20
		if (nbBubbles >= 16 && nbBubbles <= 20)
			score = score * 50;
		
		// 25 points if 20 < nbBubbles <= 25
		if (nbBubbles >= 21 && nbBubbles <= 25)
			score = score * 25;
		
		// 20 points if 25 < nbBubbles <= 30
		if (nbBubbles >= 26 && nbBubbles <= 30)
			score = score * 20;
		
		// 10 points if 30 < nbBubbles <= 35
		if (nbBubbles >= 31 && nbBubbles <= 35)
			score = score * 10;
		
		// 5 points if more than 35 bubbles
		if (nbBubbles >= 36)
			score = score * 5;
		
		/************************** End Scoring mechanism ***************************/
		
		GlobalData.highscore = GlobalData.latestscore + score;
		
		GlobalData.latestscore = GlobalData.highscore;
		
	}
	
}
