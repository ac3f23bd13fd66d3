/*
 * Runs an animated wallpaper scene built from named sprites. startAction registers every sprite
 * and its frame list. reStartAction checks the elapsed-day limit and calls setTimeSetting, which
 * places each group and starts its repeating two-leg bob. loopAction and preLoopAction run each
 * frame. A tap on the neco, kuro or usagi group replaces that group's loop with a one-shot jump
 * through a higher or lower midpoint; a touch flag holds off further taps until loopAction sees
 * the jump over and rebuilds the loop from the y the jump ended on. Each set...XY helper derives
 * all part positions from one base point and gives every part the same y deltas, so a group moves
 * as one piece.
 */
package jp.co.teltetia.neco_livewallpaper_trial;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import jp.co.teltetia.livewallpaper.MyAnim;
import jp.co.teltetia.livewallpaper.MyContent;
import jp.co.teltetia.livewallpaper.MyWallpaperService;

/**
 * Every part is looked up by the string name given to set() in startAction, so the names used in
 * get() throughout this class must match those exactly.
 */
public class Action extends MyWallpaperService{
	//共有プリファレンス
	public static String SHARED_PREFS_NAME = "jp.co.teltetia.neco_livewallpaper_trial";
	
	//変数
	private boolean sleepFlag = false;			//ねこのスリープフラグ
	/**
	 * When true, setNecoXY lowers the face, eye and both glasses by 30, while bg, sleep and top
	 * keep their offsets. It is rerolled in each setTimeSetting and reused unchanged by tap jumps
	 * and loop restarts.
	 */
	private boolean moguriFlag = false;			//ねこのもぐりフラグ
	/**
	 * Passed to setKuroXY as eyeId: 0 moves kuro_eye_main 2 left, 1 moves it 2 right and 2 up, and
	 * any other value leaves it at the base offset. It is kept in a field so a tap jump reuses the
	 * direction setTimeSetting chose.
	 */
	private int eyeSeeId = 2;					//黒うさぎののムキ（正面）
	/**
	 * While a touch flag is true, further taps on that character are ignored. loopAction clears
	 * the flag once the one-shot jump has finished.
	 */
	private boolean necoTouchFlag = false;		//ねこタッチフラグ
	private boolean kuroTouchFlag = false;		//黒うさぎタッチフラグ
	private boolean usagiTouchFlag = false;		//白うさぎタッチフラグ
	
	//トライアル用
	private boolean trialFlag = false;			//トライアル用フラグ
	/**
	 * Built once in startAction and drawn by preLoopAction only while trialFlag is true.
	 */
	private Bitmap trialBitmap = null;			//トライアル用ビットマップ
	
