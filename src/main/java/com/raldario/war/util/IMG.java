/*
 * Maps numeric image ids to PNG asset paths and draws those images on the canvas held in
 * Utils.mCanvas. Each id constant is an index into BMPPATH, and bmp is a cache of the same length:
 * createImage decodes an asset the first time its id is used, and each public drawImage overload
 * calls it before reading the bitmap. The overloads place an image at a fixed offset, rotated
 * about its centre, scaled into a box, grown by a margin, or by anchor bits plus one of eight
 * transform codes. The anchor form goes through a private method that shares scratch Rects and a
 * Matrix with the other overloads. removeBitmap and removeAllBitmap recycle cached bitmaps and
 * empty their slots so the next draw reloads them. getBitmap cuts a sheet into tiles, and
 * drawString and setLocation are small standalone helpers.
 */
package com.raldario.war.util;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.IOException;
import java.io.InputStream;

/**
 * The class holds only static state, so the bitmap cache and the scratch Matrix and Rect objects
 * are shared by every caller. Utils.main and Utils.mCanvas must be set before any image is loaded
 * or drawn, because both are dereferenced without a check.
 */
public class IMG {
	/*
	 * 图片的ID 图片按照该ID读取 对应的路径为BMPPATH ID的顺序要和分块文件中对应
	 */
	public static final int IMG_Z = 3;
	/**
	 * IMG_Z above and these are anchor combinations of the bits below, not image ids: for example
	 * IMG_Z = HCENTER | VCENTER and IMG_LT = TOP | LEFT.
	 */
	public static final int IMG_TZ = 17;
	/**
	 * The other combined anchors follow the same rule: IMG_TZ = TOP | HCENTER, IMG_LZ = LEFT |
	 * VCENTER, IMG_RZ = RIGHT | VCENTER, IMG_RT = TOP | RIGHT, IMG_LB = BOTTOM | LEFT, IMG_RB =
	 * BOTTOM | RIGHT and IMG_BZ = BOTTOM | HCENTER.
	 */
	public static final int IMG_LZ = 6;
	public static final int IMG_RZ = 10;
	public static final int IMG_LT = 20;
	public static final int IMG_RT = 24;
	public static final int IMG_LB = 36;
	public static final int IMG_RB = 40;
	public static final int IMG_BZ = 33;
	/**
	 * Anchor bits say which point of the image lands on the given x and y. The drawing code tests
	 * only RIGHT, HCENTER, BOTTOM and VCENTER. LEFT and TOP change nothing because the point is
	 * already the top-left corner, and an anchor of 0 behaves like TOP | LEFT. When two horizontal
	 * bits are both set, RIGHT wins over HCENTER. When two vertical bits are both set, BOTTOM wins
	 * over VCENTER.
	 */
	public static final int TOP = 16;
	public static final int BOTTOM = 32;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int VCENTER = 2;
	public static final int HCENTER = 1;

	/**
	 * These are transform codes for the anchor overload, and their values are not in angle order:
	 * N_90 is 3 and N_270 is 1. Working through the matrices gives these results: JX mirrors left
	 * to right, DY flips top to bottom, JXN_270 swaps x and y, and JXN_90 mirrors across the other
	 * diagonal. Any other value draws nothing.
	 */
	public static final byte N_0 = 0;
	public static final byte N_90 = 3;
	public static final byte N_180 = 2;
	public static final byte N_270 = 1;
	public static final byte JXN_90 = 6;
	public static final byte JXN_270 = 7;
	public static final byte JX = 4;
	public static final byte DY = 5;

	/**
	 * From here on, each constant is an image id that indexes both BMPPATH and bmp. The ids are
	 * declared out of numeric order. For example, open_bg = 1 selects "open/openbg", and
	 * createImage loads it as "open/openbg.png".
	 */
	public static final byte teach_fact1 = 5;
	public static final byte teach_game1 = 6;
	public static final byte teach_game2 = 7;
	public static final byte fact_bingjiesuo = 4;
	public static final byte menu_frame = 13;
	public static final byte open_bg = 1;
	public static final byte open_start1 = 2;
	public static final byte open_start2 = 3;
	public static final byte open_0 = 0;
	public static final byte mess = 12;
	public static final byte menu_shi = 14;
	public static final byte menu_fou = 15;
	public static final byte game_fy60 = 16;
	public static final byte game_fy61 = 17;
	public static final byte game_fy62 = 18;
	public static final byte game_fy63 = 19;
	public static final byte sprite_sd7320 = 20;
	public static final byte open_coss = 21;
	public static final byte other_skill41 = 22;
	public static final byte other_skill42 = 23;
	public static final byte other_skill43 = 24;
	public static final byte other_skill44 = 25;
	public static final byte other_skill45 = 26;
	public static final byte other_skill46 = 27;
	public static final byte other_skill47 = 28;
	public static final byte other_skill48 = 29;
	public static final byte menu_30 = 30;
	public static final byte menu_btn1 = 31;
	public static final byte menu_btn2 = 32;
	public static final byte menu_btn3 = 33;
	public static final byte menu_btn4 = 34;
	public static final byte menu_btn5 = 35;
	public static final byte menu_btn6 = 36;
	public static final byte menu_btnbg = 37;
	public static final byte menu_btnt1 = 38;
	public static final byte menu_btnt11 = 39;
	public static final byte menu_btnt12 = 40;
	public static final byte menu_btnt13 = 41;
	public static final byte menu_btnt14 = 42;
	public static final byte menu_btnt2 = 43;
	public static final byte menu_btnt21 = 44;
	public static final byte menu_btnt22 = 45;
	public static final byte menu_btnt23 = 46;
	public static final byte menu_btnt24 = 47;
	public static final byte menu_btnt3 = 48;
	public static final byte menu_btnt31 = 49;
	public static final byte menu_btnt32 = 50;
	public static final byte menu_btnt33 = 51;
	public static final byte menu_btnt34 = 52;
	public static final byte menu_btntbg = 53;
	public static final byte menu_btntbg2 = 54;
	public static final byte menu_bg = 55;
	public static final byte menu_logo = 56;
	public static final byte menu_btnt11f = 57;
	public static final byte menu_btnt12f = 58;
	public static final byte menu_btnbgf = 59;
	public static final byte game_tishi1 = 60;
	public static final byte game_tishi21 = 61;
	public static final byte game_tishi22 = 62;
	public static final byte game_tishi23 = 63;
	public static final byte game_tishi24 = 64;
	public static final byte game_tishi25 = 65;
	public static final byte game_tishi26 = 66;
	public static final byte game_tishi27 = 67;
	public static final byte game_tishi31 = 68;
	public static final byte game_tishi32 = 69;
	public static final byte game_tishi33 = 70;
	public static final byte level1 = 9;
	public static final byte level2 = 10;
	public static final byte level3 = 11;
	public static final byte level_75 = 75;
	public static final byte level_anniu1 = 76;
	public static final byte level_anniu2 = 77;
	public static final byte level_back1 = 78;
	public static final byte level_back2 = 79;
	public static final byte level_btnbg = 80;
	public static final byte level_dapan = 81;
	public static final byte level_dian = 82;
	/**
	 * Going by the array, id 83 (level_game) loads "level/game2" and id 84 (level_game1) loads
	 * "level/game".
	 */
	public static final byte level_game = 83;
	public static final byte level_game1 = 84;
	public static final byte level_jieshaodi = 85;
	public static final byte level_sd1 = 86;
	public static final byte level_sd2 = 87;
	public static final byte level_sd3 = 88;
	public static final byte level_sd4 = 89;
	public static final byte level_sd5 = 90;
	public static final byte level_sd6 = 91;
	public static final byte level_sd7 = 92;
	public static final byte level_sdt1 = 93;
	public static final byte level_sdt2 = 94;
	public static final byte level_sdt3 = 95;
	public static final byte level_sdt4 = 96;
	public static final byte level_sdt5 = 97;
	public static final byte level_sdt6 = 98;
	public static final byte level_sdt7 = 99;
	public static final byte help = 8;
	public static final byte level_xiaopan = 100;
	public static final byte level_zhen = 101;
	public static final byte fact_sdfou1 = 102;
	public static final byte fact_sdfou2 = 103;
	public static final byte fact_sdframe = 104;
	public static final byte fact_sdlock = 105;
	public static final byte fact_shi1 = 106;
	public static final byte fact_shi2 = 107;
	public static final byte fact_115 = 115;
	public static final byte fact_back1 = 116;
	public static final byte fact_back2 = 117;
	public static final byte fact_di = 118;
	public static final byte fact_factbg = 119;
	public static final byte fact_jian = 120;
	public static final byte fact_jixu1 = 121;
	public static final byte fact_jixu2 = 122;
	public static final byte fact_lock = 123;
	public static final byte fact_sdbg = 124;
	public static final byte fact_sd1 = 125;
	public static final byte fact_sd2 = 126;
	public static final byte fact_sd3 = 127;
	/**
	 * Ids from 128 upward are declared short because a Java byte holds at most 127.
	 */
	public static final short fact_sd4 = 128;
	public static final short fact_sd5 = 129;
	public static final short fact_sd6 = 130;
	public static final short fact_sd7 = 131;
	/**
	 * Although it is declared here, 619 lies inside the sprite runs: it follows sprite_sd622_1_5
	 * (614 to 618) and fills 619 to 622, ahead of sprite_sd631_1_4 at 623.
	 */
	public static final short sprite_sd623_1_4 = 619;
	/*
	 * 以下为图片数组的值
	 */

