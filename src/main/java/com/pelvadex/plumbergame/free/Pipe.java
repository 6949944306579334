/*
 * A rotatable pipe tile on a grid 10 cells wide. The sprite's user data holds a type number 0–6,
 * and its angle, read back as a quadrant, decides which sides (0 up, 1 down, 2 left, 3 right) are
 * open. Touches turn the tile by 90 degrees and spin a separate overlay sprite, unless
 * GameState.flowing is set. connectFrom must run before getExitSide, getNextPipeID and
 * getFrameIndices, because they read the entrySide and exitSide it sets. updateRotation instead
 * sets the angle directly from the neighbouring cell indices on a path.
 */
package com.pelvadex.plumbergame.free;

import android.util.Log;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.RotationByModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * The frame-index constants that getFrameIndices returns, such as PIPE0_FRAMES_CW, come through
 * PipeLayout.
 */
public class Pipe extends AnimatedSprite implements PipeLayout {
	/**
	 * May be null; each use checks it for null and checks GameState.soundEnabled first.
	 */
	private Sound pipeSound;
	/**
	 * Made in the constructor but not attached to a scene until the first touch that is not
	 * ACTION_UP; after that it stays attached and is only shown or hidden.
	 */
	private Sprite overlaySprite;

	// sides: 0 up, 1 down, 2 left, 3 right
	int entrySide;
	/**
	 * -1 means no exit has been computed, and getNextPipeID returns -1 while it stays so.
	 * connectFrom leaves it unchanged for an unknown entry side or type.
	 */
	int exitSide = -1;

	public Pipe(float xPos, float yPos, TiledTextureRegion pTextureRegion, Sound soundPipe)
	{
		super(xPos, yPos, pTextureRegion);
		pipeSound = soundPipe;
		// The overlay starts at the same position as the tile and is not added to any scene here.
		overlaySprite = new Sprite(xPos, yPos, GameState.overlayTextureRegion.deepCopy());
		
		if(GameState.soundEnabled && pipeSound != null)
			pipeSound.setLooping(false);
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// While water is flowing, the touch is consumed (true) without turning the tile or
		// reaching the superclass handler.
		if(GameState.flowing)
			return true;

				// The turn happens on release as a 0.5 s animated +90 degrees. The angle is added,
				// not set, so it keeps growing past 360, and getRotationQuadrant folds it back.
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{
					RotationByModifier r = new RotationByModifier(0.5f, 90);			
					registerEntityModifier(r);
					

					if(pipeSound != null && GameState.soundEnabled)
						pipeSound.play();
				}
				else if(overlaySprite != null && overlaySprite.hasParent() == false)
				{
					// First press or move: the overlay is attached to the current scene once,
					// above the tile at z index 2. Later touches use the next branch.
					overlaySprite.setZIndex(2);
					GameState.currentScene.attachChild(overlaySprite);
					overlaySprite.setVisible(true);
					
					// Two full turns over one second, then onModifierFinished hides the overlay.
					// While it is visible, neither overlay branch runs, so touches during a spin
					// do not stack spins.
					RotationByModifier r = new RotationByModifier(1f, 720)
						{
						  @Override
					      protected void onModifierFinished(IEntity pItem) 
						  {
							  hideOverlay(pItem);
						  }
						  
						  // Calls the modifier's own onModifierFinished after hiding, so its
						  // normal finish handling still runs.
						  protected void hideOverlay(IEntity pItem) 
						  {	
							  overlaySprite.setVisible(false);
							  super.onModifierFinished(pItem);
						  }
						};
						
						overlaySprite.registerEntityModifier(r);
						
				}
				else if(overlaySprite != null && overlaySprite.hasParent() == true && overlaySprite.isVisible()==false)
				{
					// Overlay already attached and hidden after an earlier spin: show it and spin
					// it again.
					overlaySprite.setVisible(true);
					
					RotationByModifier r = new RotationByModifier(1f, 720)
						{
						  @Override
					      protected void onModifierFinished(IEntity pItem) 
						  {
							  hideOverlay(pItem);
						  }
						  
						  protected void hideOverlay(IEntity pItem) 
						  {	
							  overlaySprite.setVisible(false);
							  super.onModifierFinished(pItem);
						  }
						};
						
						overlaySprite.registerEntityModifier(r);
				}

		// After the rotation or overlay work, the touch still goes to the AnimatedSprite handler.
		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		
	}
	
