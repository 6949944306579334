/*
 * Main menu screen built on AndEngine, with ad and app-wall setup around it. BaseGameActivity
 * calls onLoadEngine, onLoadResources and onLoadScene in turn. They create a 1000 by 600 landscape
 * engine, pack the menu images into two atlases, load looping music, and lay out tappable sprites
 * that open level select, open help, show the app wall or toggle sound. onCreate also starts a
 * splash activity and configures banners and the app wall. The wall listener and the back and More
 * handlers share the appWallReady and exitRequested flags, and the sound setting kept by GameState
 * is reapplied to the music and icon on each resume.
 */
package com.pelvadex.plumbergame.free;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.pelvadex.xpromo.XPromoManager;
import com.staticads.lib.BannerPosition;

import java.io.IOException;
import java.util.Arrays;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureBuilder;
import org.anddev.andengine.opengl.texture.atlas.buildable.builder.ITextureBuilder;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;

public class HomeActivity extends BaseGameActivity implements PipeLayout {
    /**
     * Log tag for the app-wall callbacks.
     */
    private static final String TAG = HomeActivity.class.getSimpleName();
    private Camera camera;
    final FrameLayout.LayoutParams bottomRightParams = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT
    );
    /**
     * backgroundAtlas holds the background and the sound, help and coins images; menuAtlas holds
     * the play, of and more images.
     */
    private BuildableBitmapTextureAtlas backgroundAtlas, menuAtlas;
    private TextureRegion backgroundRegion;
    private Scene scene;
    /**
     * Each tiled region is cut into two frames. The handlers use frame 0 as the resting look and
     * frame 1 while pressed or while sound is off.
     */
    private TiledTextureRegion playRegion, soundRegion, ofRegion, moreRegion, helpRegion, coinsRegion;
    private AnimatedSprite playSprite, moreSprite, soundSprite, helpSprite, coinsSprite;
    /**
     * Stays null if the asset fails to load, which is why every use checks for null.
     */
    private Music music;
    private com.orsdk.offersrings.e.a appWall;
    /**
     * Set only by the wall's ready callback; until then More shows a toast and back skips the
     * wall.
     */
    private boolean appWallReady = false;
    /**
     * Marks that the wall on screen was opened by back, so closing it should leave the activity.
     */
    private boolean exitRequested = false;
    /**
     * Root view built in onSetContentView that holds the render surface.
     */
    FrameLayout rootLayout;

    @Override
    public void onLoadComplete() {

    }

    @Override
    public Engine onLoadEngine() {

        // Set camera for single screen
        camera = new Camera(0, 0, 1000, 600);

        // Same engine setup as the help screen: fullscreen landscape with the aspect held at
        // 1000:600.
        EngineOptions engOptions = new EngineOptions(true,
                EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(1000,
                600), camera);
        engOptions.getRenderOptions().disableExtensionVertexBufferObjects();
        engOptions.setNeedsSound(true);
        engOptions.setNeedsMusic(true);
        // Touch handlers therefore run on the engine update thread, which is why the More handler
        // posts its UI work with runOnUiThread.
        engOptions.getTouchOptions().setRunOnUpdateThread(true);

        return new Engine(engOptions);
    }

    @Override
    public void onLoadResources() {

        // set base path of resources (images)
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

        // define texture atlas
        backgroundAtlas = new BuildableBitmapTextureAtlas(1024, 1024,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Smaller second atlas for the three menu buttons.
        menuAtlas = new BuildableBitmapTextureAtlas(1024, 512,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);

        backgroundRegion = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(backgroundAtlas, this, "mainbg.png");
        // The 2, 1 arguments cut each image into 2 columns and 1 row, giving the two frames chosen
        // with setCurrentTileIndex.
        soundRegion = BitmapTextureAtlasTextureRegionFactory
                .createTiledFromAsset(backgroundAtlas, this, "sound.png", 2, 1);
        helpRegion = BitmapTextureAtlasTextureRegionFactory
                .createTiledFromAsset(backgroundAtlas, this, "help.png", 2, 1);
        coinsRegion = BitmapTextureAtlasTextureRegionFactory
                .createTiledFromAsset(backgroundAtlas, this, "coins.png", 2, 1);
        playRegion = BitmapTextureAtlasTextureRegionFactory
                .createTiledFromAsset(menuAtlas, this, "play.png", 2, 1);
        ofRegion = BitmapTextureAtlasTextureRegionFactory
                .createTiledFromAsset(menuAtlas, this, "of.png", 2, 1);
        moreRegion = BitmapTextureAtlasTextureRegionFactory
                .createTiledFromAsset(menuAtlas, this, "more.png", 2, 1);

        // Both builds share one try, so if packing backgroundAtlas throws, menuAtlas is not built;
        // both are still passed to loadTextures below.
        try {
            backgroundAtlas
                    .build(new BlackPawnTextureBuilder<>(
                            1));
            menuAtlas
                    .build(new BlackPawnTextureBuilder<>(
                            1));
        } catch (ITextureBuilder.TextureAtlasSourcePackingException e) {
        }

        mEngine.getTextureManager().loadTextures(backgroundAtlas, menuAtlas);

        // Background music
        MusicFactory.setAssetBasePath("mfx/");
        // setLooping makes the track repeat; on IOException music is left null and the menu runs
        // silent.
        try {
            music = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(),
                    this, "roll.ogg");
            music.setLooping(true);
        } catch (final IOException e) {
            Debug.e(e);
        }

    }

    @Override
    public Scene onLoadScene() {

        scene = new Scene();

        // Attached first so the buttons added afterwards draw on top of it.
        Sprite backGround = new Sprite(0, 0, backgroundRegion);
        scene.attachChild(backGround);

        // Any touch event shows frame 1. On release it returns to frame 0 and LevelSelect is
        // started.
        playSprite = new AnimatedSprite(600, 180, playRegion) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {

                setCurrentTileIndex(1);

                if (pSceneTouchEvent.isActionUp()) {
                    setCurrentTileIndex(0);

                    Intent selectActivity = new Intent(HomeActivity.this,
                            LevelSelect.class);
                    startActivity(selectActivity);

                }

                return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
                        pTouchAreaLocalY);
            }

        };

        // registerTouchArea routes touches to onAreaTouched, and attachChild makes the sprite
        // draw; a button needs both.
        scene.registerTouchArea(playSprite);
        scene.attachChild(playSprite);

        moreSprite = new AnimatedSprite(600, 310, moreRegion) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Unlike play, frame 1 is set only for non-release events, and release resets it
                // before the wall or the toast.
                if (pSceneTouchEvent.isActionUp()) {
                    setCurrentTileIndex(0);

                    // The touch arrives on the engine update thread, so the Toast and the wall are
                    // started from the UI thread instead.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Until the wall has reported ready, a short toast is shown in its
                            // place.
                            if (appWallReady) {
                                appWall.a();
                            } else {
                                Toast.makeText(HomeActivity.this, "More apps not ready. Try again in a moment", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                } else {
                    setCurrentTileIndex(1);

                }

                return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
                        pTouchAreaLocalY);
            }

        };

        scene.registerTouchArea(moreSprite);
        scene.attachChild(moreSprite);

        soundSprite = new AnimatedSprite(900, 5, soundRegion) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {

                if (pSceneTouchEvent.isActionUp()) {
                    // The stored setting is toggled first and then read back, so pause or resume
                    // follows the new value. Turning sound off pauses the music and shows frame 1.
                    GameState.toggleSound(HomeActivity.this);

                    if (!GameState.isSoundEnabled(HomeActivity.this)) {

                        if (music != null)
                            music.pause();
                        setCurrentTileIndex(1);
                    } else {
                        if (music != null)
                            music.resume();
                        setCurrentTileIndex(0);
                    }
                }

                // Returns true for every event, while the other buttons return the super result.
                return true;
            }

        };

        scene.registerTouchArea(soundSprite);
        scene.attachChild(soundSprite);

        // The initial frame comes from the stored setting, so the icon matches before any tap.
        if (!GameState.isSoundEnabled(this) && soundSprite != null) {
            soundSprite.setCurrentTileIndex(1);
        } else if (soundSprite != null) {
            soundSprite.setCurrentTileIndex(0);
        }

        // Works like the play button but opens HelpActivity.
        helpSprite = new AnimatedSprite(800, 5, helpRegion) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {

                setCurrentTileIndex(1);

                if (pSceneTouchEvent.isActionUp()) {
                    setCurrentTileIndex(0);

                    Intent helpActivity = new Intent(HomeActivity.this,
                            HelpActivity.class);
                    startActivity(helpActivity);

                }

                return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
                        pTouchAreaLocalY);
            }

        };

        scene.registerTouchArea(helpSprite);
        scene.attachChild(helpSprite);

        coinsSprite = new AnimatedSprite(700, 5, coinsRegion) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {

                if (pSceneTouchEvent.isActionUp()) {

                }

                return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
                        pTouchAreaLocalY);
            }

        };

        scene.registerTouchArea(coinsSprite);
        scene.attachChild(coinsSprite);

        // Playback starts only when sound is on and the music loaded; onResume and onPause handle
        // later pausing and resuming.
        if (GameState.isSoundEnabled(this) && music != null) {
            music.play();
        }

        return scene;
    }


    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);

        // The splash opens on top with request code 1200; onActivityResult below only calls super,
        // so the result is not used.
        startActivityForResult(new Intent(this, SplashActivity.class), 1200);

        Context context = getApplicationContext();
        com.initlib.a.a(context).e();

        // Banners are set up before the app wall, and both run on each creation of the activity.
        setupBanners();
        setupOfferWall();
    }


    private void setupBanners() {
        // Registers the banner and interstitial placement names. These two calls sit outside the
        // try below, so their errors reach onCreate.
        com.staticads.lib.d.a(Arrays.asList("MainScreenBottomBanner"),
                Arrays.asList("Interstitial"), this);
        com.staticads.lib.d.a();
        try {
            // Any Throwable from attaching the bottom banner is swallowed, so the menu opens
            // without it.
            com.staticads.lib.d.a(this);

            com.staticads.lib.d.a(this, "MainScreenBottomBanner", BannerPosition.BOTTOM);
        } catch (Throwable throwable) {
        }
    }

    private void setupOfferWall() {
        appWall = new com.orsdk.offersrings.e.a("YOUR_APP_KEY", getApplicationContext());
        final com.orsdk.offersrings.appwall.b.a config = new com.orsdk.offersrings.appwall.b.a()
                .a(1)
                .b(20)
                .a("#455A64")
                .a("#14DBA9", "#14DBA9")
                .b("#ffffff", "#ffffff")
                .b("#ffffff")
                .e(2)
                .c(2)
                .d(0)
                .c("#FFFFFF")
                .a();
        // Callbacks come from the app-wall library; only a() and b() change state here.
        appWall.a(this, config, new com.orsdk.offersrings.appwall.d() {
            @Override
            public void a() {
                Log.d(TAG, "onAppWallReady");
                // Once set, this is never cleared, so later More taps and back presses show the
                // wall directly.
                appWallReady = true;
            }

            @Override
            public void a(Throwable throwable) {
                // An error is only logged and appWallReady keeps its value, so the toast and the
                // back fallback stay in use.
                Log.w(TAG, "onError", throwable);
            }

            @Override
            public void a(String packageName) {
                Log.w(TAG, "onAdClicked " + packageName);
            }

            @Override
            public void b(String packageName) {
                Log.w(TAG, "onAdOpened " + packageName);
            }

            @Override
            public void b() {
                // The wall was shown on back press: leave unless a cross-promotion takes over
                if (exitRequested) {
                    if (!XPromoManager.getInstance().tryShow(HomeActivity.this))
                        finish();
                    // Cleared so that a wall later opened from More and then closed does not end
                    // the activity.
                    exitRequested = false;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // The ad library receives the start, stop and destroy events; any Throwable it throws
            // is dropped so the lifecycle continues.
            com.staticads.lib.d.b(this);
        } catch (Throwable throwable) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            com.staticads.lib.d.c(this);
        } catch (Throwable throwable) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            com.staticads.lib.d.d(this);
        } catch (Throwable throwable) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored setting is re-read on each resume so the music and icon follow it; the null
        // checks cover music or soundSprite not having been created.
        if (GameState.isSoundEnabled(this) && music != null) {
            music.resume();
        } else if (music != null) {
            music.pause();
        }
        if (!GameState.isSoundEnabled(this) && soundSprite != null) {
            soundSprite.setCurrentTileIndex(1);
        } else if (soundSprite != null) {
            soundSprite.setCurrentTileIndex(0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (music != null) {
            // Pauses unconditionally, whatever the sound setting.
            music.pause();
        }
    }

    @Override
    protected void onSetContentView() {
        // Replaces the base content view with a FrameLayout that wraps the render surface, kept in
        // rootLayout.
        this.rootLayout = new FrameLayout(this);

        final FrameLayout.LayoutParams rendViParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT, Gravity.CENTER);
        final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);

        this.mRenderSurfaceView = new RenderSurfaceView(this);
        // The engine returned by onLoadEngine renders into this surface, so mEngine must already
        // be set.
        this.mRenderSurfaceView.setRenderer(this.mEngine);
        this.rootLayout.addView(this.mRenderSurfaceView, rendViParams);
        // Black shows wherever the render surface does not cover the frame.
        this.rootLayout.setBackgroundColor(Color.BLACK);
        this.setContentView(this.rootLayout, frameLayoutLayoutParams);
    }

    @Override
    public void onBackPressed() {
        // With the wall ready, back shows it instead of leaving; the exit happens later, in the
        // listener's b() callback.
        if (appWallReady) {
            appWall.a();
            exitRequested = true;
        } else {
            // Otherwise a cross-promotion is tried, and the default back handling runs only when
            // tryShow returns false.
            if (!XPromoManager.getInstance().tryShow(this))
                super.onBackPressed();
        }
    }

}