	public static final short fact_sd11 = 132;
	public static final short fact_sd12 = 133;
	public static final short fact_sd13 = 134;
	public static final short fact_sd14 = 135;
	public static final short fact_sd31 = 136;
	public static final short fact_sd32 = 137;
	public static final short fact_sd33 = 138;
	public static final short fact_sd34 = 139;
	public static final short fact_sd41 = 140;
	public static final short fact_sd42 = 141;
	public static final short fact_sd43 = 142;
	public static final short fact_sd44 = 143;
	public static final short fact_sd51 = 144;
	public static final short fact_sd52 = 145;
	public static final short fact_sd53 = 146;
	public static final short fact_sd54 = 147;
	public static final short fact_s1 = 148;
	public static final short fact_s2 = 149;
	public static final short fact_s3 = 150;
	public static final short fact_s4 = 151;
	public static final short fact_s5 = 152;
	public static final short fact_s6 = 153;
	public static final short fact_s7 = 154;
	public static final short game_155 = 155;
	public static final short game_bg = 156;
	public static final short game_life = 157;
	public static final short game_lifebg = 158;
	public static final short game_uibtn1 = 159;
	public static final short game_uibtn2 = 160;
	public static final short game_uidao = 161;
	public static final short game_uidun = 162;
	public static final short game_uifire = 163;
	public static final short game_uiframe1 = 164;
	public static final short game_uiframe2 = 165;
	public static final short game_uihujia = 166;
	public static final short game_uilife = 167;
	public static final short game_uinumber = 168;
	public static final short game_vshiqi = 169;
	public static final short game_uiskillbg = 170;
	public static final short game_uistop1 = 171;// 以下为战斗中暂停页面
	public static final short game_uistop2 = 172;
	public static final short game_uistop3 = 173;
	public static final short game_uita = 174;
	public static final short game_uitank = 175;
	public static final short game_uibg = 176;
	public static final short game_uitianz = 177;
	public static final short game_fy0 = 178;
	public static final short game_fy1 = 179;
	public static final short game_fy2 = 180;
	public static final short game_fy3 = 181;
	public static final short game_fy4 = 182;
	public static final short game_fy5 = 183;
	public static final short game_sd11 = 184;
	public static final short game_sd12 = 185;
	public static final short game_sd13 = 186;
	public static final short game_sd14 = 187;
	public static final short game_uistop4 = 188;// 以下为暂停页面
	public static final short game_uistop5 = 189;
	public static final short game_uistop6 = 190;
	public static final short game_uistop7 = 191;
	public static final short game_saybg = 192;// 以下为战斗中对话背景 胜利失败和图标
	public static final short game_win1 = 193;// 以下为胜利的图标
	public static final short game_win2 = 194;
	public static final short game_win3 = 195;
	public static final short game_fail1 = 196;// 以下为失败的图标
	public static final short game_fail2 = 197;
	public static final short game_fail3 = 198;
	public static final short game_uistop8 = 199;// 以下为暂停页面
	public static final short game_uistop9 = 200;
	public static final short game_lock = 201;
	public static final short game_tamai = 202;
	public static final short game_bg2 = 203; // 以下为战场背景
	public static final short game_bg3 = 204;
	public static final short game_bg4 = 205;
	public static final short game_bg7 = 206;
	/**
	 * game_bg5 reuses id 203 (the same as game_bg2), and game_bg6 reuses 156 (the same as
	 * game_bg). Each pair therefore draws the same bitmap from one cache slot, and removeBitmap on
	 * either id frees it for both.
	 */
	public static final short game_bg5 = 203;
	public static final short game_bg6 = 156;
	public static final short game_v2 = 207;
	public static final short game_v3 = 208;
	public static final short game_v4 = 209;
	public static final short game_v5 = 210;
	public static final short game_v6 = 211;
	public static final short game_v7 = 212;
	public static final short fact_sd21 = 213;
	public static final short fact_sd22 = 214;
	public static final short fact_sd23 = 215;
	public static final short fact_sd24 = 216;
	public static final short fact_sd61 = 217;
	public static final short fact_sd62 = 218;
	public static final short fact_sd63 = 219;
	public static final short fact_sd64 = 220;
	public static final short fact_sd71 = 221;
	public static final short fact_sd72 = 222;
	public static final short fact_sd73 = 223;
	public static final short fact_sd74 = 224;
	public static final short game_sd21 = 225;
	public static final short game_sd22 = 226;
	public static final short game_sd23 = 227;
	public static final short game_sd24 = 228;
	public static final short game_sd31 = 229;
	public static final short game_sd32 = 230;
	public static final short game_sd33 = 231;
	public static final short game_sd34 = 232;
	public static final short game_sd41 = 233;
	public static final short game_sd42 = 234;
	/**
	 * view_235 sits in the middle of the game_sd ids, so its path "view235" falls between
	 * "game/sd42" and "game/sd43" in BMPPATH.
	 */
	public static final short view_235 = 235;
	public static final short game_sd43 = 236;
	public static final short game_sd44 = 237;
	public static final short game_sd51 = 238;
	public static final short game_sd52 = 239;
	public static final short game_sd53 = 240;
	public static final short game_sd54 = 241;
	public static final short game_sd61 = 242;
	public static final short game_sd62 = 243;
	public static final short game_sd63 = 244;
	public static final short game_sd64 = 245;
	public static final short game_sd71 = 246;
	public static final short game_sd72 = 247;
	public static final short game_sd73 = 248;
	public static final short game_sd74 = 249;
	public static final short game_sd75 = 250;
	public static final short fact_sd75 = 251;
	public static final short other_275 = 275;
	public static final short other_demo = 276;
	public static final short other_raldario = 277;
	public static final short other_skill11 = 278;
	public static final short other_skill12 = 279;
	public static final short other_skill13 = 280;
	public static final short other_skill14 = 281;
	public static final short other_skill15 = 282;
	public static final short other_skill16 = 283;
	public static final short other_skill17 = 284;
	public static final short other_skill18 = 285;
	public static final short other_skill19 = 286;
	public static final short other_skill110 = 287;
	public static final short other_skill111 = 288;
	public static final short other_skill112 = 289;
	public static final short other_skill113 = 290;
	public static final short other_skill114 = 291;
	public static final short other_skill115 = 292;
	public static final short other_skill116 = 293;
	public static final short sprite_sd1220 = 294;
	public static final short fact_sd = 295;
	public static final short fact_bing = 296;
	public static final short sprite_sd2320 = 297;
	public static final short sprite_sd3120 = 298;
	public static final short sprite_sd4120 = 299;
	public static final short sprite_sd4320 = 300;
	public static final short sprite_sd5120 = 301;
	public static final short sprite_sd5320 = 302;
	public static final short sprite_sd6120 = 303;
	public static final short sprite_sd6220 = 304;
	public static final short sprite_sd6320 = 305;
	public static final short sprite_sd6420 = 306;
	public static final short sprite_sd7120 = 307;
	public static final short dea1 = 308;
	public static final short dea2 = 309;
	public static final short dea3 = 310;
	public static final short dea4 = 311;
	public static final short dea5 = 312;
	public static final short dea6 = 313;
	public static final short dea7 = 314;
	public static final short dea8 = 315;
	/**
	 * Each sprite_ constant is the first id of a run of consecutive frame paths. The run ends just
	 * before the next constant. For example, sprite_sd112_1_6 = 320 and the next is 326, so ids
	 * 320 to 325 load "sprite/sd1121" to "sprite/sd1126", and frame k of a run is base + k - 1.
	 */
	public static final short sprite_sd111_1_4 = 316;
	public static final short sprite_sd112_1_6 = 320;
	public static final short sprite_sd113_1_4 = 326;
	public static final short sprite_sd121_1_4 = 330;
	public static final short sprite_sd122_1_5 = 334;
	public static final short sprite_sd123_1_4 = 339;
	public static final short sprite_sd131_1_4 = 343;
	public static final short sprite_sd132_1_4 = 347;
	public static final short sprite_sd133_1_4 = 351;
	public static final short sprite_sd141_1_4 = 355;
	public static final short sprite_sd142_1_6 = 359;
	public static final short sprite_sd143_1_4 = 365;
	public static final short sprite_sd211_1_4 = 369;
	public static final short sprite_sd212_1_4 = 373;
	public static final short sprite_sd213_1_4 = 377;
	public static final short sprite_sd221_1_4 = 381;
	public static final short sprite_sd222_1_5 = 385;
	public static final short sprite_sd223_1_4 = 390;
	public static final short sprite_sd231_1_4 = 394;
	public static final short sprite_sd232_1_5 = 398;
	public static final short sprite_sd233_1_4 = 403;
	public static final short sprite_sd241_1_8 = 407;
	public static final short sprite_sd242_1_6 = 415;
	public static final short sprite_sd243_1_4 = 421;
	public static final short sprite_sd311_1_4 = 425;
	public static final short sprite_sd312_1_5 = 429;
	public static final short sprite_sd313_1_4 = 434;
	public static final short sprite_sd321_1_4 = 438;
	public static final short sprite_sd322_1_7 = 442;
	public static final short sprite_sd323_1_4 = 449;
	public static final short sprite_sd331_1_4 = 453;
	public static final short sprite_sd332_1_9 = 457;
	public static final short sprite_sd333_1_4 = 466;
	public static final short sprite_sd341_1_4 = 470;
	public static final short sprite_sd342_1_5 = 474;
	public static final short sprite_sd343_1_4 = 479;
	public static final short sprite_sd411_1_4 = 483;
	public static final short sprite_sd412_1_7 = 487;
	public static final short sprite_sd413_1_4 = 494;
	public static final short sprite_sd421_1_4 = 498;
	public static final short sprite_sd422_1_6 = 502;
	public static final short sprite_sd423_1_4 = 508;
	public static final short sprite_sd431_1_4 = 512;
	public static final short sprite_sd432_1_6 = 516;
	public static final short sprite_sd433_1_4 = 522;
	public static final short sprite_sd441_1_4 = 526;
	public static final short sprite_sd442_1_5 = 530;
	public static final short sprite_sd443_1_4 = 535;
	public static final short sprite_sd511_1_4 = 539;
	public static final short sprite_sd512_1_9 = 543;
	public static final short sprite_sd513_1_4 = 552;
	public static final short sprite_sd521_1_4 = 556;
	public static final short sprite_sd522_1_6 = 560;
	public static final short sprite_sd523_1_4 = 566;
	public static final short sprite_sd531_1_4 = 570;
	public static final short sprite_sd532_1_6 = 574;
	public static final short sprite_sd533_1_4 = 580;
	public static final short sprite_sd541_1_4 = 584;
	public static final short sprite_sd542_1_5 = 588;
	public static final short sprite_sd543_1_4 = 593;
	public static final short sprite_sd611_1_4 = 597;
	public static final short sprite_sd612_1_5 = 601;
	public static final short sprite_sd613_1_4 = 606;
	public static final short sprite_sd621_1_4 = 610;
	public static final short sprite_sd622_1_5 = 614;
	public static final short sprite_sd631_1_4 = 623;
	public static final short sprite_sd632_1_6 = 627;
	public static final short sprite_sd633_1_4 = 633;
	public static final short sprite_sd641_1_4 = 637;
	public static final short sprite_sd642_1_4 = 641;
	public static final short sprite_sd643_1_4 = 645;
	public static final short sprite_sd711_1_4 = 649;
	public static final short sprite_sd712_1_4 = 653;
	public static final short sprite_sd713_1_4 = 657;
	public static final short sprite_sd721_1_4 = 661;
	public static final short sprite_sd722_1_4 = 665;
	/**
	 * This run has only three frames: 669 to 671 load "sprite/sd7231" to "sprite/sd7233", and the
	 * next run starts at 672.
	 */
	public static final short sprite_sd723_1_3 = 669;
	public static final short sprite_sd731_1_4 = 672;
	public static final short sprite_sd732_1_4 = 676;
	public static final short sprite_sd733_1_3 = 680;
	public static final short sprite_sd741_1_4 = 683;
	public static final short sprite_sd742_1_5 = 687;
	public static final short sprite_sd743_1_4 = 692;
	public static final short sprite_sd751_1_4 = 696;
	public static final short sprite_sd752_1_4 = 700;
	public static final short sprite_sd753_1_4 = 704;
	public static final short game_fy20 = 708;
	public static final short game_fy201 = 709;
	public static final short game_fy202 = 710;
	public static final short game_fy21 = 711;
	public static final short game_fy22 = 712;
	public static final short game_fy23 = 713;
	public static final short game_fy24 = 714;
	public static final short game_fy25 = 715;
	public static final short game_fy30 = 716;
	public static final short game_fy31 = 717;
	public static final short game_fy32 = 718;
	public static final short game_fy33 = 719;
	public static final short game_fy40 = 720;
	public static final short game_fy41 = 721;
	public static final short game_fy42 = 722;
	public static final short game_fy43 = 723;
	public static final short game_fy50 = 724;
	public static final short game_fy501 = 725;
	public static final short game_fy502 = 726;
	public static final short game_fy51 = 727;
	public static final short game_fy52 = 728;
	public static final short game_fy53 = 729;
	public static final short game_fy70 = 730;
	public static final short game_fy71 = 731;
	public static final short other_skill21 = 732;
	public static final short other_skill22 = 733;
	public static final short other_skill23 = 734;
	public static final short other_skill24 = 735;
	public static final short other_skill25 = 736;
	public static final short other_skill26 = 737;
	public static final short other_skill31 = 738;
	public static final short other_skill32 = 739;
	public static final short other_skill33 = 740;
	public static final short other_skill34 = 741;
	public static final short other_skill35 = 742;
	public static final short other_skill36 = 743;
	public static final short other_skill37 = 744;
	public static final short other_skill51 = 745;
	public static final short other_skill52 = 746;
	public static final short other_skill53 = 747;
	public static final short other_skill54 = 748;
	public static final short other_skill55 = 749;
	public static final short other_skill56 = 750;
	public static final short other_skill57 = 751;
	public static final short other_skill58 = 752;
	public static final short other_skill601 = 753;
	public static final short other_skill602 = 754;
	public static final short other_skill603 = 755;
	public static final short other_skill604 = 756;
	public static final short other_skill605 = 757;
	public static final short other_skill61 = 758;
	public static final short other_skill62 = 759;
	public static final short other_skill63 = 760;
	public static final short other_skill64 = 761;
	public static final short other_skill65 = 762;
	public static final short other_skill66 = 763;
	public static final short other_skill67 = 764;
	public static final short other_skill68 = 765;
	public static final short other_skill69 = 766;
	public static final short other_skill610 = 767;
	public static final short other_skill611 = 768;
	public static final short other_skill612 = 769;
	public static final short other_skill613 = 770;
	public static final short other_skill614 = 771;
	public static final short other_skill615 = 772;
	public static final short other_skill71 = 773;
	public static final short other_skill710 = 774;
	public static final short other_skill711 = 775;
	public static final short other_skill712 = 776;
	public static final short other_skill713 = 777;
	public static final short other_skill714 = 778;
	public static final short other_skill72 = 779;
	public static final short other_skill73 = 780;
	public static final short other_skill74 = 781;
	public static final short other_skill75 = 782;
	public static final short other_skill76 = 783;
	public static final short other_skill77 = 784;
	public static final short other_skill78 = 785;
	public static final short other_skill79 = 786;
	public static final short menu_about = 787;
	/**
	 * fact_buy is the highest id, and "fact/buy" is the last path, so a new image needs its path
	 * appended to BMPPATH and an id equal to that path's index.
	 */
	public static final short fact_buy = 788;
	/**
	 * 图片路径 该PATH和ID位置一致
	 */
	public static final String[] BMPPATH = { "null", "open/openbg",
			"open/start1", "open/start2", "teach/bingjiesuo", "teach/fact1",
			"teach/game1", "teach/game2", "teach/help", "teach/level1",
			"teach/level2", "teach/level3", "teach/mess", "open/frame",
			"open/shi", "open/fou", "game/fy60", "game/fy61", "game/fy62",
			"game/fy63", "sprite/sd7320", "open/coss", "other/skill41",
			"other/skill42", "other/skill43", "other/skill44",
			"other/skill45", "other/skill46", "other/skill47",
			"other/skill48", "menu30", "menu/btn1", "menu/btn2", "menu/btn3",
			"menu/btn4", "menu/btn5", "menu/btn6", "menu/btnbg",
			"menu/btnt1", "menu/btnt11", "menu/btnt12", "menu/btnt13",
			"menu/btnt14", "menu/btnt2", "menu/btnt21", "menu/btnt22",
			"menu/btnt23", "menu/btnt24", "menu/btnt3", "menu/btnt31",
			"menu/btnt32", "menu/btnt33", "menu/btnt34", "menu/btntbg",
			"menu/btntbg2", "menu/menubg", "menu/menulogo", "menu/btnt11f",
			"menu/btnt12f", "menu/btnbgf", "game/tishi1", "game/tishi21",
			"game/tishi22", "game/tishi23", "game/tishi24", "game/tishi25",
			"game/tishi26", "game/tishi27", "game/tishi31", "game/tishi32",
			"game/tishi33", "null", "null", "null", "null", "level75",
			"level/anniu1", "level/anniu2", "level/back1", "level/back2",
			"level/btnbg", "level/dapan", "level/dian", "level/game2",
			"level/game", "level/jieshaodi", "level/sd1", "level/sd2",
			"level/sd3", "level/sd4", "level/sd5", "level/sd6",
			"level/sd7", "level/sdt1", "level/sdt2", "level/sdt3",
			"level/sdt4", "level/sdt5", "level/sdt6", "level/sdt7",
			"level/xiaopan", "level/zhen", "fact/sdfou1", "fact/sdfou2",
			"fact/sdframe", "fact/sdlock", "fact/sdshi1", "fact/sdshi2",
			"null", "null", "null", "null", "null", "null", "null",
			"fact115", "fact/back1", "fact/back2", "fact/di", "fact/factbg",
			"fact/jian", "fact/jixu1", "fact/jixu2", "fact/lock",
			"fact/sdbg", "fact/sd1", "fact/sd2", "fact/sd3", "fact/sd4",
			"fact/sd5", "fact/sd6", "fact/sd7", "fact/sd11", "fact/sd12",
			"fact/sd13", "fact/sd14", "fact/sd31", "fact/sd32",
			"fact/sd33", "fact/sd34", "fact/sd41", "fact/sd42",
			"fact/sd43", "fact/sd44", "fact/sd51", "fact/sd52",
			"fact/sd53", "fact/sd54", "fact/s_1", "fact/s_2", "fact/s_3",
			"fact/s_4", "fact/s_5", "fact/s_6", "fact/s_7", "game155",
			"game/gamebg", "game/life", "game/lifebg", "game/ui_btn1",
			"game/ui_btn2", "game/ui_dao", "game/ui_dun", "game/ui_fire",
			"game/ui_frame1", "game/ui_frame2", "game/ui_hujia",
			"game/ui_life", "game/ui_number", "game/v_shiqi",
			"game/ui_skillbg", "game/ui_stop1", "game/ui_stop2",
			"game/ui_stop3", "game/ui_ta", "game/ui_tank", "game/uibg",
			"game/ui_tianz", "game/fy0", "game/fy1", "game/fy2", "game/fy3",
			"game/fy4", "game/fy5", "game/sd11", "game/sd12", "game/sd13",
			"game/sd14", "game/ui_stop4", "game/ui_stop5", "game/ui_stop6",
			"game/ui_stop7", "game/saybg", "game/win1", "game/win2",
			"game/win3", "game/fail1", "game/fail2", "game/fail3",
			"game/ui_stop8", "game/ui_stop9", "game/lock", "game/tamai",
			"game/gamebg2", "game/gamebg3", "game/gamebg4", "game/gamebg7",
			"game/v_2", "game/v_3", "game/v_4", "game/v_5", "game/v_6",
			"game/v_7", "fact/sd21", "fact/sd22", "fact/sd23", "fact/sd24",
			"fact/sd61", "fact/sd62", "fact/sd63", "fact/sd64",
			"fact/sd71", "fact/sd72", "fact/sd73", "fact/sd74",
			"game/sd21", "game/sd22", "game/sd23", "game/sd24",
			"game/sd31", "game/sd32", "game/sd33", "game/sd34",
			"game/sd41", "game/sd42", "view235", "game/sd43",
			"game/sd44", "game/sd51", "game/sd52", "game/sd53",
			"game/sd54", "game/sd61", "game/sd62", "game/sd63",
			"game/sd64", "game/sd71", "game/sd72", "game/sd73",
			"game/sd74", "game/sd75", "fact/sd75", "null", "null", "null",
			"null", "null", "null", "null", "null", "null", "null", "null",
			"null", "null", "null", "null", "null", "null", "null", "null",
			"null", "null", "null", "null", "other275", "other/demo",
			"other/raldario", "other/skill11", "other/skill12",
			"other/skill13", "other/skill14", "other/skill15",
			"other/skill16", "other/skill17", "other/skill18",
			"other/skill19", "other/skill110", "other/skill111",
			"other/skill112", "other/skill113", "other/skill114",
			"other/skill115", "other/skill116", "sprite/sd1220", "fact/sd",
			"fact/bing", "sprite/sd2320", "sprite/sd3120", "sprite/sd4120",
			"sprite/sd4320", "sprite/sd5120", "sprite/sd5320",
			"sprite/sd6120", "sprite/sd6220", "sprite/sd6320",
			"sprite/sd6420", "sprite/sd7120", "view/dea1", "view/dea2",
			"view/dea3", "view/dea4", "view/dea5", "view/dea6", "view/dea7",
			"view/dea8", "sprite/sd1111", "sprite/sd1112", "sprite/sd1113",
			"sprite/sd1114", "sprite/sd1121", "sprite/sd1122",
			"sprite/sd1123", "sprite/sd1124", "sprite/sd1125",
			"sprite/sd1126", "sprite/sd1131", "sprite/sd1132",
			"sprite/sd1133", "sprite/sd1134", "sprite/sd1211",
			"sprite/sd1212", "sprite/sd1213", "sprite/sd1214",
			"sprite/sd1221", "sprite/sd1222", "sprite/sd1223",
			"sprite/sd1224", "sprite/sd1225", "sprite/sd1231",
			"sprite/sd1232", "sprite/sd1233", "sprite/sd1234",
			"sprite/sd1311", "sprite/sd1312", "sprite/sd1313",
			"sprite/sd1314", "sprite/sd1321", "sprite/sd1322",
			"sprite/sd1323", "sprite/sd1324", "sprite/sd1331",
			"sprite/sd1332", "sprite/sd1333", "sprite/sd1334",
			"sprite/sd1411", "sprite/sd1412", "sprite/sd1413",
			"sprite/sd1414", "sprite/sd1421", "sprite/sd1422",
			"sprite/sd1423", "sprite/sd1424", "sprite/sd1425",
			"sprite/sd1426", "sprite/sd1431", "sprite/sd1432",
			"sprite/sd1433", "sprite/sd1434", "sprite/sd2111",
			"sprite/sd2112", "sprite/sd2113", "sprite/sd2114",
			"sprite/sd2121", "sprite/sd2122", "sprite/sd2123",
			"sprite/sd2124", "sprite/sd2131", "sprite/sd2132",
			"sprite/sd2133", "sprite/sd2134", "sprite/sd2211",
			"sprite/sd2212", "sprite/sd2213", "sprite/sd2214",
			"sprite/sd2221", "sprite/sd2222", "sprite/sd2223",
			"sprite/sd2224", "sprite/sd2225", "sprite/sd2231",
			"sprite/sd2232", "sprite/sd2233", "sprite/sd2234",
			"sprite/sd2311", "sprite/sd2312", "sprite/sd2313",
			"sprite/sd2314", "sprite/sd2321", "sprite/sd2322",
			"sprite/sd2323", "sprite/sd2324", "sprite/sd2325",
			"sprite/sd2331", "sprite/sd2332", "sprite/sd2333",
			"sprite/sd2334", "sprite/sd2411", "sprite/sd2412",
			"sprite/sd2413", "sprite/sd2414", "sprite/sd2415",
			"sprite/sd2416", "sprite/sd2417", "sprite/sd2418",
			"sprite/sd2421", "sprite/sd2422", "sprite/sd2423",
			"sprite/sd2424", "sprite/sd2425", "sprite/sd2426",
			"sprite/sd2431", "sprite/sd2432", "sprite/sd2433",
			"sprite/sd2434", "sprite/sd3111", "sprite/sd3112",
			"sprite/sd3113", "sprite/sd3114", "sprite/sd3121",
			"sprite/sd3122", "sprite/sd3123", "sprite/sd3124",
			"sprite/sd3125", "sprite/sd3131", "sprite/sd3132",
			"sprite/sd3133", "sprite/sd3134", "sprite/sd3211",
			"sprite/sd3212", "sprite/sd3213", "sprite/sd3214",
			"sprite/sd3221", "sprite/sd3222", "sprite/sd3223",
			"sprite/sd3224", "sprite/sd3225", "sprite/sd3226",
			"sprite/sd3227", "sprite/sd3231", "sprite/sd3232",
			"sprite/sd3233", "sprite/sd3234", "sprite/sd3311",
			"sprite/sd3312", "sprite/sd3313", "sprite/sd3314",
			"sprite/sd3321", "sprite/sd3322", "sprite/sd3323",
			"sprite/sd3324", "sprite/sd3325", "sprite/sd3326",
			"sprite/sd3327", "sprite/sd3328", "sprite/sd3329",
			"sprite/sd3331", "sprite/sd3332", "sprite/sd3333",
			"sprite/sd3334", "sprite/sd3411", "sprite/sd3412",
			"sprite/sd3413", "sprite/sd3414", "sprite/sd3421",
			"sprite/sd3422", "sprite/sd3423", "sprite/sd3424",
			"sprite/sd3425", "sprite/sd3431", "sprite/sd3432",
			"sprite/sd3433", "sprite/sd3434", "sprite/sd4111",
			"sprite/sd4112", "sprite/sd4113", "sprite/sd4114",
			"sprite/sd4121", "sprite/sd4122", "sprite/sd4123",
			"sprite/sd4124", "sprite/sd4125", "sprite/sd4126",
			"sprite/sd4127", "sprite/sd4131", "sprite/sd4132",
			"sprite/sd4133", "sprite/sd4134", "sprite/sd4211",
			"sprite/sd4212", "sprite/sd4213", "sprite/sd4214",
			"sprite/sd4221", "sprite/sd4222", "sprite/sd4223",
			"sprite/sd4224", "sprite/sd4225", "sprite/sd4226",
			"sprite/sd4231", "sprite/sd4232", "sprite/sd4233",
			"sprite/sd4234", "sprite/sd4311", "sprite/sd4312",
			"sprite/sd4313", "sprite/sd4314", "sprite/sd4321",
			"sprite/sd4322", "sprite/sd4323", "sprite/sd4324",
			"sprite/sd4325", "sprite/sd4326", "sprite/sd4331",
			"sprite/sd4332", "sprite/sd4333", "sprite/sd4334",
			"sprite/sd4411", "sprite/sd4412", "sprite/sd4413",
			"sprite/sd4414", "sprite/sd4421", "sprite/sd4422",
			"sprite/sd4423", "sprite/sd4424", "sprite/sd4425",
			"sprite/sd4431", "sprite/sd4432", "sprite/sd4433",
			"sprite/sd4434", "sprite/sd5111", "sprite/sd5112",
			"sprite/sd5113", "sprite/sd5114", "sprite/sd5121",
			"sprite/sd5122", "sprite/sd5123", "sprite/sd5124",
			"sprite/sd5125", "sprite/sd5126", "sprite/sd5127",
			"sprite/sd5128", "sprite/sd5129", "sprite/sd5131",
			"sprite/sd5132", "sprite/sd5133", "sprite/sd5134",
			"sprite/sd5211", "sprite/sd5212", "sprite/sd5213",
			"sprite/sd5214", "sprite/sd5221", "sprite/sd5222",
			"sprite/sd5223", "sprite/sd5224", "sprite/sd5225",
			"sprite/sd5226", "sprite/sd5231", "sprite/sd5232",
			"sprite/sd5233", "sprite/sd5234", "sprite/sd5311",
			"sprite/sd5312", "sprite/sd5313", "sprite/sd5314",
			"sprite/sd5321", "sprite/sd5322", "sprite/sd5323",
			"sprite/sd5324", "sprite/sd5325", "sprite/sd5326",
			"sprite/sd5331", "sprite/sd5332", "sprite/sd5333",
			"sprite/sd5334", "sprite/sd5411", "sprite/sd5412",
			"sprite/sd5413", "sprite/sd5414", "sprite/sd5421",
			"sprite/sd5422", "sprite/sd5423", "sprite/sd5424",
			"sprite/sd5425", "sprite/sd5431", "sprite/sd5432",
			"sprite/sd5433", "sprite/sd5434", "sprite/sd6111",
			"sprite/sd6112", "sprite/sd6113", "sprite/sd6114",
			"sprite/sd6121", "sprite/sd6122", "sprite/sd6123",
			"sprite/sd6124", "sprite/sd6125", "sprite/sd6131",
			"sprite/sd6132", "sprite/sd6133", "sprite/sd6134",
			"sprite/sd6211", "sprite/sd6212", "sprite/sd6213",
			"sprite/sd6214", "sprite/sd6221", "sprite/sd6222",
			"sprite/sd6223", "sprite/sd6224", "sprite/sd6225",
			"sprite/sd6231", "sprite/sd6232", "sprite/sd6233",
			"sprite/sd6234", "sprite/sd6311", "sprite/sd6312",
			"sprite/sd6313", "sprite/sd6314", "sprite/sd6321",
			"sprite/sd6322", "sprite/sd6323", "sprite/sd6324",
			"sprite/sd6325", "sprite/sd6326", "sprite/sd6331",
			"sprite/sd6332", "sprite/sd6333", "sprite/sd6334",
			"sprite/sd6411", "sprite/sd6412", "sprite/sd6413",
			"sprite/sd6414", "sprite/sd6421", "sprite/sd6422",
			"sprite/sd6423", "sprite/sd6424", "sprite/sd6431",
			"sprite/sd6432", "sprite/sd6433", "sprite/sd6434",
			"sprite/sd7111", "sprite/sd7112", "sprite/sd7113",
			"sprite/sd7114", "sprite/sd7121", "sprite/sd7122",
			"sprite/sd7123", "sprite/sd7124", "sprite/sd7131",
			"sprite/sd7132", "sprite/sd7133", "sprite/sd7134",
			"sprite/sd7211", "sprite/sd7212", "sprite/sd7213",
			"sprite/sd7214", "sprite/sd7221", "sprite/sd7222",
			"sprite/sd7223", "sprite/sd7224", "sprite/sd7231",
			"sprite/sd7232", "sprite/sd7233", "sprite/sd7311",
			"sprite/sd7312", "sprite/sd7313", "sprite/sd7314",
			"sprite/sd7321", "sprite/sd7322", "sprite/sd7323",
			"sprite/sd7324", "sprite/sd7331", "sprite/sd7332",
			"sprite/sd7333", "sprite/sd7411", "sprite/sd7412",
			"sprite/sd7413", "sprite/sd7414", "sprite/sd7421",
			"sprite/sd7422", "sprite/sd7423", "sprite/sd7424",
			"sprite/sd7425", "sprite/sd7431", "sprite/sd7432",
			"sprite/sd7433", "sprite/sd7434", "sprite/sd7511",
			"sprite/sd7512", "sprite/sd7513", "sprite/sd7514",
			"sprite/sd7521", "sprite/sd7522", "sprite/sd7523",
			"sprite/sd7524", "sprite/sd7531", "sprite/sd7532",
			"sprite/sd7533", "sprite/sd7534", "game/fy20", "game/fy201",
			"game/fy202", "game/fy21", "game/fy22", "game/fy23",
			"game/fy24", "game/fy25", "game/fy30", "game/fy31",
			"game/fy32", "game/fy33", "game/fy40", "game/fy41",
			"game/fy42", "game/fy43", "game/fy50", "game/fy501",
			"game/fy502", "game/fy51", "game/fy52", "game/fy53",
			"game/fy70", "game/fy71", "other/skill21", "other/skill22",
			"other/skill23", "other/skill24", "other/skill25",
			"other/skill26", "other/skill31", "other/skill32",
			"other/skill33", "other/skill34", "other/skill35",
			"other/skill36", "other/skill37", "other/skill51",
			"other/skill52", "other/skill53", "other/skill54",
			"other/skill55", "other/skill56", "other/skill57",
			"other/skill58", "other/skill601", "other/skill602",
			"other/skill603", "other/skill604", "other/skill605",
			"other/skill61", "other/skill62", "other/skill63",
			"other/skill64", "other/skill65", "other/skill66",
			"other/skill67", "other/skill68", "other/skill69",
			"other/skill610", "other/skill611", "other/skill612",
			"other/skill613", "other/skill614", "other/skill615",
			"other/skill71", "other/skill710", "other/skill711",
			"other/skill712", "other/skill713", "other/skill714",
			"other/skill72", "other/skill73", "other/skill74",
			"other/skill75", "other/skill76", "other/skill77",
			"other/skill78", "other/skill79", "menu/about", "fact/buy" };
	/**
	 * This cache has one slot per path index. createImage fills a slot, and removeBitmap and
	 * removeAllBitmap recycle it and set it back to null. A slot stays null for "null" paths and
	 * for assets that failed to open.
	 */
	public static Bitmap[] bmp = new Bitmap[IMG.BMPPATH.length];

