/*
 * Runs the game screen through AndEngine's BaseGameActivity callbacks. onLoadEngine makes a camera
 * sized by G to the display. onLoadResources builds a two-layer scene with the chosen background
 * and a particle trail, and onLoadScene makes the background the touch area that feeds
 * onAreaTouched. The fields are set in onLoadResources and only read later, so the code relies on
 * that callback running before onLoadScene and before any touch. Each touch moves the trail's
 * emitter to the finger and turns spawning on or off, and the back key returns to Mode.
 */
package com.caldario.pizzaslice;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.entity.particle.modifier.VelocityInitializer;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Game screen: the background chosen in Options, with the chosen sword trail following the
 * player's finger. Arcade and Time show the same screen.
 */
public class Classic extends BaseGameActivity implements Scene.IOnAreaTouchListener{
	//-------------------------------------------------
	// VARIABLES
	//-------------------------------------------------
	private Camera mCamera;
	private Scene mScene;
	private Sprite mBackgroundSp;

	// Sword trail
	private PointParticleEmitter mTrailPE;
	private ParticleSystem mTrailPS;

	//--------------------------
	// Methods
	//--------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// Plays the zoom animations as this screen opens over the previous one.
    	overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
		System.gc();
		Menu.m_Val_Ad=1;
	}

    @Override
    public Engine onLoadEngine() {
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
        		WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The camera spans the 480x320 layout in display pixels: on an 800x480 display G.getX(480)
        // = 480*800/480 = 800 and G.getY(320) = 320*480/320 = 480, so scene units equal screen
        // pixels.
        mCamera = new Camera(0, 0, G.getX(480.0f), G.getY(320.0f));
        // The ratio policy is given the camera's own width and height, so the surface keeps the
        // display's aspect; true asks for full screen.
        EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(G.getX(480.0f), G.getY(320.0f)), mCamera);
        return new Engine(engineOptions);
    }

	@Override
    public void onLoadResources() {
    	// Layer 0 holds the background, which is also the touch area; layer 1 the trail over it.
    	mScene = new Scene(2);
    	int textureSize16;
    	int textureSize512;
    	// hdpi assets come from hdpi/ and get textures with doubled sides, 32 and 1024 against 16
    	// and 512, all powers of two.
    	if (G.hdpi){
    		TextureRegionFactory.setAssetBasePath("hdpi/");
    		textureSize16 = 32;
    		textureSize512 = 1024;
    	}
    	else{
    		TextureRegionFactory.setAssetBasePath("mdpi/");
    		textureSize16 = 16;
    		textureSize512 = 512;
    	}

    	// Background chosen in Options
    	Texture mBackgroundTx = new Texture(textureSize512, textureSize512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	// The name is built from the saved choice: backgroundNum 2 loads back2.png from the base
    	// path, so mdpi/back2.png on a medium display. The image is placed at the texture's corner
    	// and must fit in its size.
    	TextureRegion mBackgroundRg = TextureRegionFactory.createFromAsset(mBackgroundTx, this, "back"+G.backgroundNum+".png", 0, 0);
    	// The sprite is stretched over the whole camera, so it covers every point a touch can hit.
    	mBackgroundSp = new Sprite(0, 0, G.getX(480), G.getY(320), mBackgroundRg);
    	mScene.getLayer(0).addEntity(mBackgroundSp);

    	// Sword trail chosen in Options, made as Options makes its trail systems. It spawns only
    	// while the finger touches.
    	Texture mTrailTx = new Texture(textureSize16, textureSize16, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	TextureRegion mTrailRg = TextureRegionFactory.createFromAsset(mTrailTx, this, "spark"+G.trailNum+".png", 0, 0);
    	// The emitter starts at the layout's centre, and touches move it.
    	mTrailPE = new PointParticleEmitter(G.getX(240), G.getY(160));
    	// Spawns 30 to 100 particles a second, with at most 500 alive at once.
    	mTrailPS = new ParticleSystem(mTrailPE, 30, 100, 500, mTrailRg);
    	mTrailPS.addParticleInitializer(new VelocityInitializer(G.getX(-80),G.getX(80),G.getY(-80),G.getY(80)));
    	// Each particle shrinks from full size to nothing over its first 0.7 s and expires at 0.7
    	// s, so it vanishes as it dies.
    	mTrailPS.addParticleModifier(new ScaleModifier(1.0f, 0.0f, 0, 0.7f));
    	mTrailPS.addParticleModifier(new ExpireModifier(0.7f));
    	// Spawning stays off until a finger comes down.
    	mTrailPS.setParticlesSpawnEnabled(false);
    	mScene.getLayer(1).addEntity(mTrailPS);
    	// Both textures must be loaded into the texture manager for their regions to draw.
    	mEngine.getTextureManager().loadTextures(mBackgroundTx, mTrailTx);
    }

     @Override
     public Scene onLoadScene() {
    	 // The background is the only touch area, and since it covers the screen, every touch
    	 // reaches onAreaTouched.
    	 mScene.getLayer(0).registerTouchArea(mBackgroundSp);
    	 mScene.setOnAreaTouchListener(this);
    	 return mScene;
    }

	@Override
	public void onLoadComplete() {
	}

     public boolean onAreaTouched(final TouchEvent pEvent, final Scene.ITouchArea pArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
    	 // The trail follows the finger while it touches.
    	 mTrailPE.setCenter(pEvent.getX(), pEvent.getY());
    	 // Down and move keep spawning on, while up or any other action turns it off; particles
    	 // already out still live their 0.7 s.
    	 mTrailPS.setParticlesSpawnEnabled(pEvent.getAction() == TouchEvent.ACTION_DOWN || pEvent.getAction() == TouchEvent.ACTION_MOVE);
    	 // Returning true consumes the touch.
    	 return true;
     }

	@Override
		public void onDestroy()
	{
		super.onDestroy();
		// super.onDestroy runs first. Any exception while clearing the scene, such as getScene
		// returning null, is ignored, so destruction completes.
		try{
			// Clear the scene game
			this.mEngine.getScene().clearChildScene();
			this.mEngine.getScene().clearTouchAreas();
			this.mEngine.getScene().clearUpdateHandlers();
		}catch(Exception e){}
		System.gc();
	}
    @Override
    public void onBackPressed(){
    	 // CLEAR_TOP brings back an existing Mode and drops the activities above it instead of
    	 // stacking a new one, and finish closes this screen.
    	 Intent intent = new Intent(this, Mode.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
    }
}
