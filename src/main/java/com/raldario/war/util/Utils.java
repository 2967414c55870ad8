/*
 * Shared static state and helpers for the game: the screen and map drawing objects, progress and
 * shop counters, per-tower and per-unit lookup tables, and the sound handles. initMap must run
 * first, because it stores the Main activity and builds the 1280x720 offscreen bitmap, its canvas,
 * the paint with the asset font and the sound pool. drawMap then scales that bitmap each frame to
 * fit the real screen and stores the scale and offsets it used in static fields. playMusic and
 * playPool look up audio by index and create a player when none exists, and destroyApp saves data
 * before ending the process.
 */
package com.raldario.war.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.raldario.war.Main;
import com.raldario.war.R;

import java.util.Random;

/**
 * Every member is static, so all code that uses this class shares one copy of each value.
 */
public class Utils {	
	public static Main main = null;	
	public static Canvas mCanvas = null;
	/**
	 * Offscreen bitmap in design size, built by initMap; mCanvas draws into it and drawMap copies
	 * it to the real screen.
	 */
	public static Bitmap Map = null;
	public static Matrix mMap = null;
	public static Paint mPaint = null;		
	public static Typeface typeFace = null;//字体
	public static final String typePath = "fonts/fzsh.ttf";
	public static final int FONT_SIZE = 100;
	
	public static boolean isBuy1 = false;
	public static boolean isBuy2 = false;	
	
	public static int money = 1000;//用于商店购物时的总钱数
	
	public static int levelnow = 0;//当前关卡
	
	
	public static int towers[] = new int[7];//已获得的塔型
	
	
	public static int age = 1;//现在是第几大时代
	public static int agenow = -1;//在第几大时代中当前关卡
	public static int age2 = 1;//用于选关
	
	public static int add1 = 0;//用于升级后塔攻击加成
	public static int add2 = 0;
	public static int add3 = 0;
	public static int add4 = 0;
	public static int add5 = 0;
	public static int add6 = 0;
	
	public static int t1 = 29;//时代开放的塔
	public static int t2 = 29;
	public static int t3 = 29;
	public static int t4 = 29;
	public static int t5 = 29;
	
	public static int lock = 0;//0为战役  1为最后2天使塔
	
	public static int teach = 0;//教程读到第几步
	
	public static boolean isOne = true;
	
	public static int onclick = -1;
	
	/**
	 * SCREEN_HEIGHT is a compile-time constant, so this uses 720 even though it is declared later:
	 * (int)(720*0.32) = (int)230.4 = 230.
	 */
	public static final int H = (int)(Utils.SCREEN_HEIGHT*0.32);//底下空白值
	public static int hp = 1000;//总血量
	public static int hp_max = 1000;//最大血量
	public static int ep = 1000;//当前能量
	public static int ep_max = 1000;//最大能量
	public static final int SCREEN_WIDTH = 1280;//设定的界面宽
	public static final int SCREEN_HEIGHT = 720;
	
	
	
	/**
	 * taT, taX, taY, taI and taH are parallel arrays of seven entries, the same length as towers,
	 * so one tower index selects a value from each.
	 */
	public static int[] taT = {179,711,717,721,727,17,731};//T(typeid)	
	
	
	//塔的总编号
	public static int[] taX = {0,0,20,15,20,15,50};//X 0
	public static int[] taY = {0,0,0,0,33,30,30};//Y
	public static int[] taI = {4,1,2,2,2,2,0};//I
	public static int[] taH = {300,300,300,200,300,300,550};//H
	
	public static String[] text1 = {"生命强化：加强肉搏系生命上限","肉搏强化：加强肉搏系攻击上限","装甲强化：加强装甲系生命上限","火力强化：加强装甲系攻击上限",
		"武器强化：加强武装系攻击上限","防御强化：加强武装系生命上限","召唤狮子座流星雨！！！！","品尝宙斯的愤怒吧！！！！",
		"阿努比斯在沙漠中的召唤！","你有草船么？没有？你就等死吧！！","向我开炮！！！！！！！！","看！飞机！看！炸弹！看...",
		"还在用火药和核弹？你OUT了。","投石器：简单实用的防御工具","守卫者：一夫当关万夫莫开!","守护神：埃及神多，拉个看门的",
		"投石车：比投石器强大很多倍","守城炮：这是炮，威力不解释","四联火箭发射器：四连发，杠杠的","离子发射器：TO BE NO.1。"};
	public static String[] text2 = {"木锥人","投石者","骑龙者","驯龙者","枪斗者","刀侍卫","掷矛者",
		"角斗士","施法者","弯刀卫士","阿努比斯众","黄金战车","半人羊战士","独眼巨人","魔法师",
		"狮鹫骑士","火枪队","三剑客","加农炮","斧骑兵","机枪兵","步兵","特种兵","坦克","半机械兵",
		"迅猛机械兵","疯狂战士","战斗机械","泰坦战舰"};

