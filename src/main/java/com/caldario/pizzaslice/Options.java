/*
 * Runs an options screen where the player picks one of four backgrounds, one of four sword trails
 * and a sound on or off state, then returns to Menu. The engine lifecycle builds it in order:
 * onLoadEngine sets up the 480x320 camera and the preferences, onLoadResources creates the
 * textures, sprites, particle systems and audio, and onLoadScene registers the touch areas and a
 * 30 Hz timer that animates the back button. Each selection tap in onAreaTouched dims the other
 * choices, saves the new index to SharedPreferences and mirrors it into a G field, so the choice
 * is both persisted and kept in memory. Leaving goes through iniDelay after a 1.5 second pause, or
 * at once through the back key.
 */
package com.caldario.pizzaslice;

import android.content.Intent;
import android.content.SharedPreferences;
import android.opengl.GLES20;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Timer;
import java.util.TimerTask;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.entity.particle.modifier.VelocityInitializer;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.modifier.ColorModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Implements the scene touch listener itself, so onLoadScene can pass this to
 * setOnAreaTouchListener and every registered sprite tap arrives in onAreaTouched.
 */
public class Options extends BaseGameActivity implements Scene.IOnAreaTouchListener{
	//-------------------------------------------------
	// VARIABLES
	//-------------------------------------------------

	// Game Object
	private Camera mCamera;
	/**
	 * Created in onLoadResources rather than onLoadScene because the sprites are added to its
	 * layers there; layer 0 holds the active particle system and layer 1 all the sprites.
	 */
	private Scene mScene;
	/**
	 * Index 0 plays on the back button, index 1 on a new selection and when sound is turned back
	 * on.
	 */
	private Sound[] mSounds;
	/**
	 * Stays null until music loading succeeds, which is why onPause and onResume test it.
	 */
	private Music mMusic = null;
	
	/**
	 * Four background thumbnails in a 2x2 grid; the selected one is drawn at alpha 1.0, the rest
	 * at 0.4.
	 */
	private Sprite[] mBgdsSp;
	/**
	 * Four sword trail icons in a row, highlighted the same way; index i pairs with
	 * mParticlesPS[i].
	 */
	private Sprite[] mSwordSp;
	
	/**
	 * Two tiles; the tile index is set equal to G.volume, so the values 0 and 1 pick the two
	 * images.
	 */
	private TiledSprite mVolumeSp;
	/**
	 * Three stacked tiles cycled by handleMenu to animate the button.
	 */
	private TiledSprite mBackSp;
	
	/**
	 * Current back button tile, cycling 0, 1, 2 and wrapping.
	 */
	private byte buttonId = 0;
	/**
	 * Ticks left before the next tile change; counts down from 3 on each 1/30 s tick.
	 */
	private byte toCButton = 3;
	
	// Particles
	private ParticleSystem[] mParticlesPS;
	
	// Texture size
	private int textureSize16;
	/**
	 * Set in onLoadResources; every size doubles on the hdpi path, e.g. textureSize32 is 32 for
	 * mdpi and 64 for hdpi.
	 */
	private int textureSize32;
	private int textureSize64;
	private int textureSize128;
	private int textureSize256;
	private int textureSize512;
	
	// Data save
	private SharedPreferences settings;
	/**
	 * Reassigned from settings.edit() before every save in onAreaTouched; each change is written
	 * with commit, which writes synchronously.
	 */
	SharedPreferences.Editor editor;
	
	//--------------------------
	// Methods
	//--------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// Swaps in the zoom animations for the transition into this activity.
    	overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
		System.gc();
		Menu.m_Val_Ad=1;
	}



