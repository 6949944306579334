/*
 * Runs one level of a pipe-rotation puzzle on a 1000x600 landscape scene. Level data from
 * GameState fills pipeTypes, solutionPath and pipeCount, and resetLevel builds one Pipe sprite per
 * grid cell from them. Touching the wheel calls runFlow, which walks the connected pipes from cell
 * 0 into flowSteps, and animateFlow then plays each step in turn before the level-complete or
 * game-over dialog appears. Sprite work runs on the engine update thread and dialogs on the UI
 * thread, with GameState.flowing shared between them to block a second flow. Ad SDK calls follow
 * the activity lifecycle and an interstitial is shown after each game over.
 */
package com.pelvadex.plumbergame.free;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.staticads.lib.AdCallback;
import com.staticads.lib.InterstitialAds;

import java.io.IOException;
import java.util.ArrayList;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureBuilder;
import org.anddev.andengine.opengl.texture.atlas.buildable.builder.ITextureBuilder;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;
import org.mobilytics.C;
import org.mobilytics.ads.AdsManager;
import org.mobilytics.ads.InitSdksListener;
import org.mobilytics.ads.LoadAdsListener;
import org.mobilytics.ads.PlayAdListener;
import org.mobilytics.core.DebugLog;

public class PlumberActivity extends BaseGameActivity implements PipeLayout, Scene.IOnAreaTouchListener, Scene.IOnSceneTouchListener{

	// ===========================================================
	// Fields
	// ===========================================================
	
	private static final int CAMERA_WIDTH = 1000;
	private static final int CAMERA_HEIGHT = 600;

	private Camera camera;

	private BuildableBitmapTextureAtlas backgroundAtlas;
	private BuildableBitmapTextureAtlas coinsAtlas;

	private TextureRegion backgroundRegion;

	private Scene scene;
	
	/**
	 * Level being played; read from the intent in onCreate and incremented in place by
	 * clickNextLevel.
	 */
	private int levelNumber;
	
	/**
	 * One tiled region per pipe type 0 to 6; resetLevel deep-copies the one matching each cell's
	 * type.
	 */
	private TiledTextureRegion pipeRegion0;
	private TiledTextureRegion pipeRegion1;
	private TiledTextureRegion pipeRegion2;
	private TiledTextureRegion pipeRegion3;
	private TiledTextureRegion pipeRegion4;
	private TiledTextureRegion pipeRegion5;
	private TiledTextureRegion pipeRegion6;
	
	private TiledTextureRegion wheelFramesRegion;
	private TiledTextureRegion overflowFramesRegion;
	private BuildableBitmapTextureAtlas pipeAtlas;
	private TiledTextureRegion soundIconRegion;
	private TiledTextureRegion solutionIconRegion;
	private Sound rotateSound;
	private Sound flowSound;
	private Dialog gameOverDialog;
	private Dialog levelCompleteDialog;
	private ChangeableText levelText;
	private ChangeableText coinsText;
	private Font levelFont;
	private TiledTextureRegion coinsRegion;
	private AnimatedSprite coinsSprite;
	
	private BitmapTextureAtlas levelFontAtlas;
	private Font coinsFont;
	private BuildableBitmapTextureAtlas miscAtlas;
	private Music rollMusic;
	private Typeface customTypeface;
	private BitmapTextureAtlas coinsFontAtlas;
	private BuildableBitmapTextureAtlas altBackgroundAtlas;
	private TextureRegion altBackgroundRegion;
	private Sprite backgroundSprite;
	private Sprite altBackgroundSprite;

	private TextureRegion rotateRegion;

	AnimatedSprite flowWheel;
	AnimatedSprite overflowSprite;
	AnimatedSprite solutionButton;
	AnimatedSprite soundButton;

	
	FrameLayout rootLayout;
	/**
	 * Number read from levelData[1]; it picks the outlet position (OUTLET_X[pipeCount - 1]) and
	 * the exit ID that counts as solved (pipeCount + 49).
	 */
	int pipeCount;

	/**
	 * Set by runFlow before the animation starts and read by animateFlow once the last step ends.
	 */
	protected boolean solved;
	