	/**
	 *  rotation quadrants
	 *  0 -> 0
	 *  1 -> 90
	 *  2 -> 180
	 *  3 -> 270
	 */
	int getRotationQuadrant() {
		// Truncates the angle to int and removes whole turns only while it is above 360, so
		// exactly 360 and negative angles stay as they are. Only angles within 5 degrees of 90,
		// 180 or 270 give 1, 2 or 3. Anything else, such as 45 during a turn, gives 0. Example:
		// 450 becomes 90, which gives 1.
		int rot;
		
		Log.d("xAx", " getRotation() " + this.getRotation());
		rot = (int) this.getRotation();
		while(rot > 360)
			rot -= 360;
		
		Log.d("xAx", " getRotation() " + this.getRotation());
		if(rot <= -5 || rot >= 5) // if not 0
		{
			if(rot > 85 && rot < 95)
				return 1;
			else if(rot > 175 && rot < 185)
				return 2;
			else if(rot > 265 && rot < 275)
				return 3;
		}
		return 0;	
		
	}

	/**
	 * The isOpen methods are lookup tables indexed by quadrant, then by the type in user data,
	 * which must be a non-null Integer for the unboxing cast. Type 6 is open on every side. Type 4
	 * is open up and down at quadrants 0 and 2, and left and right at 1 and 3; type 5 is the
	 * reverse. Types 0–3 open two adjacent sides. Types outside 0–6 are closed.
	 */
	boolean isOpenDown() {
		Log.d("xAx", "getRotationType " + getRotationQuadrant());
		switch(getRotationQuadrant())
		{
		// Example: type 0 at quadrant 0 is open down and right, and quadrant 1 turns that
		// clockwise to down and left.
		case 0:
			switch((Integer)this.getUserData())
			{
			case 0: return true;
			case 1: return true;
			case 2: return false;
			case 3: return false;
			case 4: return true;
			case 5: return false;
			case 6: return true;
			default: return false;
			}
		case 1: 
			switch((Integer)this.getUserData())
			{
			case 0: return true;
			case 1: return false;
			case 2: return false;
			case 3: return true;
			case 4: return false;
			case 5: return true;
			case 6: return true;
			default: return false;
			}
		case 2:
			switch((Integer)this.getUserData())
			{
			case 0: return false;
			case 1: return false;
			case 2: return true;
			case 3: return true;
			case 4: return true;
			case 5: return false;
			case 6: return true;
			default: return false;
			}
		case 3: 
			switch((Integer)this.getUserData())
			{
			case 0: return false;
			case 1: return true;
			case 2: return true;
			case 3: return false;
			case 4: return false;
			case 5: return true;
			case 6: return true;
			default: return false;
			}
		}
		return false;
	}

	/**
	 * Same layout as isOpenDown. For example, type 3 is open up at quadrant 0 but not at quadrant
	 * 1.
	 */
	boolean isOpenUp() {
		switch(getRotationQuadrant())
		{
		case 0: 
			switch((Integer)this.getUserData())
			{
			case 0: return false;
			case 1: return false;
			case 2: return true;
			case 3: return true;
			case 4: return true;
			case 5: return false;
			case 6: return true;
			default: return false;
			}
		case 1: 
			switch((Integer)this.getUserData())
			{
			case 0: return false;
			case 1: return true;
			case 2: return true;
			case 3: return false;
			case 4: return false;
			case 5: return true;
			case 6: return true;
			default: return false;
			}
		case 2:
			switch((Integer)this.getUserData())
			{
			case 0: return true;
			case 1: return true;
			case 2: return false;
			case 3: return false;
			case 4: return true;
			case 5: return false;
			case 6: return true;
			default: return false;
			}
		case 3: 
			switch((Integer)this.getUserData())
			{
			case 0: return true;
			case 1: return false;
			case 2: return false;
			case 3: return true;
			case 4: return false;
			case 5: return true;
			case 6: return true;
			default: return false;
			}
		}
		return false;
	}