	/**
	 * 创建制定位置的图像
	 */
	public static void createImage(int imageId) {
		// Loads lazily and only once: a slot that is already filled is reused. Entries spelled
		// "null" mark unused ids and are never opened, so their slot stays null. An imageId outside
		// 0..BMPPATH.length-1 throws ArrayIndexOutOfBoundsException.
		if (bmp[imageId] == null && !BMPPATH[imageId].equals("null")) {
			// Paths are relative to the asset root and get ".png" appended here. The private
			// getBitmap below instead expects the full file name.
			AssetManager am = Utils.main.getResources().getAssets();
			try {
				InputStream is = am.open(BMPPATH[imageId] + ".png");
				// BitmapFactory.decodeStream returns null when the data cannot be decoded. The
				// slot then stays null, and the next call for this id opens the asset again.
				bmp[imageId] = BitmapFactory.decodeStream(is);
				is.close();
			} catch (IOException e) {
				// When the asset cannot be opened, the exception is only printed. The slot is left
				// null, so a later createImage for the same id retries.
				e.printStackTrace();
			}
		}
	}

	/**
	 * 画一整张图像 X Y为中心位置
	 */
	public static void drawImage(int imageId, float x, float y) {
		// The image must be loaded before IMG.bmp[imageId] is read on the next line.
		createImage(imageId);
		// The offsets are constants and do not depend on the bitmap's size: every id is drawn with
		// its top-left at (x - 86, y - 31.5). For example, x = 100 and y = 50 draw from (14,
		// 18.5).
		Utils.mCanvas.drawBitmap(IMG.bmp[imageId], x - 86, y - 31.5f, null);
	}