	public static int[] spriteid = {316,320,326,330,334,339,343,347,351,355,359,365,369,373,377,381,385,390,394,398,403,407,
		415,421,425,429,434,438,442,449,453,457,466,470,474,479,483,487,494,498,502,508,512,516,
		522,526,530,535,539,543,552,556,560,566,570,574,580,584,588,593,597,601,606,610,614,619,623,627,
		633,637,641,645,649,653,657,661,665,669,672,676,680,683,687,692,696,700,704
	};	
	

	public static int[] statusid = {
		4,6,4,4,5,4,4,4,4,4,6,4,4,4,4,4,5,4,
		4,5,4,8,6,4,4,5,4,4,7,4,4,9,4,4,5,4,4,7,4,4,6,4,4,6,4,4,5,4,4,9,4,4,6,4,4,6,4,
		4,5,4,4,5,4,4,5,4,4,6,4,4,4,4,4,4,4,4,4,3,4,4,3,4,5,4,4,4,4
	};//被打死后应出现的图像	
	
	/**
	 * factid and gameid hold 30 entries each.
	 */
	public static int[] factid = {
		132,133,134,135,213,214,215,216,136,137,138,139,140,141,142,143,144,145,
		146,147,217,218,219,220,221,222,223,224,251,123
	};//塔前接塔后路径表
	
	
	public static int[] gameid = {184,185,186,187,225,226,227,228,229,230,231,232,
		233,234,236,237,238,239,240,241,242,243,244,245,246,247,248,249,250,201};
	

	public static final int step = 25;//点击传送中间点的误差
	public static final int FPS = 50;
	
	public static Random ran = new Random();
	
	/**
	 * drawMap recomputes scale on every call, and scale2 multiplies the fit-to-screen factor.
	 */
	public static float scale = 1.0f;
	public static float scale2 = 1.0f;
	
	public static boolean isphone = false;//是否打电话
	public static boolean isStop = false;//程序是否停止
	public static boolean isMusic = true;//音乐是否开启
	public static boolean isPool = true;//音效是否开启
	
	/**
	 * These must hold the real surface size before drawMap runs; left at 0, fx and fy are 0 and
	 * the map is drawn at zero size.
	 */
	public static int screenWidth = 0;
    public static int screenHeight = 0;
    
    public static float OFFSET_X = 0f;
    public static float OFFSET_Y = 0f;
    
    public static float draw_x = 0f;//升级字的坐标
    public static float draw_x2 = 0f;
   
    //音效数组
    public static int[] sp_values = {
    	R.raw.onclick,R.raw.onclick2,R.raw.onlick3,R.raw.lunpan,R.raw.jiesuo,R.raw.sdup,//0-5	
    	R.raw.move,R.raw.shengli,R.raw.fy1,R.raw.fy2,R.raw.fy3,R.raw.fy4,R.raw.s_pao,	//6-12
    	R.raw.fy6,R.raw.fy7,R.raw.skill1,R.raw.skill2,R.raw.skill3,R.raw.skill4,R.raw.skill5,    	//13-19
    	R.raw.skill6,R.raw.skill7,R.raw.skillup,R.raw.s_gong,R.raw.s_huoqiang,R.raw.s_jianke,R.raw.s_jixie,R.raw.s_jixie2,R.raw.s_mao,
    	R.raw.s_pao,R.raw.s_qiang,R.raw.s_qilong,R.raw.s_shifa,R.raw.s_taitan,R.raw.s_tank
    	
    };
    //音乐数组
    public static int[] mp_values = {
    	R.raw.bg_open,R.raw.bg_menu,R.raw.bg_youxi,R.raw.bg_tongguan
    };
   