	//開始時
	public void startAction(){
		//viewのキャラクタサイズ設定
		setViewSize(1024, 1024);
		
		
		//各種設定（オブジェクト名、X座標、Y座標、表示フラグ）
		//太陽背景
		this.set("taiyou_bg",0,0,true).addImage(R.drawable.taiyou_bg);
		// Parts created at 0,0 here get their real positions from the set...XY helpers that
		// setTimeSetting calls, so this must run before reStartAction. taiyou_eye gets seven
		// frames of 80 each, going 0 to 3 and back to 0, 560 in total, so one pass ends on the
		// frame it starts with.
		this.set("taiyou_eye",0,0,true);
		this.get("taiyou_eye").addImage(R.drawable.taiyou_eye_0, 80);
		this.get("taiyou_eye").addImage(R.drawable.taiyou_eye_1, 80);
		this.get("taiyou_eye").addImage(R.drawable.taiyou_eye_2, 80);
		this.get("taiyou_eye").addImage(R.drawable.taiyou_eye_3, 80);
		this.get("taiyou_eye").addImage(R.drawable.taiyou_eye_2, 80);
		this.get("taiyou_eye").addImage(R.drawable.taiyou_eye_1, 80);
		this.get("taiyou_eye").addImage(R.drawable.taiyou_eye_0, 80);
		
		//月背景
		this.set("tuki_bg",0,0,true).addImage(R.drawable.tuki_bg);
		// Same 0-3-0 sequence as taiyou_eye, seven frames of 80 each.
		this.set("tuki_eye",0,0,true);
		this.get("tuki_eye").addImage(R.drawable.tuki_eye_0, 80);
		this.get("tuki_eye").addImage(R.drawable.tuki_eye_1, 80);
		this.get("tuki_eye").addImage(R.drawable.tuki_eye_2, 80);
		this.get("tuki_eye").addImage(R.drawable.tuki_eye_3, 80);
		this.get("tuki_eye").addImage(R.drawable.tuki_eye_2, 80);
		this.get("tuki_eye").addImage(R.drawable.tuki_eye_1, 80);
		this.get("tuki_eye").addImage(R.drawable.tuki_eye_0, 80);
		
		//ねこ専用タグ
		this.set("neco_tag",6,826,true).addImage(R.drawable.neco_tag);
		
		//その他素材
		this.set("kumo_small_0",30,-10,true).addImage(R.drawable.kumo_small);					//雲各種
		// The clouds are placed at their final spots here; setTimeSetting only tints them.
		this.set("kumo_small_1",170,760,true).addImage(R.drawable.kumo_small);					//雲各種
		this.set("kumo_small_2",900,500,true).addImage(R.drawable.kumo_small);					//雲各種
		this.set("kumo_nomal",850,-5,true).addImage(R.drawable.kumo_nomal);						//雲各種
		this.set("kumo_big_0",-200,350,true).addImage(R.drawable.kumo_big);						//雲各種
		this.set("kumo_big_1",400,200,true).addImage(R.drawable.kumo_big);						//雲各種
		this.set("kumo_big_2",620,820,true).addImage(R.drawable.kumo_big);						//雲各種
		// The kinoko and huusen pairs start at 0,0; setKinoko0XY, 1XY and 2XY set their positions
		// and loops.
		this.set("kinoko_0",0,0,true).addImage(R.drawable.kinoko_0);							//きのこ
		this.set("huusen_0",0,0,true).addImage(R.drawable.huusen_0);							//ふーせん
		this.set("kinoko_1",0,0,true).addImage(R.drawable.kinoko_1);							//きのこ
		this.set("huusen_1",0,0,true).addImage(R.drawable.huusen_1);							//ふーせん
		this.set("kinoko_2",0,0,true).addImage(R.drawable.kinoko_2);							//きのこ
		this.set("huusen_2",0,0,true).addImage(R.drawable.huusen_2);							//ふーせん
		
		//ねこ
		this.set("neco_bg",0,0,true).addImage(R.drawable.neco_bg);
		this.set("neco_face",0,0,true).addImage(R.drawable.neco_face);	
		this.set("neco_eye",0,0,true); 
		this.set("neco_glass_0",0,0,true).addImage(R.drawable.neco_glass_0);						//めがねA
		this.set("neco_glass_1",0,0,true).addImage(R.drawable.neco_glass_1);						//めがねB
		this.set("neco_sleep",0,0,true); 
		this.set("neco_top",0,0,true).addImage(R.drawable.neco_top);								//帽子
		// Frame list: index 0 open for 2000, indexes 1 and 3 half for 150, index 2 closed for 150,
		// 2450 per pass. startNecoAnim sets nowImage = 2 to hold the closed frame, so reordering
		// these calls changes what a sleeping neco shows.
		this.get("neco_eye").addImage(R.drawable.neco_eye_0, 2000); //通常目                                            
		this.get("neco_eye").addImage(R.drawable.neco_eye_1, 150);  //半眼
		this.get("neco_eye").addImage(R.drawable.neco_eye_2, 150);  //閉眼
		this.get("neco_eye").addImage(R.drawable.neco_eye_1, 150);  //半眼
		// Large, medium, small, medium: 1200 + 300 + 300 + 300 = 2100 per pass. startNecoAnim
		// starts this cycle only while it is not yet running.
		this.get("neco_sleep").addImage(R.drawable.neco_sleep_0, 1200);  //大
		this.get("neco_sleep").addImage(R.drawable.neco_sleep_1, 300);  //中
		this.get("neco_sleep").addImage(R.drawable.neco_sleep_2, 300);  //小
		this.get("neco_sleep").addImage(R.drawable.neco_sleep_1, 300);  //中
		
		//うさぎ
		this.set("usagi_bg",0,0,true).addImage(R.drawable.usagi_bg);
		this.set("usagi_body_nomal",0,0,true).addImage(R.drawable.usagi_body_nomal);                                                      
		this.set("usagi_body_night",0,0,true).addImage(R.drawable.usagi_body_night);                                                    
		this.set("usagi_eye",0,0,true);                                                                                       
		this.set("usagi_top",0,0,true).addImage(R.drawable.usagi_top); 
		// The false is the visibility that set() takes, not a scroll flag: the hand stays hidden
		// until setTimeSetting shows it, and then follows the wallpaper scroll like every part.
		this.set("usagi_hand",0,0,false).addImage(R.drawable.usagi_hand);
		this.set("usagi_star",0,0,true);
		// Open for 2800, then half, closed and half at 150 each, 3250 per pass.
		this.get("usagi_eye").addImage(R.drawable.usagi_eye_0, 2800);
		this.get("usagi_eye").addImage(R.drawable.usagi_eye_1, 150);  //半眼
		this.get("usagi_eye").addImage(R.drawable.usagi_eye_2, 150);  //閉眼
		this.get("usagi_eye").addImage(R.drawable.usagi_eye_1, 150);  //半眼
		// Frames rise from 0 to 3 and fall back to 1: 2000 + 80 + 80 + 100 + 80 + 80 = 2420 per
		// pass. startUsagiAnim starts this list together with usagi_eye.
		this.get("usagi_star").addImage(R.drawable.usagi_star_0, 2000); 
		this.get("usagi_star").addImage(R.drawable.usagi_star_1, 80); 
		this.get("usagi_star").addImage(R.drawable.usagi_star_2, 80); 
		this.get("usagi_star").addImage(R.drawable.usagi_star_3, 100); 
		this.get("usagi_star").addImage(R.drawable.usagi_star_2, 80); 
		this.get("usagi_star").addImage(R.drawable.usagi_star_1, 80); 
		
		//黒うさぎ
		this.set("kuro_bg",0,0,true).addImage(R.drawable.kuro_bg);
		this.set("kuro_body",0,0,true);                                                        
		this.set("kuro_eye_main",0,0,true).addImage(R.drawable.kuro_eye_main);                                                        
		this.set("kuro_eye_close",0,0,true);
		this.set("kuro_top",0,0,true).addImage(R.drawable.usagi_top); 
		// Frame 2 holds for 1500, then 1, 0, 1, 2, 1, 0, 1 follow at 100 each, except the two 0
		// frames at 200. That is 2400 per pass, and the list ends on 1 so the wrap back to 2 is
		// smooth.
		this.get("kuro_body").addImage(R.drawable.kuro_body_2, 1500);  
		this.get("kuro_body").addImage(R.drawable.kuro_body_1, 100);  
		this.get("kuro_body").addImage(R.drawable.kuro_body_0, 200);  
		this.get("kuro_body").addImage(R.drawable.kuro_body_1, 100);   
		this.get("kuro_body").addImage(R.drawable.kuro_body_2, 100); 
		this.get("kuro_body").addImage(R.drawable.kuro_body_1, 100); 
		this.get("kuro_body").addImage(R.drawable.kuro_body_0, 200); 
		this.get("kuro_body").addImage(R.drawable.kuro_body_1, 100); 
		// Frame 0 for 3300, then frame 1 for 300, 3600 per pass.
		this.get("kuro_eye_close").addImage(R.drawable.kuro_eye_close_0, 3300);  
		this.get("kuro_eye_close").addImage(R.drawable.kuro_eye_close_1, 300);
		
		//トライアル用の画像取得
		trialBitmap = myCommon.convertDrawableToBitmap(this.getResources().getDrawable(R.drawable.trial), false);
	
	}

	//再開時
	public void reStartAction(){
		//トライアル版の場合は警告を出す
		if(myCommon.getAppElapsedDay() > 2){
			// This check runs on every restart, before setTimeSetting. Once getAppElapsedDay()
			// exceeds 2, that is from 3 on, trialFlag is set. It is private and nothing in this
			// class clears it, so the banner and its tap box stay on for this instance.
			trialFlag = true;
			String title = this.getResources().getString(R.string.app_name);
			String ticker = this.getResources().getString(R.string.trial_end_message);
			String message = this.getResources().getString(R.string.trial_end_message_description);
			String url = this.getResources().getString(R.string.uistore_app_url);
			// The icon, app name, ticker, description and URL all come from resources; this
			// message is posted again on each restart past the limit.
			this.setTaskBarMessage(R.drawable.icon, title, ticker, message, url);
		}
		
		//時間の設定
		this.setTimeSetting();		
	}