	/**
	 * Same layout. For example, type 5 at quadrant 0 and type 4 at quadrant 1 are open to the
	 * right.
	 */
	boolean isOpenRight() {
		switch(getRotationQuadrant())
		{
		case 0: 
			switch((Integer)this.getUserData())
			{
			case 0: return true;
			case 1: return false;
			case 2: return false;
			case 3: return true;
			case 4: return false;
			case 5: return true;
			case 6: return true;
			default: return false;
			}
		case 1: 
			switch((Integer)this.getUserData())
			{
			case 0: return false;
			case 1: return false;
			case 2: return true;
			case 3: return true;
			case 4: return true;
			case 5: return false;
			case 6: return true;
			default: return false;
			}
		case 2:
			switch((Integer)this.getUserData())
			{
			case 0: return false;
			case 1: return true;
			case 2: return true;
			case 3: return false;
			case 4: return false;
			case 5: return true;
			case 6: return true;
			default: return false;
			}
		case 3: 
			switch((Integer)this.getUserData())
			{
			case 0: return true;
			case 1: return true;
			case 2: return false;
			case 3: return false;
			case 4: return true;
			case 5: return false;
			case 6: return true;
			default: return false;
			}
		}
		return false;
	}
	
	/**
	 * Same layout. For example, types 1 and 2 at quadrant 0 and type 4 at quadrant 3 are open to
	 * the left.
	 */
	boolean isOpenLeft() {
		switch(getRotationQuadrant())
		{
		case 0: 
			switch((Integer)this.getUserData())
			{
			case 0: return false;
			case 1: return true;
			case 2: return true;
			case 3: return false;
			case 4: return false;
			case 5: return true;
			case 6: return true;
			default: return false;
			}
		case 1: 
			switch((Integer)this.getUserData())
			{
			case 0: return true;
			case 1: return true;
			case 2: return false;
			case 3: return false;
			case 4: return true;
			case 5: return false;
			case 6: return true;
			default: return false;
			}
		case 2:
			switch((Integer)this.getUserData())
			{
			case 0: return true;
			case 1: return false;
			case 2: return false;
			case 3: return true;
			case 4: return false;
			case 5: return true;
			case 6: return true;
			default: return false;
			}
		case 3: 
			switch((Integer)this.getUserData())
			{
			case 0: return false;
			case 1: return false;
			case 2: return true;
			case 3: return true;
			case 4: return true;
			case 5: return false;
			case 6: return true;
			default: return false;
			}
		}
		return false;
	}
	
	/**
	 * Returns -1 until connectFrom has set an exit.
	 */
	int getExitSide()
	{
		return exitSide;
	}
	