	/**
	 * This scratch matrix is used only by the rotating overload. Because it is shared across
	 * calls, each call resets it first.
	 */
	private static Matrix rotateMatrix = new Matrix();

	public static void drawImage(int imageId, int x, int y, float angle) {
		createImage(imageId);
		// Without the reset, the previous call's rotation and translation would be added on top of
		// this call's.
		rotateMatrix.reset();
		// 将该原点设置为 该图像的 中心点
		rotateMatrix.postRotate(angle, bmp[imageId].getWidth() / 2,
				bmp[imageId].getHeight() / 2);
		// The translation comes after the rotation, so the pivot stays at the bitmap centre. The
		// angle is in degrees, and x, y is where the unrotated top-left would be. For example, a
		// 100x40 bitmap at (10, 10) keeps its centre at (60, 30) at any angle.
		rotateMatrix.postTranslate(x, y);
		Utils.mCanvas.drawBitmap(IMG.bmp[imageId], rotateMatrix, null);
	}

	/**
	 * 画一整张图像
	 */
	public static void drawImage(int imageId, int x, int y, int transform,
			int anchor) {
		// This overload draws the whole bitmap: the source is (0, 0) to its full width and height,
		// with Utils.mPaint as the paint. The bitmap must be loaded here because its width and
		// height are read before the private method runs; that method's own createImage call then
		// does nothing.
		createImage(imageId);
		IMG.drawImage(Utils.mCanvas, Utils.mPaint, imageId, 0, 0,
				bmp[imageId].getWidth(), bmp[imageId].getHeight(), x,
				y, transform, anchor);
	}