	//タッチ時
	public void touchAction(String actionName,int touchX,int touchY,int downX,int downY){
		
		//タップの場合
		if(actionName.equals("Tap")){
			//乱数取得
			int rand = myCommon.getRandom(0, 1);
			
			//太陽
			if(this.get("taiyou_bg").visible == true && this.isTouch("taiyou_bg",touchX,touchY) == true){
				//目をパチパチさせる
				this.get("taiyou_eye").startImage();
			}
			
			//月
			if(this.get("tuki_bg").visible == true && this.isTouch("tuki_bg",touchX,touchY) == true){
				//目をパチパチさせる
				this.get("tuki_eye").startImage();
			}
			
			//ねこ
			if(necoTouchFlag == false && this.isTouch("neco_bg",touchX,touchY) == true){
				//位置を変える
				if(rand == 0){
					// Only a "Tap" action is handled. One rand is drawn per tap and shared, so a
					// tap that hits several characters sends them all the same way. The jump
					// starts from neco_bg's current nowY, cast to int, so the part does not snap.
					// With rand 0 and nowY 240, midDelta = 140 - 240 = -100 and toDelta = 220 -
					// 240 = -20: it rises 100, then settles at 220, the y the repeating loop
					// starts from. Passing nowDegrees keeps the face angle continuous.
					this.setNecoXY((int) this.get("neco_bg").nowY, 140, 220, this.get("neco_face").nowDegrees, false, myCommon.uptimeMillis(), sleepFlag, moguriFlag);
				}else{
					// A rand other than 0 takes the lower midpoint 380; from y 220 that is 160
					// down, then back to 220.
					this.setNecoXY((int) this.get("neco_bg").nowY, 380, 220, this.get("neco_face").nowDegrees, false, myCommon.uptimeMillis(), sleepFlag, moguriFlag);
				}
				// The flag is set after the jump starts. loopAction then rebuilds the loop only
				// once neco_bg's animStartFlag reads false.
				necoTouchFlag = true;
			}
			
			//黒うさぎ
			if(kuroTouchFlag == false && this.isTouch("kuro_bg",touchX,touchY) == true){
				//位置を変える
				if(rand == 0){
					// Same pattern for kuro: fromY is kuro_bg's current y, the midpoint is 200 or
					// 440 and the end is 350, which is also the fromY loopAction restarts from.
					// eyeSeeId is reused so the eye offset stays the same during the jump.
					this.setKuroXY((int) this.get("kuro_bg").nowY, 200, 350, eyeSeeId, false, myCommon.uptimeMillis());
				}else{
					this.setKuroXY((int) this.get("kuro_bg").nowY, 440, 350, eyeSeeId, false, myCommon.uptimeMillis());
				}
				kuroTouchFlag = true;
			}
			
			//白うさぎ
			if(usagiTouchFlag == false && this.isTouch("usagi_bg",touchX,touchY) == true){
				//位置を変える
				if(rand == 0){
					// usagi jumps to 160 or 440 and ends at 320, the start y of its repeating
					// loop.
					this.setUsagiXY((int) this.get("usagi_bg").nowY, 160, 320, false, myCommon.uptimeMillis());
				}else{
					this.setUsagiXY((int) this.get("usagi_bg").nowY, 440, 320, false, myCommon.uptimeMillis());
				}
				usagiTouchFlag = true;				
			}
			
			//トライアル用，アプリストアへ移動
			if(trialFlag == true){
				// Uses the down position, not the current one. The box is fixed in screen pixels
				// and is not derived from where preLoopAction centres the banner, so it must be
				// moved by hand if the banner image or its y of 100 changes.
				if(downX >= 20 && downX <= 312){
					if(downY >= 100 && downY <= 175){
						String storeUrl = this.getResources().getString(R.string.uistore_appbtn_url);
						// The character checks above are not skipped for taps inside this box, so
						// one tap can both start a jump and open the browser.
						this.startBrowser(storeUrl);
					}
				}
			}
		}
	}


	//設定変更時
	public void prefChangeAction(String key){
	}

	//ループ動作（フレームが呼ばれる毎に実行）
	public void loopAction(Canvas canvas,long nowUptime,long interval){
		// Runs each frame and does nothing unless a tap jump is pending. When neco_bg's
		// animStartFlag is false, the repeating loop is rebuilt from y 220, the y the jump ends
		// on. A null startDegrees gives -5, the angle the jump's second leg rotates to, so neither
		// position nor angle jumps. The start time comes from uptimeMillis rather than the
		// nowUptime parameter.
		if(necoTouchFlag == true && this.get("neco_bg").animStartFlag == false){
			this.setNecoXY(220, 260, 220, null, true, myCommon.uptimeMillis(), sleepFlag, moguriFlag);
			necoTouchFlag = false;
		}
		
		// kuro restarts at 350 with the same eyeSeeId, so its eye offset does not move.
		if(kuroTouchFlag == true && this.get("kuro_bg").animStartFlag == false){
			this.setKuroXY(350, 320, 350, eyeSeeId, true, myCommon.uptimeMillis());
			kuroTouchFlag = false;
		}
		
		// usagi restarts at 320, where its jump ended. Each touch flag is cleared only here or in
		// setTimeSetting, and clearing it reopens taps on that character.
		if(usagiTouchFlag == true && this.get("usagi_bg").animStartFlag == false){
			this.setUsagiXY(320, 280, 320, true, myCommon.uptimeMillis());
			usagiTouchFlag = false;
		}
	}
	
	//ループ動作（各オブジェクトの再描画前に実行）
	public void preLoopAction(Canvas canvas,long nowUptime,long interval){
		//トライアル動作
		if(trialFlag == true){
			// Centres the banner horizontally at y 100 using integer division: a 720-wide canvas
			// and a 400-wide bitmap give x = (720 - 400) / 2 = 160. trialBitmap is created in
			// startAction, so it exists before trialFlag can be true.
			canvas.drawBitmap(trialBitmap, (canvas.getWidth() - trialBitmap.getWidth()) / 2, 100, null);
		}
	}

	//時間毎の設定
	private void setTimeSetting(){
		//現在時刻取得
		long nowUptime = myCommon.uptimeMillis();
        
		//設定値以外ランダム設定
		int rand = 0;
		
		//きのことふせん再設定
		this.setKinoko0XY(690,620, nowUptime);
		// Resets the scene to one layout on each restart. It places the three kinoko and huusen
		// pairs, tints the clouds, shows the sun and hides the moon, then rerolls the glasses,
		// moguri and kuro eye choices and restarts each character's repeating loop. Every
		// animation started here gets the single nowUptime read above, so they all begin in step.
		this.setKinoko1XY(280,680, nowUptime);
		this.setKinoko2XY(200,120, nowUptime);
		
		//背景色
		this.setBgColor(146,221,212);
		this.setTopColor(0,0,0,0);
		// One tint goes to all seven clouds, so changing kumoColor recolours them together.
		int kumoColor = Color.WHITE;
		this.get("kumo_small_0").setColorFilter(kumoColor);
		this.get("kumo_small_1").setColorFilter(kumoColor);
		this.get("kumo_small_2").setColorFilter(kumoColor);
		this.get("kumo_nomal").setColorFilter(kumoColor);
		this.get("kumo_big_0").setColorFilter(kumoColor);
		this.get("kumo_big_1").setColorFilter(kumoColor);
		this.get("kumo_big_2").setColorFilter(kumoColor);
    		    		
		//太陽・月
		this.get("taiyou_bg").visible = true;
		this.get("taiyou_eye").visible = true;
		
		// Only the sun pair is shown. touchAction checks visible first, so taps on the hidden
		// tuki_bg are ignored.
		this.get("tuki_bg").visible = false;
		this.get("tuki_eye").visible = false;

		//位置設定
		this.setTaiyouXY(734,56);
		
		//ねこ再設定
		this.get("neco_glass_0").visible = false;
		this.get("neco_glass_1").visible = false;
		// sleepFlag copies neco_sleep's visibility as set here. When sleepFlag is true, setNecoXY
		// uses no rotation and startNecoAnim holds the closed-eye frame.
		this.get("neco_sleep").visible = false;
		
		//スリープフラグ
		sleepFlag = this.get("neco_sleep").visible;

		//設定
		rand = myCommon.getRandom(0, 10);		
		// One roll decides the glasses: 0 shows neco_glass_0, 1 shows neco_glass_1, anything else
		// shows neither, so both never appear together. Both were hidden above, so an earlier
		// choice does not carry over.
		if(rand == 0){
			this.get("neco_glass_0").visible = true;
		}
		
		if(rand == 1){
			this.get("neco_glass_1").visible = true;
		}
				
		// Stored in the field so later tap jumps and loop restarts keep the same moguri offset
		// until the next setTimeSetting.
		if(myCommon.getRandom(0, 3) == 0){
			moguriFlag = true;
		}else{
			moguriFlag = false;
		}
		
		//動きを再設定
		this.setNecoXY(220, 260, 220, null, true, nowUptime, sleepFlag, moguriFlag);
		// Cleared because the call above has just replaced any pending one-shot jump with the
		// repeating loop, so the next tap on the neco is accepted.
		necoTouchFlag = false;
		
		//うさぎの目
		eyeSeeId = myCommon.getRandom(0, 2);
		// eyeSeeId is rolled before setKuroXY reads it as eyeId; later taps and loopAction reuse
		// the same value.
		this.setKuroXY(350, 320, 350, eyeSeeId, true, nowUptime);
		kuroTouchFlag = false;
		
		//白うさぎ
		this.get("usagi_body_nomal").visible = true;
		// Day state for usagi: normal body shown, night body hidden, hand shown, star hidden.
		// setUsagiXY still positions and animates all of them, so changing visibility keeps them
		// in place.
		this.get("usagi_body_night").visible = false;
		this.get("usagi_hand").visible = true;
		this.get("usagi_star").visible = false;
		this.setUsagiXY(320, 280, 320, true, nowUptime);
		usagiTouchFlag = false;
	}
	