	/**
	 * Stores the entry side in every case, then sets exitSide from the type and, for types 0–3,
	 * from the current quadrant. Each corner type and entry side has two candidate exits: one
	 * fixed quadrant picks the first, and the other three quadrants give the second. connectFrom
	 * calls none of the isOpen checks. Example: type 1 entered from side 2 exits at 0 only at
	 * quadrant 3, and otherwise at 1.
	 */
	void connectFrom(int from) {		
		int pipeType = (Integer) this.getUserData();
		entrySide = from;
		
			switch(pipeType)
			{
			case 0:
				{
					if(from == 0)
					{
						if(getRotationQuadrant() == 0)
							exitSide = 2;
						else 
							exitSide = 3;
					}
					else if(from == 1)
					{
						if(getRotationQuadrant() == 2)
							exitSide = 3;
						else 
							exitSide = 2;
					}
					else if(from == 2)
					{
						if(getRotationQuadrant() == 0)
							exitSide = 0;
						else 
							exitSide = 1;
					}
					else if(from == 3)
					{
						if(getRotationQuadrant() == 1)
							exitSide = 0;
						else 
							exitSide = 1;
					}
					break;
				}
			case 1:
				{
					if(from == 0)
					{
						if(getRotationQuadrant() == 0)
							exitSide = 3;
						else 
							exitSide = 2;
					}
					else if(from == 1)
					{
						if(getRotationQuadrant() == 1)
							exitSide = 3;
						else 
							exitSide = 2;
					}
					else if(from == 2)
					{
						if(getRotationQuadrant() == 3)
							exitSide = 0;
						else 
							exitSide = 1;
					}
					else if(from == 3)
					{
						if(getRotationQuadrant() == 0)
							exitSide = 0;
						else 
							exitSide = 1;
					}
					break;
				}
			case 2:
				{
					if(from == 0)
					{
						if(getRotationQuadrant() == 3)
							exitSide = 3;
						else 
							exitSide = 2;
					}
					else if(from == 1)
					{
						if(getRotationQuadrant() == 0)
							exitSide = 3;
						else 
							exitSide = 2;
					}
					else if(from == 2)
					{
						if(getRotationQuadrant() == 1)
							exitSide = 1;
						else 
							exitSide = 0;
					}
					else if(from == 3)
					{
						if(getRotationQuadrant() == 0)
							exitSide = 1;
						else 
							exitSide = 0;
					}
					break;
				}
			case 3:
				{
					if(from == 0)
					{
						if(getRotationQuadrant() == 1)
							exitSide = 2;
						else 
							exitSide = 3;
					}
					else if(from == 1)
					{
						if(getRotationQuadrant() == 0)
							exitSide = 2;
						else 
							exitSide = 3;
					}
					else if(from == 2)
					{
						if(getRotationQuadrant() == 0)
							exitSide = 1;
						else 
							exitSide = 0;
					}
					else if(from == 3)
					{
						if(getRotationQuadrant() == 3)
							exitSide = 1;
						else 
							exitSide = 0;
					}
					break;
				}
			
			// Types 4, 5 and 6 ignore rotation and always exit on the side opposite the entry: up
			// and down swap, and left and right swap.
			case 4:
			{
					if(from == 0)
					{
						exitSide = 1;
					}
					else if(from == 1)
					{
						exitSide = 0;
					}
					else if(from == 2)
					{
						exitSide = 3;
					}
					else if(from == 3)
					{
						exitSide = 2;
					}
					break;
			}
			
			case 5:
			{
					if(from == 0)
					{
						exitSide = 1;
					}
					else if(from == 1)
					{
						exitSide = 0;
					}
					else if(from == 2)
					{
						exitSide = 3;
					}
					else if(from == 3)
					{
						exitSide = 2;
					}
					break;
			}
			
			case 6:
			{
					if(from == 0)
					{
						exitSide = 1;
					}
					else if(from == 1)
					{
						exitSide = 0;
					}
					else if(from == 2)
					{
						exitSide = 3;
					}
					else if(from == 3)
					{
						exitSide = 2;
					}
					break;
			}
				
			default: break;
			} 
	}

	// the grid is 10 pipes wide
	int getNextPipeID(int x) {
		// Cells are numbered row by row, so x % 10 is the column. -1 means there is no neighbour.
		// Left and right do not wrap across rows: x = 19 exiting right gives 20 % 10 == 0, so the
		// result is -1. Up needs x >= 10. Down always gives x + 10, since the row count is not
		// known here.
		int pipeID = -1;
		
		if(exitSide != -1)
			{
			Log.d("xAx", "nextSide " + exitSide);
			if(exitSide == 2)
			{
				if(x == 0)
					return -1;
				else if(x % 10 != 0)
					pipeID = x-1;
			}
			else if(exitSide == 3)
			{		
				if((x+1) % 10 != 0)
					pipeID = x+1;
			}
			else if(exitSide == 0)
			{
				if(x >= 10)
					pipeID = x - 10; 
			}
			else if(exitSide == 1)
			{
				pipeID =  x + 10;
			}
			}
		
		return pipeID;
	}
	