	/**
	 * 画一整张图像 根据缩放系数进行缩放 还可以制定镜像
	 */
	private static Matrix transformMatrix = new Matrix();

	public static void drawImage(int imageId, int x, int y, int scaleWidth,
			int scaleHeight, boolean isFlip) {
		createImage(imageId);
		// transformMatrix is also used by the anchor overload, so leftover scale, rotation or
		// translation has to be cleared before it is reused.
		transformMatrix.reset();
		// The mirror is applied to the original bitmap inside its own bounds, so flipping does not
		// move the box that the scaling and translation produce.
		if (isFlip) {
			// 对x轴进行缩放 缩放系数为-1 即得到镜像 镜像的原点为中心
			transformMatrix.setScale(-1, 1, IMG.bmp[imageId].getWidth() / 2,
					IMG.bmp[imageId].getHeight() / 2);
		}
		// 进行缩放
		transformMatrix.postScale((float) scaleWidth
				/ IMG.bmp[imageId].getWidth(), (float) scaleHeight
				/ IMG.bmp[imageId].getHeight());

		// scaleWidth and scaleHeight are target sizes in pixels, not factors, and the translation
		// is applied last, so x, y is the top-left of the resulting box. For example, a 50x20
		// bitmap with scaleWidth 100 and scaleHeight 30 gets factors 2 and 1.5 and fills (x, y) to
		// (x + 100, y + 30).
		transformMatrix.postTranslate(x, y);
		Utils.mCanvas.drawBitmap(IMG.bmp[imageId], transformMatrix, null);
	}