	//太陽位置設定
	private void setTaiyouXY(int toX,int toY){
		//設定頂点から変化X座標
		int changeX = toX + 70;
		// The sun body goes at the given point and its eye 70 right and 80 down from it; for
		// 734,56 the eye lands at 804,136. resetNowValue follows each x and y change, as in the
		// other helpers.
		int changeY = toY + 80;
		
		//背景
		this.get("taiyou_bg").x = toX;
		this.get("taiyou_bg").y = toY;
		this.get("taiyou_bg").resetNowValue();
		
		//目
		this.get("taiyou_eye").x = changeX;
		this.get("taiyou_eye").y = changeY;
		this.get("taiyou_eye").resetNowValue();
	}
	
	//月位置設定
	private void setTukiXY(int toX,int toY){
		//設定頂点から変化X座標
		int changeX = toX + 86;
		// The eye offset is 86 right and 84 down, so a body at 700,50 puts the eye at 786,134.
		int changeY = toY + 84;
		
		//背景
		this.get("tuki_bg").x = toX;
		this.get("tuki_bg").y = toY;
		this.get("tuki_bg").resetNowValue();
		
		//目
		this.get("tuki_eye").x = changeX;
		this.get("tuki_eye").y = changeY;
		this.get("tuki_eye").resetNowValue();
	}
	
	//きのこ左位置設定
	private void setKinoko0XY(int toX,int toY,long nowUptime){
		//設定頂点から変化X座標
		int changeX = toX + 20;
		// huusen_0 sits at the given point and kinoko_0 20 right and 90 down. The balloon's two
		// legs of time rise by upPoint and return. The kinoko's four legs of time / 2 cover the
		// same 2 * time, so the two stay in step. For 690,620 the balloon goes 620 to 580 and back
		// over 2400 each, while the kinoko goes from 710 to 690, 670, 690 and 710 over 1200 each,
		// rotating to 9, 0, -9 and 0 about PT_TOP.
		int changeY = toY + 90;

		
		//ベースのXY座標設定
		int time = 2400;
		int upPoint = 40;	//上下の移動幅
		int rotate = 9;

		this.get("huusen_0").x = toX;
		this.get("huusen_0").y = toY;
		this.get("huusen_0").resetNowValue();
		this.get("kinoko_0").x = changeX;
		this.get("kinoko_0").y = changeY;
		this.get("kinoko_0").resetNowValue();

		//ふう船
		this.get("huusen_0").removeAnim();
		// getAnim(0) and getAnim(1) below address these two legs, which relies on removeAnim
		// having emptied the list just before.
		this.get("huusen_0").addAnim(time);
		this.get("huusen_0").addAnim(time);
		this.get("huusen_0").getAnim(0).toMove(toX,toY - upPoint,MyAnim.SPEED_SLOW_TO_SLOW);
		this.get("huusen_0").getAnim(1).toMove(toX,toY,MyAnim.SPEED_SLOW_TO_SLOW);

		//きのこ
		this.get("kinoko_0").removeAnim();
		this.get("kinoko_0").setRotatePoint(MyContent.PT_TOP);
		this.get("kinoko_0").addAnim(time / 2);
		this.get("kinoko_0").addAnim(time / 2);
		this.get("kinoko_0").addAnim(time / 2);
		this.get("kinoko_0").addAnim(time / 2);
		this.get("kinoko_0").getAnim(0).toMove(changeX,changeY - (upPoint / 2),MyAnim.SPEED_SLOW_TO_FAST);
		this.get("kinoko_0").getAnim(1).toMove(changeX,changeY - upPoint,MyAnim.SPEED_FAST_TO_SLOW);
		this.get("kinoko_0").getAnim(2).toMove(changeX,changeY - (upPoint / 2),MyAnim.SPEED_SLOW_TO_FAST);
		this.get("kinoko_0").getAnim(3).toMove(changeX,changeY,MyAnim.SPEED_FAST_TO_SLOW);
		// Each leg pairs one easing for the move with the opposite easing for the turn. For
		// example, leg 0 moves SLOW_TO_FAST but rotates FAST_TO_SLOW.
		this.get("kinoko_0").getAnim(0).toRotate(rotate,MyAnim.SPEED_FAST_TO_SLOW);
		this.get("kinoko_0").getAnim(1).toRotate(0,MyAnim.SPEED_SLOW_TO_FAST);
		this.get("kinoko_0").getAnim(2).toRotate(-rotate,MyAnim.SPEED_FAST_TO_SLOW);
		this.get("kinoko_0").getAnim(3).toRotate(0,MyAnim.SPEED_SLOW_TO_FAST);

		//アニメーション開始
		this.get("huusen_0").startAnim(true, nowUptime);
		// Both parts start with the same nowUptime and repeat true, which keeps their cycles
		// aligned.
		this.get("kinoko_0").startAnim(true, nowUptime);
	}