	/**
	 * All four corner types share one test. Up→left, right→up, down→right and left→down pick the
	 * CCW frames. Any other pair, including an unset exit of -1, gives CW. visitedBefore matters
	 * only for the cross, where it selects the CROSS_FULL_ sets. An unknown type falls back to
	 * PIPE0_FRAMES_CCW.
	 */
	public int[] getFrameIndices(boolean visitedBefore) {
		int pipeType = (Integer)getUserData();
		switch(pipeType)
		{
		case 0:
    		if((entrySide == 0 && exitSide == 2) || (entrySide == 3 && exitSide == 0)
    				|| (entrySide == 1 && exitSide == 3) || (entrySide == 2 && exitSide == 1)) 
				return PIPE0_FRAMES_CCW;
			
			return PIPE0_FRAMES_CW;
			
		case 1:
    		if((entrySide == 0 && exitSide == 2) || (entrySide == 3 && exitSide == 0)
    				|| (entrySide == 1 && exitSide == 3) || (entrySide == 2 && exitSide == 1)) 
				return PIPE1_FRAMES_CCW;
			
			return PIPE1_FRAMES_CW;
			
		case 2:
    		if((entrySide == 0 && exitSide == 2) || (entrySide == 3 && exitSide == 0)
    				|| (entrySide == 1 && exitSide == 3) || (entrySide == 2 && exitSide == 1)) 
				return PIPE2_FRAMES_CCW;
			
			return PIPE2_FRAMES_CW;
			
		case 3:
    		if((entrySide == 0 && exitSide == 2) || (entrySide == 3 && exitSide == 0)
    				|| (entrySide == 1 && exitSide == 3) || (entrySide == 2 && exitSide == 1)) 
				return PIPE3_FRAMES_CCW;
			
			return PIPE3_FRAMES_CW;
			
		// Type 4 plays forward for up→down and right→left, and type 5 for left→right and up→down.
		// Every other pair plays backward.
		case 4:
    		if((entrySide == 0 && exitSide == 1)
    				||(entrySide == 3 && exitSide == 2)) 
				return PIPE4_FRAMES_FORWARD;
			
			return PIPE4_FRAMES_BACKWARD;
			
		case 5:
    		if((entrySide == 2 && exitSide == 3)
    				||(entrySide == 0 && exitSide == 1)) 
    			return PIPE5_FRAMES_FORWARD;

			return PIPE5_FRAMES_BACKWARD;
			
		case 6:
			// A cross whose entry and exit match none of the three listed pairs gets the upward
			// frames.
			if(visitedBefore)
			{
				if(entrySide == 2 && exitSide == 3)
					return CROSS_FULL_FRAMES_LEFT_TO_RIGHT;
				else if(entrySide == 3 && exitSide == 2)
					return CROSS_FULL_FRAMES_RIGHT_TO_LEFT;
				else if(entrySide == 0 && exitSide == 1)
					return CROSS_FULL_FRAMES_DOWNWARD;
				
				return CROSS_FULL_FRAMES_UPWARD;
			}
			
			if(entrySide == 2 && exitSide == 3)
				return CROSS_FRAMES_LEFT_TO_RIGHT;
			else if(entrySide == 3 && exitSide == 2)
				return CROSS_FRAMES_RIGHT_TO_LEFT;
			else if(entrySide == 0 && exitSide == 1)
				return CROSS_FRAMES_DOWNWARD;
			
			return CROSS_FRAMES_UPWARD;
		}
		return PIPE0_FRAMES_CCW;
	} 
	
	
	/**
	 * Routes a side number to the matching isOpen table; any number outside 0–3 counts as closed.
	 */
	public boolean isOpenToSide(int side) {

		if(side == 0)
			return isOpenUp();
		else if(side == 1)
			return isOpenDown();
		else if(side == 2)
			return isOpenLeft();
		else if(side == 3)
			return isOpenRight();
		
		return false;
	}