	/**
	 * 画一整张图像 根据缩放系数缩放
	 */
	public static void drawImage(int imageId, int x, int y, int margin,
			Paint paint) {
		// The bitmap must be loaded before its size is read. paint may be null, because
		// Canvas.drawBitmap accepts a null Paint.
		createImage(imageId);
		// margin is in pixels and added to each side. The vertical margin keeps the aspect ratio.
		// For example, a 200x100 bitmap with margin 10 gives h = 5 and a destination of 220x110
		// starting at (x-10, y-5). The integer division truncates toward zero.
		int h = margin * IMG.bmp[imageId].getHeight()
				/ IMG.bmp[imageId].getWidth();
		// 目标区域在原图基础上左右各扩展margin 上下各扩展h
		Rect destRect = new Rect(x - margin, y - h, x + IMG.bmp[imageId].getWidth()
				+ margin, y + IMG.bmp[imageId].getHeight() + h);
		// Passing a null source rectangle draws the whole bitmap stretched into destRect. A
		// negative margin shrinks the image instead of enlarging it.
		Utils.mCanvas.drawBitmap(IMG.bmp[imageId], null, destRect, paint);
	}

	/**
	 * These scratch rectangles are overwritten on every untransformed anchor draw, so their
	 * contents are meaningful only during that call.
	 */
	static private Rect srcRect = new Rect(); // 画图源矩形
	static private Rect dstRect = new Rect(); // 画图目标矩形