	//きのこ中央位置設定
	private void setKinoko1XY(int toX,int toY,long nowUptime){
		//設定頂点から変化X座標
		int changeX = toX + 30;
		// Same pattern as setKinoko0XY, with offsets 30 and 120, time 2100 and a rise of 50. For
		// 280,680 the kinoko sits at 310,800 and moves through 775, 750, 775 and back to 800 in
		// legs of 1050.
		int changeY = toY + 120;

		//ベースのXY座標設定
		int time = 2100;
		int upPoint = 50;	//上下の移動幅
		int rotate = 9;

		this.get("huusen_1").x = toX;
		this.get("huusen_1").y = toY;
		this.get("huusen_1").resetNowValue();
		this.get("kinoko_1").x = changeX;
		this.get("kinoko_1").y = changeY;
		this.get("kinoko_1").resetNowValue();

		//ふう船
		this.get("huusen_1").removeAnim();
		this.get("huusen_1").addAnim(time);
		this.get("huusen_1").addAnim(time);
		this.get("huusen_1").getAnim(0).toMove(toX,toY - upPoint,MyAnim.SPEED_SLOW_TO_SLOW);
		this.get("huusen_1").getAnim(1).toMove(toX,toY,MyAnim.SPEED_SLOW_TO_SLOW);

		//きのこ
		this.get("kinoko_1").removeAnim();
		this.get("kinoko_1").setRotatePoint(MyContent.PT_TOP);
		this.get("kinoko_1").addAnim(time / 2);
		this.get("kinoko_1").addAnim(time / 2);
		this.get("kinoko_1").addAnim(time / 2);
		this.get("kinoko_1").addAnim(time / 2);
		this.get("kinoko_1").getAnim(0).toMove(changeX,changeY - (upPoint / 2),MyAnim.SPEED_SLOW_TO_FAST);
		this.get("kinoko_1").getAnim(1).toMove(changeX,changeY - upPoint,MyAnim.SPEED_FAST_TO_SLOW);
		this.get("kinoko_1").getAnim(2).toMove(changeX,changeY - (upPoint / 2),MyAnim.SPEED_SLOW_TO_FAST);
		this.get("kinoko_1").getAnim(3).toMove(changeX,changeY,MyAnim.SPEED_FAST_TO_SLOW);
		this.get("kinoko_1").getAnim(0).toRotate(rotate,MyAnim.SPEED_FAST_TO_SLOW);
		this.get("kinoko_1").getAnim(1).toRotate(0,MyAnim.SPEED_SLOW_TO_FAST);
		this.get("kinoko_1").getAnim(2).toRotate(-rotate,MyAnim.SPEED_FAST_TO_SLOW);
		this.get("kinoko_1").getAnim(3).toRotate(0,MyAnim.SPEED_SLOW_TO_FAST);

		//アニメーション開始
		this.get("huusen_1").startAnim(true, nowUptime);
		this.get("kinoko_1").startAnim(true, nowUptime);
	}
	
	//きのこ右位置設定
	private void setKinoko2XY(int toX,int toY,long nowUptime){
		//設定頂点から変化X座標
		int changeX = toX + 20;
		// Unlike the other two helpers, the offsets here are added, so this pair sinks instead of
		// rising. For 200,120 the balloon goes from 120 to 150 and back over 1900 each, while the
		// kinoko at 220,210 goes through 225, 240, 225 and 210 in legs of 950.
		int changeY = toY + 90;
		
		//ベースのXY座標設定
		int time = 1900;
		int upPoint = 30;	//上下の移動幅
		int rotate = 9;
		
		this.get("huusen_2").x = toX;
		this.get("huusen_2").y = toY;
		this.get("huusen_2").resetNowValue();
		this.get("kinoko_2").x = changeX;
		this.get("kinoko_2").y = changeY;
		this.get("kinoko_2").resetNowValue();
		
        //ふう船
        this.get("huusen_2").removeAnim();
        this.get("huusen_2").addAnim(time);
        this.get("huusen_2").addAnim(time);
        this.get("huusen_2").getAnim(0).toMove(toX,toY + upPoint,MyAnim.SPEED_SLOW_TO_SLOW);
        this.get("huusen_2").getAnim(1).toMove(toX,toY,MyAnim.SPEED_SLOW_TO_SLOW);

        //きのこ
        this.get("kinoko_2").removeAnim();
        this.get("kinoko_2").setRotatePoint(MyContent.PT_TOP);
        this.get("kinoko_2").addAnim(time / 2);
        this.get("kinoko_2").addAnim(time / 2);
        this.get("kinoko_2").addAnim(time / 2);
        this.get("kinoko_2").addAnim(time / 2);
        this.get("kinoko_2").getAnim(0).toMove(changeX,changeY + (upPoint / 2),MyAnim.SPEED_SLOW_TO_FAST);
        this.get("kinoko_2").getAnim(1).toMove(changeX,changeY + upPoint,MyAnim.SPEED_FAST_TO_SLOW);
        this.get("kinoko_2").getAnim(2).toMove(changeX,changeY + (upPoint / 2),MyAnim.SPEED_SLOW_TO_FAST);
        this.get("kinoko_2").getAnim(3).toMove(changeX,changeY,MyAnim.SPEED_FAST_TO_SLOW);
        this.get("kinoko_2").getAnim(0).toRotate(rotate,MyAnim.SPEED_FAST_TO_SLOW);
        this.get("kinoko_2").getAnim(1).toRotate(0,MyAnim.SPEED_SLOW_TO_FAST);
        this.get("kinoko_2").getAnim(2).toRotate(-rotate,MyAnim.SPEED_FAST_TO_SLOW);
        this.get("kinoko_2").getAnim(3).toRotate(0,MyAnim.SPEED_SLOW_TO_FAST);

		//アニメーション開始
		this.get("huusen_2").startAnim(true, nowUptime);
		this.get("kinoko_2").startAnim(true, nowUptime);
	}

