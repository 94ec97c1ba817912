/*
 * Runs the game's main menu as an AndEngine activity. Three tiled button sprites sit on a
 * background and follow Box2D bodies, so a tapped button stays put while the others are thrown and
 * fall away. onLoadResources builds the textures, sprites and audio. onLoadScene creates the
 * inactive bodies and waits for the background texture, then resetScene places everything and a 30
 * Hz handler starts copying body poses to the sprites. Pressing Play or Options locks input, and
 * 1.5 s later a timer opens the next activity; an interstitial ad is shown only while the static
 * m_Val_Ad flag is still 0.
 */
package com.caldario.pizzaslice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.openfeint.api.OpenFeint;
import com.openfeint.api.ui.Dashboard;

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

public class Menu extends BaseGameActivity implements Scene.IOnAreaTouchListener{
	/**
	 * Static flag shared by every Menu instance: 0 while the menu is in front, and set to 1 on
	 * pause and destroy so that an interstitial whose load finishes later is not shown.
	 */
	public static int m_Val_Ad = 0;
    // Audio:	
    private Music mMusic = null;
    /**
     * Button click sound; stays null if loading fails in onLoadResources, which is why each play
     * is guarded.
     */
    private Sound mSound;
    //Opengl:
    private Camera mCamera;
    /**
     * Kept as a field because onLoadScene polls it to learn when the scene can be shown.
     */
    private Texture mBackgroundTx;
	private Scene mScene;
	private Sprite mBackgroundSp;
	/**
	 * Play, Options and the third button; each sprite mirrors bodies[0], [1] and [2] respectively.
	 */
	private TiledSprite mPlaySp;
	private TiledSprite mOptionsSp;
	private TiledSprite mFeintSp;
	// Physics:
	private final Vector2 scratchVector = new Vector2(0f, 10.0f);
	/**
	 * The final true lets resting bodies sleep.
	 */
	private final World mWorld = new World(scratchVector, true);
	/**
	 * One box per button: index 0 is Play, 1 is Options, 2 is the third button; all stay inactive
	 * until a press.
	 */
	private final Body[] bodies = new Body[3]; 
	/**
	 * Turns Box2D radians into the degrees sprites use, 180/π, so 1.5708 rad becomes 90°.
	 */
	private final float toDeg = 57.29578f;
	// Update Handler:
	private byte buttonId = 0;
	/**
	 * Fires every 1/30 s once onLoadScene's poll registers it; it steps physics, copies each
	 * active body's pose to its sprite and animates the tiles.
	 */
	private TimerHandler handleMenu = new TimerHandler(0.033333335f, true, new ITimerCallback() {
		@Override
		public void onTimePassed(final TimerHandler pTimerHandler) {
			// Eight steps of 1/30 s per tick advance the world about 0.27 s for each real 1/30 s,
			// so the toss runs roughly eight times faster than real time; 8 and 3 are the velocity
			// and position iterations.
			for(byte i = 0; i < 8; i++) mWorld.step(0.033333335f, 8, 3);
			// Inactive bodies are skipped, so their sprites keep the places resetScene gave them.
			if(bodies[0].isActive()){
				scratchVector.set(bodies[0].getPosition());
				// The body position is the box centre; subtracting the half-extents 100 and 25
				// gives the sprite's top-left corner before the G.getX and G.getY calls, matching
				// resetScene.
				mPlaySp.setPosition(G.getX(scratchVector.x - 100f), G.getY(scratchVector.y - 25f));
				mPlaySp.setRotation(bodies[0].getAngle() * toDeg);
			}
			if(bodies[1].isActive()){
				scratchVector.set(bodies[1].getPosition());
				mOptionsSp.setPosition(G.getX(scratchVector.x - 100f), G.getY(scratchVector.y - 25f));
				mOptionsSp.setRotation(bodies[1].getAngle() * toDeg);
			}
			if(bodies[2].isActive()){
				scratchVector.set(bodies[2].getPosition());
				mFeintSp.setPosition(G.getX(scratchVector.x - 100f), G.getY(scratchVector.y - 25f));
				mFeintSp.setRotation(bodies[2].getAngle() * toDeg);
			}
			// Cycle the button tiles every third tick
			if(--toCButton == 0){
				toCButton = 3;
				if(++buttonId == 3) buttonId = 0;
				mPlaySp.setCurrentTileIndex(buttonId);
				mOptionsSp.setCurrentTileIndex(buttonId);
				mFeintSp.setCurrentTileIndex(buttonId);
			}
		}
	});
	/**
	 * Countdown for the tile cycle; the handler above reads it only when it runs after
	 * construction, so the later declaration is fine.
	 */
	private byte toCButton = 3;
	private InterstitialAd interstitial;