	/**
	 * 画图方法
	 * 
	 * @param can
	 *            画布
	 * @param paint
	 *            画笔
	 * @param imageId
	 *            要画的图像
	 * @param srcX
	 *            图像source的x坐标
	 * @param srcY
	 *            图像source的y坐标
	 * @param srcWidth
	 *            图像source的width
	 * @param srcHeight
	 *            图像source的height
	 * @param dstX
	 *            dest x值 dest tran x
	 * @param dstY
	 *            dest y值 dest tran y
	 * @param transform
	 *            图像的翻转方式
	 * @param anchor
	 *            图像的锚点
	 */

	private static void drawImage(Canvas can, Paint paint, int imageId,
			int srcX, int srcY, int srcWidth, int srcHeight, int dstX,
			int dstY, int transform, int anchor) {
		// Through the public overload, srcWidth and srcHeight are the full bitmap size. Both
		// branches below use them both for the anchor offset and for placement.
		createImage(imageId);
		// With no transform, the chosen source region is copied one to one, so srcX and srcY
		// select a part of the bitmap.
		if (transform == IMG.N_0) { // 如果是原图
			srcRect.left = srcX;
			srcRect.top = srcY;
			srcRect.right = srcX + srcWidth;
			srcRect.bottom = srcY + srcHeight;

			// 分析锚点的位置
			if ((anchor & RIGHT) == RIGHT) {
				dstX -= srcWidth;
			} else if ((anchor & HCENTER) == HCENTER) {
				dstX -= srcWidth >> 1;
			}

			// The vertical offset follows the same rule with the height. For example, an anchor
			// containing BOTTOM at dstY = 50 with a height of 20 starts the image at 30.
			if ((anchor & BOTTOM) == BOTTOM) {
				dstY -= srcHeight;
			} else if ((anchor & VCENTER) == VCENTER) {
				dstY -= srcHeight >> 1;
			}

			// The destination rectangle is the same size as the source, so nothing is scaled.
			dstRect.left = dstX;
			dstRect.top = dstY;
			dstRect.right = dstX + srcWidth;
			dstRect.bottom = dstY + srcHeight;

			can.drawBitmap(IMG.bmp[imageId], srcRect, dstRect, paint);

		} else {
			// 进行其他方向的显示 JXN_90 等
			transformMatrix.reset();
			// The offsets use the unrotated srcWidth and srcHeight, even for the 90 and 270 cases
			// whose on-screen size is srcHeight by srcWidth. This branch draws the whole bitmap
			// through the matrix, so srcX and srcY play no part in it.
			if ((anchor & RIGHT) == RIGHT) {
				dstX -= srcWidth;
			} else if ((anchor & HCENTER) == HCENTER) {
				dstX -= srcWidth >> 1;
			}

			if ((anchor & BOTTOM) == BOTTOM) {
				dstY -= srcHeight;
			} else if ((anchor & VCENTER) == VCENTER) {
				dstY -= srcHeight >> 1;
			}

			// The switch has no default case, so a transform value that matches none of the codes
			// draws nothing.
			switch (transform) {
			case N_90:
				// Rotating 90 degrees about the origin moves a w by h bitmap to x in -h..0 and y
				// in 0..w. Adding srcHeight to x brings it back to dstX..dstX+h, dstY..dstY+w.
				transformMatrix.postRotate(90);
				drawImage(can, paint, transformMatrix, IMG.bmp[imageId],
						dstX + srcHeight, dstY, srcHeight, srcWidth);
				break;
			case N_180:
				// A 180 degree rotation puts the bitmap at -w..0 by -h..0. Adding srcWidth and
				// srcHeight returns it to dstX..dstX+w, dstY..dstY+h.
				transformMatrix.postRotate(180);
				drawImage(can, paint, transformMatrix, IMG.bmp[imageId],
						dstX + srcWidth, dstY + srcHeight, srcWidth, srcHeight);
				break;
			case N_270:
				// A 270 degree rotation maps (x, y) to (y, -x), which gives 0..h by -w..0. Only y
				// needs to be shifted, by srcWidth.
				transformMatrix.postRotate(270);
				drawImage(can, paint, transformMatrix, IMG.bmp[imageId],
						dstX, dstY + srcWidth, srcHeight, srcWidth);
				break;
			case JXN_90:
				// setScale replaces the already reset matrix with a vertical flip, and the 270
				// degree rotation is then applied after it. Together they map (x, y) to (-y, -x),
				// which lands at -h..0 by -w..0, so both axes are shifted.
				transformMatrix.setScale(1, -1);
				transformMatrix.postRotate(270);
				drawImage(can, paint, transformMatrix, IMG.bmp[imageId],
						dstX + srcHeight, dstY + srcWidth, srcHeight, srcWidth);
				break;
			case JXN_270:
				// A vertical flip followed by a 90 degree rotation maps (x, y) to (y, x), which
				// lands at 0..h by 0..w, so no extra shift is added.
				transformMatrix.setScale(1, -1);
				transformMatrix.postRotate(90);
				drawImage(can, paint, transformMatrix, IMG.bmp[imageId],
						dstX, dstY, srcHeight, srcWidth);
				break;
			case JX:
				// A vertical flip followed by a 180 degree rotation maps (x, y) to (-x, y), a
				// left-to-right mirror at -w..0. The shift by srcWidth puts it back at dstX.
				transformMatrix.setScale(1, -1);
				transformMatrix.postRotate(180);
				drawImage(can, paint, transformMatrix, IMG.bmp[imageId],
						dstX + srcWidth, dstY, srcWidth, srcHeight);
				break;
			case DY:
				// Flipping alone maps (x, y) to (x, -y), which gives a y range of -h..0. Adding
				// srcHeight restores dstY..dstY+h.
				transformMatrix.setScale(1, -1);
				drawImage(can, paint, transformMatrix, IMG.bmp[imageId],
						dstX, dstY + srcHeight, srcWidth, srcHeight);
				break;

			}
		}
	}