	//ネコ位置設定
	private void setNecoXY(int fromY, int midY, int toY, Float startDegrees, boolean repeatFlag,long nowUptime,boolean sleepFlag,boolean moguriFlag){
		//設定頂点から変化X座標
		int bgChangeX = 360;
		// Fixes neco_bg at x 360 and y fromY, and places each part at a fixed offset from that
		// point. Every part gets the same two legs of 2200: to its start plus midDelta, then to
		// its start plus toDelta. For the loop 220, 260, 220, midDelta is 40 and toDelta 0, so all
		// parts dip 40 and return. midY and toY are absolute only for neco_bg; the other parts
		// follow through the shared deltas.
		int bgChangeY = fromY;
		
		int faceChangeX = bgChangeX + 106;
		int faceChangeY = bgChangeY + 310;
		
		int eyeChangeX = bgChangeX + 142;
		int eyeChangeY = bgChangeY + 342;
		
		int glass0ChangeX = bgChangeX + 118;
		int glass0ChangeY = bgChangeY + 328;
		
		int glass1ChangeX = bgChangeX + 134;
		int glass1ChangeY = bgChangeY + 336;
		
		int sleepChangeX = bgChangeX + 116;
		int sleepChangeY = bgChangeY + 352;
		
		int topChangeX = bgChangeX + 88;
		int topChangeY = bgChangeY + 392;
		
		//ベースのXY座標設定
		int time = 2200;
		int midDelta = midY - fromY;		//初動から間を経由するための移動幅
		int toDelta  = toY - fromY;		//間から次の移動するための移動幅
		int rotate = 5; 					//回転角度
				
		if(sleepFlag == true){
			// With sleepFlag, both rotate legs target 0, and a null startDegrees also becomes 0.
			rotate = 0;						//スリープ中は切る
		}
		
		if(startDegrees == null){
			// Null means start at -rotate, the angle leg 1 ends on, so the repeating loop closes
			// on itself: -5 to 5 and back to -5.
			startDegrees = (float) -rotate;	//初期値に利用用
		}
			
		//もぐりOK
		if(moguriFlag == true){
			// The rotate pivots below subtract face offsets from part offsets, so this shared 30
			// cancels out and the pivots do not move.
			faceChangeY += 30;
			eyeChangeY += 30;
			glass0ChangeY += 30;
			glass1ChangeY += 30;
		}
		
		this.get("neco_bg").x = bgChangeX;
		this.get("neco_bg").y = bgChangeY;
		this.get("neco_bg").resetNowValue();
		
		//顔
		this.get("neco_face").x = faceChangeX;
		this.get("neco_face").y = faceChangeY;
		this.get("neco_face").degrees = startDegrees; 	//開始時の角度を代入
		this.get("neco_face").resetNowValue();
		
		//目
		this.get("neco_eye").x = eyeChangeX;
		this.get("neco_eye").y = eyeChangeY;
		this.get("neco_eye").degrees = startDegrees; 	//開始時の角度を代入
		this.get("neco_eye").resetNowValue();

		//メガネA
		this.get("neco_glass_0").x = glass0ChangeX;
		this.get("neco_glass_0").y = glass0ChangeY;
		this.get("neco_glass_0").degrees = startDegrees; 	//開始時の角度を代入
		this.get("neco_glass_0").resetNowValue();
		
		//メガネB
		this.get("neco_glass_1").x = glass1ChangeX;
		this.get("neco_glass_1").y = glass1ChangeY;
		this.get("neco_glass_1").degrees = startDegrees; 	//開始時の角度を代入
		this.get("neco_glass_1").resetNowValue();
		
		//スリープ
		this.get("neco_sleep").x = sleepChangeX;
		this.get("neco_sleep").y = sleepChangeY;
		// neco_sleep and neco_top get no degrees and no rotate legs, so they only move.
		this.get("neco_sleep").resetNowValue();
		
		//トップ
		this.get("neco_top").x = topChangeX;
		this.get("neco_top").y = topChangeY;
		this.get("neco_top").resetNowValue();
	
		//移動アニメーション設定（背景以外は同じで可)
		//背景
		this.get("neco_bg").removeAnim();
		this.get("neco_bg").addAnim(time);
		this.get("neco_bg").addAnim(time);
		this.get("neco_bg").getAnim(0).toMove(bgChangeX, bgChangeY + midDelta,MyAnim.SPEED_SLOW_TO_SLOW);
		this.get("neco_bg").getAnim(1).toMove(bgChangeX, bgChangeY + toDelta,MyAnim.SPEED_SLOW_TO_SLOW);

		//顔
		this.get("neco_face").removeAnim();
		// The face turns about PT_BOTTOM. The eye and glasses use PT_USER points derived from the
		// face below, so all of them turn as one piece.
		this.get("neco_face").setRotatePoint(MyContent.PT_BOTTOM);
		this.get("neco_face").addAnim(time);
		this.get("neco_face").addAnim(time);
		this.get("neco_face").getAnim(0).toMove(faceChangeX, faceChangeY + midDelta,MyAnim.SPEED_SLOW_TO_SLOW);
		this.get("neco_face").getAnim(1).toMove(faceChangeX, faceChangeY + toDelta,MyAnim.SPEED_SLOW_TO_SLOW);
		this.get("neco_face").getAnim(0).toRotate(rotate);
		this.get("neco_face").getAnim(1).toRotate(-rotate);
		
		//目（顔と同じ点を中心に回転）
		this.get("neco_eye").removeAnim();
		// The pivot is the face's point (width / 2, height) expressed in the eye's own
		// coordinates. The eye is 36 right and 32 down from the face, so a face 200 wide and 180
		// high gives 64,148. This reads neco_face's width and height, so the face needs the image
		// added in startAction.
		this.get("neco_eye").setRotatePoint(MyContent.PT_USER,
				                            this.get("neco_face").width / 2 - (eyeChangeX - faceChangeX),
				                            this.get("neco_face").height - (eyeChangeY - faceChangeY));
		this.get("neco_eye").addAnim(time);
		this.get("neco_eye").addAnim(time);
		this.get("neco_eye").getAnim(0).toMove(eyeChangeX, eyeChangeY + midDelta,MyAnim.SPEED_SLOW_TO_SLOW);
		this.get("neco_eye").getAnim(1).toMove(eyeChangeX, eyeChangeY + toDelta,MyAnim.SPEED_SLOW_TO_SLOW);
		this.get("neco_eye").getAnim(0).toRotate(rotate);
		this.get("neco_eye").getAnim(1).toRotate(-rotate);
		
		//メガネA
		this.get("neco_glass_0").removeAnim();
		// Glass A sits 12 right and 18 down from the face, giving face width / 2 - 12 and face
		// height - 18.
		this.get("neco_glass_0").setRotatePoint(MyContent.PT_USER,
				                                this.get("neco_face").width / 2 - (glass0ChangeX - faceChangeX),
				                                this.get("neco_face").height - (glass0ChangeY - faceChangeY));
		this.get("neco_glass_0").addAnim(time);
		this.get("neco_glass_0").addAnim(time);
		this.get("neco_glass_0").getAnim(0).toMove(glass0ChangeX, glass0ChangeY + midDelta,MyAnim.SPEED_SLOW_TO_SLOW);
		this.get("neco_glass_0").getAnim(1).toMove(glass0ChangeX, glass0ChangeY + toDelta,MyAnim.SPEED_SLOW_TO_SLOW);
		this.get("neco_glass_0").getAnim(0).toRotate(rotate);
		this.get("neco_glass_0").getAnim(1).toRotate(-rotate);
		
		//メガネB
		this.get("neco_glass_1").removeAnim();
		// Glass B sits 28 right and 26 down from the face.
		this.get("neco_glass_1").setRotatePoint(MyContent.PT_USER,
				                                this.get("neco_face").width / 2 - (glass1ChangeX - faceChangeX),
				                                this.get("neco_face").height - (glass1ChangeY - faceChangeY));
		this.get("neco_glass_1").addAnim(time);
		this.get("neco_glass_1").addAnim(time);
		this.get("neco_glass_1").getAnim(0).toMove(glass1ChangeX, glass1ChangeY + midDelta,MyAnim.SPEED_SLOW_TO_SLOW);
		this.get("neco_glass_1").getAnim(1).toMove(glass1ChangeX, glass1ChangeY + toDelta,MyAnim.SPEED_SLOW_TO_SLOW);
		this.get("neco_glass_1").getAnim(0).toRotate(rotate);
		this.get("neco_glass_1").getAnim(1).toRotate(-rotate);

		//スリープ
		this.get("neco_sleep").removeAnim();
		this.get("neco_sleep").addAnim(time);
		this.get("neco_sleep").addAnim(time);
		this.get("neco_sleep").getAnim(0).toMove(sleepChangeX, sleepChangeY + midDelta,MyAnim.SPEED_SLOW_TO_SLOW);
		this.get("neco_sleep").getAnim(1).toMove(sleepChangeX, sleepChangeY + toDelta,MyAnim.SPEED_SLOW_TO_SLOW);
		
		//トップ
		this.get("neco_top").removeAnim();
		this.get("neco_top").addAnim(time);
		this.get("neco_top").addAnim(time);
		this.get("neco_top").getAnim(0).toMove(topChangeX, topChangeY + midDelta,MyAnim.SPEED_SLOW_TO_SLOW);
		this.get("neco_top").getAnim(1).toMove(topChangeX, topChangeY + toDelta,MyAnim.SPEED_SLOW_TO_SLOW);
		
		//移動アニメーション開始
		this.startNecoAnim(repeatFlag, nowUptime, sleepFlag);
	}

