/*
 * A shop button that charges the shared Utils.money, starts a cooldown and applies its purchase on
 * the next logic() call. contains() hit-tests a touch and calls onclick(), which deducts the
 * price, sets isOnclick and loads index with max. logic() then consumes isOnclick once: it spawns
 * a Sprite into GameEngine.heros, sets GameEngine.hisSkill, builds or removes the Utils.agenow
 * tower, or raises one of Utils.add1 to add6, and it counts index down. draw() paints the icon,
 * the cooldown sweep and the overlays, and it is the only code here that sets isEnable true, so it
 * must run before a touch can register. Types 6 to 14 share Utils.onclick as a selection marker.
 */
package com.raldario.war.util;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.raldario.war.Sprite;
import com.raldario.war.view.GameEngine;

public class RectBtn {
	/**
	 * Minimum milliseconds between two cooldown ticks in logic().
	 */
	final long time100=100l;
	public int bmp;
	int x,y;
	/**
	 * 0 means ready; onclick() reloads it to max.
	 */
	int index=0;    //时间值    满值为max
	/**
	 * Replaced by the constructor per type; max 8 means at least 8 × 100 ms = 0.8 s before the
	 * button is usable again.
	 */
	int max=5;      //按钮图片显示的最大时间值
	RectF rect;			
	/**
	 * rect grown by 50 px on each side, so the clipped pie drawn from it also covers rect's
	 * corners.
	 */
	RectF rect2;
	Paint paint,paint2;
	public boolean isOnclick=false;   //点击  如果有需要产生的士兵，则产生该士兵
	public boolean isEnable=false;     //可使用
	long time=0;
	int money=0;
	/**
	 * 1 to 5 are unit slots reading Utils.t1 to Utils.t5, and 6 to 14 are special actions; any
	 * other value keeps money 0 and max 5 and does nothing in logic().
	 */
	int type=-1;
	public RectBtn(int bmp,int x,int y,int width,int height,int type){
		this.bmp=bmp;
		this.x=x;
		this.y=y;
		this.type=type;
		paint=new Paint();
		paint.setColor(Color.BLACK);
		paint.setAlpha(153);
		paint.setAntiAlias(true);
		paint2=new Paint();
		paint2.setColor(Color.YELLOW);
		paint2.setAlpha(102);
		paint2.setAntiAlias(true);
		rect = new RectF(x,y,x+width,y+height);
		rect2 = new RectF(x-50,y-50,x+width+50,y+height+50);
		time=System.currentTimeMillis();
		index=0;
		switch (this.type) {
		case 1:
			gettype(Utils.t1);
			break;
		case 2:
			gettype(Utils.t2);
			break;
		case 3:
			gettype(Utils.t3);
			break;
		case 4:
			gettype(Utils.t4);
			break;
		case 5:
			gettype(Utils.t5);
			break;
		case 6:    //升级技能
			// Price rises 100 per age: agenow 0 costs 600, agenow 2 costs 800.
			money=500+(Utils.agenow+1)*100;
			max=100;
			break;
		case 7:    //建塔
			// agenow 0 costs 1000; type 14 refunds 4/5 of this same formula.
			money=500+(Utils.agenow+1)*500;
			max=600;
			break;
		case 8:   //骷髅
			money=2000;
			max=10;
			break;
		case 9:   //骨堡
			money=2000;
			max=10;
			break;
		case 10:   //雕像
			money=2000;
			max=10;
			break;
		case 11:   //陷阱
			money=2000;
			max=10;
			break;
		case 12:   //怨魂
			money=2000;
			max=10;
			break;
		case 13:   //火焰石
			money=2000;
			max=10;
			break;
		case 14:  //拆塔
			money=0;
			max=10;
			break;
		default:
			break;
		}
	}
	/**
	 * 
	 * @param x
	 * @param y
	 * @return true 表示点中，处理完毕
	 * 		   false　表示没有判断
	 */
	public boolean contains(float x,float y){
		// This overload buys on any enabled hit with no select-then-confirm step and leaves
		// Utils.onclick alone; it returns true even when locked or when onclick() refuses for lack
		// of money.
		if(rect.contains((int)x, (int)y)&&isEnable){
			if(bmp!=IMG.game_lock)
				onclick();
			return true;
		}
		else{
			return false;
		}
	}
	public boolean contains(int x,int y){
		if(rect.contains(x, y)&&isEnable){
			if(bmp!=IMG.game_lock){
				// A first tap on a special button only selects it, and a tap while Utils.onclick
				// already equals this type buys: with Utils.onclick -1, tapping type 7 selects it
				// and tapping again calls onclick().
				if(type>=6&&Utils.onclick!=type){  //6~14 先选中，再次点击才执行
					Utils.onclick=type;
					return true;
				}
				else{
					// Using a unit button drops any special selection.
					if(type<6)
						Utils.onclick=-1;
					onclick();
				}
			}
			return true;
		}
		else{
			return false;
		}
	}
	