	/**
	 * Sets the angle directly, with no animation. prevSide and nextSide are the sides of this cell
	 * that face prev and next, found only from index differences (±10 vertical, ±1 horizontal), so
	 * row wrap is not checked. A prev of -1 is taken as the top side and a next of -1 as the
	 * bottom. Example: prev 14, id 15, next 25 gives prevSide 2 and nextSide 1, so type 0 gets
	 * 270.
	 */
	public int[] updateRotation(int prev, int id, int next) {		
		
		int prevSide = -1;
		int nextSide = -1;
		
		Log.d("xAx", " " + prev + " " + id + " " + next);
		
 		if(next - id == 10)
		{
			nextSide = 1;
		}
		else if(next - id == -10)
		{
			nextSide = 0;
		}
		else if(next - id == -1)
		{
			nextSide = 2;
		}
		else if(next - id == 1)
		{
			nextSide = 3;
		}
		
		if(id - prev == -10)
		{
			prevSide = 1;
		}
		else if(id - prev == 10)
		{
			prevSide = 0;
		}
		else if(id - prev == 1)
		{
			prevSide = 2;
		}
		else if(id - prev == -1)
		{
			prevSide = 3;
		}
		
		Log.d("xAx", "" + prevSide);
		Log.d("xAx", "" + nextSide);
		
		if(prev == -1)
			prevSide = 0;
		if(next == -1)
			nextSide = 1;
		
		int pipeType = (Integer)getUserData();
		Log.d("xAx", "" + pipeType);
		// Each corner type maps an unordered pair of sides to one fixed angle. Pairs it does not
		// list, such as opposite sides or a side left at -1, keep the current rotation.
		switch(pipeType)
		{
		case 0:
			{
				if((prevSide == 2 && nextSide == 0) 
						|| (prevSide == 0 && nextSide == 2))
					setRotation(0);
				else if((prevSide == 3 && nextSide == 0) 
						|| (prevSide == 0 && nextSide == 3))
					setRotation(90);
				else if((prevSide == 3 && nextSide == 1) 
						|| (prevSide == 1 && nextSide == 3))
					setRotation(180);
				else if((prevSide == 2 && nextSide == 1) 
						|| (prevSide == 1 && nextSide == 2))
					setRotation(270);
			}
			break;
		case 1:
			{
				if((prevSide == 2 && nextSide == 0) 
						|| (prevSide == 0 && nextSide == 2))
					setRotation(270);
				else if((prevSide == 3 && nextSide == 0) 
						|| (prevSide == 0 && nextSide == 3))
					setRotation(0);
				else if((prevSide == 3 && nextSide == 1) 
						|| (prevSide == 1 && nextSide == 3))
					setRotation(90);
				else if((prevSide == 2 && nextSide == 1) 
						|| (prevSide == 1 && nextSide == 2))
					setRotation(180);
			}
			break;
		case 2:
			{
				if((prevSide == 2 && nextSide == 0) 
						|| (prevSide == 0 && nextSide == 2))
					setRotation(180);
				else if((prevSide == 3 && nextSide == 0) 
						|| (prevSide == 0 && nextSide == 3))
					setRotation(270);
				else if((prevSide == 3 && nextSide == 1) 
						|| (prevSide == 1 && nextSide == 3))
					setRotation(0);
				else if((prevSide == 2 && nextSide == 1) 
						|| (prevSide == 1 && nextSide == 2))
					setRotation(90);
			}
			break;
		case 3:
			{
				if((prevSide == 2 && nextSide == 0) 
						|| (prevSide == 0 && nextSide == 2))
					setRotation(90);
				else if((prevSide == 3 && nextSide == 0) 
						|| (prevSide == 0 && nextSide == 3))
					setRotation(180);
				else if((prevSide == 3 && nextSide == 1) 
						|| (prevSide == 1 && nextSide == 3))
					setRotation(270);
				else if((prevSide == 2 && nextSide == 1) 
						|| (prevSide == 1 && nextSide == 2))
					setRotation(0);
			}
			break;
		// Straight types only react to opposite pairs. The cross is always reset to 0, since it is
		// open on every side at any quadrant.
		case 4:
			{
				if((prevSide == 2 && nextSide == 3) 
						|| (prevSide == 3 && nextSide == 2))
				{
					setRotation(90);
				}
				else if((prevSide == 1 && nextSide == 0) 
						|| (prevSide == 0 && nextSide == 1))
				{
					setRotation(0);
				}
			}
			break;
		case 5:
			{
				if((prevSide == 2 && nextSide == 3) 
						|| (prevSide == 3 && nextSide == 2))
				{
					setRotation(0);
				}
				else if((prevSide == 1 && nextSide == 0) 
						|| (prevSide == 0 && nextSide == 1))
				{
					setRotation(90);
				}
			}
			break;
		case 6:
			{
				setRotation(0);
			}
			break;
		}
		
		// The result is always null, so callers get nothing back beyond the new rotation.
		return null;
	}
}