	//ネコアニメーション開始
	private void startNecoAnim(boolean repeatFlag,long nowUptime,boolean sleepFlag){
		// Every neco part starts with one nowUptime and the same repeat setting, so the parts move
		// together; the eye frames are handled separately below.
		this.get("neco_bg").startAnim(repeatFlag, nowUptime);
		this.get("neco_face").startAnim(repeatFlag, nowUptime);
		this.get("neco_eye").startAnim(repeatFlag, nowUptime);
		this.get("neco_glass_0").startAnim(repeatFlag, nowUptime);		
		this.get("neco_glass_1").startAnim(repeatFlag, nowUptime);
		this.get("neco_sleep").startAnim(repeatFlag, nowUptime);
		this.get("neco_top").startAnim(repeatFlag, nowUptime);
		
		//スリープフラグ
		if(sleepFlag == true){
			// While sleeping, the blink stops and frame 2, neco_eye_2 in startAction's list, is
			// held. While awake, the blink is started again with nowUptime on each call.
			this.get("neco_eye").stopImage();
			this.get("neco_eye").nowImage = 2;	//閉じ目
		}else{
			this.get("neco_eye").startImage(true, nowUptime);
		}
		
		//スリープ開始
		if(this.get("neco_sleep").imageStartFlag == false){
			// Guarded by imageStartFlag so tap jumps and restarts do not restart the sleep cycle
			// once it is running.
			this.get("neco_sleep").startImage(true, nowUptime);
		}
	}
	
	//うさぎ位置設定
	private void setUsagiXY(int fromY, int midY, int toY, boolean repeatFlag,long nowUptime){
		//設定頂点から変化X座標
		int bgChangeX = 10;
		// Same two-leg pattern, with base x 10 and time 2400. The loop 320, 280, 320 gives
		// midDelta -40 and toDelta 0, so all seven parts rise 40 and return.
		int bgChangeY = fromY;
		
		//基準から変化X座標
		int nomalChangeX = bgChangeX + 106;
		int nomalChangeY = bgChangeY + 211;
		
		// The night body sits 42 further left than the normal body, at the same y.
		int nightChangeX = bgChangeX + 64;
		int nightChangeY = bgChangeY + 211;
		
		int eyeChangeX = bgChangeX + 130;
		int eyeChangeY = bgChangeY + 282;
		
		int topChangeX = bgChangeX + 92;
		int topChangeY = bgChangeY + 360;
		
		int handChangeX = bgChangeX + 106;
		int handChangeY = bgChangeY + 344;
				
		int starChangeX = bgChangeX + 20;
		int starChangeY = bgChangeY + 270;

		//ベースのXY座標設定
		int time = 2400;
		int midDelta = midY - fromY;		//初動から間を経由するための移動幅
		int toDelta  = toY - fromY;		//間から次の移動するための移動幅

		this.get("usagi_bg").x = bgChangeX;
		this.get("usagi_bg").y = bgChangeY;
		this.get("usagi_bg").resetNowValue();
		
		this.get("usagi_body_nomal").x = nomalChangeX;
		this.get("usagi_body_nomal").y = nomalChangeY;
		this.get("usagi_body_nomal").resetNowValue();
	
		this.get("usagi_body_night").x = nightChangeX;
		this.get("usagi_body_night").y = nightChangeY;
		this.get("usagi_body_night").resetNowValue();
		
		//目
		this.get("usagi_eye").x = eyeChangeX;
		this.get("usagi_eye").y = eyeChangeY;
		this.get("usagi_eye").resetNowValue();
		
		//トップ
		this.get("usagi_top").x = topChangeX;
		this.get("usagi_top").y = topChangeY;
		this.get("usagi_top").resetNowValue();

		//てのひら
		this.get("usagi_hand").x = handChangeX;
		this.get("usagi_hand").y = handChangeY;
		this.get("usagi_hand").resetNowValue();
		
		//きらきら
		this.get("usagi_star").x = starChangeX;
		this.get("usagi_star").y = starChangeY;
		this.get("usagi_star").resetNowValue();

		//移動アニメーション設定
		this.get("usagi_bg").removeAnim();
		this.get("usagi_bg").addAnim(time);
		this.get("usagi_bg").addAnim(time);
		this.get("usagi_bg").getAnim(0).toMove(bgChangeX, bgChangeY + midDelta,MyAnim.SPEED_SLOW_TO_SLOW);
		this.get("usagi_bg").getAnim(1).toMove(bgChangeX, bgChangeY + toDelta,MyAnim.SPEED_SLOW_TO_SLOW);

		this.get("usagi_body_nomal").removeAnim();
		this.get("usagi_body_nomal").addAnim(time);
		this.get("usagi_body_nomal").addAnim(time);
		this.get("usagi_body_nomal").getAnim(0).toMove(nomalChangeX, nomalChangeY + midDelta,MyAnim.SPEED_SLOW_TO_SLOW);
		this.get("usagi_body_nomal").getAnim(1).toMove(nomalChangeX, nomalChangeY + toDelta,MyAnim.SPEED_SLOW_TO_SLOW);
		
		this.get("usagi_body_night").removeAnim();
		this.get("usagi_body_night").addAnim(time);
		this.get("usagi_body_night").addAnim(time);
		this.get("usagi_body_night").getAnim(0).toMove(nightChangeX, nightChangeY + midDelta,MyAnim.SPEED_SLOW_TO_SLOW);
		this.get("usagi_body_night").getAnim(1).toMove(nightChangeX, nightChangeY + toDelta,MyAnim.SPEED_SLOW_TO_SLOW);
		
		this.get("usagi_eye").removeAnim();
		this.get("usagi_eye").addAnim(time);
		this.get("usagi_eye").addAnim(time);
		this.get("usagi_eye").getAnim(0).toMove(eyeChangeX, eyeChangeY + midDelta,MyAnim.SPEED_SLOW_TO_SLOW);
		this.get("usagi_eye").getAnim(1).toMove(eyeChangeX, eyeChangeY + toDelta,MyAnim.SPEED_SLOW_TO_SLOW);
		
		this.get("usagi_top").removeAnim();
		this.get("usagi_top").addAnim(time);
		this.get("usagi_top").addAnim(time);
		this.get("usagi_top").getAnim(0).toMove(topChangeX, topChangeY + midDelta,MyAnim.SPEED_SLOW_TO_SLOW);
		this.get("usagi_top").getAnim(1).toMove(topChangeX, topChangeY + toDelta,MyAnim.SPEED_SLOW_TO_SLOW);
		
		this.get("usagi_hand").removeAnim();
		this.get("usagi_hand").addAnim(time);
		this.get("usagi_hand").addAnim(time);
		this.get("usagi_hand").getAnim(0).toMove(handChangeX, handChangeY + midDelta,MyAnim.SPEED_SLOW_TO_SLOW);
		this.get("usagi_hand").getAnim(1).toMove(handChangeX, handChangeY + toDelta,MyAnim.SPEED_SLOW_TO_SLOW);

		this.get("usagi_star").removeAnim();
		this.get("usagi_star").addAnim(time);
		this.get("usagi_star").addAnim(time);
		this.get("usagi_star").getAnim(0).toMove(starChangeX, starChangeY + midDelta,MyAnim.SPEED_SLOW_TO_SLOW);
		this.get("usagi_star").getAnim(1).toMove(starChangeX, starChangeY + toDelta,MyAnim.SPEED_SLOW_TO_SLOW);

		
		//移動アニメーション開始
		this.startUsagiAnim(repeatFlag, nowUptime);
	}