	//绘制按钮
	public void draw() {
		IMG.drawImage(bmp, x, y, 0, null);
		if(max!=0){
			// Recomputed every frame: assumed true, then cleared by the cooldown or by the checks
			// below.
			isEnable=true;   //一般商店     能使用
			if(index!=0){
				Utils.mCanvas.save();
				Utils.mCanvas.clipRect(rect);
				// The sweep shrinks with the cooldown: with max 10 and index 5 it is -180, so half
				// the button is shaded counterclockwise from the top.
				Utils.mCanvas.drawArc(rect2, -90, -360*index/max, true, paint);
				Utils.mCanvas.restore();
				isEnable=false;
			}
			else{
				//cd完毕  判断是否够钱
				switch (type) {
				case 1:  //1~5 为出兵按钮，使用默认规则
				case 2:
				case 3:
				case 4:
				case 5:	
				case 6:
					if(Utils.money<money)
					{
						Utils.mCanvas.drawRect(rect, paint);
						isEnable=false;
					}	
					break;
				case 7:
					// Building needs enough money and no tower yet for the current age, marked by
					// -1 in Utils.towers.
					if(Utils.money<money||Utils.towers[Utils.agenow]!=-1){ //待修改提示不能建套塔!
						Utils.mCanvas.drawRect(rect, paint);
						isEnable=false;
					}
					break;
				case 8:
					// Types 8 to 13 each enable only while their Utils.add counter is below 4.
					if(Utils.money>=money&&Utils.add1<4){ 
						;
					}else{
						Utils.mCanvas.drawRect(rect, paint);
						isEnable=false;
					}
					break;
				case 9:
					if(Utils.money>=money&&Utils.add2<4){ 
						;
					}else{
						Utils.mCanvas.drawRect(rect, paint);
						isEnable=false;
					}
					break;
				case 10:
					if(Utils.money>=money&&Utils.add3<4){ 
						;
					}else{
						Utils.mCanvas.drawRect(rect, paint);
						isEnable=false;
					}
					break;
				case 11:
					if(Utils.money>=money&&Utils.add4<4){ 
						;
					}else{
						Utils.mCanvas.drawRect(rect, paint);
						isEnable=false;
					}
					break;
				case 12:
					if(Utils.money>=money&&Utils.add5<4){ 
						;
					}else{
						Utils.mCanvas.drawRect(rect, paint);
						isEnable=false;
					}
					break;
				case 13:
					if(Utils.money>=money&&Utils.add6<4){ 
						;
					}else{
						Utils.mCanvas.drawRect(rect, paint);
						isEnable=false;
					}
					break;
				case 14:
					// Demolishing is enabled only while a tower exists for the current age.
					if(Utils.towers[Utils.agenow]==-1){ //待修改提示不能拆套塔!
						Utils.mCanvas.drawRect(rect, paint);
						isEnable=false;
					}
					break;
				default:
					break;
				}
				if(type>5&&Utils.onclick==type)
					Utils.mCanvas.drawRect(rect, paint2);
			}
		}
	}
	/**
	 * Maps a unit id to price and cooldown ticks; ids outside 0 to 28 leave the current values
	 * unchanged.
	 */
	public void gettype(int t){
		if(t==0){         //   +战士
			money=50;
			max=8;
		}
		else if(t==1){
			money=50;
			max=10;
		}
		else if(t==2){
			money=70;
			max=20;
		}
		else if(t==3){
			money=100;
			max=40;
		}
		else if(t==4){      //pc 死亡天使
			money=60;
			max=6;
		}
		else if(t==5){      //rpg天使
			money=60;
			max=6;
		}
		else if(t==6){      //蝎子
			money=80;
			max=10;
		}
		else if(t==7){      //食破者+守护精灵
			money=120;
			max=6;
		}
		else if(t==8){     //rpg枪手pc神枪 +
			money=60;
			max=10;
		}
		else if(t==9){     //刺客刀
			money=60;
			max=6;
		}
		else if(t==10){     //火焰
			money=100;
			max=6;
		}
		else if(t==11){     //战士  rpgmax1 +战神
			money=150;
			max=6;
		}
		else if(t==12){     //枪手+薡银-猎
			money=70;
			max=10;
		}
		else if(t==13){     //枪手
			money=70;
			max=6;
		}
		else if(t==14){     //毒战士+毒魂+毒龙
			money=90;
			max=6;
		}
		else if(t==15){     //骑兵+狼兵
			money=130;
			max=6;
		}
		else if(t==16){     //法系
			money=100;
			max=10;
		}
		else if(t==17){     //风系
			money=90;
			max=6;
		}
		else if(t==18){     //土系 +牛斗
			money=120;
			max=6;
		}
		else if(t==19){     //水系 +冰龙
			money=160;
			max=6;
		}
		else if(t==20){     //火系
			money=120;
			max=10;
		}
		else if(t==21){     //水系 巫术+遗忘+冰锥
			money=120;
			max=6;
		}
		else if(t==22){     //免疫精灵+圣女
			money=140;
			max=6;
		}
		else if(t==23){     //法系  陆之怒+风系6
			money=180;
			max=40;
		}
		else if(t==24){     //大法系
			money=150;
			max=20;
		}
		else if(t==25){     //风系
			money=150;
			max=10;
		}
		else if(t==26){     //圣主+灵 +圣主技能
			money=170;
			max=30;
		}
		else if(t==27){     //火石
			money=190;
			max=30;
		}
		else if(t==28){     //新人+修仙
			money=2000;
			max=60;
		}
		//如果有新增部队,则在此加。。。
	}
	