@Override
	protected void onSetContentView() {
		// FrameLayout stacks children in the order they are added, so the ad view, added second,
		// is drawn above the game surface.
		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);
		        
		 //Create an ad.
		AdView adView = new AdView(this);
		 adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");	 
		 adView.setAdSize(AdSize.BANNER);
		 adView.loadAd(new AdRequest.Builder().build());
		 FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
		                                                     FrameLayout.LayoutParams.WRAP_CONTENT,
		                                                     FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP|Gravity.CENTER);
		
		
		// mEngine already exists here because BaseGameActivity calls onLoadEngine before
		// onSetContentView.
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine);

		// Game view fills the whole display
		Display display = getWindowManager().getDefaultDisplay(); 
		// Width and height are in pixels; the render surface is given the full display size.
		int surfaceWidth = display.getWidth();        
		int surfaceHeight= display.getHeight(); 
		
		frameLayout.addView(mRenderSurfaceView, surfaceWidth, surfaceHeight);
		// Top and center gravity keeps the banner centered along the top edge.
		frameLayout.addView(adView, adViewLayoutParams);

		this.setContentView(frameLayout, frameLayoutLayoutParams);
}
    @Override
    public Engine onLoadEngine() {
    	// Load Save options
        settings = getSharedPreferences("PIZZA_FIGHTER_2", 0);
        // Keeps the display awake while this screen is open.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
        		WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The camera spans 480x320 units passed through G.getX and G.getY, and the resolution
        // policy uses the same pair so the surface keeps that aspect ratio.
        mCamera = new Camera(0, 0, G.getX(480.0f), G.getY(320.0f));
        // True requests full screen; music and sound must be enabled here for getMusicManager and
        // getSoundManager in onLoadResources to work.
        EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(G.getX(480.0f), G.getY(320.0f)), mCamera)
		.setNeedsMusic(true)
		.setNeedsSound(true);
        return new Engine(engineOptions);
    }
    
	@Override
    public void onLoadResources() {
    	// Two layers: 0 for the particle system, 1 for the sprites.
    	mScene = new Scene(2);
    	
    	// Change textures size for the different screens
    	if (G.hdpi	){
    		// Asset names below resolve under this folder, so each image must exist in both hdpi/
    		// and mdpi/.
    		TextureRegionFactory.setAssetBasePath("hdpi/");
    		textureSize16 = 32;
    		textureSize32 = 64;
    		textureSize64 = 128;
    		textureSize128 = 256;
    		textureSize256 = 512;
    		textureSize512 = 1024;
    	}
    	else{
    		TextureRegionFactory.setAssetBasePath("mdpi/");
    		textureSize16 = 16;
    		textureSize32 = 32;
    		textureSize64 = 64;
    		textureSize128 = 128;
    		textureSize256 = 256;
    		textureSize512 = 512;
    	}
    	
    	// Background selection
    	Texture[] mBgdsTx = new Texture[4];
    	TextureRegion[] mBgdsRg = new TextureRegion[4];
		mBgdsSp = new Sprite[4];   	
    	
    	// Images back0.png to back3.png each get their own texture; all start at alpha 0.4 and the
    	// saved choice is raised to 1.0 after the loop.
    	for (byte i = 0; i < 4; i++) {
    		// Background textures 
        	mBgdsTx[i] = new Texture(textureSize512, textureSize512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        	mBgdsRg[i] = TextureRegionFactory.createFromAsset(mBgdsTx[i], this, "back"+i+".png", 0, 0);
    		mBgdsSp[i] = new Sprite (0, 0, G.getX(200), G.getY(120), mBgdsRg[i]);
    		mBgdsSp[i].setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    		mScene.getLayer(1).addEntity(mBgdsSp[i]);
    		mBgdsSp[i].setAlpha(0.4f);
   		}    		
    	// Tiles of 200x120 in a 2x2 grid: columns at x 25 and 255 leave a 30-unit gap, rows at y
    	// 10 and 140 leave a 10-unit gap.
    	mBgdsSp[0].setPosition(G.getX(25), G.getY(10));
    	mBgdsSp[1].setPosition(G.getX(255), G.getY(10));
    	mBgdsSp[2].setPosition(G.getX(25), G.getY(140));
    	mBgdsSp[3].setPosition(G.getX(255), G.getY(140));
    	// G.backgroundNum must be 0 to 3 here or the array index throws.
    	mBgdsSp[G.backgroundNum].setAlpha(1.0f);
    	mEngine.getTextureManager().loadTextures(mBgdsTx);
    	
    	
    	Texture[] mParticlesTx = new Texture[4];
    	TextureRegion[] mParticlesRg = new TextureRegion[4];  
        PointParticleEmitter[] mParticlesPE = new PointParticleEmitter[4];
        mParticlesPS = new ParticleSystem[4]; 
        // One spark system per trail, none attached yet; updateParticles adds only the selected
        // one.
        for (byte i = 0; i < 4; i++) {
        	// Particle textures
            mParticlesTx[i] = new Texture(textureSize16, textureSize16,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            mParticlesRg[i] = TextureRegionFactory.createFromAsset(mParticlesTx[i], this, "spark"+i+".png", 0, 0);
            // Emitter x is 192+66i against the sword icon x of 176+66i, so each emitter lies 16
            // units into its 40-wide icon; for i = 2 that is 324 versus 308.
            mParticlesPE[i] = new PointParticleEmitter(G.getX(192+i*66), G.getY(278));
            // Emits between 30 and 100 particles per second, with at most 500 alive.
            mParticlesPS[i] = new ParticleSystem(mParticlesPE[i], 30, 100, 500, mParticlesRg[i]);
            // Each particle gets a random velocity between -80 and 80 on both axes, passed through
            // G.getX and G.getY like the positions.
            mParticlesPS[i].addParticleInitializer(new VelocityInitializer(G.getX(-80),G.getX(80),G.getY(-80),G.getY(80)));
            // Particles shrink from scale 1 to 0 over their first 0.7 seconds and are removed at
            // 0.7 seconds, so they vanish at zero size.
            mParticlesPS[i].addParticleModifier(new ScaleModifier(1.0f, 0.0f, 0, 0.7f));
            mParticlesPS[i].addParticleModifier(new ExpireModifier(0.7f));
        }
    	mEngine.getTextureManager().loadTextures(mParticlesTx);
    	
    	// Sword trail
    	Texture[] mSwordTx = new Texture[4];
    	TextureRegion[] mSwordRg = new TextureRegion[4];
		mSwordSp = new Sprite[4];   	
    	
    	for (byte i = 0; i < 4; i++) {
    		// Sword trail textures 
        	mSwordTx[i] = new Texture(textureSize32, textureSize32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        	mSwordRg[i] = TextureRegionFactory.createFromAsset(mSwordTx[i], this, "point"+i+".png", 0, 0);
    		mSwordSp[i] = new Sprite (G.getX(176+i*66), G.getY(275), G.getX(40), G.getY(40), mSwordRg[i]);
    		mSwordSp[i].setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    		mScene.getLayer(1).addEntity(mSwordSp[i]);
    		mSwordSp[i].setAlpha(0.4f);
   		}    		

    	// G.trailNum must be 0 to 3; updateParticles then attaches the matching spark system.
    	mSwordSp[G.trailNum].setAlpha(1.0f);
    	updateParticles();
    	mEngine.getTextureManager().loadTextures(mSwordTx);
    	
    	// -----------------------
    	// Volume and back buttons
    	// -----------------------
		Texture mVolumeTx = new Texture(textureSize128, textureSize64,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Two columns by one row give tiles 0 and 1.
		TiledTextureRegion mVolumeRg = TextureRegionFactory.createTiledFromAsset(mVolumeTx, this.getApplicationContext(), "sound.png", 0, 0,2, 1);
		mVolumeSp = new TiledSprite(G.getX(440), G.getY(275), G.getX(40), G.getY(40), mVolumeRg);
		mScene.getLayer(1).addEntity(mVolumeSp);
		mVolumeSp.setCurrentTileIndex(G.volume);
		mEngine.getTextureManager().loadTextures(mVolumeTx);

    	Texture mBackTx = new Texture(textureSize256, textureSize256,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	// One column by three rows gives the three tiles handleMenu cycles through.
    	TiledTextureRegion mBackRg = TextureRegionFactory.createTiledFromAsset(mBackTx, this.getApplicationContext(), "back.png", 0, 0, 1, 3);
    	mBackSp = new TiledSprite(0, G.getY(270), G.getX(150), G.getY(50), mBackRg);
    	// Rotation center is the middle of the 150x50 sprite.
    	mBackSp.setRotationCenter(G.getX(75), G.getY(25));
    	mScene.getLayer(1).addEntity(mBackSp);
		mEngine.getTextureManager().loadTextures(mBackTx);
		
    	// Music and both sounds share one try block, so if one creation throws, the items after it
    	// stay unset.
    	try{////////////MUSIC
			mMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "sounds/menu.ogg");
			mMusic.setLooping(true);
			// Volume is 0.6 when G.volume is 1 and 0 when it is 0.
			mMusic.setVolume(0.6f*G.volume);
		    mMusic.play();
	     
		    mSounds = new Sound[2];
		    mSounds[0] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this, "sounds/buttonmenu.ogg");
		    mSounds[1] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this, "sounds/newsword.ogg");
		    // Sound volume equals G.volume directly, so 1 or 0.
		    for(byte i=0;i<mSounds.length;i++) mSounds[i].setVolume(G.volume);
			}catch (Exception e) {}
    }      
	
     /**
      * Runs after onLoadResources, so every sprite registered here already exists; iniDelay
      * unregisters this same set of ten areas.
      */
     @Override
     public Scene onLoadScene() {
    	 // Register touchable objects
    	 mScene.getLayer(1).registerTouchArea(mBackSp);
    	 mScene.getLayer(1).registerTouchArea(mBgdsSp[0]);
    	 mScene.getLayer(1).registerTouchArea(mBgdsSp[1]);
    	 mScene.getLayer(1).registerTouchArea(mBgdsSp[2]);
    	 mScene.getLayer(1).registerTouchArea(mBgdsSp[3]);
    	 mScene.getLayer(1).registerTouchArea(mSwordSp[0]);
    	 mScene.getLayer(1).registerTouchArea(mSwordSp[1]);
    	 mScene.getLayer(1).registerTouchArea(mSwordSp[2]);
    	 mScene.getLayer(1).registerTouchArea(mSwordSp[3]);
    	 mScene.getLayer(1).registerTouchArea(mVolumeSp);
    	 mScene.setOnAreaTouchListener(this);
    	 // Starts the repeating 1/30 s timer that animates the back button.
    	 mEngine.registerUpdateHandler(handleMenu);
    	 return mScene;
    }

    //-------------------------------------------------
    // ON LOAD COMPLETE
    //-------------------------------------------------
	@Override
	public void onLoadComplete() {
	}	
     
     //-------------------------------------------------
	 // ON TOUCH OBJECTS
	 //-------------------------------------------------

     public boolean onAreaTouched(final TouchEvent pEvent, final Scene.ITouchArea pArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
    	 // Only the press is handled; moves and releases fall through to the final return.
    	 if(pEvent.getAction() == TouchEvent.ACTION_DOWN) {
    	 	// Flashes the button from black up to 1.5 on each channel over 0.1 s, plays the click
    	 	// and hands off to iniDelay; unlike the selection branches it falls through to the
    	 	// final return.
    	 	if(pArea.equals(mBackSp)){
    	 		// Return to menu
    			mBackSp.addShapeModifier(new ColorModifier(0.1f, 0, 1.5f, 0, 1.5f, 0.0f, 1.5f));
				mSounds[0].play();
				iniDelay();
    	 	}
    	 	else if(pArea.equals(mBgdsSp[0])){
    	 		// Each background branch repeats the same steps: reset all four to 0.4, highlight
    	 		// the tapped one, play the selection sound, save backgroundNum and mirror it into
    	 		// G.backgroundNum.
    	 		for(byte i = 0; i<4; i++) mBgdsSp[i].setAlpha(0.4f);
    	 		mBgdsSp[0].setAlpha(1.0f);
				mSounds[1].play();
				this.editor = settings.edit();
				this.editor.putInt ("backgroundNum", 0);
				this.editor.commit();
				G.backgroundNum = 0;
				return true;
    	 	}
    	 	else if(pArea.equals(mBgdsSp[1])){
    	 		for(byte i = 0; i<4; i++) mBgdsSp[i].setAlpha(0.4f);
    	 		mBgdsSp[1].setAlpha(1.0f);
				mSounds[1].play();
				this.editor = settings.edit();
				this.editor.putInt ("backgroundNum", 1);
				this.editor.commit();
				G.backgroundNum = 1;
				return true;
    	 	}
    	 	else if(pArea.equals(mBgdsSp[2])){
    	 		for(byte i = 0; i<4; i++) mBgdsSp[i].setAlpha(0.4f);
    	 		mBgdsSp[2].setAlpha(1.0f);
				mSounds[1].play();
				this.editor = settings.edit();
				this.editor.putInt ("backgroundNum", 2);
				this.editor.commit();
				G.backgroundNum = 2;
				return true;
    	 	}
    	 	else if(pArea.equals(mBgdsSp[3])){
    	 		for(byte i = 0; i<4; i++) mBgdsSp[i].setAlpha(0.4f);
    	 		mBgdsSp[3].setAlpha(1.0f);
				mSounds[1].play();
				this.editor = settings.edit();
				this.editor.putInt ("backgroundNum", 3);
				this.editor.commit();
				G.backgroundNum = 3;
				return true;
    	 	}
    	 	else if(pArea.equals(mSwordSp[0])){
    	 		// Trail branches do the same for trailNum and then call updateParticles so the
    	 		// spark effect matches the new icon.
    	 		for(byte i = 0; i<4; i++) mSwordSp[i].setAlpha(0.4f);
    	 		mSwordSp[0].setAlpha(1.0f);
				mSounds[1].play();
				this.editor = settings.edit();
				this.editor.putInt ("trailNum", 0);
				this.editor.commit();
				G.trailNum = 0;
				updateParticles();
				return true;
    	 	}
    	 	else if(pArea.equals(mSwordSp[1])){
    	 		for(byte i = 0; i<4; i++) mSwordSp[i].setAlpha(0.4f);
    	 		mSwordSp[1].setAlpha(1.0f);
				mSounds[1].play();
				this.editor = settings.edit();
				this.editor.putInt ("trailNum", 1);
				this.editor.commit();
				G.trailNum = 1;
				updateParticles();
				return true;
    	 	}
    	 	else if(pArea.equals(mSwordSp[2])){
    	 		for(byte i = 0; i<4; i++) mSwordSp[i].setAlpha(0.4f);
    	 		mSwordSp[2].setAlpha(1.0f);
				mSounds[1].play();
				this.editor = settings.edit();
				this.editor.putInt ("trailNum", 2);
				this.editor.commit();
				G.trailNum = 2;
				updateParticles();
				return true;
    	 	}
    	 	else if(pArea.equals(mSwordSp[3])){
    	 		for(byte i = 0; i<4; i++) mSwordSp[i].setAlpha(0.4f);
    	 		mSwordSp[3].setAlpha(1.0f);
				mSounds[1].play();
				this.editor = settings.edit();
				this.editor.putInt ("trailNum", 3);
				this.editor.commit();
				G.trailNum = 3;
				updateParticles();
				return true;
    	 	}
    	 	else if(pArea.equals(mVolumeSp)){
				this.editor = settings.edit();
				// A value of 1 becomes 0 and anything else becomes 1, muting or restoring music at
				// 0.6 and both sounds at 1.0.
				if(G.volume == 1){
					G.volume = 0;
					mMusic.setVolume(0);
				    mSounds[0].setVolume(0.0f);
				    mSounds[1].setVolume(0.0f);
				}
				else{
					G.volume = 1;
					mMusic.setVolume(0.6f*G.volume);
				    mSounds[0].setVolume(1.0f);
				    mSounds[1].setVolume(1.0f);
				    // Plays only when turning sound on, as confirmation at the restored volume.
				    mSounds[1].play();
				}
				this.editor.putInt ("volume", G.volume);
				this.editor.commit();
				// The tile index follows the new G.volume, so the icon shows the state just saved.
				mVolumeSp.setCurrentTileIndex(G.volume);
    	 	}
        }
        // Every path reports the touch as handled.
        return true;
    }

     // Update particles
     public void updateParticles(){
    	 // Removes all four systems before adding one, so only the system for G.trailNum stays
    	 // attached whichever trail was active before.
    	 for(byte i = 0; i<4; i++){
    		 mScene.getLayer(0).removeEntity(mParticlesPS[i]);
    	 }
    	 mScene.getLayer(0).addEntity(mParticlesPS[G.trailNum]);
     }
     
     // Change activity display
     public void iniDelay(){
    	 // Disables every touch area first so no further taps, including a second back tap, can
    	 // run during the wait.
    	 mScene.getLayer(1).unregisterTouchArea(mBackSp);
    	 mScene.getLayer(1).unregisterTouchArea(mBgdsSp[0]);
    	 mScene.getLayer(1).unregisterTouchArea(mBgdsSp[1]);
    	 mScene.getLayer(1).unregisterTouchArea(mBgdsSp[2]);
    	 mScene.getLayer(1).unregisterTouchArea(mBgdsSp[3]);
    	 mScene.getLayer(1).unregisterTouchArea(mSwordSp[0]);
    	 mScene.getLayer(1).unregisterTouchArea(mSwordSp[1]);
    	 mScene.getLayer(1).unregisterTouchArea(mSwordSp[2]);
    	 mScene.getLayer(1).unregisterTouchArea(mSwordSp[3]);
    	 mScene.getLayer(1).unregisterTouchArea(mVolumeSp);
    	 // The Timer runs the task on its own thread after 1500 ms; the task cancels the timer so
    	 // that thread ends.
    	 final Timer timer = new Timer();
		 TimerTask timerFunc = new TimerTask() {		
			 public void run() {
				timer.cancel();
				// The back key may have left for Menu during the wait.
				if(isFinishing()) return;
				Intent intent = new Intent(Options.this, Menu.class);
				// CLEAR_TOP brings back an existing Menu in the task, if there is one, closing
				// activities above it.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		};
		timer.schedule(timerFunc, 1500);

     }

     /**
      * Math.random is in [0, 1), so the rounded result runs from inf to sup; for inf 1 and sup 3,
      * values under 1.5 give 1, so 1 and 3 each come up a quarter of the time and 2 half.
      */
     public int getRandom(double inf, double sup){
         return (int)Math.round((sup-inf)*Math.random() + inf);
     }  
     
     //-------------------------------------------------
 	// UPDATE HANDLERS
 	//-------------------------------------------------
 	//-------------------------------------------------
 	// TIMER HANDLER
 	//-------------------------------------------------
 	private TimerHandler handleMenu = new TimerHandler(1 / 30.0f, true, new ITimerCallback() 
 	{
 		// Every 3 ticks of 1/30 s, about 0.1 s, the tile advances 0 to 1 to 2 and wraps, so a full
 		// cycle takes 9 ticks.
 		@Override public void onTimePassed(final TimerHandler pTimerHandler) 
 		{
 			// Button selected
 			toCButton--;
 			if (toCButton == 0) 
 			{
 				toCButton = 3;
 				buttonId++;
 				if (buttonId == 3)
 					buttonId = 0;
 				mBackSp.setCurrentTileIndex(buttonId);
 			}
 		}
 	});
	@Override
		public void onPause()
	{
		super.onPause();
		// The null check covers a pause before music exists or after its loading failed.
		if(this.mMusic != null) this.mMusic.pause();
	}
	//-------------------------------------------------
	@Override
		public void onResume()
	{
		super.onResume();
		if(this.mMusic != null) this.mMusic.resume();
	}
	//-------------------------------------------------
	@Override
		public void onDestroy()
	{
		super.onDestroy();
		// Detaches the child scene, touch areas and update handlers, including handleMenu; any
		// exception is ignored so teardown continues.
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
    	 // Same navigation as iniDelay but immediate, with no sound, no delay and no unregistering
    	 // of touch areas.
    	 Intent intent = new Intent(Options.this, Menu.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();

    }
}