    /**
     * Both are created on demand: initMap builds sp, and playMusic and playPool create their
     * player if the field is still null.
     */
    public static MySoundPool sp = null;
    public static MyMediaPlayer mp = null;
    
	
	/*
	 * 设置底图
	 */
	public static void drawMap(Canvas canvas){
		// A null canvas, as while the surface goes away, skips the frame. Otherwise it is cleared
		// to black first so the letterbox bars are black even when no map is drawn.
		if (canvas == null) {
			return;
		}
		canvas.drawColor(Color.BLACK);
		if (Map == null) {
			return;
		}
		// The matrix must be reset because postScale and postTranslate compose with its current
		// contents; without it the scale would compound every frame.
		mMap.reset();	
		
		float fx = (float) screenWidth / SCREEN_WIDTH;
		float fy = (float) screenHeight / SCREEN_HEIGHT;
		// The smaller factor keeps the whole map on screen. Example: on 2340x1080, fx is 1.828 and
		// fy is 1.5, so scale is 1.5, the map becomes 1920x1080, OFFSET_X = (2340-1920)/2 = 210
		// and OFFSET_Y = 0.
		if(fx > fy){
			scale = fy;
		}else{
			scale = fx;
		}
		scale *= scale2;
		OFFSET_X = Math.abs(SCREEN_WIDTH * scale - screenWidth) / 2.0f;
		OFFSET_Y = Math.abs(SCREEN_HEIGHT * scale - screenHeight) / 2.0f;
		mMap.postScale(scale, scale);
		mMap.postTranslate(OFFSET_X, OFFSET_Y);
		
		canvas.drawBitmap(Map, mMap, mPaint);
	}

	public static void initMap(Main m){
		main = m;
		Map = Bitmap.createBitmap(SCREEN_WIDTH, SCREEN_HEIGHT,Bitmap.Config.ARGB_8888);
		mCanvas = new Canvas(Map);
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setTextSize(FONT_SIZE);
		mMap = new Matrix();
		
		// Order matters: initTypeface reads main's assets and sets the font on mPaint, so both
		// must be assigned before this call.
		initTypeface();
		sp = new MySoundPool(main,sp_values);
		
	}
	/*
	 * 字体
	 */
	public static void initTypeface(){
		// If the font asset fails to load, the exception is only printed and mPaint keeps its
		// default typeface.
		try {
			typeFace = Typeface.createFromAsset(main.getAssets(),typePath);
			mPaint.setTypeface(typeFace);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/*
	 * 退出
	 */
	public static void destroyApp(){
		// Saving comes first because killProcess ends the process, so nothing after it can be
		// relied on.
		main.saveData();//保存存档
		try {
    		if(mp != null){
     			mp.destroy();
     		}	
    		
     		android.os.Process.killProcess(android.os.Process.myPid());
    		System.exit(0);
    		
		} catch (Exception e) {
	    	e.printStackTrace();
		}
	}
	
	
	/*
	 * 播放音频
	 * id->音频id
	 */
	public static void playMusic(int id){
	// Ids are checked only against the length of mp_values, so callers must pass 0 to 3; a larger
	// id sets mp to null and prints an error.
	if(mp != null){ 
			if(id < mp_values.length){		
			// An existing player is reused by resetting it to the new track instead of building a
			// new one.
			mp.reset(main,mp_values[id]);
			mp.start();
		 }else{
			 mp = null;
			 System.out.println("MediaPlay Id Error!");		
		 }		 
	}else{
			if(id < mp_values.length){
			mp = new MyMediaPlayer(main,mp_values[id]);
			mp.start();	
			}else{
				mp = null;
				System.out.println("MediaPlay Id Error!");		
			}		
		}
	}
	/*
	 * 播放音效
	 * id--》音频id
	 */
	public static void playPool(int id){
		if(sp != null){			
				if(id < sp_values.length){	
					// play receives the index, not the resource id, because the pool was built
					// from the whole sp_values array.
					sp.play(id);
				}else{					
					System.out.println("MediaPlay Id Error!");
				}			
		}else{
			if(id < sp_values.length){
				// If sp is still null, it is built from sp_values before the sound is played, so
				// the first call still plays.
				sp = new MySoundPool(main,sp_values);			
				sp.play(id);				
			}else{				
				System.out.println("MediaPlay Id Error!");
			}
		}
	}
	
	
	
	
}
