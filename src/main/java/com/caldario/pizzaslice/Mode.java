/*
 * Runs a game-mode menu screen: a background and four tiled buttons (classic, arcade, time, back),
 * each tied to a Box2D body that sits inactive until a tap. Resources are built in
 * onLoadResources, then onLoadScene places bodies and sprites and polls until the background
 * texture is loaded before showing the scene and accepting taps. A tap pins the chosen body as
 * static and launches the other three upward so they fall under gravity, and handleMenu steps the
 * world and copies each active body's position and angle onto its sprite. iniDelay then opens the
 * chosen activity, or Menu, after 1.5 seconds and finishes this one.
 */
package com.caldario.pizzaslice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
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
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.IOnAreaTouchListener;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;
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

public class Mode extends BaseGameActivity implements IOnAreaTouchListener {

	/** The camera. */
	private Camera mCamera;

	/** The scene. */
	private Scene mScene;

	/**
	 * Side lengths of the square textures, chosen in onLoadResources from G.hdpi: 512/1024 or
	 * 256/512.
	 */
	private int spriteTextureSize, backgroundTextureSize;

	/** The background. */
	private Sprite mBackgroundSp; private Texture mBackgroundTx;
	/**
	 * Button sprites, each paired with the body of the same index in bodies: 0 classic, 1 arcade,
	 * 2 time, 3 back.
	 */
	private TiledSprite mClassicSp, mArcadeSp, mTimeSp, mBackSp;

	private Music mMusic=null; private Sound mSound;