	/**
	 * Mirror of the stored hints count, refreshed from GameState on resume and on each
	 * solution-button touch.
	 */
	protected int coins = 0 ;
	// pipe type of each of the 50 grid cells, in index order.
	int[] pipeTypes = new int[50];
	
	// solution path.
	int [] solutionPath = new int[100];
	
	/**
	 * Pipe sprite for each grid cell, indexed like pipeTypes; null where the type is outside 0 to
	 * 6.
	 */
	Pipe[] pipeSprites = new Pipe[50];

	ArrayList<Pipe> pipeList = new ArrayList<Pipe>();

	// steps the flow needs to animate.
	ArrayList<PipeAnimation> flowSteps = new ArrayList<PipeAnimation>();

	// current animationIndex for the waterflow.
	private int animationIndex = 0;
	
	/**
	 * Message 1211 is the delayed "start the flow" signal sent after a solution is shown; the flow
	 * runs on the engine's update thread, which owns the sprites.
	 */
	Handler gameHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 1211){
				runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						runFlow();
					}
				});
			}
			super.handleMessage(msg);
		}
		
	};
	@Override
	public Engine onLoadEngine() {
		this.camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		EngineOptions engOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.camera);
		engOptions.getRenderOptions().disableExtensionVertexBufferObjects();
		engOptions.setNeedsSound(true);
		engOptions.setNeedsMusic(true);
		engOptions.getTouchOptions().setRunOnUpdateThread(true);
		return new Engine(engOptions);
	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		// The level arrives as a string extra; without it level 1 is played, and a non-numeric
		// value makes parseInt throw.
		String levelExtra = getIntent().getStringExtra("SELECTED_LEVEL");
		if(levelExtra == null){
			levelNumber = 1;
		}else{
			levelNumber = Integer.parseInt(levelExtra);
		}
		// Parsing happens here so pipeTypes and pipeCount are set before onLoadScene reads them.
		String[] levelData = GameState.getLevelData(this, levelNumber);
		parseLevelData(levelData);
		initAds();
	}
	
	/**
	 * loadAds runs only after initSdks reports a result; SDK errors are ignored, and any Throwable
	 * from InterstitialAds.init is swallowed so ad setup can never stop the activity.
	 */
	private void initAds() {
		C.initialize(this, false);
		C.setPaused(this, false);
		DebugLog.showLog(true);
		
		AdsManager.getInstance().initSdks(this, new InitSdksListener() {			
			@Override
			public void onInitResult(int arg0) {
				loadAds();
			}
			
			@Override
			public void onError(String arg0) {
			}
			
		});
		
		try {
			InterstitialAds.init(this);
		} catch (Throwable t) {
		}
	}
	
	private void playAd() {
		AdsManager.getInstance().playAd(new PlayAdListener() {


			@Override
			public void onStart() {
			}

			@Override
			public void onAdError(String arg0) {
			}

			@Override
			public void onAdComplete() {	
			}

			@Override
			public void onAdClose() {
			}

			@Override
			public void onAdClick() {
			}


		});
	}
	
	private void loadAds() {
		AdsManager.getInstance().loadAds(this, new LoadAdsListener() {			
			@Override
			public void onLoadResult(int arg0) {
			}
			
			@Override
			public void onError(String arg0) {
			}
			
			@Override
			public void onAdRequestResult(int arg0, String arg1) {
			}
		});
	}
	
	/**
	 * Prefers an AdsManager ad that is ready; otherwise it asks AdsManager to load again and shows
	 * the InterstitialAds fallback instead, both on the UI thread.
	 */
	public void showInterstitialAd()
	{
		this.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if(AdsManager.getInstance().isAdReady()){
					playAd();
				}else{
					loadAds();
					// play static-ad here
					InterstitialAds.show("Interstitial", new AdCallback() {
						
						@Override
						public void onClose() {
							Log.d("PLAY", "StaticAds closes");
						}
						
						@Override
						public void onError() {
							Log.d("PLAY", "StaticAds error");
						}
					});
				}

			}
			
		});
	}
	
	
	/**
	 * Expects levelData[1] to hold the pipe count, levelData[3] at least 50 comma-separated pipe
	 * types and levelData[4] up to 100 comma-separated cell IDs. Fewer than 50 types throws
	 * ArrayIndexOutOfBoundsException. Solution slots past the given IDs hold -1, so "3,7,12" gives
	 * [3,7,12,-1,-1,...]. The result is always null and both callers ignore it.
	 */
	private int[] parseLevelData(String[] levelData) {
			String[] items = levelData[3].split(",");

			pipeCount = Integer.parseInt(levelData[1]);

			for (int i=0; i<50;i++)
			{
				pipeTypes[i] = Integer.parseInt(items[i]);
			}

			String[] itemsolution = levelData[4].split(",");

			for (int i=0; i<100;i++)
			{
				solutionPath[i] = -1;
				if(i<itemsolution.length)
				{
				solutionPath[i] = Integer.parseInt(itemsolution[i]);
				}
			}

			

		return null;
	}
	

	/**
	 * Regions are created first and each buildable atlas is packed with one pixel of padding
	 * before loadTextures; a packing failure is only printed. Tile grids give the frame counts,
	 * e.g. 7x2 is 14 frames for pipes 0 to 3, 5x2 is 10 for pipes 4 and 5, and 10x4 is 40 for pipe
	 * 6.
	 */
	@Override
	public void onLoadResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		backgroundAtlas = new BuildableBitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		altBackgroundAtlas = new BuildableBitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		coinsAtlas  = new BuildableBitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		backgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backgroundAtlas, this, "gamebg.png");
		altBackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(altBackgroundAtlas, this, "gamebg2.png");
		pipeAtlas = new BuildableBitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		miscAtlas = new BuildableBitmapTextureAtlas(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		pipeRegion0 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(pipeAtlas, this, "pipe0.png", 7, 2);
		pipeRegion1 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(pipeAtlas, this, "pipe1.png", 7, 2);
		pipeRegion2 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(pipeAtlas, this, "pipe2.png", 7, 2);
		pipeRegion3 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(pipeAtlas, this, "pipe3.png", 7, 2);
		pipeRegion4 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(pipeAtlas, this, "pipe4.png", 5, 2);
		pipeRegion5 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(pipeAtlas, this, "pipe5.png", 5, 2);
		pipeRegion6 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(miscAtlas, this, "pipe6.png", 10, 4);
		wheelFramesRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(pipeAtlas, this, "wheelframes.png", 12, 1);
		overflowFramesRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(pipeAtlas, this, "overflowframes.png", 5, 1);
		soundIconRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(pipeAtlas, this, "sound.png", 2, 1);	
		solutionIconRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(pipeAtlas, this, "solu.png", 2, 1);	
		coinsRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(coinsAtlas, this, "coins.png", 2, 1);
		rotateRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(miscAtlas, this, "rotate.png");
		// The rotate overlay is published through a static on GameState so code outside this
		// activity can use it.
		GameState.overlayTextureRegion = rotateRegion;
		try {
			this.backgroundAtlas.build(new BlackPawnTextureBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(1));
			this.altBackgroundAtlas.build(new BlackPawnTextureBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(1));
			this.coinsAtlas.build(new BlackPawnTextureBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(1));
			this.pipeAtlas.build(new BlackPawnTextureBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(1));
			this.miscAtlas.build(new BlackPawnTextureBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(1));

		} catch (ITextureBuilder.TextureAtlasSourcePackingException e) {
			e.printStackTrace();
		}
		
		levelFontAtlas = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		coinsFontAtlas = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// load font
		if(customTypeface == null){
			customTypeface = Typeface.createFromAsset(getAssets(), "capt.ttf");
		}

		levelFont = new Font(levelFontAtlas, customTypeface, 48, true, Color.WHITE );
		this.mEngine.getTextureManager().loadTexture(levelFontAtlas);
		this.mEngine.getFontManager().loadFont(levelFont);
		
		coinsFont = new Font(coinsFontAtlas,Typeface.create(Typeface.DEFAULT,Typeface.BOLD), 34, true, Color.WHITE );
		this.mEngine.getTextureManager().loadTexture(coinsFontAtlas);
		this.getFontManager().loadFont(coinsFont);
		
		mEngine.getTextureManager().loadTextures(backgroundAtlas, altBackgroundAtlas, coinsAtlas, pipeAtlas,miscAtlas);


		// load sound.
		try {
			rotateSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), getApplicationContext(),"mfx/rot.ogg");
			flowSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), getApplicationContext(),"mfx/flow.ogg");
		} catch (final IllegalStateException e) {
		} catch (final IOException e) {
		}

		MusicFactory.setAssetBasePath("mfx/");
		// If the music asset fails to load rollMusic stays null, which every later use checks.
		try {
			this.rollMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "roll.ogg");
			this.rollMusic.setLooping(true);



		} catch (final IOException e) {
			Debug.e(e);
		}
	}

	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());
		// Children are re-sorted after every attach so that z-index order, such as the pipes'
		// index 1, holds no matter when a sprite is added.
		this.scene = new Scene(){

			@Override
			public void attachChild(IEntity pEntity)
					throws IllegalStateException {
				super.attachChild(pEntity);

				sortChildren();

			}

		};
		// Both backgrounds stay attached; resetLevel shows only one of them, depending on the
		// level number.
		this.backgroundSprite = new Sprite(0, 0,backgroundRegion);
		this.scene.attachChild(backgroundSprite);
		this.altBackgroundSprite = new Sprite(0, 0, altBackgroundRegion);
		this.scene.attachChild(altBackgroundSprite);
		
		// Runs before the overflow sprite exists, so its null check inside resetLevel is what
		// keeps this first call working.
		resetLevel();
		flowWheel = new AnimatedSprite(101, 1, wheelFramesRegion)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only a finger lift starts the flow, so one tap calls runFlow once rather than on
				// every move event.
				if(pSceneTouchEvent.isActionUp()){
					runFlow();
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,pTouchAreaLocalY);
			}
		};

		scene.registerTouchArea(flowWheel);
		scene.attachChild(flowWheel);
		
		solutionButton = new AnimatedSprite(670,5, solutionIconRegion)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The hints count is re-read from storage on every touch event, so the 20-coin
				// check uses the stored value. Tile 1 shows the pressed state and tile 0 is
				// restored on release.
				coins = GameState.getHintsCount(getApplicationContext());
				if(pSceneTouchEvent.isActionUp()){
					setCurrentTileIndex(0);
					if(coins >= 20)
					{

	                	// Touch handling runs on the update thread, so the dialog is built on the
	                	// UI thread.
	                	PlumberActivity.this.runOnUiThread(new Runnable() {
        	
	        				@Override
	        				public void run() {
	        					new AlertDialog.Builder(PlumberActivity.this)
	        					.setTitle(R.string.solution)
	        					.setMessage(R.string.showsolutionMessage)
	        					.setPositiveButton(R.string.showsolution, new DialogInterface.OnClickListener() {

	        						@Override
	        						public void onClick(DialogInterface arg0, int arg1) {

	        							coins = coins - 20;
	        							GameState.setHintsCount(getApplicationContext(),coins);
	        							updateCoinsText();
	        							// Each solution cell is rotated with its neighbours in the
	        							// path: the previous ID is -1 for the first cell and the
	        							// next one is the following slot, which holds -1 after the
	        							// last ID. For [3,7,12] cell 7 gets updateRotation(3, 7,
	        							// 12).
	        							for(int i=0; i<100;i++)
	        							{
	        								if(solutionPath[i] != -1)
	        								{
	        									int prevPipeID = -1;
	        									if(i != 0)
	        									{
	        										prevPipeID = solutionPath[i-1];
	        									}
	        									if(pipeSprites[solutionPath[i]] != null)
	        									{
	        										pipeSprites[solutionPath[i]].updateRotation(prevPipeID,solutionPath[i],solutionPath[i+1]);
	        									}
	        								}
	        							}
	        							    // The flow starts one second later, through message
	        							    // 1211 on gameHandler, so the player sees the rotated
	        							    // pipes first.
	        							    gameHandler.sendEmptyMessageDelayed(1211, 1000);		
	        						}
	        					})
	        					.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

	        						@Override
	        						public void onClick(DialogInterface arg0, int arg1) {

	        						}
	        					})
	        					.show();
	        				}
	        			});


					}
					else
					{
						PlumberActivity.this.runOnUiThread(new Runnable() {
		        			
		        			@Override
		        			public void run() {
		        				new AlertDialog.Builder(PlumberActivity.this)
		        				.setTitle(R.string.getCoins)
		        				.setMessage(R.string.getCoinsMessage)
		        				.setPositiveButton(R.string.getFreecoins, new DialogInterface.OnClickListener() {
		        					
		        					@Override
		        					public void onClick(DialogInterface arg0, int arg1) {

		        					}
		        				})
		        				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
		        					
		        					@Override
		        					public void onClick(DialogInterface arg0, int arg1) {
		    
		        					}
		        				})
		        				.show();
		        			}
		        		});
					}
				}else
				{
					setCurrentTileIndex(1);
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,pTouchAreaLocalY);
			}
		};

		scene.registerTouchArea(solutionButton);
		scene.attachChild(solutionButton);
		
		
		soundButton = new AnimatedSprite(750,5, soundIconRegion)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionUp()){
					// The preference is toggled first and then read back, so the music and the
					// icon follow the stored value: tile 1 means sound off. The cached
					// GameState.soundEnabled that runFlow checks is refreshed as well.
					GameState.toggleSound(PlumberActivity.this);
					if(!GameState.isSoundEnabled(PlumberActivity.this)){
						if(rollMusic != null){
							rollMusic.pause();
						}
						
						setCurrentTileIndex(1);
						
					}else{					
						if(rollMusic != null){
							rollMusic.resume();
						}
						setCurrentTileIndex(0);
					}
					GameState.soundEnabled = GameState.isSoundEnabled(PlumberActivity.this);
				}
				
				// Always returns true, so sound-button touches are consumed here.
				return true;
			}
		};
		scene.registerTouchArea(soundButton);
		scene.attachChild(soundButton);
		// Makes the icon match the stored sound setting when the scene is built.
		if(!GameState.isSoundEnabled(this)&&(soundButton != null))
		{			
			soundButton.setCurrentTileIndex(1);
		}
		else
		{
			if(soundButton != null)
			soundButton.setCurrentTileIndex(0);
		}

		coinsSprite = new AnimatedSprite(830,5, coinsRegion)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Gives press feedback only: tile 1 while touched, tile 0 on release.
				if(pSceneTouchEvent.isActionUp()){
					setCurrentTileIndex(0);
				}else
				{
					
					setCurrentTileIndex(1);
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,pTouchAreaLocalY);
			}
		};
		scene.registerTouchArea(coinsSprite);
		scene.attachChild(coinsSprite);

		// The overflow animation sits 30 units right of the outlet for this pipe count; pipeCount
		// must be at least 1 for the array index.
		overflowSprite = new AnimatedSprite(OUTLET_X[pipeCount - 1] + 30, 501, overflowFramesRegion);
		scene.registerTouchArea(overflowSprite);
		scene.attachChild(overflowSprite);

		// AndEngine's ChangeableText sizes its buffer from the initial string, so these
		// placeholders reserve room for longer text than the values first shown.
		levelText = new ChangeableText(400, 20, levelFont, "LEVEL : 99999");
		levelText.setText("LEVEL : " + levelNumber);

		coinsText = new ChangeableText(900, 20, coinsFont, "9999");
		coinsText.setText(""+coins);
		
		this.scene.attachChild(coinsText);
		this.scene.attachChild(levelText);
		


		this.scene.setOnAreaTouchListener(this);
		this.scene.setOnSceneTouchListener(this);
		if(GameState.isSoundEnabled(this) && (rollMusic != null))
		{
			rollMusic.play();
		}
		
		// The scene is also published through a static on GameState.
		GameState.currentScene = scene;
		
		return scene;
	}
	

	/**
	 * Walks the network from cell 0, starting with side 1. For each cell that exists and reports
	 * itself open to the current side, the pipe is connected from the opposite side, and only
	 * after that are the next cell ID and the new exit side read. A pipe seen before in this walk
	 * gets its second-pass frames. The walk stops at -1, at any ID of 50 or more, at an empty
	 * cell, or at a pipe closed to that side. Only an end ID of pipeCount + 49 counts as solved,
	 * e.g. 52 when pipeCount is 3.
	 */
	protected void runFlow() {
		// A flow already running is left to finish: a second walk would clear its steps under it.
		if(GameState.flowing){
			return;
		}
		animationIndex = 0;
		if(GameState.soundEnabled && (flowSound != null)){
			flowSound.play();
		}
		int currentID = 0;
		int tempcurrentID;
		int currentSide = 1;
		pipeList.clear();
		flowSteps.clear();
		while(currentID != -1 && currentID < 50 && pipeSprites[currentID] != null && pipeSprites[currentID].isOpenToSide(currentSide)){
			pipeSprites[currentID].connectFrom(oppositeSide(currentSide));
			tempcurrentID = pipeSprites[currentID].getNextPipeID(currentID);
			currentSide = pipeSprites[currentID].getExitSide();
			boolean visitedBefore = false;
			for(int ii = 0; ii < flowSteps.size(); ii++){
				if(flowSteps.get(ii).getPipe() == pipeSprites[currentID]){
					visitedBefore = true;
					break;
				}		
			}
			flowSteps.add(new PipeAnimation(pipeSprites[currentID], pipeSprites[currentID].getFrameIndices(visitedBefore)));
			currentID = tempcurrentID;
		}
		if(currentID == pipeCount + 49){
			solved = true;
		}else{
			solved = false;
		}
		// The wheel spins through its frames at 50 ms each, three times over.
		flowWheel.animate(50, 3);
		// A walk that found no pipe at all goes straight to game over, with no animation.
		if(flowSteps.size() > 0){
			animateFlow();
		}else{
			showGameOver();
		}

	}

	/**
	 * Clears the flowing flag, which otherwise stays set after a finished flow, so the wheel works
	 * again after retry or next level. Every third level (3, 6, 9 and so on) uses the second
	 * background. Old pipes are unregistered and detached before the cells are rebuilt from
	 * pipeTypes.
	 */
	private void resetLevel(){
		GameState.flowing = false;
		if(levelNumber%3 == 0){
			backgroundSprite.setVisible(false);
			altBackgroundSprite.setVisible(true);
		}else{
			backgroundSprite.setVisible(true);
			altBackgroundSprite.setVisible(false);
		}
		for(int i=0; i<pipeSprites.length;i++){
			if(pipeSprites[i] != null){
				scene.unregisterTouchArea(pipeSprites[i]);
				pipeSprites[i].detachSelf();
				pipeSprites[i] = null;
			}
			// Returns the overflow animation to its first frame for the new attempt.
			if(overflowSprite != null){
				overflowSprite.setCurrentTileIndex(0);
			}
		}
		for (int i = 0; i < pipeSprites.length; i++) {
			switch (pipeTypes[i]) {
			case 0:
				// In AndEngine a tiled region stores its current tile, so each sprite gets a deep
				// copy; sharing one region would make every pipe of a type show the same frame.
				pipeSprites[i] = new Pipe(PIPE_X[i], PIPE_Y[i], pipeRegion0.deepCopy(), rotateSound);
				pipeSprites[i].setUserData(pipeTypes[i]);
				pipeSprites[i].setZIndex(1);
				scene.registerTouchArea(pipeSprites[i]);
				scene.attachChild(pipeSprites[i]);
				pipeSprites[i].setCurrentTileIndex(0);

				break;

			case 1:
				pipeSprites[i] = new Pipe(PIPE_X[i], PIPE_Y[i], pipeRegion1.deepCopy(), rotateSound);
				pipeSprites[i].setUserData(pipeTypes[i]);
				pipeSprites[i].setZIndex(1);
				scene.registerTouchArea(pipeSprites[i]);
				scene.attachChild(pipeSprites[i]);
				pipeSprites[i].setCurrentTileIndex(0);
				break;
			case 2:
				pipeSprites[i] = new Pipe(PIPE_X[i], PIPE_Y[i], pipeRegion2.deepCopy(), rotateSound);
				pipeSprites[i].setUserData(pipeTypes[i]);
				pipeSprites[i].setZIndex(1);
				scene.registerTouchArea(pipeSprites[i]);
				scene.attachChild(pipeSprites[i]);
				pipeSprites[i].setCurrentTileIndex(0);
				break;
			case 3:
				pipeSprites[i] = new Pipe(PIPE_X[i], PIPE_Y[i], pipeRegion3.deepCopy(), rotateSound);
				pipeSprites[i].setUserData(pipeTypes[i]);
				pipeSprites[i].setZIndex(1);
				scene.registerTouchArea(pipeSprites[i]);
				scene.attachChild(pipeSprites[i]);
				pipeSprites[i].setCurrentTileIndex(0);
				break;
			case 4:
				pipeSprites[i] = new Pipe(PIPE_X[i], PIPE_Y[i], pipeRegion4.deepCopy(), rotateSound);
				pipeSprites[i].setUserData(pipeTypes[i]);
				pipeSprites[i].setZIndex(1);
				scene.registerTouchArea(pipeSprites[i]);
				scene.attachChild(pipeSprites[i]);
				pipeSprites[i].setCurrentTileIndex(0);
				break;
			case 5:
				pipeSprites[i] = new Pipe(PIPE_X[i], PIPE_Y[i], pipeRegion5.deepCopy(), rotateSound);
				pipeSprites[i].setUserData(pipeTypes[i]);
				pipeSprites[i].setZIndex(1);
				scene.registerTouchArea(pipeSprites[i]);
				scene.attachChild(pipeSprites[i]);
				pipeSprites[i].setCurrentTileIndex(0);
				break;
			case 6:
				// type 6 pieces are fixed and get no touch area
				pipeSprites[i] = new Pipe(PIPE_X[i], PIPE_Y[i], pipeRegion6.deepCopy(), rotateSound);
				pipeSprites[i].setUserData(pipeTypes[i]);
				pipeSprites[i].setZIndex(1);
				scene.attachChild(pipeSprites[i]);
				pipeSprites[i].setCurrentTileIndex(0);
				break;
			}

		}
	}



	@Override
	public boolean onAreaTouched(TouchEvent arg0, Scene.ITouchArea arg1, float arg2,
			float arg3) {
		return false;
	}

	@Override
	public boolean onSceneTouchEvent(Scene arg0, TouchEvent arg1) {
		return false;
	}

	/**
	 * Plays the current step's frames once with their durations and, when they end, moves on to
	 * the next step by calling itself again, so the steps run strictly one after another. After
	 * the last step a solved level plays the overflow once, saves the level and shows the
	 * non-cancelable level-complete dialog on the UI thread; otherwise game over is shown. The
	 * flowing flag is not cleared here.
	 */
	public void animateFlow(){
		GameState.flowing = true;
		if(flowSteps.size() > 0){
			flowSteps.get(animationIndex).pipe.animate(flowSteps.get(animationIndex).getDurations(), 
					flowSteps.get(animationIndex).frames, 0,
					new AnimatedSprite.IAnimationListener() {

				@Override
				public void onAnimationEnd(AnimatedSprite arg0) {

					animationIndex++;
					if(animationIndex < flowSteps.size()){
						animateFlow();
					}else{
						if(solved){
							overflowSprite.animate(50, false);
							GameState.saveLevel(getApplicationContext(), levelNumber);
	                    	
	                    	PlumberActivity.this.runOnUiThread(new Runnable() {
	                    		@Override
	                    		public void run() {

	                    			LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	                    			View layoutView = inflater.inflate(R.layout.levelcomplete,null);
	                    			if(levelCompleteDialog != null){
	                    				levelCompleteDialog.dismiss();
	                    				levelCompleteDialog = null;
	                    			}
	                    			levelCompleteDialog = new Dialog(PlumberActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
	                    			levelCompleteDialog.setContentView(layoutView);
	                    			levelCompleteDialog.setCancelable(false);
	                    			levelCompleteDialog.show();
	                    		}
	                    	});
						}else{
							showGameOver();
						}
					}
				}
			});
		}
	}

	/**
	 * Any earlier game-over dialog is dismissed before a new one is made, so at most one is kept
	 * in the field. The dialog cannot be cancelled, so only the buttons in its layout close it,
	 * and an interstitial ad is requested right after it appears.
	 */
	private void showGameOver() {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View layoutView = inflater.inflate(R.layout.gameover,null);
				if(gameOverDialog != null){
					gameOverDialog.dismiss();
					gameOverDialog = null;
				}
				gameOverDialog = new Dialog(PlumberActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
				gameOverDialog.setContentView(layoutView);
				gameOverDialog.setCancelable(false);
				gameOverDialog.show();
				showInterstitialAd();
			}
		});
	}

	/**
	 * Maps side 0 to 1 and 2 to 3 and the reverse; any other value gives -1.
	 */
	public int oppositeSide(int side){
		switch(side){
		case 0:
			return 1;
		case 1: 
			return 0;
		case 2:
			return 3;
		case 3: 
			return 2;
		}
		return -1;
	}

	@Override
	public void onLoadComplete() {
	}

	/**
	 * Closes whichever result dialog is open and ends the activity.
	 */
	public void clickMenu(View v){
		if(gameOverDialog != null){
			gameOverDialog.dismiss();
		}
		if(levelCompleteDialog != null){
			levelCompleteDialog.dismiss();
		}
		finish();
	}

	public void clickNextLevel(View v){
		if(levelCompleteDialog != null){
			levelCompleteDialog.dismiss();
		}		
		// The next level is parsed and rebuilt in place without restarting the activity; the
		// scene is changed on the engine's update thread, and the overflow sprite moves to the new
		// outlet.
		levelNumber++;
		// Parsing runs on the calling thread; only the sprite rebuild is sent to the update
		// thread.
		String[] levelData = GameState.getLevelData(this, levelNumber);
		parseLevelData(levelData);
		updateLevelText();
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				overflowSprite.setPosition(OUTLET_X[pipeCount - 1] + 30, 501);
				resetLevel();
			}
		});
		
	}

	/**
	 * Rebuilds the same level from the unchanged pipeTypes, so every pipe goes back to its first
	 * tile and the flowing flag is cleared.
	 */
	public void clickRetry(View v){
		if(gameOverDialog != null){
			gameOverDialog.dismiss();
		}
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				resetLevel();
			}
		});
	}

	/**
	 * Opens a view intent for this package's store listing.
	 */
	public void clickRate(View v){
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=" + getPackageName()));
		startActivity(intent);
	}


	@Override 
	public void onStart() {
		super.onStart();
		AdsManager.getInstance().onStart(this);
		try {
			InterstitialAds.onStart(this);
		} catch (Throwable t) {
		}
	}
	
	@Override 
	public void onStop() {
		super.onStop();
		AdsManager.getInstance().onStop(this);
		try {
			InterstitialAds.onStop(this);
		} catch (Throwable t) {
		}
	}
	
	@Override 
	public void onDestroy() {
		super.onDestroy();
		AdsManager.getInstance().onDestroy(this);
		
		try {
			InterstitialAds.onDestroy(this);
		} catch (Throwable t) {
		}
	}

	

	@Override
	protected void onPause() {
		super.onPause();
		AdsManager.getInstance().onPause(this);
		
		if(this.rollMusic != null)
			this.rollMusic.pause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		AdsManager.getInstance().onResume(this);
		GameState.soundEnabled = GameState.isSoundEnabled(this);
		if(GameState.isSoundEnabled(this)&&(rollMusic != null)){
			rollMusic.resume();
		}else if (rollMusic != null){
			rollMusic.pause();
		}
		if(!GameState.isSoundEnabled(this)&&(soundButton != null))
		{			
			soundButton.setCurrentTileIndex(1);
		}
		else
		{
			if(soundButton != null)
			soundButton.setCurrentTileIndex(0);
		}
		coins = GameState.getHintsCount(getApplicationContext());
		updateCoinsText();

	}
	/**
	 * Runs on the UI thread and skips the update when coinsText is still null, which is the case
	 * until onLoadScene has built it.
	 */
	void updateCoinsText()
	{
		this.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if(PlumberActivity.this.coinsText != null){
				PlumberActivity.this.coinsText.setText(""+coins);
				}
				
				
			}
		});
	}
	
	/**
	 * Updates the label for the current levelNumber on the UI thread; a null levelText is skipped.
	 */
	void updateLevelText()
	{
		this.runOnUiThread(new Runnable(){
			@Override
			public void run() { 
				if(PlumberActivity.this.levelText != null){
				PlumberActivity.this.levelText.setText("LEVEL : " + levelNumber);
				}
			}

		});
	}

	@Override
	protected void onSetContentView() {

		this.rootLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams rendViParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT, Gravity.CENTER);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.FILL_PARENT);
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine);
        
		this.rootLayout.addView(mRenderSurfaceView, rendViParams);
		this.rootLayout.setBackgroundColor(Color.BLACK);
		this.setContentView(this.rootLayout, frameLayoutLayoutParams);
	}

}
