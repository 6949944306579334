/*
 * Help screen drawn with AndEngine: one image and no touch areas. BaseGameActivity drives the
 * hooks in turn. onLoadEngine creates a landscape engine with a fixed 1000 by 600 camera, and
 * onLoadResources packs howto.png into an atlas and hands it to the engine's texture manager.
 * onLoadScene then places the image at the origin, and onLoadComplete does nothing.
 */
package com.pelvadex.plumbergame.free;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureBuilder;
import org.anddev.andengine.opengl.texture.atlas.buildable.builder.ITextureBuilder;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class HelpActivity extends BaseGameActivity implements
		PipeLayout {
	private Camera camera;
	private BuildableBitmapTextureAtlas atlas;

	private TextureRegion howToRegion;

	private Scene scene;

	@Override
	public void onLoadComplete() {

	}

	@Override
	public Engine onLoadEngine() {

		// Set camera for single screen
		camera = new Camera(0, 0, 1000, 600);

		// The true argument requests fullscreen, and RatioResolutionPolicy holds the surface at
		// the 1000:600 aspect of the camera.
		EngineOptions engOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(1000,
						600), camera);
		engOptions.getRenderOptions().disableExtensionVertexBufferObjects();
		engOptions.setNeedsSound(true);
		engOptions.setNeedsMusic(true);
		// Touches would be handled on the engine update thread, though this scene registers none.
		engOptions.getTouchOptions().setRunOnUpdateThread(true);

		return new Engine(engOptions);
	}

	@Override
	public void onLoadResources() {

		// set base path of resources (images)
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// define texture atlas
		atlas = new BuildableBitmapTextureAtlas(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Regions must be added to the atlas before build so the builder can place them.
		howToRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				atlas, this, "howto.png");

		try {
			// BlackPawn packing leaves 1 pixel of spacing; a packing failure is only printed, and
			// loading carries on.
			atlas.build(new BlackPawnTextureBuilder<>(
					1));
		} catch (ITextureBuilder.TextureAtlasSourcePackingException e) {
			e.printStackTrace();
		}

		// mEngine is the engine returned by onLoadEngine, so this relies on that hook having run
		// first.
		mEngine.getTextureManager().loadTextures(atlas);
	}

	@Override
	public Scene onLoadScene() {

		scene = new Scene();

		// Unscaled sprite at the top-left corner, using the region's own size.
		Sprite backGround = new Sprite(0, 0, howToRegion);
		scene.attachChild(backGround);

		return scene;
	}

}