	/**
	 * Power-of-two texture edge lengths, chosen by screen density in onLoadResources.
	 */
	private int spriteTextureSize;
	private int backgroundTextureSize;
	
	static{GdxNativesLoader.load();}
	
	@Override
	public void onCreate(final Bundle pSavedInstanceState) {
		// Runs before super.onCreate, which in AndEngine's BaseGameActivity calls onLoadEngine and
		// onSetContentView, so the settings they use are loaded first.
		G.loadSettings(this);
		super.onCreate(pSavedInstanceState);
		overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit); 
        System.gc(); 
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
        // Resets the shared flag, which an earlier instance may have left at 1, so this instance's
        // interstitial can show.
        m_Val_Ad = 0;

		//Instanciamos el anuncio intersticial y le asignamos Id de anuncio
		try {
			interstitial = new InterstitialAd(Menu.this);
			interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
			//Añadimos un listener (estamos pendientes de cuando ciertos eventos sucedan)
			//En nuestro caso, al cargar el anuncio queremos que se muestre automaticamente
			interstitial.setAdListener(new AdListener() {
				public void onAdLoaded() {
					// The m_Val_Ad check stops a late-loading ad from appearing after the user has
					// left the menu.
					if (interstitial.isLoaded() && (m_Val_Ad == 0)) {
						interstitial.show();
					}
				}
				
				public void onAdFailedToLoad(int errorCode) {	
				}
			});
		} catch(Exception e){}
		showADS();
	}
	
	public void showADS() {
	    // Builds and loads the interstitial request on the UI thread, so this method can be called
	    // from any thread.
	    runOnUiThread(new Runnable() {
	        public void run() {
				// Creamos la petición de anuncio
				AdRequest adRequest = new AdRequest.Builder().build();
				//Cargamos el anuncio
				interstitial.loadAd(adRequest);
	        }
	    });
	}

	public Engine onLoadEngine() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    	// Camera and resolution policy share the 480x320 design size passed through G, and the
    	// ratio policy keeps that aspect ratio on any screen.
    	mCamera = new Camera(0, 0, G.getX(480), G.getY(320));
    	// Music and sound are enabled here for the MusicFactory and SoundFactory calls in
    	// onLoadResources.
    	final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE,
    			new RatioResolutionPolicy(G.getX(480), G.getY(320)), mCamera).setNeedsMusic(true).setNeedsSound(true);
    	return new Engine(engineOptions);
	}

    /**
     * Replaces the default content view so a banner can be layered over the game surface.
     */
    protected void onSetContentView() {
            FrameLayout frameLayout = new FrameLayout(this); 

            final FrameLayout.LayoutParams frameLayoutLayoutParams = 
            		new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);

        AdView adView = new AdView(this); 
           adView.setAdUnitId("ca-app-pub-0000000000000000/2222222222"); 
           adView.setAdSize(AdSize.BANNER); 
           
           // Create an ad request. 
           adView.loadAd(new AdRequest.Builder().build());
      
           FrameLayout.LayoutParams adViewLayoutParams = 
                   new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, 
                                                FrameLayout.LayoutParams.WRAP_CONTENT,
                               android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL);
    
           this.mRenderSurfaceView = new RenderSurfaceView(this);
           mRenderSurfaceView.setRenderer(mEngine);      
      Display display = getWindowManager().getDefaultDisplay();
      int screenWidth = display.getWidth();
      int screenHeight = display.getHeight();

    // The render surface is added first at full display size, and the banner added next draws
    // above it at bottom centre.
    frameLayout.addView(this.mRenderSurfaceView, screenWidth,screenHeight); 
           frameLayout.addView(adView, adViewLayoutParams); 
    this.setContentView(frameLayout, frameLayoutLayoutParams); 
    }
    
	@Override
	public void onLoadResources() {
        // A single layer; the background is added before the buttons so the buttons draw on top.
        mScene = new Scene(1);
        
		if (G.hdpi) TextureRegionFactory.setAssetBasePath("hdpi/");
		else TextureRegionFactory.setAssetBasePath("mdpi/");

		// Higher-density assets need larger atlases: 512 and 1024 on hdpi, 256 and 512 otherwise.
		if (G.hdpi) {
			spriteTextureSize = 512;
			backgroundTextureSize = 1024;
		} else {
			spriteTextureSize = 256;
			backgroundTextureSize = 512;
		}

		this.mBackgroundTx = new Texture(backgroundTextureSize, backgroundTextureSize, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final TextureRegion mBackgroundRg = TextureRegionFactory.createFromAsset(this.mBackgroundTx, this, "portada.png", 0, 0);
        mBackgroundSp = new Sprite(0, 0, G.getX(480),G.getY( 320), mBackgroundRg);
		this.mScene.getLayer(0).addEntity(this.mBackgroundSp);
		this.mEngine.getTextureManager().loadTextures(this.mBackgroundTx);
		  
		final Texture mPlayTx = new Texture(spriteTextureSize, spriteTextureSize, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// One column by three rows gives tile indices 0 to 2, the values the update handler cycles
		// through.
		final TiledTextureRegion mPlayRg = TextureRegionFactory.createTiledFromAsset(mPlayTx, getApplicationContext(), "play.png", 0, 0, 1, 3); 
		// Created off-screen at -1000; only resetScene places it, once the scene is shown.
		mPlaySp = new TiledSprite(-1000, -1000, G.getX(200), G.getY(50), mPlayRg);
		// Rotating about the sprite centre matches the body, whose angle is about its centre.
		mPlaySp.setRotationCenter(G.getX(100), G.getY(25)); 		
		this.mScene.getLayer(0).addEntity(mPlaySp);
		this.mEngine.getTextureManager().loadTextures(mPlayTx);

		final Texture mOptionsTx = new Texture(spriteTextureSize, spriteTextureSize, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final TiledTextureRegion mOptionsRg = TextureRegionFactory.createTiledFromAsset(mOptionsTx, getApplicationContext(), "options.png", 0, 0, 1, 3); 
		mOptionsSp = new TiledSprite(-1000, -1000, G.getX(200), G.getY(50), mOptionsRg);
		mOptionsSp.setRotationCenter(G.getX(100), G.getY(25));
		this.mScene.getLayer(0).addEntity(mOptionsSp);
		this.mEngine.getTextureManager().loadTextures(mOptionsTx);
		
		final Texture mFeintTx = new Texture(spriteTextureSize, spriteTextureSize, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final TiledTextureRegion mFeintRg = TextureRegionFactory.createTiledFromAsset(mFeintTx, getApplicationContext(), "feint.png", 0, 0, 1, 3);		
		mFeintSp = new TiledSprite(-1000, -1000, G.getX(200), G.getY(50), mFeintRg);
		mFeintSp.setRotationCenter(G.getX(100), G.getY(25));
		this.mScene.getLayer(0).addEntity(mFeintSp);
		this.mEngine.getTextureManager().loadTextures(mFeintTx);
		
		// Audio	
		try{
		// Any audio failure is swallowed and leaves mMusic or mSound null; the click, pause and
		// resume paths check for that.
		this.mMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "sounds/menu.ogg"); 	      
        mMusic.setLooping(true);
		// Music plays at 60% of G.volume, while the click sound uses the full value.
		mMusic.setVolume(G.volume * 0.6f);		
		mMusic.play();
		
        this.mSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sounds/buttonmenu.ogg");
        mSound.setVolume(G.volume);
		} catch (Exception ME){}
	}
	@Override
	public Scene onLoadScene() {           
        // One shape and one pair of definitions are reused for all three bodies.
        PolygonShape poly = new PolygonShape();
        final BodyDef bodyDef = new BodyDef();     
        FixtureDef fixtureDef = new FixtureDef();
        
		for(byte i = 0; i < 3; i++) {
            // These are half-extents, so each box is 200 by 50 world units, the same size the
            // sprites are given before G.getX and G.getY.
            poly.setAsBox(100f, 25f);  
            bodyDef.type = BodyDef.BodyType.DynamicBody;
			bodies[i] = mWorld.createBody(bodyDef);	
			fixtureDef.shape = poly;
			// Very low density and 0.5 restitution: light boxes that bounce back at half their
			// speed.
			fixtureDef.density = 0.00001f;
			fixtureDef.restitution = 0.5f;
			bodies[i].createFixture(fixtureDef);
			// Deactivated so the world step ignores them until a button is pressed.
			bodies[i].setActive(false);
		}
		poly.dispose();		

		// Wait until the background texture is on the GPU before showing the scene
		final Handler handler = new Handler();
		// Polls every 1000 ms until the background texture reaches the GPU. Only then does it set
		// the scene, place the buttons and register the physics handler, so no step runs while the
		// bodies are placed. removeCallbacks drops any pending repost.
		Runnable checkLoaded = new Runnable() {
		    @Override
		    public void run() {
		        if (mBackgroundTx.isLoadedToHardware()) {
				Menu.this.mEngine.setScene(Menu.this.mScene);
				resetScene();
				Menu.this.mEngine.registerUpdateHandler(Menu.this.handleMenu);	
	        	handler.removeCallbacks(this);
		        }
		        else
		            handler.postDelayed(this, 1000);
		    }
		};
		// The first check runs 1 s after the scene is returned, so the menu never appears sooner
		// than that.
		handler.postDelayed(checkLoaded, 1000);
		
		// Returned before the engine shows it; the poll above makes the setScene call once the
		// texture is ready.
		return this.mScene;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pEvent, Scene.ITouchArea pArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Only presses react; moves and releases still return true, so the event is consumed.
		if(pEvent.getAction() == MotionEvent.ACTION_DOWN){
			if(pArea.equals(this.mPlaySp)){
				// The pressed body turns static so gravity leaves it in place. The other two are
				// activated and thrown at 10 against gravity, with a random sideways speed:
				// Options between -10 and 0, the third button between 0 and 10.
				bodies[0].setType(BodyDef.BodyType.StaticBody);
				bodies[0].setActive(true);
				bodies[1].setActive(true);
				bodies[1].setLinearVelocity(getRandom(-10, 0), -10f);
				bodies[2].setActive(true);
				bodies[2].setLinearVelocity(getRandom(0, 10), -10f);
				if(mSound != null) mSound.play();	
				// Over 0.1 s each colour channel goes from 0 to 1.5, flashing the pressed button.
				mPlaySp.addShapeModifier(new ColorModifier(0.1f, 0, 1.5f, 0, 1.5f, 0, 1.5f));
				iniDelay(0);	
			} else if(pArea.equals(this.mOptionsSp)){
				// Mirrors the Play branch, except both other bodies drift rightwards.
				bodies[1].setType(BodyDef.BodyType.StaticBody);
				bodies[1].setActive(true);
				bodies[0].setActive(true);
				bodies[0].setLinearVelocity(getRandom(0, 10), -10f);
				bodies[2].setActive(true);
				bodies[2].setLinearVelocity(getRandom(0, 10), -10f);	
				if(mSound != null) mSound.play();
				mOptionsSp.addShapeModifier(new ColorModifier(0.1f, 0, 1.5f, 0, 1.5f, 0, 1.5f));
				iniDelay(1);
			} else if(pArea.equals(this.mFeintSp)){
				if(mSound != null) mSound.play();
				// Opens the store page at once, with no toss, input lock or delay, so the menu
				// stays usable.
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio"));
				startActivity(i);
			}
		}
		return true;
	}
	
	/**
	 * Removes all three touch areas so a second press cannot start another transition. After 1500
	 * ms a java.util.Timer thread acts on mode: 0 opens Mode, 1 opens Options, 2 opens the
	 * OpenFeint dashboard.
	 */
	public void iniDelay(final int mode){	
		this.mScene.getLayer(0).unregisterTouchArea(mPlaySp);
		this.mScene.getLayer(0).unregisterTouchArea(mOptionsSp);
		this.mScene.getLayer(0).unregisterTouchArea(mFeintSp);
		final Timer timer = new Timer();
		TimerTask timerFunc = new TimerTask(){
			public void run(){
				// Cancelling inside the one-shot task lets the timer's thread end.
				timer.cancel();
				switch(mode){
				case 0:					
			    	Intent intent = new Intent(Menu.this, Mode.class);
			    	// finish() removes the menu from the back stack, and CLEAR_TOP clears anything
			    	// stacked above an existing instance of the target.
			    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			    	startActivity(intent);
					finish(); 		
					break;
				case 1:
					Intent intent2 = new Intent(Menu.this, Options.class);
					intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent2); 
					finish(); 			 
					break;
				case 2:						
			    	// Both branches call resetScene, because this mode stays on the menu and must
			    	// restore the buttons and touch areas.
			    	if (OpenFeint.isNetworkConnected()) {
			    		if(!OpenFeint.isUserLoggedIn()) OpenFeint.login();
			    		Dashboard.open();
			    		resetScene();
			    	} else {
			    		resetScene();
						// Toasts must be shown from the UI thread, not from this timer thread.
						runOnUiThread(new Runnable() {
					        public void run() {
					        	Toast.makeText(Menu.this, "You are offline. Feint requires an active network connection" , Toast.LENGTH_LONG).show();
					        }
					    });
			    	}
			    	break;
			}
		}
		};
		timer.schedule(timerFunc, 1500); 
	}
	
	/**
	 * Returns the menu to its idle layout. Bodies go off, reset clears the sprites' modifiers and
	 * state, the touch areas and listener are registered again, and each body and sprite moves to
	 * its home spot.
	 */
	public void resetScene(){
		bodies[0].setActive(false);
		bodies[1].setActive(false);
		bodies[2].setActive(false);
		this.mPlaySp.reset();
		this.mOptionsSp.reset();
		this.mFeintSp.reset();
		this.mScene.getLayer(0).registerTouchArea(mPlaySp);
		this.mScene.getLayer(0).registerTouchArea(mOptionsSp);
		this.mScene.getLayer(0).registerTouchArea(mFeintSp);
		this.mScene.setOnAreaTouchListener(this);
		
		// Home centres in world units are (240,35) for Play, (100,120) for Options and (380,120)
		// for the third button; for example, Play's sprite gets (140,10) before the G calls.
		scratchVector.set(240, 35);
		bodies[0].setTransform(scratchVector, 0);
		mPlaySp.setPosition(G.getX(scratchVector.x - 100f), G.getY( scratchVector.y - 25f));
		scratchVector.set(100, 120);
		bodies[1].setTransform(scratchVector, 0);
		mOptionsSp.setPosition(G.getX(scratchVector.x - 100f), G.getY( scratchVector.y - 25f));
		scratchVector.set(380, 120);
		bodies[2].setTransform(scratchVector, 0);
		mFeintSp.setPosition(G.getX(scratchVector.x - 100f), G.getY( scratchVector.y - 25f));
		
		// Switching back to dynamic undoes the static type a press set; because they stay
		// inactive, the bodies remain still until the next press.
		bodies[0].setType(BodyDef.BodyType.DynamicBody);
		bodies[1].setType(BodyDef.BodyType.DynamicBody);
		bodies[2].setType(BodyDef.BodyType.DynamicBody);
	}	
				 
	/**
	 * Picks a uniform value between inf and sup and rounds it to the nearest int. For example, inf
	 * -10, sup 0 and a random 0.37 give -6.3, so -6; the two end values come up half as often as
	 * inner ones.
	 */
	public int getRandom(double inf, double sup) {
		return (int) Math.round( ((sup - inf) * Math.random() + inf) ); 
	}	
    
	@Override
    public void onLoadComplete() {

    }
    @Override
    public void onPause() {
       super.onPause();
	   // Music follows the activity lifecycle; the null check covers audio that failed to load.
	   if (this.mMusic != null) this.mMusic.pause();
	   m_Val_Ad = 1;
    }
    @Override
    public void onResume() {
       super.onResume();
	   if (this.mMusic != null) this.mMusic.resume();
    }
    @Override
    public void onDestroy() {
    	super.onDestroy();

    	// The world and its bodies are disposed here and must not be used afterwards.
    	try {
    		// The scene may not exist; any failure here is ignored
    		mEngine.getScene().clearChildScene();
    		mEngine.getScene().clearTouchAreas();
    		mEngine.getScene().clearUpdateHandlers();
			for(byte i = 0; i < 3; i++) if(this.bodies[i].isActive()) this.bodies[i].setActive(false);
	    	mWorld.dispose();
	    	m_Val_Ad = 1;
		} catch (Exception ed){}

		// Set again outside the try so the flag is 1 even if cleanup threw early.
		m_Val_Ad = 1;
  		System.gc();
    }
	@Override
	public void onBackPressed() {
		exitGameDialog();
	}
	
	public void exitGameDialog(){
		AlertDialog.Builder adb=new AlertDialog.Builder(this)
		.setIcon(R.drawable.icon)
		.setTitle("Exit the Game?")
		.setMessage("Are you sure?")
		.setNegativeButton("No",new DialogInterface.OnClickListener() {
			 // "No" does nothing more; the dialog simply closes.
			 public void onClick(DialogInterface dialog, int whichButton) {
			 }
		 })
		 .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
			 public void onClick(DialogInterface dialog, int whichButton) {
			 // finish() followed by System.exit(0) ends the whole process, not just this screen.
			 Menu.this.finish();
			 System.exit(0);
			 }
		 });
		 adb.create().show();
	}	
}