	/**
	 * The world's gravity, then reused for body positions in onLoadScene and in the update handler.
	 */
	private final Vector2 scratchVector = new Vector2(0,10);
	/**
	 * Positive y pulls bodies down the screen, so the launch velocity of -10 in onAreaTouched
	 * sends buttons up before they fall.
	 */
	private final World mWorld = new World(scratchVector, true);
	/**
	 * Bodies use the 480 by 320 layout units directly, and sprite positions pass them through
	 * G.getX and G.getY.
	 */
	private final Body[] bodies = new Body[4];
	/**
	 * Radians-to-degrees factor, 180/π, since Box2D angles are radians and sprite rotation is
	 * degrees.
	 */
	private final float toDeg = 57.29578f;
	/**
	 * buttonId is the tile frame shown on every button (0 to 2); toCButton counts handleMenu ticks
	 * left until the next frame change.
	 */
	private byte buttonId = 0, toCButton=3;
	/** Set by the first iniDelay, so Back twice, or Back after a button, leaves only once. */
	private boolean leaving = false;


	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets a static field on Menu before any resources load.
		overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
		System.gc();
		Menu.m_Val_Ad=1;
	}
	@Override
	protected void onSetContentView() {
		// Replaces the default content view so a bottom-centred banner ad can overlay the render
		// surface.
		FrameLayout frameLayout = new FrameLayout(this);
		FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);

		AdView adView = new AdView(this); 
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000"); 
		adView.setAdSize(AdSize.BANNER); 
		adView.loadAd(new AdRequest.Builder().build());     
		LayoutParams adViewLayout = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,Gravity.BOTTOM | Gravity.CENTER);

		mRenderSurfaceView = new RenderSurfaceView(this);
		// The surface needs the engine as renderer before it is added to the layout.
		mRenderSurfaceView.setRenderer(mEngine);
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();

		frameLayout.addView(mRenderSurfaceView,width,height);
		frameLayout.addView(adView, adViewLayout);
		this.setContentView(frameLayout, frameLayoutLayoutParams); 

	} 
	public Engine onLoadEngine() {
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 

		// The camera, the resolution policy and the background sprite all use the same G.getX(480)
		// by G.getY(320) extent.
		this.mCamera = new Camera(0, 0, G.getX(480), G.getY(320));
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(G.getX(480), G.getY(320)), this.mCamera).setNeedsMusic(true).setNeedsSound(true);

		return new Engine(engineOptions);
	}

	public void onLoadResources() {

		// One layer; every entity and touch area goes on layer 0.
		mScene = new Scene(1);
		if(G.hdpi){
			TextureRegionFactory.setAssetBasePath("hdpi/");
			spriteTextureSize = 512;
			backgroundTextureSize =1024;
		}
		else{
			TextureRegionFactory.setAssetBasePath("mdpi/");
			spriteTextureSize = 256;
			backgroundTextureSize =512;
		}
		mBackgroundTx = new Texture(backgroundTextureSize, backgroundTextureSize, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Loads "portada.png" from the asset folder chosen above.
		TextureRegion mBackgroundRg = TextureRegionFactory.createFromAsset(mBackgroundTx, this, "portada.png", 0, 0);
		mBackgroundSp = new Sprite(0, 0, G.getX(480), G.getY(320), mBackgroundRg);
		mScene.getLayer(0).addEntity(mBackgroundSp);
		mEngine.getTextureManager().loadTextures( mBackgroundTx);
		Texture mClassicTx = new Texture(spriteTextureSize, spriteTextureSize, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// One column by three rows gives three frames, which handleMenu cycles through.
		TiledTextureRegion mClassicRg = TextureRegionFactory.createTiledFromAsset(mClassicTx,getApplicationContext(),"classic.png", 0, 0, 1, 3);
		// Starts off-screen at -1000 until onLoadScene moves it over its body.
		mClassicSp = new TiledSprite(-1000, -1000,G.getX(200), G.getY(50), mClassicRg); 
		// Rotation centre is the sprite's middle, matching the body centre, so turning by the body
		// angle pivots about the same point.
		mClassicSp.setRotationCenter(G.getX(100), G.getY(25));
		mScene.getLayer(0).addEntity(mClassicSp);
		mEngine.getTextureManager().loadTextures(mClassicTx);
		Texture mArcadeTx = new Texture(spriteTextureSize, spriteTextureSize, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TiledTextureRegion mArcadeRg = TextureRegionFactory.createTiledFromAsset(mArcadeTx,getApplicationContext(),"arcade.png", 0, 0, 1, 3);
		mArcadeSp = new TiledSprite(-1000, -1000,G.getX(200), G.getY(50), mArcadeRg); 
		mArcadeSp.setRotationCenter(G.getX(100), G.getY(25));
		mScene.getLayer(0).addEntity(mArcadeSp);
		mEngine.getTextureManager().loadTextures(mArcadeTx);
		Texture mTimeTx = new Texture(spriteTextureSize, spriteTextureSize, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TiledTextureRegion mTimeRg = TextureRegionFactory.createTiledFromAsset(mTimeTx,getApplicationContext(),"time.png", 0, 0, 1, 3);
		mTimeSp = new TiledSprite(-1000, -1000,G.getX(200), G.getY(50), mTimeRg); 
		mTimeSp.setRotationCenter(G.getX(100), G.getY(25));
		mScene.getLayer(0).addEntity(mTimeSp);
		mEngine.getTextureManager().loadTextures(mTimeTx);
		Texture mBackTx = new Texture(spriteTextureSize, spriteTextureSize, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TiledTextureRegion mBackRg = TextureRegionFactory.createTiledFromAsset(mBackTx,getApplicationContext(),"back.png", 0, 0, 1, 3);
		// The back button is narrower, 150 by 50, so its centre is 75,25.
		mBackSp = new TiledSprite(-1000, -1000,G.getX(150), G.getY(50), mBackRg); 
		mBackSp.setRotationCenter(G.getX(75), G.getY(25));
		mScene.getLayer(0).addEntity(mBackSp);
		mEngine.getTextureManager().loadTextures(mBackTx);
		// A failure here is swallowed, leaving mMusic or mSound null; onPause, onResume and the taps
		// check for that.
		try{
			mMusic=MusicFactory.createMusicFromAsset(mEngine.getMusicManager(),this, "sounds/menu.ogg");
			mMusic.setLooping(true);
			mMusic.setVolume(G.volume*0.6f);
			mMusic.play();

			mSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "sounds/buttonmenu.ogg");
			mSound.setVolume(G.volume);
		}catch(final Exception e){}
	}

	public Scene onLoadScene() {
		final PolygonShape rect = new PolygonShape();
		final BodyDef boxBodyDef = new BodyDef();
		final FixtureDef fixtureDef = new FixtureDef();

		// Box half-extents 100 by 25 match the 200 by 50 sprites; bodies start inactive so they
		// neither fall nor collide before a tap.
		for(byte l=0; l<3; l++){
			rect.setAsBox(100, 25);
			boxBodyDef.type = BodyType.DynamicBody;
			bodies[l] = mWorld.createBody(boxBodyDef);
			fixtureDef.shape = rect;
			// Area 200×50 = 10000, so mass is 10000 × 0.00001 = 0.1.
			fixtureDef.density = 0.00001f;
			fixtureDef.restitution = 0.5f;
			bodies[l].createFixture(fixtureDef);
			bodies[l].setActive(false);
		}

		rect.setAsBox(75, 25);
		boxBodyDef.type = BodyType.DynamicBody;
		bodies[3] = mWorld.createBody(boxBodyDef);
		fixtureDef.shape = rect;
		// Area 150×50 = 7500, and 7500 × 0.0000133333 ≈ 0.1, so the back button weighs the same as
		// the others.
		fixtureDef.density = 0.000013333333333f;
		fixtureDef.restitution = 0.5f;
		bodies[3].createFixture(fixtureDef);
		bodies[3].setActive(false);

		scratchVector.set(240, 35);
		bodies[0].setTransform(scratchVector, 0);
		// Sprite top-left is body centre minus half-extents: (240,35) gives (140,10) before G.getX
		// and G.getY.
		mClassicSp.setPosition(G.getX(scratchVector.x-100), G.getY(scratchVector.y-25));

		scratchVector.set(100, 120);
		bodies[1].setTransform(scratchVector, 0);
		mArcadeSp.setPosition(G.getX(scratchVector.x-100), G.getY(scratchVector.y-25));

		scratchVector.set(380, 120);
		bodies[2].setTransform(scratchVector, 0);
		mTimeSp.setPosition(G.getX(scratchVector.x-100), G.getY(scratchVector.y-25));

		scratchVector.set(75, 295);
		bodies[3].setTransform(scratchVector, 0);
		// The back sprite's y offset is 80, so (75,295) puts its top-left at (0,215); handleMenu
		// uses the same offsets.
		mBackSp.setPosition(G.getX(scratchVector.x-75), G.getY(scratchVector.y-80));

		// libGDX copies the shape into each fixture, so the shared PolygonShape can be freed once
		// all four exist.
		rect.dispose(); 
		final Handler readyHandler=new Handler();
		Runnable readyRunnable = new Runnable() {

			@Override
			public void run() {
				// Polls once a second; only once the background is on the GPU are the scene shown,
				// physics updates started and taps enabled.
				if(mBackgroundTx.isLoadedToHardware()){
					mEngine.setScene(mScene);
					mEngine.registerUpdateHandler(handleMenu);
					mScene.getLayer(0).registerTouchArea(mClassicSp);
					mScene.getLayer(0).registerTouchArea(mArcadeSp);
					mScene.getLayer(0).registerTouchArea(mTimeSp);
					mScene.getLayer(0).registerTouchArea(mBackSp);
					mScene.setOnAreaTouchListener(Mode.this);

					readyHandler.removeCallbacks(this);
				}
				else
					readyHandler.postDelayed(this, 1000);
			}
		};
		readyHandler.postDelayed(readyRunnable, 1000);

		return mScene;
	}
	public boolean onAreaTouched(TouchEvent pEvent, ITouchArea pArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Only the press counts, so one tap starts one transition.
		if(pEvent.getAction() == TouchEvent.ACTION_DOWN){
			if(pArea.equals(mClassicSp)){
				// The tapped body turns static and stays in place while the others are launched
				// upward at -10 with a random sideways speed.
				bodies[0].setType(BodyType.StaticBody);
				bodies[0].setActive(true);

				bodies[1].setActive(true);
				bodies[1].setLinearVelocity(getRandom(-10, 0), -10);

				bodies[2].setActive(true);
				bodies[2].setLinearVelocity(getRandom(0, 10), -10);

				bodies[3].setActive(true);
				bodies[3].setLinearVelocity(getRandom(0, 10), -10);

				if(mSound != null) mSound.play();
				// ColorModifier brightens each channel from 0 to 1.5 over 0.1 seconds, flashing
				// the pressed button.
				mClassicSp.addShapeModifier(new ColorModifier(0.1f, 0, 1.5f, 0, 1.5f, 0,1.5f));
				iniDelay(0);
			}
			else if(pArea.equals(mArcadeSp)){

				bodies[1].setType(BodyType.StaticBody);
				bodies[1].setActive(true);

				bodies[0].setActive(true);
				bodies[0].setLinearVelocity(getRandom(0, 10), -10);

				bodies[2].setActive(true);
				bodies[2].setLinearVelocity(getRandom(0, 10), -10);

				bodies[3].setActive(true);
				bodies[3].setLinearVelocity(getRandom(0, 10), -10);

				if(mSound != null) mSound.play();
				mArcadeSp.addShapeModifier(new ColorModifier(0.1f, 0, 1.5f, 0, 1.5f, 0,1.5f));
				iniDelay(1);

			}
			else if(pArea.equals(mTimeSp)){
				bodies[2].setType(BodyType.StaticBody);
				bodies[2].setActive(true);

				bodies[1].setActive(true);
				bodies[1].setLinearVelocity(getRandom(-10, 0), -10);

				bodies[0].setActive(true);
				bodies[0].setLinearVelocity(getRandom(-10, 0), -10);

				bodies[3].setActive(true);
				bodies[3].setLinearVelocity(getRandom(0, 10), -10);


				if(mSound != null) mSound.play();
				mTimeSp.addShapeModifier(new ColorModifier(0.1f, 0, 1.5f, 0, 1.5f, 0,1.5f));
				iniDelay(2);
			}
			else if(pArea.equals(mBackSp)){
				bodies[3].setType(BodyType.StaticBody);
				bodies[3].setActive(true);

				bodies[0].setActive(true);
				bodies[0].setLinearVelocity(getRandom(0, 10), -10);

				bodies[1].setActive(true);
				// getRandom(8, 10) gives 8, 9 or 10, pushing arcade sideways faster than the other
				// launched buttons.
				bodies[1].setLinearVelocity(getRandom(8, 10), -10);

				bodies[2].setActive(true);
				bodies[2].setLinearVelocity(getRandom(0, 10), -10);

				if(mSound != null) mSound.play();
				mBackSp.addShapeModifier(new ColorModifier(0.1f, 0, 1.5f, 0, 1.5f, 0,1.5f));
				iniDelay(3);
			}
		}
		// Returns true for every event, so touches on these areas are consumed here.
		return true;
	}

	// mode: 0 classic, 1 arcade, 2 time, 3 back to the menu
	public void iniDelay(final int mode){
		// Only the first call does anything, so a tap plus Back, or Back twice, cannot start two
		// activities.
		if(leaving) return;
		leaving = true;
		// Removing touch areas stops further taps from relaunching bodies during the 1.5-second
		// delay.
		mScene.getLayer(0).unregisterTouchArea(mClassicSp);
		mScene.getLayer(0).unregisterTouchArea(mArcadeSp);
		mScene.getLayer(0).unregisterTouchArea(mTimeSp);
		mScene.getLayer(0).unregisterTouchArea(mBackSp);

		// The Timer runs its task on its own thread after 1500 ms; cancel inside the task ends
		// that thread after the single run.
		final Timer timer =new Timer();
		TimerTask timerFunc = new TimerTask() {
			@Override
			public void run() {
				timer.cancel();
				Class<?> target;
				switch(mode){
					case 0: target = Classic.class; break;
					case 1: target = Arcade.class; break;
					case 2: target = Time.class; break;
					case 3: target = Menu.class; break;
					// Any other mode starts nothing; leaving stays true and taps stay off, so the
					// screen remains as is.
					default: return;
				}
				Intent myIntent = new Intent(Mode.this, target);
				// CLEAR_TOP removes activities above the target if it is already in the task, so a
				// return to Menu reuses the existing one.
				myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(myIntent);
				finish();
			}
		};
		timer.schedule(timerFunc,1500);
	}
	/**
	 * Registered by the ready runnable in onLoadScene; ticks every 1/30 s, repeating.
	 */
	private TimerHandler handleMenu = new TimerHandler(0.033333335f, true, new ITimerCallback()
	{
		public void onTimePassed(final TimerHandler pTimerHandler)
		{
			// Eight steps of 1/30 s per tick run the simulation eight times faster than real time,
			// with 8 velocity and 3 position iterations.
			for(int p=0; p<8; p++)
				mWorld.step(0.033333335f, 8, 3);

			// Inactive bodies do not move, so their sprites keep the positions set in onLoadScene.
			if(bodies[0].isActive()){
				scratchVector.set(bodies[0].getPosition());
				mClassicSp.setPosition(G.getX(scratchVector.x-100), G.getY(scratchVector.y-25));
				mClassicSp.setRotation(bodies[0].getAngle()*toDeg);
			}

			if(bodies[1].isActive()){
				scratchVector.set(bodies[1].getPosition());
				mArcadeSp.setPosition(G.getX(scratchVector.x-100), G.getY(scratchVector.y-25));
				mArcadeSp.setRotation(bodies[1].getAngle()*toDeg);
			}

			if(bodies[2].isActive()){
				scratchVector.set(bodies[2].getPosition());
				mTimeSp.setPosition(G.getX(scratchVector.x-100), G.getY(scratchVector.y-25));
				mTimeSp.setRotation(bodies[2].getAngle()*toDeg);
			}

			if(bodies[3].isActive()){
				scratchVector.set(bodies[3].getPosition());
				mBackSp.setPosition(G.getX(scratchVector.x-75), G.getY(scratchVector.y-80));
				mBackSp.setRotation(bodies[3].getAngle()*toDeg);
			}

			// Counts 3, 2, 1 and then advances the frame, so the frame changes every third tick
			// (about 0.1 s) and cycles 0, 1, 2, 0.
			toCButton--;
			if(toCButton==0){
				toCButton=3;
				buttonId++;
				if(buttonId==3)
					buttonId=0;
				mClassicSp.setCurrentTileIndex(buttonId);
				mArcadeSp.setCurrentTileIndex(buttonId);
				mTimeSp.setCurrentTileIndex(buttonId);
				mBackSp.setCurrentTileIndex(buttonId);
			}
		}
	});
	public void onLoadComplete() {}

	/**
	 * Math.random is in [0,1), so rounding makes the end values half as likely: for (-10, 0), -10
	 * needs a raw value in [-10, -9.5) while -5 needs [-5.5, -4.5).
	 */
	public int getRandom(double inferior, double superior){
		return (int)Math.round(inferior + (superior - inferior) * Math.random());
	}
	public void onPause() {
		super.onPause();
		// The null check covers a failed music load in onLoadResources.
		if(mMusic != null)
			this.mMusic.pause();
	}

	public void onResume() {
		super.onResume();
		if(mMusic != null)
			this.mMusic.resume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Any failure during teardown is swallowed, so System.gc below still runs.
		try{
			mEngine.getScene().clearChildScene();
			mEngine.getScene().clearTouchAreas();
			mEngine.getScene().clearUpdateHandlers();

			for(byte j=0; j<4; j++)
				if(bodies[j].isActive())
					bodies[j].setActive(false);

			// Bodies belong to mWorld, so after this none of them can be used.
			mWorld.dispose();
		}catch(final Exception e){}

		System.gc();
	}

	@Override
	public void onBackPressed(){
		// Back goes through the same delayed path as the back button, leaving for Menu after 1.5
		// seconds.
		iniDelay(3);
	}
}