	public void logic(){
		// Each of cases 1 to 14 clears isOnclick, so the purchase is applied once.
		if(isOnclick){
			switch (type) {
			case 1:	
				isOnclick=false;
				GameEngine.heros.add(new Sprite(Utils.t1+1));
				break;
			case 2:
				isOnclick=false;
				GameEngine.heros.add(new Sprite(Utils.t2+1));
				break;
			case 3:
				isOnclick=false;
				GameEngine.heros.add(new Sprite(Utils.t3+1));
				break;
			case 4:
				isOnclick=false;
				GameEngine.heros.add(new Sprite(Utils.t4+1));
				break;
			case 5:
				isOnclick=false;
				GameEngine.heros.add(new Sprite(Utils.t5+1));
				break; 
			case 6:
				isOnclick=false;
				GameEngine.hisSkill=7;
				break;
			case 7://建塔
				isOnclick=false;
				Utils.towers[Utils.agenow]=1;
				break;
			case 8://骷髅   骨堡  雕像  陷井  怨魂  火焰石
				isOnclick=false;
				Utils.add1++;
				break;
			case 9:
				isOnclick=false;
				Utils.add2++;
				break;
			case 10:
				isOnclick=false;
				Utils.add3++;
				break;
			case 11:
				isOnclick=false;
				Utils.add4++;
				break;
			case 12:
				isOnclick=false;
				Utils.add5++;
				break;
			case 13:
				isOnclick=false;
				Utils.add6++;
				break;
			case 14:
				isOnclick=false;
				// Refunds 4/5 of the build price in integer math: agenow 1 gives (500 + 1000) × 4
				// / 5 = 1200.
				Utils.money+=(500+(Utils.agenow+1)*500)*4/5;
				Utils.towers[Utils.agenow]=-1;
				break;
			default:
				break;
			}
		}
		// At most one tick per call and time restarts at the call's time, so calls further apart
		// than 100 ms stretch the cooldown.
		if(index>0){
			if(System.currentTimeMillis()-time>=time100){
				time=System.currentTimeMillis();
				index--;
			}
		}
	}
	
	public void onclick(){
		// Buys only when ready and affordable; otherwise the tap does nothing.
		if(Utils.money>=money&&index==0){
			Utils.money-=money;
			isOnclick=true;
			index=max;
			Utils.playPool(22);
		}
	}
}