	/**
	 * postTranslate changes the caller's matrix, so callers must reset it before the next use. The
	 * width and height parameters do not affect the drawing.
	 */
	private static void drawImage(Canvas can, Paint paint, Matrix matrix,
			Bitmap img, int x, int y, int width, int height) {
		// 平移到目标位置后绘制
		matrix.postTranslate(x, y);
		can.drawBitmap(img, matrix, paint);
	}

	public static void drawString(String s, int color, float x, float y,
			float textSize, Paint p) {
		// A null string draws nothing and leaves the paint untouched.
		if (s != null) {
			// The new Paint is local to this call and is not handed back. A Paint the caller
			// passes in keeps the colour and text size set below after the call returns.
			if (p == null) {
				p = new Paint();
			}
			// The top byte is forced to 0xff, so the text is always fully opaque. Any alpha bits
			// in color are overridden, and 0x00FF00 becomes 0xFF00FF00.
			p.setColor(0xff << 24 | color);
			p.setTextSize(textSize);
			// 绘图的坐标 由参数传递进来。
			Utils.mCanvas.drawText(s, x, y, p);
		}
	}

	/**
	 * 从指定的文件中读取图片数据
	 * 
	 * @param path
	 *            path为完整的图片路径 比如 image/tujia.png
	 * @return Bitmap类型的图片数据 图片为原始图片
	 */
	private static Bitmap getBitmap(String path) {
		// Unlike createImage, this method neither caches the result nor appends ".png". It opens
		// the given path as is and returns null when the asset cannot be opened or decoded.
		Bitmap bitmap = null;
		AssetManager as = Utils.main.getAssets();
		InputStream is = null;
		try {
			is = as.open(path);
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * 该方法将一张图片切成某一指定行列的子图置于Bitmap数组中 该数组长度为 row*col 子图的位置按照从左到右从上到下的顺序放置
	 * path为完整的图片路径 比如 image/tujia.png
	 * 
	 * @param row
	 *            子图的行数
	 * @param col
	 *            子图的列数
	 */
	public static Bitmap[] getBitmap(String path, int row, int col) {
		// The whole sheet is decoded first, and each tile is then cut from it.
		Bitmap temp_bmp = getBitmap(path);
		// The array has row * col slots filled in row-major order, so tile (i, j) is at index i *
		// col + j. With row or col 0 the array is empty, and no division by col or row takes
		// place.
		Bitmap[] bmps = new Bitmap[col * row];
		int k = 0;
		for (int i = 0; i < row; i++)// 行 for
		{
			for (int j = 0; j < col; j++) // 列
			{
				// Offsets and tile sizes use integer division, so any leftover pixels at the right
				// and bottom edges are left out. For example, a 100-pixel-wide sheet with col 3
				// gives tiles 33 wide at x = 0, 33 and 66, and column 99 is never used.
				bmps[k] = Bitmap.createBitmap(temp_bmp, temp_bmp.getWidth()
						* j / col, temp_bmp.getHeight() * i / row,
						temp_bmp.getWidth() / col, temp_bmp.getHeight() / row);
				k++;
			}
		}
		// The full sheet is recycled once all tiles are cut, and only the tiles are returned.
		// System.gc is only a request to the runtime.
		temp_bmp.recycle();
		System.gc();
		return bmps;
	}

	/**
	 * 将已经创建好的图片全部回收
	 */
	public static void removeAllBitmap() {
		// Every loaded, unrecycled bitmap in the cache is recycled and its slot cleared, so each
		// id is decoded again from its asset the next time it is drawn.
		for (int i = 0; i < IMG.bmp.length; i++) {
			if (IMG.bmp[i] != null) {
				if (!IMG.bmp[i].isRecycled()) {
					IMG.bmp[i].recycle();
					// Clearing the slot matters: createImage reloads only when a slot is null.
					IMG.bmp[i] = null;
				}
			}
		}
	}

	/**
	 * 回收指定的位图
	 * 
	 * @param imageId
	 *            位图的索引值
	 */
	public static void removeBitmap(int imageId) {
		// Only a slot holding a live bitmap is recycled; an empty slot is left as it is. Ids that
		// share a slot, such as game_bg2 and game_bg5, are freed together.
		if (IMG.bmp[imageId] != null) {
			if (!IMG.bmp[imageId].isRecycled()) {
				IMG.bmp[imageId].recycle();
				// Setting the slot to null lets the next draw with imageId reload the image from its
				// asset.
				IMG.bmp[imageId] = null;
			}
		}
	}

	/**
	 * 第一个参数为开始点 第二个参数为终止点
	 */
	public static int setLocation(int ani1, int ani2, int life1, int life2) {
		// The result moves ani1 by one equal share of the remaining distance, and it snaps to ani2
		// once life1 is no longer greater than life2. For example, with ani2 = 10, life2 = 0 and
		// life1 going 3, 2, 1, 0, the values run 0 + 10/3 = 3, then 3 + 7/2 = 6, then 6 + 4/1 =
		// 10, then 10. Integer division truncates toward zero, so going from 10 down to 0 with
		// life1 = 3 gives 10 - 3 = 7.
		return life1 > life2 ? ani1 + (ani2 - ani1) / (life1 - life2) : ani2;
	}
}