	//うさぎアニメーション開始
	private void startUsagiAnim(boolean repeatFlag,long nowUptime){
		// All seven usagi parts share nowUptime and repeatFlag, so they stay aligned.
		this.get("usagi_bg").startAnim(repeatFlag, nowUptime);
		this.get("usagi_body_nomal").startAnim(repeatFlag, nowUptime);		
		this.get("usagi_body_night").startAnim(repeatFlag, nowUptime);
		this.get("usagi_eye").startAnim(repeatFlag, nowUptime);
		this.get("usagi_top").startAnim(repeatFlag, nowUptime);
		this.get("usagi_hand").startAnim(repeatFlag, nowUptime);
		this.get("usagi_star").startAnim(repeatFlag, nowUptime);
		
		//目パチ
		if(this.get("usagi_eye").imageStartFlag == false){
			// usagi_star is started together with usagi_eye under usagi_eye's flag alone; its own
			// flag is not checked.
			this.get("usagi_eye").startImage(true, nowUptime);
			this.get("usagi_star").startImage(true, nowUptime);
		}
	}
	
	//黒うさぎ位置設定
	private void setKuroXY(int fromY, int midY, int toY, int eyeId,boolean repeatFlag,long nowUptime){
		//設定頂点から変化X座標
		int bgChangeX = 730;
		// Base x is 730. The loop 350, 320, 350 gives midDelta -30, so the parts rise 30 and
		// return over 2200 each. eyeId only nudges kuro_eye_main; kuro_eye_close keeps its offset.
		int bgChangeY = fromY;
		
		//基準から変化X座標
		int bodyChangeX = bgChangeX + 70;
		int bodyChangeY = bgChangeY + 250;
		
		int eyeMainChangeX = bgChangeX + 123;
		int eyeMainChangeY = bgChangeY + 286;
		
		// With eyeId 1 and fromY 350, the eye goes to 730 + 123 + 2 = 855 and 350 + 286 - 2 = 634.
		if(eyeId == 0){
			eyeMainChangeX -= 2;
		}
		if(eyeId == 1){
			eyeMainChangeX += 2;
			eyeMainChangeY -= 2;
		}
		
		int eyeCloseChangeX = bgChangeX + 114;
		int eyeCloseChangeY = bgChangeY + 274;
		
		int topChangeX = bgChangeX + 80;
		int topChangeY = bgChangeY + 346;
				

		//ベースのXY座標設定
		int time = 2200;
		int midDelta = midY - fromY;		//初動から間を経由するための移動幅
		int toDelta  = toY - fromY;		//間から次の移動するための移動幅

		this.get("kuro_bg").x = bgChangeX;
		this.get("kuro_bg").y = bgChangeY;
		this.get("kuro_bg").resetNowValue();
		
		this.get("kuro_body").x = bodyChangeX;
		this.get("kuro_body").y = bodyChangeY;
		this.get("kuro_body").resetNowValue();
	
		this.get("kuro_eye_main").x = eyeMainChangeX;
		this.get("kuro_eye_main").y = eyeMainChangeY;
		this.get("kuro_eye_main").resetNowValue();
		
		this.get("kuro_eye_close").x = eyeCloseChangeX;
		this.get("kuro_eye_close").y = eyeCloseChangeY;
		this.get("kuro_eye_close").resetNowValue();
		
		this.get("kuro_top").x = topChangeX;
		this.get("kuro_top").y = topChangeY;
		this.get("kuro_top").resetNowValue();
		
		//移動アニメーション設定（背景以外は同じで可)
		//背景
		this.get("kuro_bg").removeAnim();
		this.get("kuro_bg").addAnim(time);
		this.get("kuro_bg").addAnim(time);
		this.get("kuro_bg").getAnim(0).toMove(bgChangeX, bgChangeY + midDelta,MyAnim.SPEED_SLOW_TO_SLOW);
		this.get("kuro_bg").getAnim(1).toMove(bgChangeX, bgChangeY + toDelta,MyAnim.SPEED_SLOW_TO_SLOW);
		
		//体
		this.get("kuro_body").removeAnim();
		this.get("kuro_body").addAnim(time);
		this.get("kuro_body").addAnim(time);
		this.get("kuro_body").getAnim(0).toMove(bodyChangeX, bodyChangeY + midDelta,MyAnim.SPEED_SLOW_TO_SLOW);
		this.get("kuro_body").getAnim(1).toMove(bodyChangeX, bodyChangeY + toDelta,MyAnim.SPEED_SLOW_TO_SLOW);
		
		//目メイン（関係なく移動）
		this.get("kuro_eye_main").removeAnim();
		this.get("kuro_eye_main").addAnim(time);
		this.get("kuro_eye_main").addAnim(time);
		this.get("kuro_eye_main").getAnim(0).toMove(eyeMainChangeX, eyeMainChangeY + midDelta,MyAnim.SPEED_SLOW_TO_SLOW);
		this.get("kuro_eye_main").getAnim(1).toMove(eyeMainChangeX, eyeMainChangeY + toDelta,MyAnim.SPEED_SLOW_TO_SLOW);
		
		//目ねむり（同じ）
		this.get("kuro_eye_close").removeAnim();
		this.get("kuro_eye_close").addAnim(time);
		this.get("kuro_eye_close").addAnim(time);
		this.get("kuro_eye_close").getAnim(0).toMove(eyeCloseChangeX, eyeCloseChangeY + midDelta,MyAnim.SPEED_SLOW_TO_SLOW);
		this.get("kuro_eye_close").getAnim(1).toMove(eyeCloseChangeX, eyeCloseChangeY + toDelta,MyAnim.SPEED_SLOW_TO_SLOW);
		
		//トップ
		this.get("kuro_top").removeAnim();
		this.get("kuro_top").addAnim(time);
		this.get("kuro_top").addAnim(time);
		this.get("kuro_top").getAnim(0).toMove(topChangeX, topChangeY + midDelta,MyAnim.SPEED_SLOW_TO_SLOW);
		this.get("kuro_top").getAnim(1).toMove(topChangeX, topChangeY + toDelta,MyAnim.SPEED_SLOW_TO_SLOW);
		
		//移動アニメーション開始
		this.startKuroAnim(repeatFlag, nowUptime);
	}

	//くろうさぎアニメーション開始
	private void startKuroAnim(boolean repeatFlag,long nowUptime){
		// All five kuro parts share nowUptime and repeatFlag, so they stay aligned.
		this.get("kuro_bg").startAnim(repeatFlag, nowUptime);
		this.get("kuro_body").startAnim(repeatFlag, nowUptime);		
		this.get("kuro_eye_main").startAnim(repeatFlag, nowUptime);
		this.get("kuro_eye_close").startAnim(repeatFlag, nowUptime);
		this.get("kuro_top").startAnim(repeatFlag, nowUptime);
		
		//目鼻パチ
		if(this.get("kuro_body").imageStartFlag == false){
			// kuro_body and kuro_eye_close frames start only once, gated by kuro_body's flag
			// alone, so a tap jump does not restart them.
			this.get("kuro_body").startImage(true, nowUptime);
			this.get("kuro_eye_close").startImage(true, nowUptime);
		}
	}
}
